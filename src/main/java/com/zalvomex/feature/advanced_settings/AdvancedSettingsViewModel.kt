/*
 * Edits the daily reboot hour and the e-mail report switch. Initial values are read from
 * preferences and changes are written through the settings use case. It also runs an update check
 * and turns each message from it into a status.
 */
package com.zalvomex.feature.advanced_settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.SetSettingsUseCaseFactory
import com.zalvomex.core.domain.SetupStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AdvancedSettingsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, setSettingsUseCaseFactory: SetSettingsUseCaseFactory, utils: IUtils,
) : ViewModel() {
    private val setSettings = setSettingsUseCaseFactory.create(viewModelScope)
    private val prefs = utils.preferences()

    /**
     * A stored -1, or any negative value, shows as an empty field.
     */
    var rebootHour by mutableStateOf(prefs.getInt("no.draronia.reboot_hour", -1).let { if (it < 0) "" else "$it" })
    var emailReport by mutableStateOf(prefs.getBoolean("no.draronia.email_report", false))
        private set
    var status by mutableStateOf<SetupStatus?>(null)
        private set

    fun saveRebootHour() {
        // Blank maps to -1, meaning off. Otherwise only 0 to 23 is accepted: " 7 " gives 7, while
        // "24" or "x" gives null, an error and no save.
        val hour = if (rebootHour.isBlank()) -1 else rebootHour.trim().toIntOrNull()?.takeIf { it in 0..23 }
        // The setter runs only on the Success branch, through also.
        status = if (hour == null) SetupStatus.Error("The reboot hour is 0 to 23, or empty for none")
        else SetupStatus.Success(if (hour < 0) "Daily reboot off" else "Reboots daily at $hour:00").also { setSettings.setRebootHour(hour) }
    }

    fun changeEmailReport(enabled: Boolean) {
        setSettings.setEmailReport(enabled)
        emailReport = enabled
    }

    fun checkForUpdate() {
        // Messages starting with "Update check failed" become errors and all others become
        // successes; each new message replaces the last.
        viewModelScope.launch { setSettings.checkForUpdate().collect { status = if (it.startsWith("Update check failed")) SetupStatus.Error(it) else SetupStatus.Success(it) } }
    }
}
