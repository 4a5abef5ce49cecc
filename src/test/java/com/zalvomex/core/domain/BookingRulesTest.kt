/*
 * Runs CreateEditMeetingUiStateUseCase against repositories built by hand on the app's database
 * and a test DataStore file. Meanwhile the real web socket fills that database from the stub
 * booking server. Setup waits until the socket clears socket_force_full_state, or gives up after
 * about 5 s. Tests read meetings back by subject and check the end times and error messages that
 * the rules return for booking and extending.
 */
package com.zalvomex.core.domain

import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.zalvomex.AppTest
import com.zalvomex.core.analytics.NoOpAnalyticsHelper
import com.zalvomex.core.data.repository.CompositeUserMeetingsResourceRepository
import com.zalvomex.core.data.repository.OfflineFirstMeetingResourceRepository
import com.zalvomex.core.data.repository.OfflineFirstRoomResourceRepository
import com.zalvomex.core.data.repository.OfflineFirstUserDataRepository
import com.zalvomex.core.database.DatabaseModule
import com.zalvomex.core.datastore.NiaPreferencesDataSource
import com.zalvomex.core.datastore.UserPreferencesSerializer
import com.zalvomex.di.AppEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/**
 * One minute in milliseconds.
 */
private const val MIN = 60_000L

/** The booking rules on the app's database as the socket fills it from the booking replacement. */
class BookingRulesTest : AppTest() {
    private val entry get() = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java)
    private lateinit var rules: CreateEditMeetingUiStateUseCase

    @Before fun stateFromServer() {
        setUpPanel()
        val db = DatabaseModule.providesNiaDatabase(app)
        val store = DataStoreFactory.create(UserPreferencesSerializer()) { app.dataStoreFile("rules.pb") }
        val users = OfflineFirstUserDataRepository(NiaPreferencesDataSource(store), NoOpAnalyticsHelper())
        val meetings = OfflineFirstMeetingResourceRepository(db.meetingDao(), db.restrictionDao(), entry.calendarSyncManager())
        rules = CreateEditMeetingUiStateUseCase(
            OfflineFirstRoomResourceRepository(db.roomDao()), users, CompositeUserMeetingsResourceRepository(meetings, users),
        )
        entry.webSocketManager().connect()
        var n = 0
        // Allows up to 100 polls of 50 ms. The flag defaults to true, so a missing key also waits.
        while (prefs().getBoolean("no.draronia.socket_force_full_state", true) && n++ < 100) Thread.sleep(50)
    }

    private fun meeting(subject: String) =
        entry.meetingDao().getBetween(listOf("room-1", "room-2"), 0, Long.MAX_VALUE).first { it.subject == subject }

    private fun Result<*>.message() = exceptionOrNull()?.message

    @Test fun bookingIsCutAtNextMeetingAndAtLongestBooking(): Unit = runBlocking(Dispatchers.IO) {
        val planning = meeting("Planning")
        // A 60-minute booking that starts 30 minutes before Planning is cut to end at Planning's
        // start.
        assertEquals(planning.start, rules.book("room-1", planning.start - 30 * MIN, 60, "Cut", "x", null).getOrThrow())
        val review = meeting("Review")
        // Asking for 180 minutes right after Review ends returns an end 120 minutes later, so the
        // longest booking caps it.
        assertEquals(review.end + 120 * MIN, rules.book("room-2", review.end, 180, "Long", "x", null).getOrThrow())
    }

    @Test fun extensionIsCutAtLongestBookingAndAtNextMeeting(): Unit = runBlocking(Dispatchers.IO) {
        val review = meeting("Review").asExternalModel()
        // The limit counts from the meeting's start: asking for 180 minutes gives an end 120
        // minutes after the start.
        assertEquals(review.start + 120 * MIN, rules.extend(review, 180).getOrThrow())
        val standUp = meeting("Stand-up").asExternalModel()
        val next = meeting("Planning").start
        assertEquals(next, rules.extend(standUp, 120).getOrThrow())
        // A meeting that already ends where the next one starts cannot grow, even by 15 minutes.
        assertEquals("The meeting cannot be extended", rules.extend(standUp.copy(end = next), 15).message())
    }

    @Test fun refusedWithoutIdentificationAndWhenTheServerHoldsTheTime(): Unit = runBlocking(Dispatchers.IO) {
        // room-3 needs identification, and the null argument supplies none.
        assertEquals("This room requires identification", rules.book("room-3", 0, 30, "s", "x", null).message())
        entry.meetingDao().delete(meeting("Stand-up").id)
        // Stand-up is deleted only from the local database, so the refusal at time 0 must come
        // from the server's record of that time.
        assertEquals("The room is already booked at that time", rules.book("room-1", 0, 15, "s", "x", null).message())
    }
}
