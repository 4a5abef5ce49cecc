package com.zalvomex.sync.status

import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.zalvomex.IDeviceAdmin
import com.zalvomex.core.analytics.FirebaseAnalyticsHelper
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.sync.services.SyncNotificationsService

interface RealtimeSyncController {
    fun start()
    fun stop(reason: String = "stop")
}

/** The realtime session: the socket plus the sync service that shows its state. */
class DefaultRealtimeSyncController(
    private val utils: IUtils,
    private val deviceAdmin: IDeviceAdmin,
    private val analyticsHelper: FirebaseAnalyticsHelper,
    private val webSocketManager: WebSocketManager,
) : RealtimeSyncController {

    /** Only a set-up panel with a server address connects; otherwise the session is stopped. */
    override fun start() {
        val setUp = utils.preferences().getBoolean("no.draronia.setup_completel", false)
        if (!setUp || utils.serverUrl().isEmpty()) return stop("not_set_up")
        analyticsHelper.log("realtime_start", "device" to deviceAdmin.deviceId())
        webSocketManager.connect()
        service(true)
    }

    override fun stop(reason: String) {
        analyticsHelper.log("realtime_stop", "reason" to reason)
        webSocketManager.disconnect()
        service(false)
    }

    private fun service(run: Boolean) {
        val context = utils.context()
        val intent = Intent(context, SyncNotificationsService::class.java)
        try {
            if (run) ContextCompat.startForegroundService(context, intent) else context.stopService(intent)
        } catch (e: RuntimeException) {
            // Android 12+ refuses a foreground start while the app is in the background.
            Log.w("RealtimeSync", "Sync service not ${if (run) "started" else "stopped"}: ${e.message}")
        }
    }
}
