package com.zalvomex.sync.common

/** Runs configuration reloads one at a time. */
class ConfigUpdateOrchestrator {

    /** When [reload] changes a setting the socket session rests on, the session restarts with a full state. */
    fun reload(context: UpdateContext, reload: () -> Result<Unit>): Result<Unit> = synchronized(ConfigUpdateOrchestrator::class.java) {
        val before = context.socketSettings()
        reload().onSuccess { if (context.socketSettings() != before) context.restartRealtime() }
    }
}
