/*
 * Sends a status report through ICalendarSyncManager on the injected dispatcher, but only when the
 * panel is central.
 */
package com.zalvomex.sync.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalvomex.IConfigurationManager
import com.zalvomex.IDeviceAdmin
import com.zalvomex.core.data.util.ICalendarSyncManager
import com.zalvomex.core.data.util.IUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Reports a central panel's status to the server. */
class CentralStatusWorker(
    appContext: Context,
    params: WorkerParameters,
    utils: IUtils,
    deviceAdmin: IDeviceAdmin,
    private val configurationManager: IConfigurationManager,
    private val calendarSyncManager: ICalendarSyncManager,
    private val ioDispatcher: CoroutineDispatcher,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        // A panel that is not central succeeds without sending, so WorkManager does not retry it;
        // a failed send asks for a retry.
        if (!configurationManager.isCentral()) return@withContext Result.success()
        if (calendarSyncManager.sendStatus().isSuccess) Result.success() else Result.retry()
    }
}
