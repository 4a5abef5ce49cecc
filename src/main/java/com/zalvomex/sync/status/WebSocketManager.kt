/*
 * Keeps at most one live socket, guarded by the instance lock that connect, disconnect, dropped,
 * the reconnect job and onOpen all share. Callbacks compare their socket with the current one, so
 * events from a socket already replaced or closed change nothing. Incoming JSON is dispatched by
 * type into the DAOs or VisitSyncManager. A preference flag makes each connect ask for a full
 * state until one has been stored.
 */
package com.zalvomex.sync.status

import android.content.Context
import android.util.Log
import com.zalvomex.core.data.util.Status
import com.zalvomex.core.database.model.asEntity
import com.zalvomex.di.AppEntryPoint
import com.zalvomex.sync.utils.Utils
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.*
import org.json.JSONObject

/**
 * The one socket to the booking server: "state" replaces the stored data, "update" upserts it (and
 * deletes "deletedMeetings"). After a drop it reconnects every [RECONNECT_MS] until [disconnect].
 */
class WebSocketManager(
    private val api: ApiManager,
    private val visitSyncManager: VisitSyncManager,
    private val utils: Utils,
    private val context: Context,
) {
    companion object {
        private const val TAG = "WebSocketManager"
        const val RECONNECT_MS = 5_000L
        private const val FORCE_FULL = "no.draronia.socket_force_full_state"
    }

    private val _status = MutableStateFlow(Status.Idle)
    val status: StateFlow<Status> = _status.asStateFlow()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var socket: WebSocket? = null
    /**
     * Records whether the caller wants a connection; dropped schedules a reconnect only while it
     * is true.
     */
    private var wanted = false
    private var reconnect: Job? = null

    @Synchronized
    fun connect() {
        wanted = true
        reconnect?.cancel()
        // A second connect while a socket exists, even one still opening, opens nothing new.
        if (socket == null) open()
    }

    @Synchronized
    fun disconnect() {
        // Clearing wanted and socket first means the coming onClosed for this socket finds no
        // match and schedules nothing.
        wanted = false
        reconnect?.cancel()
        socket?.close(1000, "stop")
        socket = null
        _status.value = Status.Disconnected
    }

    private fun open() {
        // A missing or invalid server address sets Error without creating a socket. Since no
        // callback follows, no reconnect is tried.
        val base = utils.serverUrl().toHttpUrlOrNull() ?: run { _status.value = Status.Error; return }
        val full = utils.preferences().getBoolean(FORCE_FULL, false)
        // encodedPath replaces any path of the stored address with /ws. The device id and the full
        // flag go into the query, for example full=true after enrolment.
        val url = base.newBuilder().encodedPath("/ws")
            .addQueryParameter("device", utils.deviceId())
            .addQueryParameter("full", full.toString())
            .build()
        _status.value = Status.Connecting
        socket = api.client.newWebSocket(Request.Builder().url(url).build(), Listener())
    }

    @Synchronized
    private fun dropped(webSocket: WebSocket, state: Status) {
        if (webSocket !== socket) return
        socket = null
        _status.value = state
        if (!wanted) return
        reconnect = scope.launch {
            delay(RECONNECT_MS)
            // After 5000 ms the checks are repeated under the lock, because connect or disconnect
            // may have run in between.
            synchronized(this@WebSocketManager) { if (wanted && socket == null) open() }
        }
    }

    private fun handle(message: JSONObject) {
        // Unknown or missing types are ignored. A guest or checkout message that lacks a required
        // field throws, and onMessage logs it.
        when (val type = message.optString("type")) {
            "state", "update" -> store(message, type == "state")
            "notification" -> visitSyncManager.setNotificationMessage(
                message.optString("title"), message.optString("message"),
            )
            "guest" -> visitSyncManager.saveGuestInfo(message.getJSONObject("visit").toVisit())
            "checkout" -> {
                visitSyncManager.setVisitorCheckOut(message.getInt("visitorId"))
                visitSyncManager.showCheckoutNotice(message.str("name"))
            }
        }
    }

    private fun store(message: JSONObject, full: Boolean) {
        val entry = EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java)
        val rooms = entry.roomDao()
        val meetings = entry.meetingDao()
        val restrictions = entry.restrictionDao()
        // A full state replaces each table whose array is present, an update upserts into it, and
        // an absent key leaves that table untouched.
        message.each("rooms", { it.toRoom().asEntity() }) { if (full) rooms.replaceAll(it) else rooms.upsertAll(it) }
        message.each("meetings", { it.toMeeting().asEntity() }) { if (full) meetings.replaceAll(it) else meetings.upsertAll(it) }
        // Deletions run after the meetings are written, so an id that is both sent and deleted
        // ends up deleted.
        message.optJSONArray("deletedMeetings")?.let { ids -> for (i in 0 until ids.length()) meetings.delete(ids.getString(i)) }
        message.each("restrictions", { it.toRestriction().asEntity() }) {
            if (full) restrictions.replaceAll(it) else restrictions.upsertAll(it)
        }
        message.each("employees", { it.toEmployee().asEntity() }) { entry.visitTenantDao().replaceEmployees(it) }
        message.each("tenants", { it.toTenant().asEntity() }) { entry.visitTenantDao().replaceAll(it) }
        // The flag is cleared only when every write above has succeeded. A throwing DAO leaves it
        // set, so the next connect asks for a full state again.
        if (full) utils.preferences().edit().putBoolean(FORCE_FULL, false).apply()
    }

    private fun <T> JSONObject.each(key: String, parse: (JSONObject) -> T, write: (List<T>) -> Unit) {
        optJSONArray(key)?.let { write(it.objects().map(parse)) }
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@WebSocketManager) {
                if (webSocket !== socket) return
                utils.preferences().edit().putBoolean("no.draronia.was_connected", true).apply()
                _status.value = Status.Connected
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                handle(JSONObject(text))
            } catch (e: Exception) {
                Log.w(TAG, "Message not applied: $text", e)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answering the server's close with 1000 completes the closing handshake, after which
            // onClosed reports the drop.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = dropped(webSocket, Status.Disconnected)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Log.w(TAG, "Socket failed: ${t.message}")
            dropped(webSocket, Status.Error)
        }
    }
}
