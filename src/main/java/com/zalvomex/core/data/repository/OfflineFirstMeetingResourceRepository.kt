/*
 * Nothing here writes the database. The observe flows read rows and map them to model objects,
 * while the three change calls return the Result from ICalendarSyncManager. A successful Result
 * therefore does not by itself change what the flows emit.
 */
package com.zalvomex.core.data.repository

import com.zalvomex.core.data.util.ICalendarSyncManager
import com.zalvomex.core.database.dao.MeetingDao
import com.zalvomex.core.database.dao.RestrictionDao
import com.zalvomex.core.database.model.MeetingEntity
import com.zalvomex.core.model.data.MeetingResource
import com.zalvomex.core.model.data.RestrictionResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Reads come from the database; changes go to the server through [calendarSyncManager]. */
class OfflineFirstMeetingResourceRepository(
    private val meetingDao: MeetingDao,
    private val restrictionDao: RestrictionDao,
    private val calendarSyncManager: ICalendarSyncManager,
) {
    /**
     * Re-emits the whole mapped list each time Room reports a change to the meetings table.
     */
    fun observeMeetings(roomIds: List<String>, from: Long, to: Long): Flow<List<MeetingResource>> =
        meetingDao.observeBetween(roomIds, from, to).map { it.map(MeetingEntity::asExternalModel) }

    /**
     * Maps null through, so a room without a restriction row yields null.
     */
    fun observeRestriction(roomId: String): Flow<RestrictionResource?> =
        restrictionDao.observe(roomId).map { it?.asExternalModel() }

    /**
     * Start and end are passed to the sync manager in the same units that the DAO compares against
     * start_time and end_time.
     */
    suspend fun createMeeting(roomId: String, start: Long, end: Long, subject: String, organizer: String): Result<Unit> =
        calendarSyncManager.createMeeting(roomId, start, end, subject, organizer)

    /**
     * Ends a meeting by id through the server, with no database write here.
     */
    suspend fun endMeeting(id: String): Result<Unit> = calendarSyncManager.endMeeting(id)

    /**
     * Sends the new end time for the meeting to the server.
     */
    suspend fun extendMeeting(id: String, newEnd: Long): Result<Unit> = calendarSyncManager.extendMeeting(id, newEnd)
}
