/*
 * Collects the meetings stored for the panel's rooms between local midnight today and 24 hours
 * later. It then posts them, with the device id and name, through the socket manager's ApiManager.
 * The work runs on the IO dispatcher inside runCatching, so any failure comes back as
 * Result.failure.
 */
package com.zalvomex.sync.workers

import com.zalvomex.di.AppEntryPoint
import com.zalvomex.sync.common.IMailManager
import com.zalvomex.sync.status.SocketSyncManager
import com.zalvomex.sync.status.toJson
import com.zalvomex.sync.utils.Utils
import dagger.hilt.android.EntryPointAccessors
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** The server mails the report of today's meetings in the panel's rooms (its room and its multi-room set). */
class MailManager(private val socketSyncManager: SocketSyncManager) : IMailManager {

    override suspend fun sendMeetingsReport(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val utils = Utils()
            val prefs = utils.preferences()
            // With room A and a multi-room list of "A,B," the ids become A, A, B and an empty
            // entry; removing blanks and duplicates leaves A and B.
            val rooms = (listOf(prefs.getString("no.draronia.room_id", null).orEmpty()) +
                prefs.getString("no.draronia.multi_room_ids", "").orEmpty().split(','))
                .filter { it.isNotBlank() }.distinct()
            val from = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // That is 86,400,000 ms after the midnight computed above.
            val to = from + 24 * 60 * 60 * 1000L
            val meetings = EntryPointAccessors.fromApplication(utils.context(), AppEntryPoint::class.java)
                .meetingDao().getBetween(rooms, from, to)
            val report = JSONObject()
                .put("deviceId", utils.deviceId())
                .put("name", prefs.getString("no.draronia.device_name", ""))
                .put("from", from)
                .put("to", to)
                .put("meetings", JSONArray(meetings.map { it.asExternalModel().toJson() }))
            socketSyncManager.api.mail(report)
        }
    }
}

