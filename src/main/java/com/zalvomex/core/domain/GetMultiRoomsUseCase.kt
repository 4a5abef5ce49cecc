/*
 * Builds the live status of each room chosen for multi-room display. The selection is user data's
 * multiRoomIds, used only while the multi_room preference is on. Today's meetings for those rooms,
 * from local midnight to the next, are combined with the room list into one RoomStatus per id.
 */
package com.zalvomex.core.domain

import com.zalvomex.core.data.repository.CompositeUserMeetingsResourceRepository
import com.zalvomex.core.data.repository.OfflineFirstRoomResourceRepository
import com.zalvomex.core.data.repository.OfflineFirstUserDataRepository
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.model.data.*
import javax.inject.Inject
import kotlinx.coroutines.flow.*

data class RoomStatus(
    val room: RoomResource, val state: RoomState, val current: MeetingResource?, val next: MeetingResource?,
)

/**
 * Meetings are first filtered to this room. next is the earliest meeting starting strictly after
 * now, or null if none does.
 */
fun RoomResource.statusAt(meetings: List<MeetingResource>, now: Long): RoomStatus {
    val own = meetings.filter { it.roomId == id }
    return RoomStatus(this, roomStateAt(own, now), currentMeeting(own, now), own.filter { it.start > now }.minByOrNull { it.start })
}

class GetMultiRoomsUseCase @Inject constructor(
    private val roomRepository: OfflineFirstRoomResourceRepository,
    private val userDataRepository: OfflineFirstUserDataRepository,
    private val meetingsRepository: CompositeUserMeetingsResourceRepository, private val utils: IUtils,
) {
    /**
     * The multi_room preference is read on each user-data emission rather than observed, so
     * changing it takes effect when user data next emits. Statuses follow the order of ids, and
     * ids with no matching room are skipped. Each status is evaluated at the clock time of its
     * emission, while the day window stays fixed by the now passed in.
     */
    operator fun invoke(now: Long): Flow<List<RoomStatus>> =
        userDataRepository.getUserData()
            .map { if (utils.preferences().getBoolean("no.draronia.multi_room", false)) it.multiRoomIds else emptyList() }
            .distinctUntilChanged()
            .flatMapLatest { ids ->
                if (ids.isEmpty()) flowOf(emptyList())
                else combine(
                    roomRepository.observeRooms(),
                    meetingsRepository.observeMeetings(ids, dayStart(now), dayStart(now, 1)),
                ) { rooms, meetings ->
                    ids.mapNotNull { id -> rooms.find { it.id == id }?.statusAt(meetings, System.currentTimeMillis()) }
                }
            }
}
