/*
 * Exposes a settings use case built on viewModelScope and forwards kiosk lock requests to
 * LockDeviceUseCase.
 */
package com.zalvomex.feature.device_setup

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.domain.LockDeviceUseCase
import com.zalvomex.core.domain.SetSettingsUseCaseFactory
import com.zalvomex.core.domain.SettingsUseCaseFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeviceSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, setSettingsUseCaseFactory: SetSettingsUseCaseFactory,
    private val lockDeviceUseCase: LockDeviceUseCase, settingsUseCaseFactory: SettingsUseCaseFactory,
) : ViewModel() {
    val settings = settingsUseCaseFactory.create(viewModelScope)

    /**
     * activity may be null, and it is passed on unchanged together with the requested lock state.
     */
    fun setLockDevice(activity: Activity?, locked: Boolean) = lockDeviceUseCase(activity, locked)
}
