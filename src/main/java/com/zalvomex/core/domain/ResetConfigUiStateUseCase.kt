/*
 * Clears the setup-related preferences and reruns startup.
 */
package com.zalvomex.core.domain

import com.zalvomex.core.data.util.IUtils
import javax.inject.Inject

class ResetConfigUiStateUseCase @Inject constructor(
    private val utils: IUtils,
    private val startUpUseCase: StartUpUseCase,
) {
    operator fun invoke() = setupFlow {
        val editor = utils.preferences().edit()
        // Each short name gets the no.draronia. prefix before removal. Keys not listed, such as
        // language, device_password, reboot_hour and device_name, survive the reset. commit makes
        // the removals final before startup runs.
        listOf(
            "setup_completel", "is_central_setup", "local_setup", "socket_enrolled", "was_connected",
            "server_url", "central_url", "room_id", "multi_room", "multi_room_ids",
        ).forEach { editor.remove("no.draronia.$it") }
        editor.commit()
        startUpUseCase.start()
        SetupStatus.Success("Configuration reset")
    }
}
