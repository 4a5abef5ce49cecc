/*
 * Read-only flows of visit employees and visit tenants as model objects, each ordered by name by
 * its DAO query.
 */
package com.zalvomex.core.data.repository

import com.zalvomex.core.database.dao.VisitEmployeeDao
import com.zalvomex.core.database.dao.VisitTenantDao
import com.zalvomex.core.database.model.VisitEmployeeEntity
import com.zalvomex.core.database.model.VisitTenantEntity
import com.zalvomex.core.model.data.VisitEmployeeResource
import com.zalvomex.core.model.data.VisitTenantResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OfflineFirstVisitEmployeeRepository(
    private val visitTenantDao: VisitTenantDao,
    private val visitEmployeeDao: VisitEmployeeDao,
) {
    /**
     * Emits again on writes from either VisitEmployeeDao or VisitTenantDao.replaceEmployees, since
     * both target visit_employees.
     */
    fun observeEmployees(): Flow<List<VisitEmployeeResource>> =
        visitEmployeeDao.observeAll().map { it.map(VisitEmployeeEntity::asExternalModel) }

    fun observeTenants(): Flow<List<VisitTenantResource>> =
        visitTenantDao.observeAll().map { it.map(VisitTenantEntity::asExternalModel) }
}
