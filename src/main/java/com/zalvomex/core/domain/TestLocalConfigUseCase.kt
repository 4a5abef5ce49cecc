/*
 * Checks that a server address is well formed and answers a ping, emitting Loading and then
 * Success with the cleaned address, or Error with the failure's message.
 */
package com.zalvomex.core.domain

import android.content.Context
import com.zalvomex.IConfigurationManager
import com.zalvomex.IDeviceAdmin
import com.zalvomex.core.data.util.IUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class TestLocalConfigUseCase @Inject constructor(
    configurationManager: IConfigurationManager,
    deviceAdmin: IDeviceAdmin,
    utils: IUtils,
    @ApplicationContext context: Context,
) {
    operator fun invoke(url: String) = setupFlow { SetupStatus.Success("Server reachable at ${reachServer(url)}") }
}
