/*
 * Edits a server address and passes it to the local-config use cases through the inherited perform
 * helper. serverUrl is kept in SavedStateHandle under "server_url". It is seeded with
 * utils.serverUrl() only when that key holds nothing yet, so edits outlive process recreation.
 */
package com.zalvomex.feature.local_setup.server_setup

import androidx.lifecycle.SavedStateHandle
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.*
import com.zalvomex.feature.local_setup.SetupViewModel
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LocalSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val socketSyncManager: SocketSyncManager,
    private val testLocalConfigUseCase: TestLocalConfigUseCase,
    private val localConfigUseCase: LocalConfigUseCase,
    private val resetConfigUiStateUseCase: ResetConfigUiStateUseCase,
    private val exportConfigUseCase: ExportConfigUseCase,
    utils: IUtils,
) : SetupViewModel() {
    val serverUrl = savedStateHandle.getMutableStateFlow("server_url", utils.serverUrl())

    fun test() = perform(testLocalConfigUseCase(serverUrl.value))

    /**
     * Unlike test and export, save also passes a block. The block restarts realtime sync on
     * socketSyncManager before raising done.
     */
    fun save() = perform(localConfigUseCase(serverUrl.value)) {
        socketSyncManager.restartRealtime()
        done.value = true
    }

    fun reset() = perform(resetConfigUiStateUseCase()) { done.value = true }

    fun export() = perform(exportConfigUseCase())
}
