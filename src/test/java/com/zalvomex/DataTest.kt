/*
 * Checks that DAO writes and preference changes reach the running UI state, and that log
 * broadcasts switch file logging. write runs DAO calls on a separate thread and joins it, keeping
 * database work off the main looper. eventually keeps idling until the view model flows catch up.
 */
package com.zalvomex

import android.content.Intent
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.zalvomex.core.common.LogCollector
import com.zalvomex.core.database.model.MeetingEntity
import com.zalvomex.core.database.model.RestrictionEntity
import com.zalvomex.core.database.model.RoomEntity
import com.zalvomex.core.model.data.DarkThemeConfig
import com.zalvomex.core.model.data.MainActivityUiState
import com.zalvomex.core.model.data.RestrictionResource
import com.zalvomex.core.model.data.RoomState
import com.zalvomex.di.AppEntryPoint
import com.zalvomex.feature.main.MainScreenViewModel
import com.zalvomex.feature.view_settings.ViewSettingsViewModel
import dagger.hilt.android.EntryPointAccessors
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test

class DataTest : AppTest() {
    private fun write(block: AppEntryPoint.() -> Unit) =
        thread { EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).block() }.join()

    @Test fun syncDaoWritesShowInTheScreensFlows() {
        prefs().edit().putString("no.draronia.room_id", "r1").commit()
        launch()
        val ui = ViewModelProvider(activity)[MainScreenViewModel::class.java].uiState
        val now = System.currentTimeMillis()
        // next starts in one minute and ends in two. The running meeting "a" ends in one minute,
        // so r1 is reported as released soon and next is its only upcoming meeting.
        val next = MeetingEntity("b", "r1", "Review", "o", now + 60_000, now + 120_000)
        write {
            roomDao().upsertAll(listOf(RoomEntity("r1", "Fjord", null, false), RoomEntity("r2", "Glacier", null, false)))
            meetingDao().upsertAll(listOf(MeetingEntity("a", "r1", "Standup", "o", now - 60_000, now + 60_000), next,
                next.copy(id = "c", roomId = "r2")))
            restrictionDao().upsertAll(listOf(RestrictionEntity("r1", 60, true), RestrictionEntity("r2", 0, false)))
        }
        eventually(RoomState.RELEASED_SOON) { ui.value.status?.state }
        assertEquals(listOf(next.asExternalModel()), ui.value.upcoming)
        assertEquals(RestrictionResource("r1", 60, true), ui.value.restriction)
        // Removing the running meeting leaves r1 free, and the needs-clearing flag shows up on the
        // status's room.
        write { meetingDao().delete("a"); roomDao().setNeedsClearing("r1", true) }
        eventually(RoomState.FREE to true) { ui.value.status?.run { state to room.needsClearing } }
        // With no rooms left, the screen has no status at all.
        write { roomDao().replaceAll(emptyList()) }
        eventually(null) { ui.value.status }
    }

    @Test fun dataStoreAndRoomSettingsReachTheActivityState() {
        launch()
        ViewModelProvider(activity)[ViewSettingsViewModel::class.java].setDarkThemeConfig(DarkThemeConfig.DARK)
        // The comma list with a space is expected back as two separate ids with no spaces.
        prefs().edit().putString("no.draronia.room_id", "room-2").putString("no.draronia.multi_room_ids", "room-1, room-3").commit()
        eventually(Triple(DarkThemeConfig.DARK, "room-2", listOf("room-1", "room-3"))) {
            (activity.viewModel.uiState.value as MainActivityUiState.Success).userData.run { Triple(darkThemeConfig, roomId, multiRoomIds) }
        }
    }

    @Test fun logBroadcastsTurnCollectionOnAndOffAndItResumesOnStart() {
        launch()
        fun send(action: String) = app.sendBroadcast(Intent("com.zalvomex.kiosk.$action").setPackage(app.packageName))
        fun restart() = listOf(Lifecycle.State.CREATED, Lifecycle.State.RESUMED).forEach { scenario!!.moveToState(it) }
        // There are four steps: a start broadcast, a stop broadcast, a restart with logging off,
        // and a restart after logs_enabled is set. The expected true, false, false, true shows
        // that collection resumes on start only through the preference.
        val steps = listOf({ send("START_LOGS") }, { send("STOP_LOGS") }, ::restart,
            { prefs().edit().putBoolean("no.draronia.logs_enabled", true).commit(); restart() })
        val logged = steps.mapIndexed { i, step ->
            step(); idle(); Log.i("DataTest", "mark#$i"); Thread.sleep(1200)
            LogCollector.logFile(app).run { exists() && readText().contains("mark#$i") }
        }
        // Collection is stopped so it does not outlive the test.
        LogCollector.stop(app)
        assertEquals(listOf(true, false, false, true), logged)
    }
}
