// Replacement for the booking server (an outside program): its routes answered from state in memory,
// seeded from booking-data.json (meeting times in minutes from now); changes are pushed to the sockets.
package com.zalvomex.stubs

import java.io.File
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject

class BookingServer(private val data: JSONObject = JSONObject(seed())) : StubServer() {
    private val rooms = data.getJSONArray("rooms").objects().associateByTo(LinkedHashMap()) { it.getString("id") }
    private val visits = data.getJSONArray("visits").objects().associateByTo(LinkedHashMap()) { it.getInt("visitorId") }
    private val meetings = LinkedHashMap<String, JSONObject>()
    private val sockets = HashMap<String, WebSocket>()
    /** Per device: the changes it missed while not connected. */
    private val backlog = HashMap<String, MutableList<String>>()
    private var nextId = 1
    val devices = LinkedHashMap<String, String>()
    val statuses = mutableListOf<JSONObject>()
    val mails = mutableListOf<JSONObject>()

    init {
        val now = System.currentTimeMillis() / 60_000 * 60_000
        for (m in data.getJSONArray("meetings").objects()) {
            val start = now + m.getLong("startMinutes") * 60_000
            add(m.getString("roomId"), start, start + m.getLong("minutes") * 60_000, m)
        }
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val parts = request.url.pathSegments
        val id = parts.getOrNull(2).orEmpty()
        val route = "${request.method} " + parts.mapIndexed { i, p -> if (i == 2 && parts.size == 4) "*" else p }.joinToString("/")
        val body = request.body?.utf8()?.takeIf { it.isNotBlank() }?.let(::JSONObject) ?: JSONObject()
        return try {
            route(route, id, body, request)
        } catch (e: Exception) {
            fail(400, e.message ?: "Bad request")
        }
    }

    private fun route(route: String, id: String, body: JSONObject, request: RecordedRequest): MockResponse = when (route) {
        // ?device=ID&full=: the full state (full=true or a new device) or the changes it missed, then each change
        "GET ws" -> MockResponse.Builder().webSocketUpgrade(
            listener(request.url.queryParameter("device").orEmpty(), request.url.queryParameter("full") == "true"),
        ).build()
        "GET api/ping" -> answer(200, JSONObject().put("ok", true))
        "GET api/rooms" -> answer(200, JSONArray(rooms.values))
        "POST api/devices" -> { devices[body.getString("deviceId")] = body.optString("name"); answer(201, body) }
        "GET api/central/config" -> answer(200, data.getJSONObject("centralConfig"))
        "POST api/central/status" -> { statuses += body; answer(204) }
        "POST api/meetings" -> {
            val roomId = body.getString("roomId")
            check(roomId, body.getLong("start"), body.getLong("end"), null)
                ?: answer(201, add(roomId, body.getLong("start"), body.getLong("end"), body).also { push(update("meetings", it)) })
        }
        "POST api/meetings/*/end" -> meeting(id) { m ->
            val now = System.currentTimeMillis()
            if (m.getLong("start") > now) {
                meetings.remove(id)
                push(update("deletedMeetings", id))
            } else {
                push(update("meetings", m.put("end", minOf(now, m.getLong("end")))))
            }
            answer(200, m)
        }
        "POST api/meetings/*/extend" -> meeting(id) { m ->
            check(m.getString("roomId"), m.getLong("start"), body.getLong("end"), id)
                ?: answer(200, m.put("end", body.getLong("end")).also { push(update("meetings", it)) })
        }
        "POST api/rooms/*/clearing" -> rooms[id]?.let {
            push(update("rooms", it.put("needsClearing", body.getBoolean("needsClearing"))))
            answer(200, it)
        } ?: fail(404, "Unknown room")
        "POST api/pin" -> data.getJSONObject("pins").optString(body.optString("pin"))
            .takeIf { it.isNotEmpty() }?.let { answer(200, JSONObject().put("email", it)) } ?: fail(404, "Unknown PIN")
        "POST api/mail" -> { mails += body; answer(202, JSONObject().put("accepted", true)) }
        "POST api/visits/qr" -> visits[body.getInt("visitorId")]?.takeIf { it.getString("guid") == body.optString("guid") }
            ?.let { visit(true, "Welcome, ${it.getString("name")}", it) } ?: visit(false, "Unknown visit", null)
        "POST api/visits/checkin" -> visitor(body.getInt("visitorId").toString()) {
            visit(true, "${it.getString("name")} is checked in", it.put("checkedIn", true))
        }
        "POST api/visits/*/checkout" -> visitor(id) {
            if (!it.getBoolean("checkedIn")) return@visitor visit(false, "${it.getString("name")} is not checked in", it)
            it.put("checkedIn", false)
            push(JSONObject().put("type", "checkout").put("visitorId", it.getInt("visitorId")).put("name", it.getString("name")))
            visit(true, "${it.getString("name")} is checked out", it)
        }
        // events for reception panels
        "POST api/visits/*/guest" -> visitor(id) { push(JSONObject().put("type", "guest").put("visit", it)); answer(204) }
        "POST api/notifications" -> { push(body.put("type", "notification")); answer(204) }
        "GET api/update" -> data.optJSONObject("update")
            ?.takeIf { it.getInt("versionCode") > (request.url.queryParameter("versionCode")?.toInt() ?: 0) }
            ?.let { answer(200, it) } ?: answer(204)
        else -> fail(404, "No route $route")
    }

    private fun add(roomId: String, start: Long, end: Long, from: JSONObject): JSONObject {
        val m = JSONObject().put("id", "m${nextId++}").put("roomId", roomId).put("start", start).put("end", end)
            .put("subject", from.optString("subject")).put("organizer", from.optString("organizer"))
        meetings[m.getString("id")] = m
        return m
    }

    /** null when the room may be booked from [start] to [end]. */
    private fun check(roomId: String, start: Long, end: Long, except: String?): MockResponse? {
        if (roomId !in rooms) return fail(404, "Unknown room")
        if (end <= start) return fail(400, "The meeting must end after it starts")
        val max = data.getJSONArray("restrictions").objects().find { it.getString("roomId") == roomId }?.optInt("maxMinutes") ?: 0
        if (max > 0 && end - start > max * 60_000L) return fail(400, "The room can be booked for at most $max minutes")
        val taken = meetings.values.any {
            it.getString("id") != except && it.getString("roomId") == roomId && it.getLong("start") < end && start < it.getLong("end")
        }
        return if (taken) fail(409, "The room is already booked at that time") else null
    }

    private fun meeting(id: String, block: (JSONObject) -> MockResponse) = meetings[id]?.let(block) ?: fail(404, "Unknown meeting")

    private fun visitor(id: String, block: (JSONObject) -> MockResponse) =
        id.toIntOrNull()?.let { visits[it] }?.let(block) ?: fail(404, "Unknown visitor")

    private fun visit(success: Boolean, message: String, visit: JSONObject?) =
        answer(200, JSONObject().put("success", success).put("message", message).put("visit", visit))

    private fun update(key: String, value: Any) = JSONObject().put("type", "update").put(key, JSONArray().put(value))

    private fun state() = JSONObject().put("type", "state").put("rooms", JSONArray(rooms.values))
        .put("meetings", JSONArray(meetings.values)).put("restrictions", data.getJSONArray("restrictions"))
        .put("employees", data.getJSONArray("employees")).put("tenants", data.getJSONArray("tenants"))

    private fun push(message: JSONObject) = backlog.forEach { (device, missed) ->
        if (sockets[device]?.send(message.toString()) != true) missed += message.toString()
    }

    private fun listener(device: String, full: Boolean) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@BookingServer) {
                sockets[device] = webSocket
                val missed = backlog.put(device, mutableListOf())
                if (full || missed == null) webSocket.send(state().toString()) else missed.forEach(webSocket::send)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            gone(webSocket)
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone(webSocket)

        private fun gone(webSocket: WebSocket) {
            synchronized(this@BookingServer) { sockets.remove(device, webSocket) }
        }
    }
}

internal fun fail(code: Int, message: String) = answer(code, JSONObject().put("error", message).put("message", message))

internal fun answer(code: Int, body: Any? = null): MockResponse = MockResponse.Builder().code(code).apply {
    if (body != null) addHeader("Content-Type", "application/json").body(body.toString())
}.build()

private fun JSONArray.objects() = List(length()) { getJSONObject(it) }

private fun seed(): String = File("stubs/server/booking-data.json").takeIf { it.exists() }?.readText()
    ?: BookingServer::class.java.getResource("/booking-data.json")!!.readText()
