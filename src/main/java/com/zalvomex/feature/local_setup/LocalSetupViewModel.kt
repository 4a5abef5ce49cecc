/*
 * Drives the local setup screen. The server address lives in SavedStateHandle, and test and save
 * run their use cases through the shared perform. syncStatus mirrors the socket sync state.
 */
package com.zalvomex.feature.local_setup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.data.util.Status
import com.zalvomex.core.domain.LocalConfigUseCase
import com.zalvomex.core.domain.TestLocalConfigUseCase
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class LocalSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    socketSyncManager: SocketSyncManager,
    private val testLocalConfigUseCase: TestLocalConfigUseCase,
    private val localConfigUseCase: LocalConfigUseCase,
) : SetupViewModel() {
    val serverUrl = savedStateHandle.getMutableStateFlow("server_url", "")
    /**
     * Starts as Idle. It keeps collecting for five seconds after the last subscriber leaves, so a
     * brief loss of subscribers, such as a rotation, does not restart the upstream flow.
     */
    val syncStatus = socketSyncManager.isSyncing().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), Status.Idle)

    /**
     * Reads the address when called and never sets done, so a successful test keeps the screen
     * open.
     */
    fun test() = perform(testLocalConfigUseCase(serverUrl.value))

    /**
     * Only a Success sets done, which lets SetupScreen call its done callback.
     */
    fun save() = perform(localConfigUseCase(serverUrl.value)) { done.value = true }
}
