/*
 * Combines stored user data, the sync status and a three-second timer into one StateFlow for the
 * main screen, and runs start-up work when asked. Both shared flows use WhileSubscribed(5_000), so
 * they stop collecting upstream five seconds after the last collector leaves.
 */
package com.zalvomex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.data.repository.UserDataRepository
import com.zalvomex.core.data.util.Status
import com.zalvomex.core.data.util.SyncManager
import com.zalvomex.core.domain.SettingsUseCase
import com.zalvomex.core.domain.SettingsUseCaseFactory
import com.zalvomex.core.domain.StartUpUseCase
import com.zalvomex.core.model.data.MainActivityUiState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MainActivityViewModel
    @Inject
    constructor(
        userDataRepository: UserDataRepository,
        private val startUpUseCase: StartUpUseCase,
        settingsUseCaseFactory: SettingsUseCaseFactory,
        val syncManager: SyncManager,
    ) : ViewModel() {
        // This is created with viewModelScope, so its work ends when this view model is cleared.
        val settingsUseCase: SettingsUseCase = settingsUseCaseFactory.create(viewModelScope)

        // Status.Idle stands in until the sync flow first emits.
        private val isSyncing =
            syncManager
                .isSyncing()
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(5_000),
                    initialValue = Status.Idle,
                )

        // Stays Loading while idle until the 3 s timer has fired.
        val uiState: StateFlow<MainActivityUiState> =
            combine(
                userDataRepository.getUserData(),
                isSyncing,
                flow {
                    // combine emits only after every source has emitted once, so uiState keeps its
                    // initial Loading value for at least these three seconds.
                    delay(3000)
                    emit(true)
                },
            ) { userData, status, timePastLimit ->
                if ((status == Status.Idle) && !timePastLimit) {
                    MainActivityUiState.Loading
                } else {
                    MainActivityUiState.Success(userData = userData)
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = MainActivityUiState.Loading,
            )

        fun startUp() {
            // Dispatchers.IO keeps start() off the main thread, and the job is cancelled with
            // viewModelScope.
            viewModelScope.launch(Dispatchers.IO) {
                startUpUseCase.start()
            }
        }
    }
