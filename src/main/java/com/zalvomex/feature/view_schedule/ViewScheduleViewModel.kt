/*
 * Builds a timeline of busy and free slots from a room's meetings for one day. The ViewModel
 * re-queries the meetings through flatMapLatest whenever day, an offset from today, changes, and
 * drops the previous day's query.
 */
package com.zalvomex.feature.view_schedule

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.core.data.util.ICalendarSyncManager
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.*
import com.zalvomex.core.model.data.MeetingResource
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.*

data class Slot(val start: Long, val end: Long, val meeting: MeetingResource?)

/**
 * E.g. meetings 10–11 and 10:30–12 with from 9 and to 17 give free 9–10, busy 10–11, busy 10:30–12
 * and free 12–17; overlapping meetings each keep their own busy slot.
 */
fun slots(meetings: List<MeetingResource>, from: Long, to: Long): List<Slot> {
    val out = mutableListOf<Slot>()
    var t = from
    meetings.sortedBy { it.start }.forEach { m ->
        if (m.start > t) out += Slot(t, m.start, null)
        out += Slot(m.start, m.end, m)
        // maxOf stops t from moving back behind a meeting nested inside an earlier one, so no free
        // slot overlaps a busy one.
        t = maxOf(t, m.end)
    }
    if (t < to) out += Slot(t, to, null)
    return out
}

@HiltViewModel
class ViewScheduleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, socketSyncManager: SocketSyncManager, calendarSyncManager: ICalendarSyncManager,
    getRoomUiStateUseCase: GetRoomUiStateUseCase, getMeetingsUiStateUseCase: GetMeetingsUiStateUseCase, utils: IUtils,
    settingsUseCaseFactory: SettingsUseCaseFactory,
) : ViewModel() {
    private val roomArg = savedStateHandle.get<String>("scheduleResourceId")?.takeIf { it != "current" }

    val day = MutableStateFlow(0)
    val room = getRoomUiStateUseCase(roomArg).stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val slots = day.flatMapLatest { d ->
        val from = dayStart(System.currentTimeMillis(), d)
        getMeetingsUiStateUseCase(roomArg, from, dayStart(from, 1)).map {
            // The window runs from the later of the day start and the current time cut to the
            // whole minute, up to one minute before the next day's start. The current time is read
            // only when meetings emit.
            slots(it.meetings, maxOf(from, System.currentTimeMillis() / 60_000 * 60_000), dayStart(from, 1) - 60_000)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
