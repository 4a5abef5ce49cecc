package com.zalvomex.core.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalvomex.core.model.data.VisitTenantResource

@Entity(tableName = "visit_tenants")
data class VisitTenantEntity(
    @PrimaryKey val id: Int,
    val name: String,
) {
    fun asExternalModel() = VisitTenantResource(id, name)
}

fun VisitTenantResource.asEntity() = VisitTenantEntity(id, name)
