package com.zalvomex.sync.common

import com.zalvomex.di.AppEntryPoint
import com.zalvomex.sync.utils.Utils
import dagger.hilt.android.EntryPointAccessors

/** Runs configuration reloads one at a time. */
class ConfigUpdateOrchestrator {

    /** When [reload] changes a setting the socket session rests on, the session restarts with a full state. */
    fun reload(context: UpdateContext, reload: () -> Result<Unit>): Result<Unit> = synchronized(ConfigUpdateOrchestrator::class.java) {
        val before = context.socketSettings()
        reload().onSuccess { if (context.socketSettings() != before) context.restartRealtime() }
    }
}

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
