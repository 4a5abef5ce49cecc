/*
 * Routes the panel's booking changes to the server through the ApiManager held by
 * SocketSyncManager. Each call runs on the IO dispatcher through send and the shared io helper.
 * Every public method returns a Result instead of throwing, and send rewrites a 409 from any call
 * into one readable booking message. DAOs come from the Hilt entry point, which is looked up anew
 * on every call.
 */
package com.zalvomex.sync.status

import com.zalvomex.core.data.repository.OfflineFirstRoomResourceRepository
import com.zalvomex.core.data.util.ICalendarSyncManager
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.data.util.Status
import com.zalvomex.core.database.model.asEntity
import com.zalvomex.core.model.data.MeetingResource
import com.zalvomex.core.model.data.RoomResource
import com.zalvomex.di.AppEntryPoint
import com.zalvomex.params.BuildConfig
import dagger.hilt.android.EntryPointAccessors
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.json.JSONObject

/**
 * Sends the panel's changes to the booking server. The socket brings the resulting state back;
 * a new booking and a clearing change are also stored at once.
 */
class CalendarSyncManager(
    scope: CoroutineScope,
    private val roomRepository: OfflineFirstRoomResourceRepository,
    private val socketSyncManager: SocketSyncManager,
    private val utils: IUtils,
) : ICalendarSyncManager {

    private val api get() = socketSyncManager.api

    private fun entry() = EntryPointAccessors.fromApplication(utils.context(), AppEntryPoint::class.java)

    override suspend fun createMeeting(
        roomId: String, start: Long, end: Long, subject: String, organizer: String,
    ): Result<Unit> = send {
        // Storing runs only after book returns an id; if book throws, nothing is written locally.
        val id = api.book(roomId, start, end, subject, organizer)
        entry().meetingDao().upsertAll(listOf(MeetingResource(id, roomId, subject, organizer, start, end).asEntity()))
    }

    override suspend fun endMeeting(id: String): Result<Unit> = send { api.endMeeting(id) }

    override suspend fun extendMeeting(id: String, newEnd: Long): Result<Unit> = send { api.extendMeeting(id, newEnd) }

    override suspend fun setRoomClearing(roomId: String, needsClearing: Boolean): Result<Unit> = send {
        api.setClearing(roomId, needsClearing)
        entry().roomDao().setNeedsClearing(roomId, needsClearing)
    }

    override suspend fun refreshRooms(): Result<List<RoomResource>> {
        // If the download or the replace fails, that failure is returned and the repository is not
        // read; otherwise the rooms are read back from the first emission of the repository's
        // flow.
        val stored = send { entry().roomDao().replaceAll(api.rooms().map { it.asEntity() }) }
        return stored.map { roomRepository.observeRooms().first() }
    }

    override suspend fun sendStatus(): Result<Unit> {
        val prefs = utils.preferences()
        // JSONObject.put with a null value removes the key, so with no room set the report has no
        // roomId at all. connected is true only while the socket's current status is Connected.
        val status = JSONObject()
            .put("deviceId", utils.deviceId())
            .put("name", prefs.getString("no.draronia.device_name", ""))
            .put("roomId", prefs.getString("no.draronia.room_id", null))
            .put("versionCode", BuildConfig.VERSION_CODE)
            .put("connected", socketSyncManager.isSyncing().first() == Status.Connected)
            .put("time", System.currentTimeMillis())
        return send { api.centralStatus(status) }
    }

    /** A 409 from the server means the time is taken. */
    private suspend fun <T> send(block: () -> T): Result<T> = io(block).let { result ->
        val error = result.exceptionOrNull()
        // For example, a booking over an occupied slot fails with an IOException carrying BOOKED;
        // other errors and successes pass through unchanged.
        if (error is ApiException && error.code == 409) Result.failure(IOException(BOOKED)) else result
    }

    private companion object {
        const val BOOKED = "The room is already booked at that time"
    }
}
