/*
 * Runs the app startup sequence, reading and writing the shared preferences from utils. It first
 * marks a version change by forcing a full socket state. Then it starts or stops the realtime
 * controller from the stored flags and the local license, and schedules the email and reboot jobs.
 * Finally it enqueues or cancels the two periodic central workers and starts the ANR watchdog.
 */
package com.zalvomex.core.domain

import android.content.Context
import android.util.Log
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.zalvomex.IConfigurationManager
import com.zalvomex.IDeviceAdmin
import com.zalvomex.RoomAppSync
import com.zalvomex.core.analytics.AnalyticsHelper
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.params.BuildConfig
import com.zalvomex.sync.initializers.getSyncConstraints
import com.zalvomex.sync.status.RealtimeSyncController
import com.zalvomex.sync.workers.CentralReloadSettingsWorker
import com.zalvomex.sync.workers.CentralStatusWorker
import com.zalvomex.sync.workers.DelegatingWorker
import com.zalvomex.sync.workers.delegatedData
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StartUpUseCase @Inject constructor(
    val utils: IUtils,
    val deviceAdmin: IDeviceAdmin,
    val deviceManager: IConfigurationManager,
    val analyticsHelper: AnalyticsHelper,
    private val realtimeController: RealtimeSyncController,
    @ApplicationContext private val context: Context
) {
    fun start() {

        val prefs = utils.preferences()
        // Defaults to 0 when never stored, so a first run also takes the update branch.
        val lastCode = prefs.getInt("no.draronia.last_version_code", 0)
        val currentCode = BuildConfig.VERSION_CODE
        if (lastCode != currentCode) {
            Log.d("StartUpUseCase", "App updated $lastCode -> $currentCode, forcing full settings reload")
            // Saving the current code in the same edit makes the next start with this build skip
            // the block.
            prefs.edit()
                .putBoolean("no.draronia.socket_force_full_state", true)
                .putInt("no.draronia.last_version_code", currentCode)
                .apply()
        }

        val spSync =
            prefs.getBoolean("no.draronia.socket_enrolled", false)
        val spRoomID =
            prefs.getString("no.draronia.room_id", null)
        val spCentral =
            prefs.getBoolean("no.draronia.is_central_setup", false)
        val spSetupComplete =
            prefs.getBoolean("no.draronia.setup_completel", false)
        val appSync = deviceManager.getLocalLicense() != 0
        val spWasConnectedBefore: Boolean =
            prefs.getBoolean("no.draronia.was_connected", false)

        // The controller is stopped only when the device is not enrolled, setup is complete, no
        // room id is stored, and it either was connected before or holds a nonzero license. For
        // example, not enrolled, setup complete, room "", never connected and license 0 still
        // starts it.
        if (!spSync && spSetupComplete) {
            if (spRoomID.isNullOrEmpty() && (spWasConnectedBefore || appSync)) {
                realtimeController.stop()
            } else {
                realtimeController.start()
            }
        } else {
            realtimeController.start()
        }

        RoomAppSync.scheduleEmailSend(context)

        RoomAppSync.scheduleReboot(context)

        // Schedule periodic central workers only for the central device.
        if (spCentral) {
            // UPDATE reuses an existing job of the same unique name and updates its request, so
            // repeated starts add no duplicates. Both jobs run through DelegatingWorker with their
            // target class in the input data.
            WorkManager.getInstance(context).run {
                enqueueUniquePeriodicWork(
                    "LM_central_update",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    PeriodicWorkRequestBuilder<DelegatingWorker>(60, TimeUnit.MINUTES)
                        .setConstraints(getSyncConstraints())
                        .setInputData(CentralStatusWorker::class.delegatedData())
                        .build(),
                )
                enqueueUniquePeriodicWork(
                    "LM_central_reload",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    PeriodicWorkRequestBuilder<DelegatingWorker>(120, TimeUnit.MINUTES)
                        .setConstraints(getSyncConstraints())
                        .setInputData(CentralReloadSettingsWorker::class.delegatedData())
                        .build(),
                )
            }
        } else {
            // Cancels by the same unique names, so these strings must match those enqueued above.
            WorkManager.getInstance(context).run {
                cancelUniqueWork("LM_central_update")
                cancelUniqueWork("LM_central_reload")
            }
        }

        deviceAdmin.startAnrWatchDog()

    }
}
