/*
 * Checks the sync layer against the booking replacement. It covers socket state and pushes
 * reaching the local database, connection restarts, the start-up rules that enqueue or cancel work
 * and connect the socket from preference flags, and the workers' results. State is read through
 * the Hilt entry point and polled with eventually. Each test gets a test WorkManager and ends by
 * disconnecting the socket.
 */
package com.zalvomex.sync

import android.content.SharedPreferences
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result.failure
import androidx.work.ListenableWorker.Result.retry
import androidx.work.ListenableWorker.Result.success
import androidx.work.WorkInfo.State.CANCELLED
import androidx.work.WorkInfo.State.ENQUEUED
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.zalvomex.AppTest
import com.zalvomex.core.data.util.Status
import com.zalvomex.di.AppEntryPoint
import com.zalvomex.params.BuildConfig
import com.zalvomex.sync.status.ApiManager
import com.zalvomex.sync.workers.CentralReloadSettingsWorker
import com.zalvomex.sync.workers.CentralStatusWorker
import com.zalvomex.sync.workers.DelegatingWorker
import com.zalvomex.sync.workers.EmailMeetingsWorker
import com.zalvomex.sync.workers.delegatedData
import dagger.hilt.android.EntryPointAccessors
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test

private const val P = "no.draronia."

class SyncTest : AppTest() {
    /**
     * Looked up on each access, not cached.
     */
    private val entry get() = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java)
    private fun <T> io(block: () -> T) = runBlocking(Dispatchers.IO) { block() }
    private fun subjects(room: String) = io { entry.meetingDao().getBetween(listOf(room), 0, Long.MAX_VALUE) }.map { it.subject }
    /**
     * A missing flag reads as false.
     */
    private fun fullAsked() = prefs().getBoolean(P + "socket_force_full_state", false)

    @After fun endSocket() = entry.webSocketManager().disconnect()

    @Before fun testWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(app)

    @Test fun setUpPanelReceivesStateAndServerChanges() {
        setUpPanel(); launch()
        // Waits for four rooms stored, the full-state flag cleared and was_connected set.
        eventually(listOf(4, false, true)) {
            listOf(io { entry.roomDao().getAll() }.size, fullAsked(), prefs().getBoolean(P + "was_connected", false))
        }
        assertEquals(listOf("Stand-up", "Planning"), subjects("room-1"))
        // Five hours ahead, 18000000 ms, keeps the meeting in the future, so ending it makes the
        // server delete it and push deletedMeetings instead of shortening it.
        val start = System.currentTimeMillis() + 5 * 3600_000
        val id = io { ApiManager().book("room-2", start, start + 3600_000, "Retro", "kari@example.com") }
        eventually(true) { "Retro" in subjects("room-2") }
        io { ApiManager().endMeeting(id) }
        eventually(false) { "Retro" in subjects("room-2") }
    }

    @Test fun restartConnectionAsksFullStateAndSucceedsEvenWithServerDown() {
        setUpPanel(); launch(); tap("About"); waitFor("Connection: Connected")
        eventually(false) { fullAsked() }
        // Only a fresh full state can bring back the locally deleted m1, so this shows the restart
        // asks for one.
        io { entry.meetingDao().delete("m1") }
        tap("Restart connection"); waitFor("Connection restarted")
        eventually(true) { "Stand-up" in subjects("room-1") }
        // With the server stopped, the restart still reports success while the status shows Error.
        booking.stop()
        tap("Restart connection"); waitFor("Connection: Error"); waitFor("Connection restarted")
    }

    @Test fun startUpRules() {
        launch()
        eventually(BuildConfig.VERSION_CODE to true) { prefs().getInt(P + "last_version_code", 0) to fullAsked() }
        val socket = entry.webSocketManager().status
        val works = listOf("LM_central_update", "LM_central_reload", "LM_email_report")
        fun states() = works.map { WorkManager.getInstance(app).getWorkInfosForUniqueWork(it).get().singleOrNull()?.state }
        // Commits the edits before calling startUp, so startUp sees them.
        fun startUp(edit: SharedPreferences.Editor.() -> Unit) = prefs().edit().apply(edit).commit().also { activity.viewModel.startUp() }
        startUp { putBoolean(P + "socket_force_full_state", false); putBoolean(P + "is_central_setup", true); putBoolean(P + "email_report", true) }
        eventually(listOf(ENQUEUED, ENQUEUED, ENQUEUED, false)) { states() + fullAsked() }
        startUp { putBoolean(P + "setup_completel", true); putString(P + "room_id", "room-1") }
        eventually(Status.Connected to true) { socket.value to prefs().getBoolean(P + "socket_enrolled", false) }
        startUp { remove(P + "room_id"); putBoolean(P + "socket_enrolled", false); putBoolean(P + "is_central_setup", false) }
        // Dropping room and central setup cancels both central works, keeps the email report and
        // disconnects.
        eventually(listOf(CANCELLED, CANCELLED, ENQUEUED, Status.Disconnected)) { states() + socket.value }
        startUp { putString(P + "room_id", "room-1") }
        eventually(Status.Connected) { socket.value }
    }

    @Test fun workersReachServerOrRetry() {
        setUpPanel("room-2") { putString(P + "central_url", serverUrl); putBoolean(P + "is_central_setup", true) }
        entry.webSocketManager().connect()
        eventually(true) { "Stand-up" in subjects("room-1") }
        // Runs DelegatingWorker with the worker class as input data; null gives no input, which
        // must fail.
        fun run(worker: KClass<out ListenableWorker>?) = runBlocking {
            TestListenableWorkerBuilder<DelegatingWorker>(app).apply { worker?.let { setInputData(it.delegatedData()) } }.build().doWork()
        }
        val workers = listOf(CentralStatusWorker::class, CentralReloadSettingsWorker::class, EmailMeetingsWorker::class)
        assertEquals(List(3) { success() }, workers.map(::run))
        assertEquals(listOf(1, "room-1", 3), listOf(booking.statuses.size, prefs().getString(P + "room_id", null), prefs().getInt(P + "reboot_hour", -1)))
        assertEquals(true, "Stand-up" in booking.mails.single().getJSONArray("meetings").toString())
        assertEquals(failure(), run(null))
        // With the server stopped, each worker asks to retry.
        booking.stop()
        assertEquals(List(3) { retry() }, workers.map(::run))
    }
}
