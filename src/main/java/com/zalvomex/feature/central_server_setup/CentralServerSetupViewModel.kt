/*
 * Shows the stored server configuration as read-only text and runs the reset use case. The
 * configuration map is read from preferences once, when the view model is built. reset collects
 * each SetupStatus into the Compose state status and calls onDone whenever a Success arrives.
 */
package com.zalvomex.feature.central_server_setup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.ResetConfigUiStateUseCase
import com.zalvomex.core.domain.SetupStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CentralServerSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, private val resetConfigUiStateUseCase: ResetConfigUiStateUseCase, utils: IUtils,
) : ViewModel() {
    private val prefs = utils.preferences()

    /**
     * Maps each display label to its stored preference value, keeping this order for the screen. A
     * missing or empty value shows as "none". The map is computed once, so later changes to
     * preferences do not show until the view model is built again.
     */
    val configuration = mapOf(
        "Central server" to "central_url", "Booking server" to "server_url",
        "Room" to "room_id", "Device name" to "device_name",
    ).mapValues { prefs.getString("no.draronia.${it.value}", null).orEmpty().ifEmpty { "none" } }

    /**
     * Compose state, so the screen redraws on each change. It stays null until a reset emits its
     * first status.
     */
    var status by mutableStateOf<SetupStatus?>(null)
        private set

    /**
     * Each call starts a new collection. onDone runs for every Success, so a flow that emits two
     * Successes calls it twice.
     */
    fun reset(onDone: () -> Unit) = viewModelScope.launch {
        resetConfigUiStateUseCase().collect { status = it; if (it is SetupStatus.Success) onDone() }
    }
}
