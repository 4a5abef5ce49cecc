/*
 * Builds the app's navigation graph in Compose and locks the app back to its start screen when the
 * user is idle. A LaunchedEffect watches appState.userInteractions while the lifecycle is at least
 * STARTED. After two minutes with no new interaction, it pops the back stack down to
 * startDestination. The NavHost builder then calls one function per screen, each given
 * appState.windowSizeClass and callbacks that drive the shared navController. Forward moves call
 * navigateTo helpers, back moves pop one entry, and finished flows pop to startDestination.
 * Several screen functions are called only from inside callbacks passed to aboutScreen and
 * deviceSetupScreen, not at the builder's top level.
 */
package com.zalvomex.navigation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import com.zalvomex.feature.about.navigation.aboutScreen
import com.zalvomex.feature.about.navigation.navigateToAbout
import com.zalvomex.feature.activation.navigation.legacyActivationScreen
import com.zalvomex.feature.activation.navigation.navigateToLegacyActivation
import com.zalvomex.feature.advanced_settings.navigation.advancedSettingsScreen
import com.zalvomex.feature.advanced_settings.navigation.navigateToAdvancedSettings
import com.zalvomex.feature.central_server_setup.navigation.centralServerSetupScreen
import com.zalvomex.feature.central_server_setup.navigation.navigateToCentralServerSetup
import com.zalvomex.feature.central_setup.navigation.centralSetupScreen
import com.zalvomex.feature.central_setup.navigation.navigateToCentralSetup
import com.zalvomex.feature.device_password.navigation.devicePasswordScreen
import com.zalvomex.feature.device_password.navigation.navigateToDevicePassword
import com.zalvomex.feature.device_setup.navigation.deviceSetupScreen
import com.zalvomex.feature.device_setup.navigation.navigateToDeviceSetup
import com.zalvomex.feature.local_setup.device_setup.navigation.localSetupDeviceSetupScreen
import com.zalvomex.feature.local_setup.device_setup.navigation.navigateToLocalDeviceSetup
import com.zalvomex.feature.local_setup.device_setup.navigation.navigateToLocalSetupDeviceSetup
import com.zalvomex.feature.local_setup.multi_room_setup.navigation.localSetupMultiRoomScreen
import com.zalvomex.feature.local_setup.multi_room_setup.navigation.navigateToLocalSetupMultiRoomSetup
import com.zalvomex.feature.local_setup.navigation.localSetupScreen
import com.zalvomex.feature.local_setup.navigation.navigateToLocalSetup
import com.zalvomex.feature.local_setup.password_setup.navigation.localSetupPasswordSetupScreen
import com.zalvomex.feature.local_setup.password_setup.navigation.navigateToLocalSetupPasswordSetup
import com.zalvomex.feature.local_setup.server_setup.navigation.localSetupServerSetupScreen
import com.zalvomex.feature.local_setup.server_setup.navigation.navigateToLocalServerSetup
import com.zalvomex.feature.main.navigation.mainScreen
import com.zalvomex.feature.multi.navigation.multiScreen
import com.zalvomex.feature.multi.navigation.navigateToMultiScreen
import com.zalvomex.feature.new_meeting.navigation.newMeetingScreen
import com.zalvomex.feature.new_meeting.navigation.navigateToNewMeeting
import com.zalvomex.feature.nfc_register.navigation.navigateToNfcRegister
import com.zalvomex.feature.nfc_register.navigation.nfcRegisterScreen
import com.zalvomex.feature.server_setup.navigation.navigateToServerSetup
import com.zalvomex.feature.server_setup.navigation.serverSetupScreen
import com.zalvomex.feature.view_schedule.navigation.navigateToViewSchedule
import com.zalvomex.feature.view_schedule.navigation.viewScheduleScreen
import com.zalvomex.feature.view_settings.navigation.navigateToViewSettings
import com.zalvomex.feature.view_settings.navigation.viewSettingsScreen
import com.zalvomex.ui.NiaAppState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * startDestination defaults to "main_route". It is both the graph's start and the target of the
 * idle lock-out and of every pop-to-home callback below, so changing it moves all of these
 * together.
 */
@Composable
internal fun NiaNavHost(
    appState: NiaAppState,
    onShowSnackbar: suspend (String, String?) -> Boolean,
    modifier: Modifier = Modifier,
    startDestination: String = "main_route",
) {
    // The idle timer and every screen callback use this one controller, so they all act on the
    // same back stack.
    val navController = appState.navController

    // Read from composition so the effect below can tie its collection to this owner's lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, the effect restarts only if the owner changes, and it is cancelled
    // when NiaNavHost leaves composition.
    LaunchedEffect(lifecycleOwner) {
        // The block runs only while the lifecycle is at least STARTED. Dropping below STARTED
        // cancels it, including any pending two-minute timer, and it starts again from scratch
        // when STARTED is reached again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // transformLatest cancels the previous inner flow on each new interaction, so only the
            // latest timer can finish. Example: interactions at 0 s and 90 s cancel the first
            // timer at 90 s, and if nothing else happens the pop fires at 210 s (90 s plus 120 000
            // ms).
            appState.userInteractions
                .transformLatest {
                    // every interaction restarts a two-minute idle timer
                    emitAll(flow { delay(TimeUnit.MINUTES.toMillis(2)); emit(true) })
                }
                .collect {
                    // lock the screen down when there is no interaction for a certain time.
                    if (it)
                        // The inner flow only ever emits true, so every value that arrives here
                        // pops. With inclusive = false, startDestination stays on top. If that
                        // route is not on the back stack, the call returns false and leaves the
                        // stack as it is.
                        navController.popBackStack(startDestination, inclusive = false)
                }
        }
    }

    // The graph begins at the same startDestination that the idle pop and the pop-to-home
    // callbacks return to.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
    ) {
        // Room id, start time and behalf email are forwarded unchanged to the new-meeting and
        // NFC-register helpers.
        mainScreen(
            windowSizeClass = appState.windowSizeClass,
            onViewScheduleClick = { roomId -> navController.navigateToViewSchedule(roomId) },
            onNewMeetingScreenClick = { roomId, startTime, behalfEmail ->
                navController.navigateToNewMeeting(roomId, startTime, behalfEmail)
            },
            onMultiScreenClick = { navController.navigateToMultiScreen() },
            onAboutClick = { navController.navigateToAbout() },
            onLegacyClick = { navController.navigateToLegacyActivation() },
            onCentralClick = { navController.navigateToCentralSetup() },
            onLocalClick = {
                navController.navigateToLocalSetup()
            },
            onRegisterClick = { roomId, behalfEmail ->
                navController.navigateToNfcRegister(roomId, behalfEmail)
            },
        )

        // The back callback pops one entry, returning to whatever screen opened the multi view.
        multiScreen(
            windowSizeClass = appState.windowSizeClass,
            onBackClickMulti = { navController.popBackStack() },
            onViewScheduleClick = { roomId -> navController.navigateToViewSchedule(roomId) },
            onAboutClick = { navController.navigateToAbout() },
        )

        // This entry passes only a room id and start time, so the behalf-email argument falls back
        // to the helper's default.
        viewScheduleScreen(
            windowSizeClass = appState.windowSizeClass,
            onNewMeetingScreenClick = { roomId, startTime ->
                navController.navigateToNewMeeting(roomId, startTime = startTime)
            },
            onBackClickViewSchedule = { navController.popBackStack() },
        )

        // Leaving this screen pops one entry, returning to the schedule, main or NFC-register
        // entry that opened it.
        newMeetingScreen(
            windowSizeClass = appState.windowSizeClass,
            onBackClickNewMeeting = { navController.popBackStack() },
        )

        // The options pop everything above startDestination before central setup opens, so going
        // back from central setup lands on the start screen rather than on this legacy screen.
        legacyActivationScreen(
            windowSizeClass = appState.windowSizeClass,
            onBackClickLegacy = { navController.popBackStack() },
            onRegisterDeviceClickLegacy = {
                navController.navigateToCentralSetup(
                    NavOptions.Builder().setPopUpTo(startDestination, false).build()
                )
            },
        )

        // Its only exit pops a single entry.
        localSetupScreen(
            windowSizeClass = appState.windowSizeClass,
            onBackClickLocalSetup = { navController.popBackStack() },
        )

        // Both callbacks pop exactly one entry, so "other activation" and back behave the same
        // here.
        centralSetupScreen(
            windowSizeClass = appState.windowSizeClass,
            onBackClickCentralSetup = { navController.popBackStack() },
            onOtherActivationClickCentralSetup = { navController.popBackStack() },
        )

        // Unlike the other calls, this one passes the NavOptions.Builder itself without build(),
        // along with 0L as the start time and the scanned room and email.
        nfcRegisterScreen(
            windowSizeClass = appState.windowSizeClass,
            onRegisterDeviceClickNfcRegister = { roomId, behalfEmail ->
                navController.navigateToNewMeeting(
                    roomId,
                    0L,
                    behalfEmail,
                    NavOptions.Builder().setPopUpTo(startDestination, false),
                )
            },
            onBackClickNfcRegister = { navController.popBackStack() },
        )

        // The screen functions invoked inside this lambda run only when aboutScreen calls
        // onSystemSettingClickAbout, not while the graph is first built.
        aboutScreen(
            windowSizeClass = appState.windowSizeClass,
            onSystemSettingClickAbout = {
                devicePasswordScreen(
                    appState.windowSizeClass,
                    { isLocalSetup ->
                        if (isLocalSetup)
                            // The flag chooses between the local and central device-setup routes.
                            // Either path first clears the stack down to startDestination, so back
                            // from setup returns home.
                            navController.navigateToLocalDeviceSetup(
                                NavOptions.Builder().setPopUpTo(startDestination, false).build()
                            )
                        else
                            navController.navigateToDeviceSetup(
                                NavOptions.Builder().setPopUpTo(startDestination, false).build()
                            )
                    },
                    { navController.popBackStack() }
                )
                deviceSetupScreen(
                    appState.windowSizeClass,
                    {
                        // Its second callback pops to startDestination, ending the setup flow at
                        // the start screen instead of one step back.
                        serverSetupScreen(
                            appState.windowSizeClass,
                            { navController.popBackStack() },
                            { navController.popBackStack(startDestination, false) }
                        )
                        // The callbacks are ordered the same way as for serverSetupScreen: pop one
                        // entry, or pop to startDestination.
                        centralServerSetupScreen(
                            appState.windowSizeClass,
                            { navController.popBackStack() },
                            { navController.popBackStack(startDestination, false) }
                        )
                        // The view-settings screen's only exit pops one entry.
                        viewSettingsScreen(
                            appState.windowSizeClass,
                            { navController.popBackStack() }
                        )
                        // Reached through navigateToAdvancedSettings below, and left by popping
                        // one entry.
                        advancedSettingsScreen(
                            appState.windowSizeClass,
                            { navController.popBackStack() }
                        )
                    },
                    { navController.popBackStack(startDestination, false) },
                    { isServerSetup ->
                        if (isServerSetup)
                            // Example: isServerSetup = true opens server setup, and false opens
                            // central server setup.
                            navController.navigateToServerSetup()
                        else
                            navController.navigateToCentralServerSetup()
                    },
                    { navController.navigateToAdvancedSettings() },
                    { navController.navigateToViewSettings() },
                    )
                localSetupDeviceSetupScreen(
                    appState.windowSizeClass,
                    {
                        // The callbacks are ordered as in serverSetupScreen: one pop, or pop to
                        // startDestination.
                        localSetupServerSetupScreen(
                            appState.windowSizeClass,
                            { navController.popBackStack() },
                            { navController.popBackStack(startDestination, false) }
                        )
                        // Reached through navigateToLocalSetupPasswordSetup below, and closed by
                        // popping one entry.
                        localSetupPasswordSetupScreen(
                            appState.windowSizeClass,
                            { navController.popBackStack() }
                        )
                        // Reached through navigateToLocalSetupMultiRoomSetup below, and closed by
                        // a single pop.
                        localSetupMultiRoomScreen(
                            appState.windowSizeClass,
                            { navController.popBackStack() }
                        )
                    },
                    { navController.popBackStack(startDestination, false) },
                    { navController.navigateToLocalSetupPasswordSetup() },
                    { navController.navigateToLocalSetupMultiRoomSetup() },
                    { navController.navigateToLocalServerSetup() },
                )
            },
            onBackClickAbout = { isDevicePassword, isLocalSetup ->
                Log.d("TEST333", "isDevicePassword: $isDevicePassword, localSetup: $isLocalSetup")
                if (isDevicePassword)
                    navController.navigateToDevicePassword()
                else if (isLocalSetup)
                    navController.navigateToLocalSetupDeviceSetup()
                else
                    navController.navigateToDeviceSetup()
            },
            onBackToHomeAbout = { navController.popBackStack() },
        )
    }
}
