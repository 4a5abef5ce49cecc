/*
 * The front for meeting data that the UI uses. Most calls pass straight to
 * OfflineFirstMeetingResourceRepository. observeRoomMeetings adds the configured room from user
 * data. distinctUntilChanged on the room id stops other changes to user data from restarting the
 * query. flatMapLatest cancels the old room's query as soon as the id changes.
 */
package com.zalvomex.core.data.repository

import com.zalvomex.core.model.data.MeetingResource
import com.zalvomex.core.model.data.RestrictionResource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*

class CompositeUserMeetingsResourceRepository(
    private val meetingRepository: OfflineFirstMeetingResourceRepository,
    private val userDataRepository: UserDataRepository,
) {
    // Applies no room from the settings; the caller chooses the rooms.
    fun observeMeetings(roomIds: List<String>, from: Long, to: Long): Flow<List<MeetingResource>> =
        meetingRepository.observeMeetings(roomIds, from, to)

    // Emits null while the room has no restriction row.
    fun observeRestriction(roomId: String): Flow<RestrictionResource?> = meetingRepository.observeRestriction(roomId)

    /** Meetings of the configured room (setting room_id); empty while none is set. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeRoomMeetings(from: Long, to: Long): Flow<List<MeetingResource>> =
        userDataRepository.getUserData().map { it.roomId }.distinctUntilChanged().flatMapLatest { roomId ->
            if (roomId.isNullOrEmpty()) flowOf(emptyList()) else meetingRepository.observeMeetings(listOf(roomId), from, to)
        }

    // Goes to the server through the meeting repository, not to the database, so observers see the
    // new meeting only after the database is updated.
    suspend fun createMeeting(roomId: String, start: Long, end: Long, subject: String, organizer: String): Result<Unit> =
        meetingRepository.createMeeting(roomId, start, end, subject, organizer)

    // Returns the server's Result as is; a failure leaves the local rows unchanged.
    suspend fun endMeeting(id: String): Result<Unit> = meetingRepository.endMeeting(id)

    // newEnd is passed unchecked; any check against the current end is left to the server side.
    suspend fun extendMeeting(id: String, newEnd: Long): Result<Unit> = meetingRepository.extendMeeting(id, newEnd)
}
