/*
 * Connection status values and a contract that exposes them as a flow.
 */
package com.zalvomex.core.data.util

import kotlinx.coroutines.flow.Flow

enum class Status { Idle, Connecting, Connected, Disconnected, Error }

interface SyncManager {
    fun isSyncing(): Flow<Status>
}
