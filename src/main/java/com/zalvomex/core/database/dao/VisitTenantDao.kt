package com.zalvomex.core.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.zalvomex.core.database.model.VisitEmployeeEntity
import com.zalvomex.core.database.model.VisitTenantEntity
import kotlinx.coroutines.flow.Flow

/** Also writes employees: the socket thread reaches only this DAO of the two. */
@Dao
abstract class VisitTenantDao {
    @Query("SELECT * FROM visit_tenants ORDER BY name")
    abstract fun observeAll(): Flow<List<VisitTenantEntity>>

    @Upsert
    abstract fun upsertAll(list: List<VisitTenantEntity>)

    @Query("DELETE FROM visit_tenants")
    abstract fun deleteAll()

    /** Blocking. */
    @Transaction
    open fun replaceAll(list: List<VisitTenantEntity>) {
        deleteAll()
        upsertAll(list)
    }

    @Upsert
    abstract fun upsertEmployees(list: List<VisitEmployeeEntity>)

    @Query("DELETE FROM visit_employees")
    abstract fun deleteEmployees()

    /** Blocking. */
    @Transaction
    open fun replaceEmployees(list: List<VisitEmployeeEntity>) {
        deleteEmployees()
        upsertEmployees(list)
    }
}
