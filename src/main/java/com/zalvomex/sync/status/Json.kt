package com.zalvomex.sync.status

import com.zalvomex.core.model.data.MeetingResource
import com.zalvomex.core.model.data.RestrictionResource
import com.zalvomex.core.model.data.RoomResource
import com.zalvomex.core.model.data.VisitEmployeeResource
import com.zalvomex.core.model.data.VisitResource
import com.zalvomex.core.model.data.VisitTenantResource
import org.json.JSONArray
import org.json.JSONObject

internal fun JSONArray?.objects(): List<JSONObject> =
    if (this == null) emptyList() else List(length()) { getJSONObject(it) }

internal fun JSONObject.str(key: String): String? = if (isNull(key)) null else getString(key)

internal fun JSONObject.int(key: String): Int? = if (isNull(key)) null else getInt(key)

internal fun JSONObject.toRoom() =
    RoomResource(getString("id"), getString("name"), str("parentId"), optBoolean("needsClearing"))

internal fun JSONObject.toMeeting() = MeetingResource(
    getString("id"), getString("roomId"), optString("subject"), optString("organizer"), getLong("start"), getLong("end"),
)

internal fun JSONObject.toRestriction() =
    RestrictionResource(getString("roomId"), optInt("maxMinutes"), optBoolean("requireIdentification"))

internal fun JSONObject.toEmployee() =
    VisitEmployeeResource(getInt("id"), getString("name"), optString("email"), int("tenantId"))

internal fun JSONObject.toTenant() = VisitTenantResource(getInt("id"), getString("name"))

internal fun JSONObject.toVisit() = VisitResource(
    getInt("visitorId"), getString("name"), str("company"), str("hostName"), int("employeeId"), int("tenantId"),
    optString("guid"), optBoolean("checkedIn"),
)

internal fun MeetingResource.toJson(): JSONObject = JSONObject().put("id", id).put("roomId", roomId)
    .put("subject", subject).put("organizer", organizer).put("start", start).put("end", end)
