package com.zalvomex.core.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalvomex.core.model.data.VisitEmployeeResource

@Entity(tableName = "visit_employees")
data class VisitEmployeeEntity(
    @PrimaryKey val id: Int,
    val name: String,
    val email: String,
    val tenantId: Int?,
) {
    fun asExternalModel() = VisitEmployeeResource(id, name, email, tenantId)
}

fun VisitEmployeeResource.asEntity() = VisitEmployeeEntity(id, name, email, tenantId)
