package com.zalvomex.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalvomex.core.database.model.MeetingEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MeetingDao {
    /** Meetings of [roomIds] overlapping [from, to), ordered by start. */
    @Query("SELECT * FROM meetings WHERE roomId IN (:roomIds) AND start_time < :to AND end_time > :from ORDER BY start_time")
    fun observeBetween(roomIds: List<String>, from: Long, to: Long): Flow<List<MeetingEntity>>
}
