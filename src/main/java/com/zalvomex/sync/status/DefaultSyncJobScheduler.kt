/*
 * Turns two preference settings into schedules: the email report becomes a unique daily
 * WorkManager job, and the reboot hour goes to the device admin from the Hilt entry point. Each
 * call reads the preferences afresh, so calling again after a setting changes applies it.
 */
package com.zalvomex.sync.status

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.zalvomex.di.AppEntryPoint
import com.zalvomex.sync.common.SyncJobScheduler
import com.zalvomex.sync.initializers.getSyncConstraints
import com.zalvomex.sync.utils.Utils
import com.zalvomex.sync.workers.DelegatingWorker
import com.zalvomex.sync.workers.EmailMeetingsWorker
import com.zalvomex.sync.workers.delegatedData
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit

class DefaultSyncJobScheduler : SyncJobScheduler {

    /** A daily meetings report while email_report is on; cancelled otherwise. */
    override fun scheduleEmailSend(context: Context) {
        val workManager = WorkManager.getInstance(context)
        if (!Utils().preferences().getBoolean("no.draronia.email_report", false)) {
            // Cancelling by the unique name stops a report queued earlier once the setting is
            // turned off.
            workManager.cancelUniqueWork(EMAIL_WORK)
            return
        }
        // UPDATE keeps a job that is already queued, with its timing, while replacing its request.
        // The job runs DelegatingWorker, whose input names EmailMeetingsWorker as the worker to
        // run.
        workManager.enqueueUniquePeriodicWork(
            EMAIL_WORK,
            ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequestBuilder<DelegatingWorker>(1, TimeUnit.DAYS)
                .setConstraints(getSyncConstraints())
                .setInputData(EmailMeetingsWorker::class.delegatedData())
                .build(),
        )
    }

    /** The device admin reboots daily at reboot_hour; -1 turns it off. */
    override fun scheduleReboot(context: Context) {
        val hour = Utils().preferences().getInt("no.draronia.reboot_hour", -1)
        EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java).deviceAdmin().scheduleReboot(hour)
    }

    private companion object {
        const val EMAIL_WORK = "LM_email_report"
    }
}
