/*
 * Backs the view-settings screen with state flows for language, room and dark theme, and with
 * setters that write changes. Language is stored in shared preferences and applied to the app
 * context at once. The theme is saved through the user-data repository in a viewModelScope
 * coroutine.
 */
package com.zalvomex.feature.view_settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.GetRoomUiStateUseCase
import com.zalvomex.core.domain.SettingsUseCaseFactory
import com.zalvomex.core.domain.applyLanguage
import com.zalvomex.core.model.data.DarkThemeConfig
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ViewSettingsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, syncManager: SocketSyncManager,
    private val getRoomUiStateUseCase: GetRoomUiStateUseCase, settingsUseCaseFactory: SettingsUseCaseFactory,
    private val utils: IUtils,
) : ViewModel() {
    val language = settingsUseCaseFactory.create(viewModelScope).language
    /**
     * WhileSubscribed(5_000) keeps the upstream running for five seconds after the last collector
     * leaves, so a quick configuration change does not restart it; the value is null until the
     * first emission.
     */
    val room = getRoomUiStateUseCase().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
    val darkThemeConfig = getRoomUiStateUseCase.userDataRepository.getUserData().map { it.darkThemeConfig }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun setLanguage(language: String) {
        utils.preferences().edit().putString("no.draronia.language", language).apply()
        applyLanguage(utils.context(), language)
    }

    fun setDarkThemeConfig(config: DarkThemeConfig) = viewModelScope.launch { getRoomUiStateUseCase.userDataRepository.setDarkThemeConfig(config) }
}
