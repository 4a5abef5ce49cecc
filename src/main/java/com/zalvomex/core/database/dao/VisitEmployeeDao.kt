package com.zalvomex.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.zalvomex.core.database.model.VisitEmployeeEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class VisitEmployeeDao {
    @Query("SELECT * FROM visit_employees ORDER BY name")
    abstract fun observeAll(): Flow<List<VisitEmployeeEntity>>

    @Upsert
    abstract fun upsertAll(list: List<VisitEmployeeEntity>)

    @Query("DELETE FROM visit_employees")
    abstract fun deleteAll()

    /** Blocking. */
    @Transaction
    open fun replaceAll(list: List<VisitEmployeeEntity>) {
        deleteAll()
        upsertAll(list)
    }
}
