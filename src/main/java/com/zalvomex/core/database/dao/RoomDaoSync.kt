package com.zalvomex.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.zalvomex.core.database.model.RoomEntity

/** Blocking access for the socket thread and workers. */
@Dao
abstract class RoomDaoSync {
    @Upsert
    abstract fun upsertAll(rooms: List<RoomEntity>)

    @Query("DELETE FROM rooms")
    abstract fun deleteAll()

    @Transaction
    open fun replaceAll(rooms: List<RoomEntity>) {
        deleteAll()
        upsertAll(rooms)
    }

    @Query("SELECT * FROM rooms ORDER BY name")
    abstract fun getAll(): List<RoomEntity>

    @Query("UPDATE rooms SET needsClearing = :needsClearing WHERE id = :id")
    abstract fun setNeedsClearing(id: String, needsClearing: Boolean)
}
