package com.zalvomex.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.zalvomex.core.database.model.RestrictionEntity

/** Blocking access for the socket thread and workers. */
@Dao
abstract class RestrictionDaoSync {
    @Upsert
    abstract fun upsertAll(list: List<RestrictionEntity>)

    @Query("DELETE FROM restrictions")
    abstract fun deleteAll()

    @Transaction
    open fun replaceAll(list: List<RestrictionEntity>) {
        deleteAll()
        upsertAll(list)
    }
}
