/*
 * Sets or clears the device password stored in preferences. save validates the two entries, and
 * clear stores an empty string. Both go through store, which empties the entry fields and reports
 * Success.
 */
package com.zalvomex.feature.local_setup.password_setup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.SettingsUseCaseFactory
import com.zalvomex.core.domain.SetupStatus
import com.zalvomex.feature.local_setup.SetupViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class PasswordSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    settingsUseCaseFactory: SettingsUseCaseFactory,
    private val utils: IUtils,
) : SetupViewModel() {
    /**
     * A settings flow built on viewModelScope that tells the screen whether a password is already
     * set.
     */
    val hasDevicePassword = settingsUseCaseFactory.create(viewModelScope).hasDevicePassword
    /**
     * Both entry fields are held only in this view model, not in SavedStateHandle.
     */
    val password = MutableStateFlow("")
    val repeat = MutableStateFlow("")

    fun save() {
        // An empty entry is checked before the match, so two empty entries report the missing
        // password. Entries "ab" and "ac" report a mismatch.
        when {
            password.value.isEmpty() -> status.value = SetupStatus.Error("Enter the new password")
            password.value != repeat.value -> status.value = SetupStatus.Error("The passwords do not match")
            else -> store(password.value, "Password saved")
        }
    }

    fun clear() = store("", "Password cleared")

    private fun store(value: String, message: String) {
        // apply writes in the background, while the fields and the status change at once.
        utils.preferences().edit().putString("no.draronia.device_password", value).apply()
        password.value = ""
        repeat.value = ""
        status.value = SetupStatus.Success(message)
    }
}
