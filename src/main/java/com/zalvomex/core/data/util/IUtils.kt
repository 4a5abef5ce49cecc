package com.zalvomex.core.data.util

import android.content.Context
import android.content.SharedPreferences

interface IUtils {
    fun preferences(): SharedPreferences
    fun context(): Context

    /** Created once as a random UUID, then stored. */
    fun deviceId(): String

    /** The setting server_url, "" when unset. */
    fun serverUrl(): String
}

interface ILedManager {
    suspend fun connect(context: Context)
    suspend fun setColor(colorRes: Int)
    suspend fun disconnect()
}
