/*
 * Blocking JSON client for the booking server. Each API request except download goes through
 * call(), which builds an absolute URL and sends a JSON body for non-GET methods. call() throws
 * ApiException on a non-2xx answer and otherwise returns the body text, or null for 204. post()
 * always targets the stored server URL and treats a 204 answer as {}. The central endpoints use a
 * separately stored central URL when one is set, and the extension functions at the end convert
 * server JSON to and from the app's resource types.
 */
package com.zalvomex.sync.status

import com.zalvomex.core.model.data.*
import com.zalvomex.sync.utils.Utils
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** An HTTP answer outside 2xx; [message] is the server's "error" text when it sends one. */
class ApiException(val code: Int, message: String) : IOException(message)

/** Blocking calls to the booking server; call them off the main thread. */
class ApiManager {

    companion object {
        /**
         * One client is shared by every ApiManager, so connections are pooled across instances;
         * the ping interval applies to HTTP/2 and WebSocket connections.
         */
        private val shared: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .pingInterval(30, TimeUnit.SECONDS)
            .build()
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }

    private val utils = Utils()
    val client: OkHttpClient get() = shared

    /**
     * Uses the stored central URL when it is non-empty, otherwise the main server URL.
     */
    private fun centralUrl() =
        utils.preferences().getString("no.draronia.central_url", null).orEmpty().ifEmpty { utils.serverUrl() }

    /**
     * Returns nothing on success; a non-2xx answer throws ApiException, and a network failure
     * throws IOException.
     */
    fun ping(baseUrl: String = utils.serverUrl()) {
        call("GET", baseUrl, "/api/ping")
    }

    fun rooms(baseUrl: String = utils.serverUrl()): List<RoomResource> =
        JSONArray(call("GET", baseUrl, "/api/rooms")).objects().map { it.toRoom() }

    fun enrolDevice(deviceId: String, name: String, baseUrl: String = utils.serverUrl()) {
        call("POST", baseUrl, "/api/devices", JSONObject().put("deviceId", deviceId).put("name", name))
    }

    /**
     * A 204 answer has no text, so !! throws NullPointerException.
     */
    fun centralConfig(baseUrl: String = centralUrl()): JSONObject =
        JSONObject(call("GET", baseUrl, "/api/central/config")!!)

    fun centralStatus(status: JSONObject) {
        call("POST", centralUrl(), "/api/central/status", status)
    }

    /**
     * Returns the answer's id. A 204 answer parses as {}, and getString then throws JSONException.
     */
    fun book(roomId: String, start: Long, end: Long, subject: String, organizer: String): String = post(
        "/api/meetings",
        JSONObject().put("roomId", roomId).put("start", start).put("end", end).put("subject", subject).put("organizer", organizer),
    ).getString("id")

    fun endMeeting(id: String) {
        post("/api/meetings/$id/end")
    }

    fun extendMeeting(id: String, end: Long) {
        post("/api/meetings/$id/extend", JSONObject().put("end", end))
    }

    fun setClearing(roomId: String, needsClearing: Boolean) {
        post("/api/rooms/$roomId/clearing", JSONObject().put("needsClearing", needsClearing))
    }

    /**
     * A 404 answer returns null; any other ApiException is rethrown.
     */
    fun pin(pin: String): String? = try {
        post("/api/pin", JSONObject().put("pin", pin)).getString("email")
    } catch (e: ApiException) {
        if (e.code == 404) null else throw e
    }

    fun mail(report: JSONObject) {
        post("/api/mail", report)
    }

    /**
     * JSONObject.put with null removes the key, so a null employeeId or tenantId is left out of
     * the body.
     */
    fun visitQr(visitorId: Int, employeeId: Int?, tenantId: Int?, guid: String): JSONObject = post(
        "/api/visits/qr",
        JSONObject().put("visitorId", visitorId).put("employeeId", employeeId).put("tenantId", tenantId).put("guid", guid),
    )

    fun visitCheckIn(visitorId: Int): JSONObject = post("/api/visits/checkin", JSONObject().put("visitorId", visitorId))

    fun visitCheckOut(visitorId: Int): JSONObject = post("/api/visits/$visitorId/checkout")

    fun update(versionCode: Int): JSONObject? =
        call("GET", utils.serverUrl(), "/api/update?versionCode=$versionCode")?.let { JSONObject(it) }

    /** [url] may be absolute or a path on the booking server. */
    fun download(url: String, target: File) {
        // The status is checked before target is opened, so a failed download leaves an existing
        // file untouched; the body is streamed, not held in memory.
        val request = Request.Builder().url(absolute(utils.serverUrl(), url)).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw ApiException(response.code, "Download failed (${response.code})")
            target.outputStream().use { response.body.byteStream().copyTo(it) }
        }
    }

    /**
     * A path starting with "http" is kept as it is. Otherwise trailing slashes of the base are
     * trimmed, so a base ending in "/" plus "/api/ping" gives a single slash. An unparsable result
     * throws IOException.
     */
    private fun absolute(baseUrl: String, path: String) =
        (if (path.startsWith("http")) path else baseUrl.trimEnd('/') + path).toHttpUrlOrNull()
            ?: throw IOException("Invalid server address: $baseUrl")

    private fun post(path: String, body: JSONObject? = null) =
        JSONObject(call("POST", utils.serverUrl(), path, body) ?: "{}")

    /** Returns the answer's text, or null for 204. */
    private fun call(method: String, baseUrl: String, path: String, body: JSONObject? = null): String? {
        // GET sends no body. Other methods send body, or {} when none is given, as UTF-8 JSON,
        // since OkHttp rejects a POST without a body.
        val payload = if (method == "GET") null else (body ?: JSONObject()).toString().toRequestBody(JSON)
        val request = Request.Builder().url(absolute(baseUrl, path)).method(method, payload).build()
        client.newCall(request).execute().use { response ->
            val text = response.body.string()
            if (!response.isSuccessful) {
                // A body that is not JSON or has no "error" field falls back to a message such as
                // "Server answered 500".
                val error = runCatching { JSONObject(text).getString("error") }.getOrNull()
                throw ApiException(response.code, error ?: "Server answered ${response.code}")
            }
            return if (response.code == 204) null else text
        }
    }
}

/**
 * A null receiver gives an empty list; every element must be an object, or getJSONObject throws.
 */
internal fun JSONArray?.objects(): List<JSONObject> =
    if (this == null) emptyList() else List(length()) { getJSONObject(it) }

/**
 * isNull covers both a missing key and JSON null, so both give null rather than the text "null".
 */
internal fun JSONObject.str(key: String): String? = if (isNull(key)) null else getString(key)

internal fun JSONObject.int(key: String): Int? = if (isNull(key)) null else getInt(key)

/**
 * id and name are required and throw JSONException when absent; needsClearing defaults to false.
 */
internal fun JSONObject.toRoom() =
    RoomResource(getString("id"), getString("name"), str("parentId"), optBoolean("needsClearing"))

internal fun JSONObject.toMeeting() = MeetingResource(
    getString("id"), getString("roomId"), optString("subject"), optString("organizer"), getLong("start"), getLong("end"),
)

/**
 * maxMinutes defaults to 0 and requireIdentification to false.
 */
internal fun JSONObject.toRestriction() =
    RestrictionResource(getString("roomId"), optInt("maxMinutes"), optBoolean("requireIdentification"))

internal fun JSONObject.toEmployee() =
    VisitEmployeeResource(getInt("id"), getString("name"), optString("email"), int("tenantId"))

internal fun JSONObject.toTenant() = VisitTenantResource(getInt("id"), getString("name"))

/**
 * company, hostName, employeeId and tenantId may be null; guid defaults to empty text and
 * checkedIn to false.
 */
internal fun JSONObject.toVisit() = VisitResource(
    getInt("visitorId"), getString("name"), str("company"), str("hostName"), int("employeeId"), int("tenantId"),
    optString("guid"), optBoolean("checkedIn"),
)

internal fun MeetingResource.toJson(): JSONObject = JSONObject().put("id", id).put("roomId", roomId)
    .put("subject", subject).put("organizer", organizer).put("start", start).put("end", end)
