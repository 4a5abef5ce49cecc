package com.zalvomex.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.zalvomex.core.database.model.MeetingEntity

/** Blocking access for the socket thread and workers. */
@Dao
abstract class MeetingDaoSync {
    @Upsert
    abstract fun upsertAll(meetings: List<MeetingEntity>)

    @Query("DELETE FROM meetings")
    abstract fun deleteAll()

    @Transaction
    open fun replaceAll(meetings: List<MeetingEntity>) {
        deleteAll()
        upsertAll(meetings)
    }

    @Query("DELETE FROM meetings WHERE id = :id")
    abstract fun delete(id: String)

    /** Meetings of [roomIds] overlapping [from, to), ordered by start. */
    @Query("SELECT * FROM meetings WHERE roomId IN (:roomIds) AND start_time < :to AND end_time > :from ORDER BY start_time")
    abstract fun getBetween(roomIds: List<String>, from: Long, to: Long): List<MeetingEntity>
}
