/*
 * Drives the panel screens end to end: each test sets up a panel, launches the app and works it by
 * visible text. Meanwhile it changes server state through ApiManager calls or raw POSTs to
 * serverUrl, and it reads some expected values from the app's own database.
 */
package com.zalvomex.feature

import com.zalvomex.AppTest
import com.zalvomex.core.domain.dayStart
import com.zalvomex.di.AppEntryPoint
import com.zalvomex.feature.main.timeText
import com.zalvomex.sync.status.ApiManager
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test

/** The panel screens, driven through the launched app against the booking replacement. */
class PanelTest : AppTest() {
    /**
     * Runs the block with a new ApiManager as receiver on Dispatchers.IO and blocks until it
     * returns.
     */
    private fun <T> io(block: ApiManager.() -> T) = runBlocking(Dispatchers.IO) { ApiManager().block() }

    /**
     * Sends the body, an empty object by default, and closes the response unread; its status is
     * never checked.
     */
    private fun post(path: String, json: String = "{}") = io {
        client.newCall(Request.Builder().url("$serverUrl/$path").post(json.toRequestBody("application/json".toMediaType())).build())
            .execute().close()
    }

    @Test fun roomStateBookExtendEndAndClearing() {
        setUpPanel(); launch()
        waitFor("Fjord"); waitFor("Occupied"); waitFor("Stand-up · anna@example.com · until")
        io { setClearing("room-1", true) }
        // The idle gives the cleared state time to reach the screen before asserting the banner is
        // gone.
        waitFor("This room needs clearing"); tap("Room cleared"); idle(3.0); assertNotShown("needs clearing")
        tap("End"); waitFor("Free")
        tap("Book"); type("Subject", "Retro"); tap("Book"); waitFor("Retro · ")
        val meetings = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).meetingDao()
        // The expected end after Extend comes from the stored meeting: an end of 10:30 plus 900000
        // ms is shown as until 10:45.
        val end = io { meetings.getBetween(listOf("room-1"), 0, Long.MAX_VALUE) }.first { it.subject == "Retro" }.end
        tap("Extend"); waitFor("until ${timeText(end + 15 * 60_000)}")
        tap("End"); waitFor("Free"); assertNotShown("Retro")
    }

    @Test fun bookFromFreeGapOfAnotherDayOverlapRefused() {
        setUpPanel(); launch(); waitFor("Fjord")
        tap("Schedule"); tap("Next day"); tap("Next day"); tap("Free 00:00"); waitFor("Fjord, from 00:00")
        val day = dayStart(System.currentTimeMillis(), 2)
        // This booking is made after the form opened, so the form still offers the gap and Book
        // meets the server's 409 overlap refusal.
        io { book("room-1", day, day + 60 * 60_000, "Other", "ole@example.com") }
        waitFor("Free until 00:00"); tap("Book"); waitFor("The room is already booked at that time")
        tap("Back"); waitFor("00:00 - 01:00 Other · ole@example.com")
        tap("Free 01:00"); type("Subject", "Offsite"); tap("Book"); waitFor("01:00 - 01:30 Offsite")
    }

    @Test fun bookThroughPinWrongPinRefused() {
        setUpPanel("room-3"); launch(); waitFor("Boardroom"); idle()
        tap("Book"); type("PIN", "9999"); tap("Continue"); waitFor("Unknown PIN")
        type("PIN", "1234"); tap("Continue"); waitFor("On behalf of anna@example.com")
        type("Subject", "Board"); tap("Book"); waitFor("Board · anna@example.com")
    }

    @Test fun multiRoomGridOpensRoomSchedule() {
        setUpPanel { putBoolean("no.draronia.multi_room", true); putString("no.draronia.multi_room_ids", "room-1,room-2,room-3") }
        launch(); waitFor("Multi rooms"); tap("Multi rooms")
        waitFor("Boardroom"); waitFor("Released soon"); waitFor("Review until")
        tap("Glacier"); waitFor("Review · kari@example.com")
    }

    @Test fun receptionCheckInOutAndNotices() {
        setUpPanel { putBoolean("no.draronia.reception", true) }
        // Events are pushed only to devices that have opened a socket before, since only those
        // have a backlog, so this wait comes before posting.
        launch(); waitFor("Reception"); eventually(false) { prefs().getBoolean("no.draronia.socket_force_full_state", true) }
        post("api/visits/7/guest"); waitFor("Guest: Per Hansen, Kystlinje AS, visiting Anna Berg"); waitFor("Not checked in")
        tap("Check in"); waitFor("Per Hansen is checked in"); waitFor("Checked in")
        tap("Check out"); waitFor("Per Hansen is checked out"); waitFor("Goodbye Per Hansen!")
        post("api/notifications", """{"title":"Fire drill","message":"Use the stairs"}""")
        waitFor("Fire drill: Use the stairs")
    }
}
