/*
 * Holds the server-setup form: an address pre-filled with the stored server URL, and a status for
 * the screen. test and save both go through withAddress, which validates the address synchronously
 * and launches the network step only for a parsable URL. save enrols the device under its name.
 * Only on success does it write the setup flags, restart the realtime session and call onDone.
 */
package com.zalvomex.feature.server_setup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.IDeviceAdmin
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.SetupStatus
import com.zalvomex.core.domain.serverUrlOrNull
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ServerSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, private val syncManager: SocketSyncManager, private val utils: IUtils,
    private val deviceAdmin: IDeviceAdmin,
) : ViewModel() {
    var address by mutableStateOf(utils.serverUrl())
    var status by mutableStateOf<SetupStatus?>(null)
        private set

    fun test() = withAddress { url ->
        status = syncManager.ping(url).fold(
            { SetupStatus.Success("Server reachable") },
            { SetupStatus.Error("Server unreachable at $url: ${it.message}") },
        )
    }

    fun save(onDone: () -> Unit) = withAddress { url ->
        val prefs = utils.preferences()
        // A missing or empty stored device name falls back to deviceAdmin.deviceId().
        val name = prefs.getString("no.draronia.device_name", null).orEmpty().ifEmpty { deviceAdmin.deviceId() }
        syncManager.enrol(url, name).onSuccess {
            // Written only after enrol succeeds, so a failed enrolment leaves the previous setup
            // flags as they were.
            prefs.edit().putBoolean("no.draronia.setup_completel", true).putBoolean("no.draronia.is_central_setup", false)
                .putBoolean("no.draronia.local_setup", false).apply()
            syncManager.restartRealtime()
            // Clearing status re-enables the screen's buttons, which stay disabled while it is
            // Loading.
            status = null
            onDone()
        }.onFailure { status = SetupStatus.Error("Could not enrol at $url: ${it.message}") }
    }

    private fun withAddress(block: suspend (String) -> Unit) {
        val url = serverUrlOrNull(address)
        // Blank is checked before the parse result, so an empty field reports "Enter the server
        // address" rather than "Malformed server address".
        status = when {
            address.isBlank() -> SetupStatus.Error("Enter the server address")
            url == null -> SetupStatus.Error("Malformed server address")
            else -> SetupStatus.Loading
        }
        // An invalid address starts no coroutine; status already holds its error.
        if (url != null) viewModelScope.launch { block(url) }
    }
}
