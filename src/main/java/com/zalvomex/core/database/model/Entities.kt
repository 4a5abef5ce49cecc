/*
 * Room table rows for rooms, meetings, per-room restrictions, visit employees and visit tenants,
 * each paired with a conversion to its domain model and an extension that converts back. Both
 * directions pass fields by position, so each entity's constructor parameter order must stay
 * aligned with its model's. A swap between two fields of the same type, such as start and end,
 * would still compile.
 */
package com.zalvomex.core.database.model

import androidx.room.*
import com.zalvomex.core.model.data.*

@Entity(tableName = "rooms")
data class RoomEntity(
    @PrimaryKey val id: String,
    val name: String,
    val parentId: String?,
    val needsClearing: Boolean,
) {
    fun asExternalModel() = RoomResource(id, name, parentId, needsClearing)
}

fun RoomResource.asEntity() = RoomEntity(id, name, parentId, needsClearing)

/**
 * Indexing roomId lets per-room meeting lookups use the index instead of scanning the whole table.
 * The start and end properties are stored in the start_time and end_time columns, so SQL against
 * this table must use those column names.
 */
@Entity(tableName = "meetings", indices = [Index("roomId")])
data class MeetingEntity(
    @PrimaryKey val id: String,
    val roomId: String,
    val subject: String,
    val organizer: String,
    @ColumnInfo(name = "start_time") val start: Long,
    @ColumnInfo(name = "end_time") val end: Long,
) {
    fun asExternalModel() = MeetingResource(id, roomId, subject, organizer, start, end)
}

fun MeetingResource.asEntity() = MeetingEntity(id, roomId, subject, organizer, start, end)

/**
 * Keyed by roomId, so a room holds at most one restriction row, and a second insert for the same
 * room collides on the key.
 */
@Entity(tableName = "restrictions")
data class RestrictionEntity(
    @PrimaryKey val roomId: String,
    val maxMinutes: Int,
    val requireIdentification: Boolean,
) {
    fun asExternalModel() = RestrictionResource(roomId, maxMinutes, requireIdentification)
}

fun RestrictionResource.asEntity() = RestrictionEntity(roomId, maxMinutes, requireIdentification)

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

@Entity(tableName = "visit_tenants")
data class VisitTenantEntity(@PrimaryKey val id: Int, val name: String) {
    fun asExternalModel() = VisitTenantResource(id, name)
}

fun VisitTenantResource.asEntity() = VisitTenantEntity(id, name)
