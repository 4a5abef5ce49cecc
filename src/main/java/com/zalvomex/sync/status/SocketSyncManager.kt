/*
 * Wraps ApiManager calls for the screens. Each call runs through io, so it happens on the IO
 * dispatcher and any thrown exception comes back as Result.failure. Enrolling stores the server
 * address and sets the full-state flag that WebSocketManager sends on its next connect;
 * restartRealtime sets that flag again before it cycles the controller.
 */
package com.zalvomex.sync.status

import com.zalvomex.core.analytics.FirebaseAnalyticsHelper
import com.zalvomex.core.data.util.IVisitSyncManager
import com.zalvomex.core.data.util.Status
import com.zalvomex.core.data.util.SyncManager
import com.zalvomex.core.model.data.RoomResource
import com.zalvomex.sync.utils.Utils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** What the screens ask of the booking server; results carry the failure to show. */
class SocketSyncManager(
    private val visitSyncManager: VisitSyncManager,
    private val realtimeController: DefaultRealtimeSyncController,
    private val webSocketManager: WebSocketManager,
    private val analyticsHelper: FirebaseAnalyticsHelper,
) : SyncManager {

    val api = ApiManager()
    private val utils = Utils()

    override fun isSyncing(): Flow<Status> = webSocketManager.status

    suspend fun ping(baseUrl: String): Result<Unit> = io { api.ping(baseUrl) }

    /** Registers this device with the server at [baseUrl] and makes it the panel's server. */
    suspend fun enrol(baseUrl: String, name: String): Result<Unit> = io {
        api.enrolDevice(utils.deviceId(), name, baseUrl)
        // Preferences are written only after enrolDevice returns, and a base address ending in "/"
        // is stored without it.
        utils.preferences().edit()
            .putString("no.draronia.server_url", baseUrl.trimEnd('/'))
            .putString("no.draronia.device_name", name)
            .putBoolean("no.draronia.socket_enrolled", true)
            .putBoolean("no.draronia.socket_force_full_state", true)
            .apply()
        analyticsHelper.log("device_enrolled")
    }

    suspend fun rooms(baseUrl: String? = null): Result<List<RoomResource>> =
        io { api.rooms(baseUrl ?: utils.serverUrl()) }

    /**
     * A null answer from the server becomes a failure reading Unknown PIN.
     */
    suspend fun askPin(pin: String): Result<String> = io { api.pin(pin) ?: throw IOException("Unknown PIN") }

    suspend fun centralConfig(baseUrl: String): Result<JSONObject> = io { api.centralConfig(baseUrl) }

    /** A new realtime session that asks for a full state. */
    fun restartRealtime() {
        utils.preferences().edit().putBoolean("no.draronia.socket_force_full_state", true).apply()
        // Stopping and then starting makes a fresh socket whose URL carries full=true. start
        // itself stops instead when the panel is not set up or has no server address.
        realtimeController.stop("restart")
        realtimeController.start()
    }

    fun visitSyncManager(): IVisitSyncManager = visitSyncManager
}

internal suspend fun <T> io(block: () -> T): Result<T> = withContext(Dispatchers.IO) { runCatching(block) }
