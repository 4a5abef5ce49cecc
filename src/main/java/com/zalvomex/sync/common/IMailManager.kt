package com.zalvomex.sync.common

interface IMailManager {
    suspend fun sendMeetingsReport(): Result<Unit>
}
