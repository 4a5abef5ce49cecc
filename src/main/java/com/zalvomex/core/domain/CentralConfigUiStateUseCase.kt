/*
 * Completes setup against a central server inside setupFlow. It saves the received config, records
 * the device name and the setup-complete flag, runs startup, and ends with a success status.
 */
package com.zalvomex.core.domain

import com.zalvomex.IConfigurationManager
import com.zalvomex.core.data.util.IUtils
import javax.inject.Inject
import org.json.JSONObject

class CentralConfigUiStateUseCase @Inject constructor(
    private val configurationManager: IConfigurationManager,
    private val utils: IUtils,
    private val startUpUseCase: StartUpUseCase,
) {
    operator fun invoke(centralUrl: String, name: String, config: JSONObject) = setupFlow {
        configurationManager.saveCentralConfig(centralUrl, config)
        // commit writes synchronously, so the name and flag are stored before
        // startUpUseCase.start() runs.
        utils.preferences().edit()
            .putString("no.draronia.device_name", name)
            .putBoolean("no.draronia.setup_completel", true)
            .commit()
        startUpUseCase.start()
        SetupStatus.Success("Registered with $centralUrl")
    }
}
