/*
 * Lets the user pick rooms from a tree and saves the chosen ids to preferences. selected is seeded
 * from the stored comma-separated list and kept in SavedStateHandle. toggle edits the selection,
 * and save writes it back and reports how many rooms were saved.
 */
package com.zalvomex.feature.local_setup.multi_room_setup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.GetMultiRoomsTreeUseCase
import com.zalvomex.core.domain.SetupStatus
import com.zalvomex.feature.local_setup.SetupViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class MultiRoomSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getMultiRoomsTreeUseCase: GetMultiRoomsTreeUseCase,
    private val utils: IUtils,
) : SetupViewModel() {
    /**
     * Starts as an empty list and keeps collecting for five seconds after the last subscriber
     * leaves.
     */
    val tree = getMultiRoomsTreeUseCase().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    /**
     * Splits the stored value on commas and drops blank parts. For example, "a,,b" gives [a, b],
     * and an empty value gives an empty list.
     */
    val selected = savedStateHandle.getMutableStateFlow(
        "selected",
        utils.preferences().getString("no.draronia.multi_room_ids", "")!!.split(',').filter { it.isNotBlank() },
    )

    fun toggle(roomId: String) {
        // Removes the id if present, otherwise appends it. For example, toggling a on [a, b] gives
        // [b], and toggling c gives [a, b, c].
        selected.value = selected.value.let { if (roomId in it) it - roomId else it + roomId }
    }

    /**
     * Multi-room is switched on exactly when at least one room is chosen. apply writes in the
     * background, and the Success status is set at once without waiting for the write.
     */
    fun save() {
        utils.preferences().edit()
            .putString("no.draronia.multi_room_ids", selected.value.joinToString(","))
            .putBoolean("no.draronia.multi_room", selected.value.isNotEmpty())
            .apply()
        status.value = SetupStatus.Success("Saved ${selected.value.size} rooms")
    }
}
