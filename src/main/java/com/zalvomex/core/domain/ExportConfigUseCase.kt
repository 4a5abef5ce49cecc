/*
 * Writes the current configuration to config-<deviceId>.json in the app's private files directory,
 * and reports the path of the file the configuration manager returns.
 */
package com.zalvomex.core.domain

import android.content.Context
import com.zalvomex.IConfigurationManager
import com.zalvomex.core.data.util.IUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

class ExportConfigUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val utils: IUtils,
    private val configurationManager: IConfigurationManager,
) {
    operator fun invoke() = setupFlow {
        val file = configurationManager.exportConfig(File(context.filesDir, "config-${utils.deviceId()}.json"))
        SetupStatus.Success("Configuration exported to ${file.absolutePath}")
    }
}
