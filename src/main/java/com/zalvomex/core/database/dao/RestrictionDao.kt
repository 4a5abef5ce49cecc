package com.zalvomex.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalvomex.core.database.model.RestrictionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RestrictionDao {
    @Query("SELECT * FROM restrictions WHERE roomId = :roomId")
    fun observe(roomId: String): Flow<RestrictionEntity?>
}
