/*
 * Checks an entered device password against the settings and exposes whether the device is in
 * local setup. password and status are Compose state, which the screen edits and reads.
 */
package com.zalvomex.feature.device_password

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.domain.SettingsUseCaseFactory
import com.zalvomex.core.domain.SetupStatus
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DevicePasswordViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, syncManager: SocketSyncManager, settingsUseCaseFactory: SettingsUseCaseFactory,
) : ViewModel() {
    private val settings = settingsUseCaseFactory.create(viewModelScope)

    var password by mutableStateOf("")
    var status by mutableStateOf<SetupStatus?>(null)
        private set

    /**
     * Returns whether the password matched. A match clears the error and empties the field. A
     * mismatch gives a prompt for an empty entry and "Wrong password" for any other entry.
     */
    fun unlock(): Boolean {
        val unlocked = settings.checkDevicePassword(password)
        status = if (unlocked) null else SetupStatus.Error(if (password.isEmpty()) "Enter the device password" else "Wrong password")
        if (unlocked) password = ""
        return unlocked
    }

    /**
     * Read from the settings flow on each access and never cached.
     */
    val isLocalSetup get() = settings.isLocalSetup.value
}
