/*
 * Walks the settings screens as a user would, on a panel that is set up but not in local setup
 * mode. open goes from About to Settings, then waits for and taps each named entry in turn. The
 * tests cover the password gate, view and language changes, advanced settings surviving a
 * relaunch, the update check with and without an offer, server setup against unreachable and stub
 * servers, a central reset, and connection restarts.
 */
package com.zalvomex.feature

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isSelected
import com.zalvomex.AppTest
import com.zalvomex.stubs.BookingServer
import com.zalvomex.sync.utils.Utils
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AdminTest : AppTest() {
    private fun open(vararg path: String) {
        tap("About"); waitFor("Device id"); tap("Settings")
        path.forEach { waitFor(it); tap(it) }
    }

    private fun panel(edit: android.content.SharedPreferences.Editor.() -> Unit = {}) {
        // local_setup is switched off after setUpPanel sets it, and the caller's edits apply after
        // that.
        setUpPanel { putBoolean("no.draronia.local_setup", false); edit() }
        launch()
    }

    @Test fun passwordGuardsSettingsThenEachScreenOpensAndViewChanges() {
        panel { putString("no.draronia.device_password", "4321"); putString("no.draronia.language", "en") }
        open()
        tap("Unlock"); waitFor("Enter the device password")
        // A wrong password keeps the gate closed. The right one opens settings, shown by the kiosk
        // lock status.
        type("Password", "1111"); tap("Unlock"); waitFor("Wrong password")
        type("Password", "4321"); tap("Unlock"); waitFor("Kiosk lock: off")
        tap("Advanced settings"); waitFor("Reboot hour"); tap("Back")
        tap("Server setup"); waitFor("Server address"); tap("Back")
        tap("View settings"); waitFor("Room: Fjord")
        tap("Dark"); idle()
        tap("Norsk"); idle(2.0)
        compose.onNode(hasText("Dark") and isSelected()).assertExists()
        compose.onNode(hasText("Norsk") and isSelected()).assertExists()
        // Choosing Norsk changes the app's locale, not only the selected option.
        assertEquals("no", app.resources.configuration.locales[0].language)
    }

    @Test fun advancedSettingsKeptAfterRelaunchAndUpdateChecked() {
        panel(); open("Advanced settings")
        // 24 is refused because valid hours run from 0 to 23.
        type("Reboot hour", "24"); tap("Save"); waitFor("0 to 23")
        type("Reboot hour", "4"); tap("Save"); waitFor("Reboots daily at 4:00")
        tap("E-mail report")
        // Closing and relaunching shows that the hour and the e-mail switch were stored, not just
        // held in screen state.
        scenario!!.close(); launch(); open("Advanced settings"); waitFor("E-mail report")
        compose.onNode(hasSetTextAction() and hasText("4")).assertExists()
        compose.onNode(hasText("E-mail report") and isOn()).assertExists()
        tap("Check for update"); waitFor("No update available")
        val data = JSONObject(File("stubs/server/booking-data.json").readText())
        // The offer is accepted only if 7 is above the build's version code, because Updator
        // compares the two.
        val offer = BookingServer(data.put("update", JSONObject().put("versionCode", 7).put("url", "/api/ping")))
        prefs().edit().putString("no.draronia.server_url", offer.start()).commit()
        tap("Check for update"); waitFor("Version 7 sent to the installer")
        offer.stop()
    }

    @Test fun serverSetupTestsAndSavesAgainstTheServer() {
        panel(); open("Server setup")
        // Port 1 on loopback is unreachable, so both the test and the save fail with that address
        // in the message.
        type("Server address", "http://127.0.0.1:1"); tap("Test"); waitFor("Server unreachable at http://127.0.0.1:1")
        tap("Save"); waitFor("Could not enrol at http://127.0.0.1:1")
        type("Server address", serverUrl); tap("Test"); waitFor("Server reachable")
        // Saving a reachable address enrols the device. The schedule with Stand-up then loads, and
        // the stub server lists this device id.
        tap("Save"); waitFor("Stand-up")
        assertTrue(Utils().deviceId() in booking.devices)
    }

    @Test fun centralResetReturnsToSetup() {
        panel { putBoolean("no.draronia.is_central_setup", true); putString("no.draronia.central_url", serverUrl) }
        open("Server setup"); waitFor("Central server: $serverUrl")
        tap("Reset"); waitFor("Not set up")
    }

    @Test fun restartConnectionShowsConnectedThenErrorWithTheServerStopped() {
        panel(); tap("About")
        tap("Restart connection"); waitFor("Connection restarted"); waitFor("Connection: Connected")
        // With the stub server stopped, the restarted connection ends in the error state.
        booking.stop()
        tap("Restart connection"); waitFor("Connection: Error")
    }
}
