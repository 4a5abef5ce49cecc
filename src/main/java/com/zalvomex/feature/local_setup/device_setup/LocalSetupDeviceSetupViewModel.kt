/*
 * Backs the local device setup screen. It offers the rooms and settings flows for display, a
 * server label built once, and chooseRoom, which stores the selected room through the set-settings
 * use case.
 */
package com.zalvomex.feature.local_setup.device_setup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.IConfigurationManager
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.*
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class LocalSetupDeviceSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getRoomUiStateUseCase: GetRoomUiStateUseCase,
    settingsUseCaseFactory: SettingsUseCaseFactory,
    setSettingsUseCaseFactory: SetSettingsUseCaseFactory,
    getAllRoomsUseCase: GetAllRoomsUseCase,
    configurationManager: IConfigurationManager,
    utils: IUtils,
) : ViewModel() {
    private val setSettings = setSettingsUseCaseFactory.create(viewModelScope)
    val settings = settingsUseCaseFactory.create(viewModelScope)
    /**
     * Starts with an empty room list and no selection. It keeps collecting for five seconds after
     * the last subscriber leaves.
     */
    val rooms = getAllRoomsUseCase().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AllRoomsUiState(emptyList(), null))
    /**
     * Computed once at construction: the server URL, with " (local setup)" appended when the
     * configuration manager reports a local setup.
     */
    val server = utils.serverUrl() + if (configurationManager.isLocal()) " (local setup)" else ""

    /**
     * Launches the write in viewModelScope and returns the Job without waiting for it.
     */
    fun chooseRoom(roomId: String) = viewModelScope.launch { setSettings.setRoom(roomId) }
}
