/*
 * Walks the first-run setup paths and the settings screens, including licence activation, central
 * and local setup, room choice, password, export and reset. Each test then checks what the app
 * stored or what the booking replacement received.
 */
package com.zalvomex.feature

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import com.zalvomex.AppTest
import com.zalvomex.di.AppEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class SetupTest : AppTest() {
    /**
     * Opens Settings from About and taps each label in turn after waiting for it; with no labels
     * it stops at the Unlock prompt check.
     */
    private fun settings(vararg path: String) {
        tap("About"); waitFor("Device id"); tap("Settings")
        path.forEach { waitFor(it); tap(it) }
    }

    @Test fun legacyActivationIsRefusedAndNoLicenceSet() {
        launch(); tap("Legacy activation")
        tap("Activate"); waitFor("Enter a licence key")
        type("Licence key", "ABCD-1234"); tap("Activate"); waitFor("Licence refused")
        assertEquals(0, EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).deviceManager().getLocalLicense())
    }

    @Test fun centralSetupEndsOnTheRoomsMainScreen() {
        launch(); tap("Central setup"); type("Panel name", "Lobby")
        // Port 1 on loopback is expected to refuse, so the first Register fails before the real
        // address is tried.
        type("Central server address", "http://127.0.0.1:1"); tap("Register"); waitFor("Registration failed")
        type("Central server address", serverUrl); tap("Register")
        waitFor("Fjord")
        // single() also proves that only one device reached the server, the failed attempt adding
        // none.
        assertEquals("Lobby", booking.devices.values.single())
    }

    @Test fun localSetupRefusesEmptyAndUnreachableThenSaves() {
        launch(); tap("Local setup")
        tap("Test"); waitFor("Enter the server address")
        type("Server address", "http://127.0.0.1:1"); tap("Save"); waitFor("Server unreachable at http://127.0.0.1:1")
        type("Server address", serverUrl); tap("Test"); waitFor("Server reachable at $serverUrl")
        tap("Save"); waitFor("No room is set up")
    }

    @Test fun chosenRoomAndMultiRoomsShowOnTheirScreens() {
        setUpPanel(); launch(); waitFor("Fjord")
        settings("Glacier", "Multi-room setup", "Fjord", "Glacier", "Save")
        waitFor("Saved 2 rooms"); tap("Back"); tap("Home"); waitFor("Glacier")
        assertNotShown("Fjord")
        tap("Multi rooms"); waitFor("Fjord"); waitFor("Glacier")
    }

    @Test fun passwordMismatchRefusedThenSavedPasswordAskedByAbout() {
        setUpPanel(); launch(); settings("Password setup")
        type("New password", "4321"); type("Repeat password", "4322"); tap("Save"); waitFor("do not match")
        type("Repeat password", "4321"); tap("Save"); waitFor("Password saved")
        tap("Back"); tap("Home"); settings(); waitFor("Unlock")
    }

    @Test fun exportWritesTheConfigurationThenResetReturnsToSetup() {
        setUpPanel(); launch(); settings("Server setup", "Export"); waitFor("Configuration exported to ")
        // The path is only in the message, so the node's whole text is read and what follows
        // "exported to " is taken as the file.
        val text = compose.onNode(hasText("Configuration exported to ", substring = true)).fetchSemanticsNode()
            .config[SemanticsProperties.Text].first().text
        val config = JSONObject(File(text.substringAfter("exported to ")).readText())
        assertEquals(serverUrl, config.getString("server_url"))
        assertEquals("room-1", config.getString("room_id"))
        tap("Reset"); waitFor("Not set up")
    }
}
