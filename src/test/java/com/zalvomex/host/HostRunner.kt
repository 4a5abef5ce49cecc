/*
 * Runs the app interactively under Robolectric: main makes one JUnit run of HostSession so that
 * the runner and the Compose rule are in place. The session then answers commands from standard
 * input. Preferences and network are prepared before any activity starts, and idle is what moves
 * the clocks between commands.
 */
package com.zalvomex.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.zalvomex.sync.utils.Utils
import java.io.File
import java.util.concurrent.TimeUnit
import no.draronia.ui.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app's host: starts SplashActivity under Robolectric, follows it to the activity it starts and reads
 * commands from standard input (see README). -Dserver=URL / -Dlicence=URL set the servers' addresses.
 */
object HostRunner {
    @JvmStatic
    fun main(args: Array<String>) {
        // Makes Robolectric instrument the Android jars at run time instead of using
        // preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore().run(HostSession::class.java)
        // Failure traces are printed, and the exit code is 1 on any failure, 0 otherwise.
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostSession {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        // commit writes the addresses synchronously, before SplashActivity is created.
        val prefs = Utils().preferences().edit()
        System.getProperty("server")?.let { prefs.putString("no.draronia.server_url", it) }
        System.getProperty("licence")?.let { prefs.putString("no.draronia.licence_url", it) }
        prefs.commit()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Gives the active network the internet capability, so checks through ConnectivityManager
        // see a connection.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(1.0)
        // Splash is paused and stopped, and destroyed only if finishing; with no started activity
        // the session stays on splash.
        shadowOf(app).nextStartedActivity?.let {
            splash.pause().stop().also { s -> if (s.get().isFinishing) s.destroy() }
            ActivityScenario.launch<Activity>(it)
        }
        idle(1.0)
        println("ready")
        while (true) {
            val line = readlnOrNull()?.trim() ?: break
            // First word is the command, the rest its possibly empty argument: "tap Book" gives
            // tap and Book.
            val (cmd, rest) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                // tap clicks the first node whose text or description contains the argument,
                // trying a scroll first and ignoring its failure.
                when (cmd) {
                    "screen" -> compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { print(it) }
                    "tap" -> compose.onAllNodes(hasText(rest, substring = true) or
                        hasContentDescription(rest, substring = true)).onFirst().also { runCatching { it.performScrollTo() } }.performClick()
                    "type" -> {
                        // Only one word is the label: "type Licence key X" looks for Licence and
                        // types "key X".
                        val (label, text) = rest.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                        compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst()
                            .also { runCatching { it.performScrollTo() } }.performTextReplacement(text)
                    }
                    "back" -> (ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                        .first() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                    "wait" -> idle(rest.toDouble())
                    "send" -> app.sendBroadcast(Intent(rest).setPackage(app.packageName))
                    "shot" -> File(rest).outputStream().use {
                        compose.onAllNodes(isRoot()).onFirst().captureToImage().asAndroidBitmap()
                            .compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    "quit" -> break
                    "" -> {}
                    else -> println("unknown command: $cmd")
                }
                // Every command but wait is followed by two idle steps, half a second, before --.
                if (cmd != "wait") idle(0.5)
            } catch (e: Throwable) {
                // Only the first line of the message is printed, or null if there is none, and the
                // loop goes on.
                println("error: ${e.message?.lineSequence()?.first()}")
            }
            println("--")
        }
    }

    /** Advances the clocks in steps, letting background threads (network, WorkManager) post their results. */
    private fun idle(seconds: Double) {
        // Steps are seconds times four, truncated, at least one: 1.0 gives four, 0.1 gives one.
        // Each step sleeps 25 ms of real time, then moves the Compose clock and main looper 250
        // ms.
        repeat(maxOf(1, (seconds * 4).toInt())) {
            Thread.sleep(25)
            compose.mainClock.advanceTimeBy(250)
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        }
        compose.waitForIdle()
    }

    /**
     * Depth first: a field prints as label: [value], taking text or else description as the label,
     * and a lone description prints in parentheses. Nodes with none of these print nothing, but
     * their children are still visited.
     */
    private fun print(node: SemanticsNode) {
        val c = node.config
        val text = c.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
        val field = c.getOrNull(SemanticsProperties.EditableText)
        val desc = c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        when {
            field != null -> println("${text ?: desc ?: ""}: [$field]")
            text != null -> println(text)
            desc != null -> println("($desc)")
        }
        node.children.forEach { print(it) }
    }
}
