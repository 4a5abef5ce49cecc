/*
 * Registers the panel with a central server. The address and panel name are kept in
 * SavedStateHandle, seeded from preferences, and validated first. The panel is then enrolled, the
 * central config is fetched and applied, and each outcome goes into the shared status flow. done
 * becomes true on Success.
 */
package com.zalvomex.feature.central_setup

import androidx.lifecycle.SavedStateHandle
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.*
import com.zalvomex.feature.local_setup.SetupViewModel
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.last

@HiltViewModel
class CentralSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val socketSyncManager: SocketSyncManager,
    private val centralConfigUiStateUseCase: CentralConfigUiStateUseCase,
    utils: IUtils,
) : SetupViewModel() {
    private val prefs = utils.preferences()
    /**
     * Seeded from the stored central address, with an empty string as the default when nothing is
     * stored.
     */
    val centralUrl = savedStateHandle.getMutableStateFlow("central_url", prefs.getString("no.draronia.central_url", "")!!)
    val name = savedStateHandle.getMutableStateFlow("name", prefs.getString("no.draronia.device_name", "")!!)

    /**
     * The address is checked first, so when both inputs are bad only the address error shows. For
     * example, a valid address with the name "  " trims to empty and reports the name error.
     */
    fun register() {
        val name = name.value.trim()
        val url = serverUrlOrNull(centralUrl.value)
        when {
            url == null -> status.value = SetupStatus.Error("Enter a valid central server address")
            name.isEmpty() -> status.value = SetupStatus.Error("Enter the panel name")
            else -> perform(setupFlow {
                // enrol must succeed before centralConfig is requested. A failure in either
                // becomes one Error carrying its message. On success only the last status from the
                // config use case is emitted.
                socketSyncManager.enrol(url, name).mapCatching { socketSyncManager.centralConfig(url).getOrThrow() }
                    .fold({ centralConfigUiStateUseCase(url, name, it).last() }, { SetupStatus.Error("Registration failed: ${it.message}") })
            }) { done.value = true }
        }
    }
}
