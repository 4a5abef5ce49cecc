package com.zalvomex.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalvomex.core.database.model.RoomEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomDao {
    @Query("SELECT * FROM rooms ORDER BY name")
    fun observeAll(): Flow<List<RoomEntity>>

    @Query("SELECT * FROM rooms WHERE id = :id")
    fun observe(id: String): Flow<RoomEntity?>
}
