/*
 * Keeps device configuration and licence state in one private SharedPreferences file whose keys
 * share a common prefix. Licence calls POST JSON to a licence server whose base address is itself
 * read from these preferences. Setup saves record the server address and whether the setup is
 * local or central. A central save and a reload also copy the allowed keys from a JSON config, and
 * export writes the stored keys back out as indented JSON.
 */
package com.zalvomex.di

import android.content.Context
import android.content.SharedPreferences
import com.zalvomex.IConfigurationManager
import com.zalvomex.sync.status.ApiManager
import com.zalvomex.sync.utils.Utils
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ConfigurationManager(private val context: Context) : IConfigurationManager {
    /**
     * Looked up on every access rather than cached; Android returns the same instance for a given
     * file name within a process.
     */
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(Utils.PREFERENCES, Context.MODE_PRIVATE)

    /**
     * 0 means no licence is stored, and activateLicence never stores 0.
     */
    override fun getLocalLicense(): Int = prefs.getInt(LICENCE, 0)

    override fun activateLicence(key: String, mac: String): Result<Int> = runCatching {
        val licence = licenceServer("/api/activate", JSONObject().put("key", key).put("mac", mac)).optInt("licence")
        // optInt gives 0 for a missing or non-numeric licence field, and that is treated as a
        // refusal.
        if (licence == 0) throw IOException("No licence granted")
        // commit writes synchronously, so the licence is on disk before the Result is returned.
        prefs.edit().putInt(LICENCE, licence).commit()
        licence
    }

    override fun checkFreeMac(mac: String): Result<Boolean> = runCatching {
        // A missing free field reads as false.
        licenceServer("/api/mac", JSONObject().put("mac", mac)).optBoolean("free")
    }

    private fun licenceServer(path: String, body: JSONObject): JSONObject {
        // An unset base address becomes an empty string and fails before any request. A trailing
        // slash is dropped so that joining it with /api/mac gives no double slash.
        val base = prefs.getString("no.draronia.licence_url", "").orEmpty().trimEnd('/')
        if (base.isEmpty()) throw IOException("No licence server configured")
        val request = Request.Builder().url(base + path).post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // use closes the response on both the return and the throw.
        ApiManager().client.newCall(request).execute().use { response ->
            val json = runCatching { JSONObject(response.body.string()) }.getOrDefault(JSONObject())
            // A non-2xx reply throws with the server's message field, or "HTTP" plus the code when
            // that field is empty; runCatching in the callers turns this into a failed Result.
            if (!response.isSuccessful) throw IOException(json.optString("message").ifEmpty { "HTTP ${response.code}" })
            return json
        }
    }

    /**
     * If the fetch throws, nothing is committed and the preferences stay as they were.
     */
    override fun reloadCentralConfig(): Result<Unit> = runCatching<Unit> { prefs.edit().applyConfig(ApiManager().centralConfig()).commit() }

    override fun exportConfig(target: File): File = target.apply {
        val all = prefs.all
        parentFile?.mkdirs()
        // Only keys present in the preferences are exported, each with its stored type;
        // toString(2) indents by two spaces.
        writeText(JSONObject().apply { for (key in CONFIG_KEYS) all["no.draronia.$key"]?.let { put(key, it) } }.toString(2))
    }

    /**
     * Returns an uncommitted editor so callers can add edits and commit once. local_setup and
     * is_central_setup are always written as opposites.
     */
    private fun setup(url: String, central: Boolean) = prefs.edit().putString("no.draronia.server_url", url)
        .putBoolean("no.draronia.local_setup", !central).putBoolean("no.draronia.is_central_setup", central)

    override fun saveLocalConfig(serverUrl: String) {
        setup(serverUrl, false).commit()
    }

    override fun saveCentralConfig(centralUrl: String, config: JSONObject) {
        // Everything lands in one commit. Because applyConfig runs after setup, a server_url in
        // the config replaces centralUrl as the stored server address.
        setup(centralUrl, true).putString("no.draronia.central_url", centralUrl).applyConfig(config).commit()
    }

    private fun SharedPreferences.Editor.applyConfig(config: JSONObject) = apply {
        // Only listed keys that the JSON contains are copied; any other key is ignored.
        for (key in SETTING_KEYS.filter(config::has)) {
            // Booleans and Ints keep their type; anything else, such as a Long, a Double or nested
            // JSON, is stored as its string form.
            when (val value = config.get(key)) {
                is Boolean -> putBoolean("no.draronia.$key", value)
                is Int -> putInt("no.draronia.$key", value)
                else -> putString("no.draronia.$key", value.toString())
            }
            // Since multi_room comes before multi_room_ids in the list, this derived flag
            // overrides any explicit multi_room in the same config.
            if (key == "multi_room_ids") putBoolean("no.draronia.multi_room", config.getString(key).isNotEmpty())
        }
    }

    override fun isCentral(): Boolean = prefs.getBoolean("no.draronia.is_central_setup", false)

    override fun isLocal(): Boolean = prefs.getBoolean("no.draronia.local_setup", false)

    companion object {
        private const val LICENCE = "no.draronia.licence"
        private val SETTING_KEYS = listOf(
            "server_url", "room_id", "device_name", "language", "multi_room", "multi_room_ids", "reception", "lock_device", "reboot_hour",
            "email_report", "logs_enabled",
        )
        private val CONFIG_KEYS = SETTING_KEYS + listOf("central_url", "licence_url", "setup_completel", "is_central_setup", "local_setup")
    }
}
