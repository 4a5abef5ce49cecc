/*
 * Interfaces for scheduling email-send and reboot jobs, and for sending the meetings report.
 */
package com.zalvomex.sync.common

import android.content.Context

interface SyncJobScheduler {
    fun scheduleEmailSend(context: Context)
    fun scheduleReboot(context: Context)
}

interface IMailManager {
    suspend fun sendMeetingsReport(): Result<Unit>
}
