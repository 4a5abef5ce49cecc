/*
 * Builds the main route as one screen with three modes: setup entry points until setup completes,
 * a reception view for visitors, or the room panel with its meeting actions. It collects the view
 * model's flows with lifecycle awareness and applies the device lock whenever that setting
 * changes. Every pointer event counts as interaction. In panel mode the room state colours the
 * whole surface and its text. A black overlay covers everything while saver is true. All
 * navigation goes through the passed callbacks.
 */
package com.zalvomex.feature.main.navigation

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.hiltEntryViewModel
import com.zalvomex.feature.main.*

fun NavController.navigateToMainScreen(navOptions: NavOptions) = navigate("main_route", navOptions)

/**
 * onRegisterClick replaces onNewMeetingScreenClick for booking when the room's restriction
 * requires identification.
 */
fun NavGraphBuilder.mainScreen(
    windowSizeClass: WindowSizeClass, onViewScheduleClick: (String) -> Unit,
    onNewMeetingScreenClick: (String, Long, String?) -> Unit, onMultiScreenClick: () -> Unit, onAboutClick: () -> Unit,
    onLegacyClick: () -> Unit, onCentralClick: () -> Unit, onLocalClick: () -> Unit,
    onRegisterClick: (String, String?) -> Unit,
) {
    composable("main_route") {
        val viewModel: MainScreenViewModel = hiltEntryViewModel()
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val saver by viewModel.saver.collectAsStateWithLifecycle()
        val locked by viewModel.settings.lockDevice.collectAsStateWithLifecycle()
        val message by viewModel.message.collectAsStateWithLifecycle()
        val showMulti by viewModel.showMulti.collectAsStateWithLifecycle()
        val activity = LocalActivity.current
        // Keyed on locked, so the lock use case runs at first composition and again only when the
        // setting flips.
        LaunchedEffect(locked) { viewModel.lockDeviceUseCase(activity, locked) }
        // Status is dropped before setup completes and in reception mode, so the surface keeps
        // default colours there.
        val status = state.status?.takeIf { state.setupComplete && !state.reception }
        Surface(
            Modifier.fillMaxSize()
                .pointerInput(Unit) {
                    awaitPointerEventScope {
                        while (true) {
                            // Listens in the Initial pass without consuming, so every touch
                            // refreshes lastTouch while buttons still receive it.
                            awaitPointerEvent(PointerEventPass.Initial)
                            viewModel.onInteraction()
                        }
                    }
                },
            color = status?.let { colorResource(it.state.colorRes()) } ?: Color.Unspecified,
            contentColor = status?.state?.textColor() ?: LocalContentColor.current,
        ) {
            if (!state.setupComplete) {
                SetupColumn("Not set up", windowSizeClass) {
                    Text("Device ID: ${viewModel.deviceId}")
                    SetupButtons(
                        "Legacy activation" to onLegacyClick, "Central setup" to onCentralClick,
                        "Local setup" to onLocalClick, "About" to onAboutClick,
                    )
                }
            } else if (state.reception) {
                val visit = viewModel.visit
                val guest by visit.guestInfo.collectAsStateWithLifecycle()
                val notice by visit.notificationMessage.collectAsStateWithLifecycle()
                val checkout by visit.checkoutNotice.collectAsStateWithLifecycle()
                SetupColumn("Reception", windowSizeClass) {
                    guest?.let { g ->
                        Text("Guest: ${g.name}${g.company?.let { ", $it" } ?: ""}${g.hostName?.let { ", visiting $it" } ?: ""}")
                        Text(if (g.checkedIn) "Checked in" else "Not checked in")
                        // Each label is handed to visitAction, which chooses the request by label
                        // text. Renaming a label here changes its action, and any label other than
                        // the first two requests a QR code.
                        SetupButtons(*listOf("Check in", "Check out", "QR").map { a -> a to { viewModel.visitAction(a); Unit } }.toTypedArray())
                    } ?: Text("Welcome! Please scan your visitor QR code.")
                    message?.let { Text(it) }
                    notice?.let { n ->
                        Text("${n.title}: ${n.message}")
                        SetupButtons("OK" to { visit.clearNotificationMessage() })
                    }
                    checkout?.let { c ->
                        Text("Goodbye${c.visitorName?.let { " $it" } ?: ""}!")
                        // The notice is dismissed by its eventId.
                        SetupButtons("Dismiss" to { visit.dismissCheckoutNotice(c.eventId) })
                    }
                    SetupButtons("About" to onAboutClick)
                }
            } else {
                SetupColumn(status?.room?.name ?: "No room is set up", windowSizeClass) {
                    // Falls back to the stored room id, so Book and Schedule can work before room
                    // status has loaded.
                    val roomId = status?.room?.id ?: state.roomId
                    val current = status?.current
                    if (status != null) {
                        Text(status.state.label())
                        // A running meeting shows subject, organizer and end. Otherwise the next
                        // meeting's start is shown, e.g. "Free until 14:30", or the rest of the
                        // day is free.
                        if (current != null) Text("${current.subject} · ${current.organizer} · until ${timeText(current.end)}")
                        else Text(status.next?.let { "Free until ${timeText(it.start)}" } ?: "Free for the rest of the day")
                        // upcoming holds only meetings not yet started, so the running meeting is
                        // not repeated; at most three are shown.
                        state.upcoming.take(3).forEach { Text("Next: ${timeText(it.start)} - ${timeText(it.end)} ${it.subject}") }
                        if (status.room.needsClearing) Text("This room needs clearing")
                    }
                    message?.let { Text(it) }
                    // listOfNotNull drops every button whose condition fails; About is kept in all
                    // modes of the panel.
                    SetupButtons(
                        *listOfNotNull(
                            if (roomId != null && current == null) "Book" to {
                                // Rooms requiring identification go to registration first, with no
                                // email yet.
                                if (state.restriction?.requireIdentification == true) onRegisterClick(roomId, null)
                                else onNewMeetingScreenClick(roomId, 0L, null)
                            } else null,
                            if (current != null) "End" to { viewModel.end() } else null,
                            if (current != null) "Extend" to { viewModel.extend() } else null,
                            if (status?.room?.needsClearing == true) "Room cleared" to { viewModel.roomCleared() } else null,
                            roomId?.let { id -> "Schedule" to { onViewScheduleClick(id) } },
                            if (showMulti) "Multi rooms" to onMultiScreenClick else null,
                            "About" to onAboutClick,
                        ).toTypedArray(),
                    )
                }
            }
            // Placed last inside the surface so it covers all content. Its clickable takes the
            // waking tap, so buttons beneath are not pressed.
            if (saver) Box(Modifier.fillMaxSize().background(Color.Black).clickable { viewModel.onInteraction() })
        }
    }
}
