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

    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(Utils.PREFERENCES, Context.MODE_PRIVATE)

    override fun getLocalLicense(): Int = prefs.getInt(LICENCE, 0)

    /** Only a grant from the licence server stores a licence. */
    override fun activateLicence(key: String, mac: String): Result<Int> = runCatching {
        val licence = licenceServer("/api/activate", JSONObject().put("key", key).put("mac", mac)).optInt("licence")
        if (licence == 0) throw IOException("No licence granted")
        prefs.edit().putInt(LICENCE, licence).commit()
        licence
    }

    override fun checkFreeMac(mac: String): Result<Boolean> = runCatching {
        licenceServer("/api/mac", JSONObject().put("mac", mac)).optBoolean("free")
    }

    /** Throws the server's message unless it answers 2xx. */
    private fun licenceServer(path: String, body: JSONObject): JSONObject {
        val base = prefs.getString("no.draronia.licence_url", "").orEmpty().trimEnd('/')
        if (base.isEmpty()) throw IOException("No licence server configured")
        val request = Request.Builder().url(base + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        ApiManager().client.newCall(request).execute().use { response ->
            val json = runCatching { JSONObject(response.body.string()) }.getOrDefault(JSONObject())
            if (!response.isSuccessful) throw IOException(json.optString("message").ifEmpty { "HTTP ${response.code}" })
            return json
        }
    }

    /** From central_url, else server_url. */
    override fun reloadCentralConfig(): Result<Unit> = runCatching<Unit> {
        applyConfig(ApiManager().centralConfig(), prefs.edit()).commit()
    }

    override fun exportConfig(target: File): File {
        val all = prefs.all
        val json = JSONObject()
        for (key in CONFIG_KEYS) all["no.draronia.$key"]?.let { json.put(key, it) }
        target.parentFile?.mkdirs()
        target.writeText(json.toString(2))
        return target
    }

    override fun saveLocalConfig(serverUrl: String) {
        prefs.edit().putString("no.draronia.server_url", serverUrl)
            .putBoolean("no.draronia.local_setup", true).putBoolean("no.draronia.is_central_setup", false).commit()
    }

    /** The central server is the booking server unless [config] names another server_url. */
    override fun saveCentralConfig(centralUrl: String, config: JSONObject) {
        val editor = prefs.edit().putString("no.draronia.central_url", centralUrl).putString("no.draronia.server_url", centralUrl)
            .putBoolean("no.draronia.is_central_setup", true).putBoolean("no.draronia.local_setup", false)
        applyConfig(config, editor).commit()
    }

    /** Writes the settings that [config] names; multi_room follows multi_room_ids. */
    private fun applyConfig(config: JSONObject, editor: SharedPreferences.Editor): SharedPreferences.Editor {
        for (key in SETTING_KEYS.filter(config::has)) {
            when (val value = config.get(key)) {
                is Boolean -> editor.putBoolean("no.draronia.$key", value)
                is Int -> editor.putInt("no.draronia.$key", value)
                else -> editor.putString("no.draronia.$key", value.toString())
            }
            if (key == "multi_room_ids") editor.putBoolean("no.draronia.multi_room", config.getString(key).isNotEmpty())
        }
        return editor
    }

    override fun resetConfig() {
        val editor = prefs.edit()
        listOf(
            "setup_completel", "is_central_setup", "local_setup", "socket_enrolled", "was_connected",
            "server_url", "central_url", "room_id", "multi_room", "multi_room_ids",
        ).forEach { editor.remove("no.draronia.$it") }
        editor.commit()
    }

    override fun isCentral(): Boolean = prefs.getBoolean("no.draronia.is_central_setup", false)

    override fun isLocal(): Boolean = prefs.getBoolean("no.draronia.local_setup", false)

    companion object {
        private const val LICENCE = "no.draronia.licence"
        private val SETTING_KEYS = listOf(
            "server_url", "room_id", "device_name", "language", "multi_room", "multi_room_ids", "reception",
            "lock_device", "reboot_hour", "email_report", "logs_enabled",
        )
        private val CONFIG_KEYS = SETTING_KEYS + listOf("central_url", "licence_url", "setup_completel", "is_central_setup", "local_setup")
    }
}
