/*
 * Immutable records for rooms, meetings, booking restrictions and visitor data, linked by ids.
 * Meetings and restrictions point to a room through roomId, and employees and visits may point to
 * a tenant through tenantId.
 */
package com.zalvomex.core.model.data

data class RoomResource(val id: String, val name: String, val parentId: String?, val needsClearing: Boolean)

/** [start] and [end] are epoch milliseconds. */
data class MeetingResource(
    val id: String,
    val roomId: String,
    val subject: String,
    val organizer: String,
    val start: Long,
    val end: Long,
)

/** [maxMinutes] 0 means no limit. */
data class RestrictionResource(val roomId: String, val maxMinutes: Int, val requireIdentification: Boolean)

data class VisitEmployeeResource(val id: Int, val name: String, val email: String, val tenantId: Int?)

data class VisitTenantResource(val id: Int, val name: String)

/**
 * guid is the only String identifier here; visitorId, employeeId and tenantId are Ints, and the
 * last two may be null.
 */
data class VisitResource(
    val visitorId: Int,
    val name: String,
    val company: String?,
    val hostName: String?,
    val employeeId: Int?,
    val tenantId: Int?,
    val guid: String,
    val checkedIn: Boolean,
)
