/*
 * Backs the new-meeting form for one room. Route arguments give the room, the start time and an
 * optional on-behalf email, and the form fields are mutable state flows. The room and meetings
 * from the start to dayStart(from, 1) load eagerly. book turns a PIN into an email when needed,
 * then books. It either sets done or explains a shortened booking.
 */
package com.zalvomex.feature.new_meeting

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.IDeviceAdmin
import com.zalvomex.core.data.util.ICalendarSyncManager
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.*
import com.zalvomex.feature.main.timeText
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class NewMeetingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, socketSyncManager: SocketSyncManager, calendarSyncManager: ICalendarSyncManager,
    getRoomUiStateUseCase: GetRoomUiStateUseCase, getMeetingsUiStateUseCase: GetMeetingsUiStateUseCase,
    private val createEditMeetingUiStateUseCase: CreateEditMeetingUiStateUseCase,
    private val askPinUseCase: AskPinUseCase, utils: IUtils, deviceAdmin: IDeviceAdmin,
    @ApplicationContext context: Context, settingsUseCaseFactory: SettingsUseCaseFactory,
) : ViewModel() {
    /**
     * A missing room id becomes empty and a missing start becomes 0; 0 means book from now.
     */
    val roomId: String = savedStateHandle["roomId"] ?: ""
    val startTime: Long = savedStateHandle["startTime"] ?: 0L
    val behalfEmail = MutableStateFlow(savedStateHandle.get<String>("behalfEmail"))
    val room = getRoomUiStateUseCase(roomId).stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Fixed when the view model is created, so a form left open keeps that time for the meetings
     * query and the "Free until" filter.
     */
    val from = startTime.takeIf { it > 0 } ?: System.currentTimeMillis()
    val meetings = getMeetingsUiStateUseCase(roomId, from, dayStart(from, 1)).stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val minutes = MutableStateFlow(30)
    val subject = MutableStateFlow("")
    /**
     * Defaults to the stored device name, else "Panel" followed by the device id.
     */
    val organizer = MutableStateFlow(utils.preferences().getString("no.draronia.device_name", null) ?: "Panel ${deviceAdmin.deviceId()}")
    val pin = MutableStateFlow("")
    val message = MutableStateFlow<String?>(null)
    val done = MutableStateFlow(false)

    fun book() {
        message.value = null
        viewModelScope.launch {
            // A PIN is exchanged only when no email came with the route. The resulting email is
            // kept, so a retry skips the lookup. A failed lookup stops booking and shows the
            // error.
            if (behalfEmail.value == null && pin.value.isNotBlank()) {
                behalfEmail.value = askPinUseCase(pin.value).getOrElse { message.value = it.message; return@launch }
            }
            val now = System.currentTimeMillis()
            // wanted is the end the user asked for, e.g. start 0 at 10:00 with 30 minutes gives
            // 10:30. If the use case returns 10:20, the message reports shortening and done stays
            // false.
            val wanted = (startTime.takeIf { it > 0 } ?: now) + minutes.value * 60_000L
            createEditMeetingUiStateUseCase.book(roomId, startTime, minutes.value, subject.value, organizer.value, behalfEmail.value, now)
                .onSuccess { end ->
                    if (end < wanted) message.value = "Booked until ${timeText(end)}: shortened by the next meeting or the room's limit"
                    else done.value = true
                }
                .onFailure { message.value = it.message }
        }
    }
}
