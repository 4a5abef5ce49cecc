/*
 * Completes local setup from a server address entered on the panel.
 */
package com.zalvomex.core.domain

import android.content.Context
import com.zalvomex.IConfigurationManager
import com.zalvomex.IDeviceAdmin
import com.zalvomex.core.data.util.IUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LocalConfigUseCase @Inject constructor(
    private val configurationManager: IConfigurationManager,
    deviceAdmin: IDeviceAdmin,
    private val utils: IUtils,
    private val startUpUseCase: StartUpUseCase,
    @ApplicationContext context: Context,
) {
    operator fun invoke(url: String) = setupFlow {
        // reachServer's result, not the raw input, is saved. If reachServer throws, nothing is
        // saved and the setup flag stays unset. commit stores the flag synchronously before
        // startup runs.
        val baseUrl = reachServer(url)
        configurationManager.saveLocalConfig(baseUrl)
        utils.preferences().edit().putBoolean("no.draronia.setup_completel", true).commit()
        startUpUseCase.start()
        SetupStatus.Success("Saved: $baseUrl")
    }
}
