/*
 * Books, extends and ends meetings for a room. book and extend both fit the end time into the gap
 * before the room's next meeting and under the room's maximum length. They then call the meetings
 * repository and return the end time they used. Refusals come back as Result.failure carrying an
 * IllegalArgumentException with a user-facing message.
 */
package com.zalvomex.core.domain

import com.zalvomex.core.data.repository.CompositeUserMeetingsResourceRepository
import com.zalvomex.core.data.repository.OfflineFirstRoomResourceRepository
import com.zalvomex.core.data.repository.OfflineFirstUserDataRepository
import com.zalvomex.core.model.data.MeetingResource
import javax.inject.Inject
import kotlinx.coroutines.flow.first

private fun <T> refused(message: String): Result<T> = Result.failure(IllegalArgumentException(message))

class CreateEditMeetingUiStateUseCase @Inject constructor(
    private val roomRepository: OfflineFirstRoomResourceRepository,
    private val userDataRepository: OfflineFirstUserDataRepository,
    private val meetingsRepository: CompositeUserMeetingsResourceRepository,
) {
    suspend fun book(
        roomId: String?, startTime: Long, minutes: Int, subject: String, organizer: String, behalfEmail: String?,
        now: Long = System.currentTimeMillis(),
    ): Result<Long> {
        // A non-blank roomId argument wins, otherwise the room saved in user data is used. Either
        // way the room must also exist in the room repository.
        val id = roomId?.takeIf(String::isNotBlank) ?: userDataRepository.getUserData().first().roomId
            ?: return refused("No room is set up")
        roomRepository.observeRoom(id).first() ?: return refused("Unknown room")
        if (minutes <= 0) return refused("Choose a length")
        // A startTime of 0 means now. Times are epoch milliseconds, and minutes * 60_000L is
        // computed as Long, so long durations do not overflow Int.
        val start = if (startTime == 0L) now else startTime
        val wanted = start + minutes * 60_000L
        if (wanted <= now) return refused("That time has passed")
        val restriction = meetingsRepository.observeRestriction(id).first()
        if (restriction?.requireIdentification == true && behalfEmail.isNullOrBlank()) {
            return refused("This room requires identification")
        }
        val meetings = meetingsRepository.observeMeetings(listOf(id), start, wanted).first()
        // Any returned meeting that starts at or before the requested start blocks the booking;
        // later ones only shorten it. Example: now 10:00, start 0 and 30 minutes give a wanted end
        // of 10:30. A meeting at 10:20 cuts the end to 10:20, and a maxMinutes of 15 cuts it
        // further to 10:15.
        if (meetings.any { it.start <= start }) return refused("The room is already booked at that time")
        var end = meetings.minOfOrNull { it.start } ?: wanted
        restriction?.maxMinutes?.takeIf { it > 0 }?.let { end = minOf(end, start + it * 60_000L) }
        // A non-blank behalfEmail becomes the owner in place of organizer, and a blank subject is
        // replaced with a default one.
        val owner = behalfEmail?.takeIf(String::isNotBlank) ?: organizer
        return meetingsRepository.createMeeting(id, start, end, subject.ifBlank { "Booked at the panel" }, owner).map { end }
    }

    suspend fun extend(meeting: MeetingResource, minutes: Int): Result<Long> {
        val wanted = meeting.end + minutes * 60_000L
        // The meeting itself is dropped from the window so it cannot block its own extension.
        val next = meetingsRepository.observeMeetings(listOf(meeting.roomId), meeting.end, wanted).first()
            .filter { it.id != meeting.id }
        var end = next.minOfOrNull { it.start } ?: wanted
        // The cap counts from the meeting's start, not its current end. A 10:00–10:30 meeting with
        // maxMinutes 45, asked for 30 more minutes, ends at 10:45.
        meetingsRepository.observeRestriction(meeting.roomId).first()?.maxMinutes?.takeIf { it > 0 }
            ?.let { end = minOf(end, meeting.start + it * 60_000L) }
        // A cap or following meeting at or before the current end leaves no gain and is refused.
        // So does a minutes value of zero or less.
        if (end <= meeting.end) return refused("The meeting cannot be extended")
        return meetingsRepository.extendMeeting(meeting.id, end).map { end }
    }

    suspend fun end(meeting: MeetingResource): Result<Unit> = meetingsRepository.endMeeting(meeting.id)
}
