/*
 * Enrols the panel with the booking server's socket once setup is complete. It checks the setup
 * and enrolment flags, the server URL and a device name, then asks SocketSyncManager to enrol.
 * Only on success does it log an analytics event and start the realtime controller. The result of
 * enrol is returned unchanged.
 */
package com.zalvomex.core.domain

import com.zalvomex.IDeviceAdmin
import com.zalvomex.core.analytics.FirebaseAnalyticsHelper
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.sync.status.RealtimeSyncController
import com.zalvomex.sync.status.SocketSyncManager
import javax.inject.Inject

class ActivationUseCase @Inject constructor(
    private val utils: IUtils, private val deviceAdmin: IDeviceAdmin, private val socketSyncManager: SocketSyncManager,
    private val analyticsHelper: FirebaseAnalyticsHelper, private val realtimeController: RealtimeSyncController,
) {
    suspend operator fun invoke(): Result<Unit> {
        val prefs = utils.preferences()
        // Before setup completes, or once enrolment is recorded, there is nothing to do, so both
        // cases report success rather than failure.
        if (!prefs.getBoolean("no.draronia.setup_completel", false) ||
            prefs.getBoolean("no.draronia.socket_enrolled", false)
        ) return Result.success(Unit)
        val url = utils.serverUrl()
        if (url.isBlank()) return Result.failure(IllegalStateException("No booking server is set up"))
        // A blank stored name counts as unset, so with no name and a device id of 7 the panel
        // enrols as "Panel 7".
        val name = prefs.getString("no.draronia.device_name", null)?.takeIf(String::isNotBlank)
            ?: "Panel ${deviceAdmin.deviceId()}"
        return socketSyncManager.enrol(url, name).onSuccess {
            analyticsHelper.log("device_enrolled", "name" to name)
            realtimeController.start()
        }
    }
}
