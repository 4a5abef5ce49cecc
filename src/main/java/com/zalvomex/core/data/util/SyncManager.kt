package com.zalvomex.core.data.util

import kotlinx.coroutines.flow.Flow

interface SyncManager {
    fun isSyncing(): Flow<Status>
}
