package com.zalvomex.sync.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalvomex.sync.common.IMailManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class EmailMeetingsWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val mailManager: IMailManager,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result =
        if (mailManager.sendMeetingsReport().isSuccess) Result.success() else Result.retry()
}
