/*
 * Streams the state of one room's meeting view: the room, its meetings in a time window and its
 * restriction. The room id comes from the argument or, failing that, from user data. Each change
 * of that id swaps in a fresh set of repository flows.
 */
package com.zalvomex.core.domain

import com.zalvomex.core.data.repository.CompositeUserMeetingsResourceRepository
import com.zalvomex.core.data.repository.OfflineFirstRoomResourceRepository
import com.zalvomex.core.data.repository.OfflineFirstUserDataRepository
import com.zalvomex.core.model.data.MeetingResource
import com.zalvomex.core.model.data.RestrictionResource
import com.zalvomex.core.model.data.RoomResource
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.*

fun dayStart(time: Long, days: Int = 0): Long = Calendar.getInstance().run {
    // Takes the instant in the device's default time zone, truncates it to local midnight, then
    // moves by the given number of calendar days. So days = 1 gives the next midnight even across
    // a daylight-saving change.
    timeInMillis = time
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    add(Calendar.DAY_OF_MONTH, days)
    timeInMillis
}

data class MeetingsUiState(
    val room: RoomResource?, val meetings: List<MeetingResource>, val restriction: RestrictionResource?,
)

class GetMeetingsUiStateUseCase @Inject constructor(
    private val roomRepository: OfflineFirstRoomResourceRepository,
    private val userDataRepository: OfflineFirstUserDataRepository,
    private val meetingsRepository: CompositeUserMeetingsResourceRepository,
) {
    /**
     * distinctUntilChanged stops unrelated user-data updates from restarting the room flows, and
     * flatMapLatest cancels the previous room's flows when the id changes. combine emits only
     * after all three sources have emitted once. With no room id the state is a fixed empty one.
     * from and to stay fixed for the life of the returned flow.
     */
    operator fun invoke(roomId: String?, from: Long, to: Long): Flow<MeetingsUiState> =
        userDataRepository.getUserData()
            .map { roomId?.takeIf(String::isNotBlank) ?: it.roomId }
            .distinctUntilChanged()
            .flatMapLatest { id ->
                if (id.isNullOrBlank()) flowOf(MeetingsUiState(null, emptyList(), null))
                else combine(
                    roomRepository.observeRoom(id),
                    meetingsRepository.observeMeetings(listOf(id), from, to),
                    meetingsRepository.observeRestriction(id),
                ) { room, meetings, restriction -> MeetingsUiState(room, meetings, restriction) }
            }
}
