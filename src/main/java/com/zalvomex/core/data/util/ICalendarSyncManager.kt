package com.zalvomex.core.data.util

import com.zalvomex.core.model.data.RoomResource

/** Changes sent to the booking server; a failure's message is shown to the user. */
interface ICalendarSyncManager {
    suspend fun createMeeting(roomId: String, start: Long, end: Long, subject: String, organizer: String): Result<Unit>
    suspend fun endMeeting(id: String): Result<Unit>
    suspend fun extendMeeting(id: String, newEnd: Long): Result<Unit>
    suspend fun setRoomClearing(roomId: String, needsClearing: Boolean): Result<Unit>
    suspend fun refreshRooms(): Result<List<RoomResource>>
    suspend fun sendStatus(): Result<Unit>
}
