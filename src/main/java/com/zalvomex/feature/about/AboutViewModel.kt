/*
 * Holds the state of an about screen: a title with version name and code, the device id, the live
 * connection status, visitor employees and the settings flows. Two actions report their outcome
 * through one shared status field. One reloads the central configuration; the other restarts the
 * socket connection and maps each progress step onto a setup status. Both write the same field, so
 * when they overlap the last write wins.
 */
package com.zalvomex.feature.about

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.common.R
import com.zalvomex.core.data.repository.OfflineFirstVisitEmployeeRepository
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.data.util.Status
import com.zalvomex.core.domain.*
import com.zalvomex.params.BuildConfig
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AboutViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, utils: IUtils, private val reloadCentralConfig: ReloadCentralConfigUseCase,
    settingsUseCaseFactory: SettingsUseCaseFactory, @ApplicationContext context: Context,
    syncManager: SocketSyncManager, visitEmployeeRepository: OfflineFirstVisitEmployeeRepository,
    private val restartSocketConnection: RestartSocketConnectionUseCase,
) : ViewModel() {
    val settings = settingsUseCaseFactory.create(viewModelScope)
    val title = "${context.getString(R.string.app_name)} ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
    val deviceId = utils.deviceId()
    /**
     * WhileSubscribed(5_000) keeps the upstream alive for five seconds after the last collector
     * leaves, so a quick configuration change does not restart it. Idle shows until the first
     * value arrives.
     */
    val connection = syncManager.isSyncing().stateIn(viewModelScope, WhileSubscribed(5_000), Status.Idle)
    /**
     * Starts as an empty list until the repository emits.
     */
    val employees = visitEmployeeRepository.observeEmployees().stateIn(viewModelScope, WhileSubscribed(5_000), emptyList())

    /**
     * null means no action has run yet; the private setter leaves the two actions below as the
     * only writers.
     */
    var status by mutableStateOf<SetupStatus?>(null)
        private set

    fun reloadConfiguration() {
        // Set before launching, so progress shows at once.
        status = SetupStatus.Loading
        viewModelScope.launch {
            // A success becomes a fixed message; a failure becomes its message, or its toString
            // when the message is null.
            status = reloadCentralConfig().fold({ SetupStatus.Success("Configuration reloaded") }, { SetupStatus.Error(it.message ?: "$it") })
        }
    }

    fun restartConnection() {
        viewModelScope.launch {
            // Each step replaces status, so the last one emitted stays on screen.
            restartSocketConnection().collect {
                status = when (it) {
                    RestartSocketStatus.Loading -> SetupStatus.Loading
                    RestartSocketStatus.Success -> SetupStatus.Success("Connection restarted")
                    is RestartSocketStatus.Error -> SetupStatus.Error(it.throwable.message ?: "${it.throwable}")
                }
            }
        }
    }
}
