package com.zalvomex.sync.common

import com.zalvomex.di.AppEntryPoint
import com.zalvomex.sync.utils.Utils
import dagger.hilt.android.EntryPointAccessors

/** What a configuration update reads and restarts: the settings the socket session rests on. */
class UpdateContext {

    private val utils = Utils()

    fun socketSettings(): List<String?> = utils.preferences().let { prefs ->
        listOf("server_url", "room_id", "multi_room_ids").map { prefs.getString("no.draronia.$it", null) }
    }

    /** A new socket session that asks for a full state. */
    fun restartRealtime() {
        utils.preferences().edit().putBoolean("no.draronia.socket_force_full_state", true).apply()
        EntryPointAccessors.fromApplication(utils.context(), AppEntryPoint::class.java).webSocketManager().run {
            disconnect()
            connect()
        }
    }
}
