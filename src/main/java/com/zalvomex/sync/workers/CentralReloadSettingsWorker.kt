/*
 * Runs on the injected IO dispatcher and reloads the central configuration through the
 * orchestrator with the update context. A failed reload ends in retry and skips the schedules.
 * After a successful reload, the reboot hour (-1 when unset) goes to the device admin and the
 * email schedule is set up again.
 */
package com.zalvomex.sync.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalvomex.*
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.di.AppEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Reloads a central panel's configuration, applies its schedules, then looks for an app update. */
class CentralReloadSettingsWorker(
    appContext: Context,
    params: WorkerParameters,
    private val utils: IUtils,
    private val configurationManager: IConfigurationManager,
    private val deviceAdmin: IDeviceAdmin,
    private val updator: IUpdateManager,
    private val ioDispatcher: CoroutineDispatcher,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        val entry = EntryPointAccessors.fromApplication(applicationContext, AppEntryPoint::class.java)
        val reloaded = entry.orchestrator().reload(entry.updateContext()) { configurationManager.reloadCentralConfig() }
        if (reloaded.isFailure) return@withContext Result.retry()
        deviceAdmin.scheduleReboot(utils.preferences().getInt("no.draronia.reboot_hour", -1))
        RoomAppSync.scheduleEmailSend(applicationContext)
        // blockingLast waits for the update check to finish; any error from it is swallowed, so
        // the work still succeeds.
        runCatching { updator.checkForUpdate(applicationContext, false).blockingLast() }
        Result.success()
    }
}
