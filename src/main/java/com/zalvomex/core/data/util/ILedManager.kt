package com.zalvomex.core.data.util

import android.content.Context

interface ILedManager {
    suspend fun connect(context: Context)
    suspend fun setColor(colorRes: Int)
    suspend fun disconnect()
}
