/*
 * Asks IMailManager for the meetings report and reports success, or retry when sending failed, so
 * WorkManager tries again later.
 */
package com.zalvomex.sync.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalvomex.sync.common.IMailManager

class EmailMeetingsWorker(
    appContext: Context,
    params: WorkerParameters,
    private val mailManager: IMailManager,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result =
        if (mailManager.sendMeetingsReport().isSuccess) Result.success() else Result.retry()
}
