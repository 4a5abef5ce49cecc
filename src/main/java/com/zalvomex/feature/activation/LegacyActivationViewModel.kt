/*
 * Drives a licence activation screen. It shows the device's MAC and id, keeps the typed licence
 * key in saved state, and on activation checks that the MAC is free before activating. The block
 * passed to perform restarts realtime sync and sets done.
 */
package com.zalvomex.feature.activation

import androidx.lifecycle.SavedStateHandle
import com.zalvomex.IDeviceAdmin
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.LegacyActivationUseCase
import com.zalvomex.core.domain.LegacyCheckFreeMacUseCase
import com.zalvomex.core.domain.SetupStatus
import com.zalvomex.feature.local_setup.SetupViewModel
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

@HiltViewModel
class LegacyActivationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val socketSyncManager: SocketSyncManager,
    utils: IUtils,
    deviceAdmin: IDeviceAdmin,
    private val legacyActivationUseCase: LegacyActivationUseCase,
    private val legacyCheckFreeMacUseCase: LegacyCheckFreeMacUseCase,
) : SetupViewModel() {
    /**
     * Kept in SavedStateHandle, so the typed key survives process recreation.
     */
    val licenceKey = savedStateHandle.getMutableStateFlow("licence_key", "")
    val mac = deviceAdmin.macAddress()
    val deviceId = utils.deviceId()

    fun activate() {
        val key = licenceKey.value
        // A blank key fails here, with no network call.
        if (key.isBlank()) status.value = SetupStatus.Error("Enter a licence key")
        else perform(legacyCheckFreeMacUseCase(mac).flatMapConcat { if (it is SetupStatus.Success) legacyActivationUseCase(key, mac) else flowOf(it) }) {
            socketSyncManager.restartRealtime()
            done.value = true
        }
    }
}
