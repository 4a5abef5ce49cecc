/*
 * Checks the navigation shell on a set-up panel. It covers which tabs appear for normal,
 * multi-room and reception panels, that each tab opens its screen, and the idle return to Main.
 * Tabs are found by the Tab semantics role and read by their joined text.
 */
package com.zalvomex

import android.content.SharedPreferences
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class ShellTest : AppTest() {
    private val isTab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
    private fun tabs() = compose.onAllNodes(isTab).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
    private fun tab(label: String) { compose.onAllNodes(isTab and hasText(label)).onFirst().performClick(); idle() }

    /**
     * Seeds the panel, launches and waits for the given text, which is Fjord by default.
     */
    private fun start(shows: String = "Fjord", edit: SharedPreferences.Editor.() -> Unit = {}) =
        setUpPanel(edit = edit).also { launch(); waitFor(shows) }

    /**
     * Advances both clocks one second at a time, so timers scheduled on either clock fire.
     */
    private fun pass(seconds: Int) =
        repeat(seconds) { compose.mainClock.advanceTimeBy(1000); ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }.also { idle() }

    @Test fun topLevelDestinationsOpenTheirScreens() {
        start()
        assertEquals(listOf("Main", "Schedule", "About"), tabs())
        tab("Schedule"); waitFor("Back")
        tab("About"); waitFor("Device id:")
        tab("Main"); waitFor("Occupied")
    }

    @Test fun multiRoomAddsItsDestination() {
        start { putBoolean("no.draronia.multi_room", true); putString("no.draronia.multi_room_ids", "room-2") }
        assertEquals(listOf("Main", "Schedule", "Multi rooms", "About"), tabs())
        tab("Multi rooms"); waitFor("Glacier")
    }

    @Test fun receptionHasNoDestinations() {
        start("Welcome!") { putBoolean("no.draronia.reception", true) }
        assertEquals(emptyList<String>(), tabs())
    }

    @Test fun twoIdleMinutesReturnToTheMainScreen() {
        start()
        tab("About"); waitFor("Device id:")
        // Each interaction restarts the idle timer. After 200 s in total but only 100 s since the
        // last touch, About is still shown. Another 25 s passes two idle minutes, and Main
        // returns.
        activity.onUserInteraction(); pass(100)
        activity.onUserInteraction(); pass(100)
        waitFor("Device id:", 0.2)
        pass(25)
        waitFor("Occupied")
    }
}
