/*
 * Supplies the multi-room grid with room statuses refreshed every minute and logs room taps to
 * analytics. Each tick restarts the multi-rooms query with that tick's time, and flatMapLatest
 * cancels the previous query. The result is held eagerly in a StateFlow that starts as an empty
 * list.
 */
package com.zalvomex.feature.multi

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.analytics.FirebaseAnalyticsHelper
import com.zalvomex.core.data.repository.OfflineFirstUserDataRepository
import com.zalvomex.core.data.util.ICalendarSyncManager
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.*
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.*

@HiltViewModel
class MultiScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, socketSyncManager: SocketSyncManager,
    private val analyticsHelper: FirebaseAnalyticsHelper, userDataRepository: OfflineFirstUserDataRepository,
    getMultiRoomsUseCase: GetMultiRoomsUseCase, calendarSyncManager: ICalendarSyncManager,
    lockDeviceUseCase: LockDeviceUseCase, utils: IUtils, settingsUseCaseFactory: SettingsUseCaseFactory,
    minuteTickFlow: MinuteTickFlow,
) : ViewModel() {
    val rooms: StateFlow<List<RoomStatus>> = minuteTickFlow.flatMapLatest { getMultiRoomsUseCase(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Only logs the tap; opening the schedule is left to the caller.
    fun onRoomClick(roomId: String) {
        analyticsHelper.log("multi_room_open", "room" to roomId)
    }
}
