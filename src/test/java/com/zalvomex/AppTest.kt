/*
 * Base class for Robolectric end-to-end tests. Before each test it starts the stub booking and
 * licence servers, writes their URLs into the app preferences and gives the active network an
 * internet capability. After each test it disconnects the web socket and stops both servers.
 * Subclasses seed setup flags with setUpPanel, call launch to go from SplashActivity to the
 * activity it starts, and then drive Compose through tap, type, waitFor and eventually. All of
 * these advance the Compose and main-looper clocks between polls.
 */
package com.zalvomex

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalvomex.di.AppEntryPoint
import com.zalvomex.sync.utils.Utils
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import no.draronia.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule val compose = createEmptyComposeRule()
    val booking = com.zalvomex.stubs.BookingServer(); val licence = com.zalvomex.stubs.LicenceServer()
    lateinit var serverUrl: String; lateinit var licenceUrl: String
    val app: Application get() = ApplicationProvider.getApplicationContext()
    fun prefs(): SharedPreferences = Utils().preferences()
    var scenario: ActivityScenario<Activity>? = null
    /**
     * Reads the activity through the scenario callback. It throws if launch has set no scenario,
     * and the cast expects the splash to have started MainLMActivity.
     */
    val activity: MainLMActivity get() { var a: Activity? = null; scenario!!.onActivity { a = it }; return a as MainLMActivity }

    @Before fun startServers() {
        serverUrl = booking.start(); licenceUrl = licence.start()
        // commit is used rather than apply, so the URLs are written before the call returns.
        prefs().edit().putString("no.draronia.server_url", serverUrl).putString("no.draronia.licence_url", licenceUrl).commit()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Marks the active network as having internet, so connectivity checks see the device as
        // online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    @After fun stopServers() {
        EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).webSocketManager().disconnect()
        booking.stop(); licence.stop()
    }

    /** A panel set up locally on [roomId], enrolled at [booking]. */
    fun setUpPanel(roomId: String = "room-1", edit: SharedPreferences.Editor.() -> Unit = {}) = prefs().edit().apply {
        listOf("setup_completel", "local_setup", "socket_enrolled", "socket_force_full_state").forEach { putBoolean("no.draronia.$it", true) }
        // roomId defaults to room-1. The caller's edit block runs after these puts, so it can
        // override any flag set here.
        putString("no.draronia.room_id", roomId).putString("no.draronia.server_url", serverUrl).edit()
    }.commit()

    fun launch() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        // If the splash started nothing, scenario stays null and activity will throw.
        shadowOf(app).nextStartedActivity?.let {
            // The splash is paused and stopped before the next activity launches, and it is
            // destroyed only if it is finishing.
            splash.pause().stop().also { s -> if (s.get().isFinishing) s.destroy() }
            scenario = ActivityScenario.launch(it)
        }
        idle(4.0)
    }

    /** Advances the clocks in steps, letting network threads post. */
    fun idle(seconds: Double = 1.0) = repeat(maxOf(1, (seconds * 10).toInt())) {
        Thread.sleep(20)
        compose.mainClock.advanceTimeBy(100)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }.also { compose.waitForIdle() }

    /**
     * Scrolling is tried so off-screen items can be reached. A failure there, such as a node
     * outside any scrollable container, is ignored.
     */
    private fun first(m: SemanticsMatcher) = compose.onAllNodes(m).onFirst().also { runCatching { it.performScrollTo() } }

    fun tap(text: String) = first(hasText(text, true) or hasContentDescription(text, true)).performClick().let { idle(0.5) }

    fun type(label: String, text: String) =
        first(hasSetTextAction() and hasText(label, true)).performTextReplacement(text).let { idle(0.5) }

    /**
     * Returns the text when any node contains it as a substring, else null, so waitFor can compare
     * against the text itself.
     */
    private fun shown(text: String) = text.takeIf { compose.onAllNodes(hasText(it, true)).fetchSemanticsNodes().isNotEmpty() }

    fun waitFor(text: String, seconds: Double = 10.0) = eventually(text, seconds) { shown(text) }

    /** Idles until [actual] gives [expected], else fails. */
    fun <T> eventually(expected: T, seconds: Double = 10.0, actual: () -> T) {
        // Polls five times per second of budget: 10 s gives 50 checks with a 0.2 s idle between
        // them. The final assert reports the last value seen.
        repeat((seconds * 5).toInt()) { if (actual() == expected) return; idle(0.2) }
        assertEquals(expected, actual())
    }

    fun assertNotShown(text: String) = assertEquals(null, shown(text))
}
