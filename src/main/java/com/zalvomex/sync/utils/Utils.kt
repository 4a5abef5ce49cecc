/*
 * Exposes the shared preferences file, the application context, a persistent device id and the
 * stored server address. appContext must be set before any method runs, or the lateinit access
 * throws.
 */
package com.zalvomex.sync.utils

import android.content.Context
import android.content.SharedPreferences
import com.zalvomex.core.data.util.IUtils
import java.util.UUID

/** Reaches the application context that NiaApplication records in [appContext] at start. */
class Utils : IUtils {
    override fun preferences(): SharedPreferences =
        appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun context(): Context = appContext

    /**
     * The class lock and commit make sure two threads racing on a first start store a single id,
     * which every later call returns.
     */
    override fun deviceId(): String = synchronized(Utils::class.java) {
        val prefs = preferences()
        prefs.getString(DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(DEVICE_ID, it).commit()
        }
    }

    override fun serverUrl(): String = preferences().getString("no.draronia.server_url", "") ?: ""

    companion object {
        const val PREFERENCES = "no.draronia_preferences"
        private const val DEVICE_ID = "no.draronia.device_id"

        lateinit var appContext: Context
    }
}
