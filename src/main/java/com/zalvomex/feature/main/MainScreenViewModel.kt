/*
 * Drives the room panel's main screen. It merges setup settings, the stored room id, the room's
 * calendar state and the day's meetings into one MainUiState, and derives a screen-saver flag and
 * a multi-room flag. A minute ticker feeds now, which recomputes the status each minute and
 * reselects the meetings when dayStart changes. init starts activation once setup completes,
 * pushes state changes to an LED, and counts presence events as interaction. Meeting actions go
 * through act, which clears message, logs an analytics event on success and puts any failure text
 * into message.
 */
package com.zalvomex.feature.main

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.IConfigurationManager
import com.zalvomex.IDeviceAdmin
import com.zalvomex.core.analytics.FirebaseAnalyticsHelper
import com.zalvomex.core.data.repository.OfflineFirstUserDataRepository
import com.zalvomex.core.data.util.ICalendarSyncManager
import com.zalvomex.core.data.util.ILedManager
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.*
import com.zalvomex.core.model.data.MeetingResource
import com.zalvomex.core.model.data.RestrictionResource
import com.zalvomex.core.model.data.RoomState
import com.zalvomex.sync.R
import com.zalvomex.sync.sensors.SensorManager
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * Formats epoch milliseconds as 24-hour hour and minute in the device zone, e.g. 14:05. A new
 * SimpleDateFormat is made per call because that class is not thread-safe.
 */
fun timeText(time: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(time)

/**
 * Each state maps to one colour resource, shared by the screen background, the LED and the
 * multi-room tiles. Because the when is exhaustive, adding a RoomState value fails compilation
 * here and in label until it is mapped.
 */
fun RoomState.colorRes() = when (this) {
    RoomState.FREE -> R.color.colorFree
    RoomState.OCCUPIED -> R.color.colorReserved
    RoomState.RELEASED_SOON -> R.color.colorReleasedSoon
}

/** Text on the state's colour: white on green and red, black on amber (each above 4.5:1). */
fun RoomState.textColor() = if (this == RoomState.RELEASED_SOON) Color.Black else Color.White

fun RoomState.label() = when (this) {
    RoomState.FREE -> "Free"
    RoomState.OCCUPIED -> "Occupied"
    RoomState.RELEASED_SOON -> "Released soon"
}

/**
 * Only setupComplete and reception lack defaults, so an initial state can be built from settings
 * alone before room and meeting data arrive.
 */
data class MainUiState(
    val setupComplete: Boolean, val reception: Boolean, val roomId: String? = null, val status: RoomStatus? = null,
    val upcoming: List<MeetingResource> = emptyList(), val restriction: RestrictionResource? = null,
)

@HiltViewModel
class MainScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, socketSyncManager: SocketSyncManager,
    private val analyticsHelper: FirebaseAnalyticsHelper, userDataRepository: OfflineFirstUserDataRepository,
    getRoomUiStateUseCase: GetRoomUiStateUseCase, getMeetingsUiStateUseCase: GetMeetingsUiStateUseCase,
    getMultiRoomsUseCase: GetMultiRoomsUseCase,
    private val createEditMeetingUiStateUseCase: CreateEditMeetingUiStateUseCase,
    private val updateRoomClearingStateUseCase: UpdateRoomClearingStateUseCase,
    private val calendarSyncManager: ICalendarSyncManager, sensorManager: SensorManager, askPinUseCase: AskPinUseCase,
    settingsUseCaseFactory: SettingsUseCaseFactory, setSettingsUseCaseFactory: SetSettingsUseCaseFactory,
    val lockDeviceUseCase: LockDeviceUseCase, utils: IUtils, configurationManager: IConfigurationManager,
    deviceAdmin: IDeviceAdmin, activationUseCase: ActivationUseCase, ledManager: ILedManager,
    @ApplicationContext context: Context, minuteTicker: MinuteTicker, screenSaverOverride: MutableStateFlow<Boolean>,
) : ViewModel() {
    val settings = settingsUseCaseFactory.create(viewModelScope)
    val visit = socketSyncManager.visitSyncManager()
    val deviceId = deviceAdmin.deviceId()
    val message = MutableStateFlow<String?>(null)
    /**
     * Eagerly started with the current time, so uiState and saver have a clock value before the
     * ticker's first emission. After that it changes at each minute boundary.
     */
    private val now = minuteTicker.ticks.stateIn(viewModelScope, SharingStarted.Eagerly, System.currentTimeMillis())
    /**
     * Time of the last touch or presence event; saver measures idleness from it.
     */
    private val lastTouch = MutableStateFlow(System.currentTimeMillis())

    /**
     * The typed combine overloads take at most five flows, so the three setting values are first
     * packed into a Triple. The meetings query restarts only when dayStart(now) yields a new
     * value, and flatMapLatest cancels the previous query. now is also combined so status and
     * upcoming recompute every minute; its value is ignored and the clock is read instead.
     */
    val uiState = combine(
        combine(settings.isSetupComplete, settings.reception, userDataRepository.getUserData().map { it.roomId }, ::Triple),
        getRoomUiStateUseCase(),
        now.map { dayStart(it) }.distinctUntilChanged().flatMapLatest { getMeetingsUiStateUseCase(null, it, dayStart(it, 1)) },
        now,
    ) { (setup, reception, id), room, m, _ ->
        val t = System.currentTimeMillis()
        // The status is computed at t, and upcoming keeps only meetings whose start is after t. A
        // meeting starting exactly at t is therefore not listed. A null room gives a null status.
        MainUiState(setup, reception, id, room?.statusAt(m.meetings, t), m.meetings.filter { it.start > t }, m.restriction)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MainUiState(settings.isSetupComplete.value, settings.reception.value))

    /**
     * Evaluated once with the creation time. It is true while the multi-room use case returns at
     * least one room.
     */
    val showMulti = getMultiRoomsUseCase(System.currentTimeMillis()).map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * True when the override is off and at least 300000 ms have passed since the last interaction.
     * Since now moves only on minute ticks, a last touch at 10:02:30 shows the saver at the
     * 10:08:00 tick. At the 10:07:00 tick only 4.5 minutes have passed.
     */
    val saver = combine(now, lastTouch, screenSaverOverride) { t, touch, off -> !off && t - touch >= 5 * 60_000L }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // Runs on the IO dispatcher and suspends until isSetupComplete first emits true. It then
        // runs activation once and puts any failure message into message.
        viewModelScope.launch(Dispatchers.IO) {
            settings.isSetupComplete.first { it }
            activationUseCase().onFailure { message.value = it.message }
        }
        // The LED is connected before any colour is sent. It is recoloured only when the room
        // state changes, and a null state leaves the LED as it was.
        viewModelScope.launch {
            ledManager.connect(context)
            uiState.map { it.status?.state }.distinctUntilChanged().collect { it?.let { ledManager.setColor(it.colorRes()) } }
        }
        // Each presence event resets lastTouch, so someone near the panel keeps the screen saver
        // away.
        sensorManager.presence(context).onEach { onInteraction() }.launchIn(viewModelScope)
    }

    fun onInteraction() {
        lastTouch.value = System.currentTimeMillis()
    }

    /**
     * Clears the previous message before each action so an old error does not linger while the new
     * one runs.
     */
    private fun act(name: String, action: suspend () -> Result<*>) {
        message.value = null
        viewModelScope.launch { action().onSuccess { analyticsHelper.log(name) }.onFailure { message.value = it.message } }
    }

    /**
     * Does nothing when there is no current meeting, so End and Extend never reach the use case
     * without a meeting.
     */
    private fun current(name: String, action: suspend (MeetingResource) -> Result<*>) {
        uiState.value.status?.current?.let { act(name) { action(it) } }
    }

    fun end() = current("meeting_end") { createEditMeetingUiStateUseCase.end(it) }

    fun extend() = current("meeting_extend") { createEditMeetingUiStateUseCase.extend(it, 15) }

    fun roomCleared() = act("room_cleared") { updateRoomClearingStateUseCase(calendarSyncManager, false, uiState.value.roomId) }

    /**
     * Any action other than "Check in" or "Check out" requests a QR code. Check out and QR need
     * guest info; without a guest the result is null, which clears message. A thrown exception
     * becomes its message text.
     */
    fun visitAction(action: String) = viewModelScope.launch {
        val guest = visit.guestInfo.value
        message.value = runCatching {
            when (action) {
                "Check in" -> visit.requestCheckIn().second
                "Check out" -> guest?.let { visit.requestCheckOutById(it.visitorId).second }
                else -> guest?.let { visit.requestQR(it.visitorId, it.employeeId, it.tenantId, it.guid).message }
            }
        }.getOrElse { it.message }
    }
}
