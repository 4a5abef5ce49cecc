package com.zalvomex.core.domain

import com.zalvomex.core.data.util.IUtils
import com.zalvomex.sync.status.RealtimeSyncController
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RestartSocketConnectionUseCase @Inject constructor(
    private val utils: IUtils,
    private val realtimeController: RealtimeSyncController,
) {

    /**
     * Force-stops the running realtime session and immediately starts a new one,
     * requesting a full state on reconnect.
     *
     * Flow emits:
     *  1. [RestartSocketStatus.Loading] - before restarting.
     *  2. [RestartSocketStatus.Success] after stop() & start() both return without error.
     *  3. [RestartSocketStatus.Error] if either fails.
     */
    operator fun invoke(): Flow<RestartSocketStatus> = flow {
        // Everything upstream, including preference writes and stop/start, runs on Dispatchers.IO
        // through flowOn, off the collector's dispatcher.
        emit(RestartSocketStatus.Loading)

        try {
            // The flag is written before stop and start, so the new session can see the full-state
            // request when it starts.
            utils.preferences().edit()
                .putBoolean("no.draronia.socket_force_full_state", true)
                .apply()
            realtimeController.stop(reason = "reload_settings_stop")
            realtimeController.start()

            // Reached only when both stop() and start() return without throwing.
            emit(RestartSocketStatus.Success)
        } catch (t: Throwable) {
            emit(RestartSocketStatus.Error(t))
        }

    }.flowOn(Dispatchers.IO)
}
