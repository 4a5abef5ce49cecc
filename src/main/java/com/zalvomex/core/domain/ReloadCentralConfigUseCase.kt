/*
 * Reloads the configuration from the central server on the IO dispatcher and returns the resulting
 * Result.
 */
package com.zalvomex.core.domain

import android.content.Context
import com.zalvomex.IConfigurationManager
import com.zalvomex.IDeviceAdmin
import com.zalvomex.RoomAppSync
import com.zalvomex.core.data.util.IUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReloadCentralConfigUseCase @Inject constructor(
    private val configurationManager: IConfigurationManager, private val deviceAdmin: IDeviceAdmin,
    private val utils: IUtils, @ApplicationContext private val context: Context,
) {
    suspend operator fun invoke(): Result<Unit> = withContext(Dispatchers.IO) {
        val prefs = utils.preferences()
        // Without the is_central_setup flag nothing is fetched. On success the reboot is
        // rescheduled with the stored hour, or -1 when none is stored, and the email-report job is
        // scheduled again. A failure is returned without either step.
        if (!prefs.getBoolean("no.draronia.is_central_setup", false)) {
            Result.failure(IllegalStateException("Not set up with a central server"))
        } else configurationManager.reloadCentralConfig().onSuccess {
            deviceAdmin.scheduleReboot(prefs.getInt("no.draronia.reboot_hour", -1))
            RoomAppSync.scheduleEmailSend(context)
        }
    }
}
