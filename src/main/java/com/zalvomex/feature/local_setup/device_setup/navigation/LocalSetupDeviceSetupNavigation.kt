/*
 * Registers the local device setup route. It shows the server, the chosen room, the password and
 * multi-room state, a radio row for each room, and links to password, multi-room and server setup.
 * Two helpers reach the route, one with NavOptions and one without. nestedGraphs adds further
 * destinations to the same builder.
 */
package com.zalvomex.feature.local_setup.device_setup.navigation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.device_setup.LocalSetupDeviceSetupViewModel
import com.zalvomex.feature.local_setup.hiltEntryViewModel

private const val ROUTE = "local_setup_device_setup_route"

fun NavController.navigateToLocalDeviceSetup(navOptions: NavOptions) = navigate(ROUTE, navOptions)

fun NavController.navigateToLocalSetupDeviceSetup() = navigate(ROUTE)

fun NavGraphBuilder.localSetupDeviceSetupScreen(
    windowSizeClass: WindowSizeClass,
    nestedGraphs: NavGraphBuilder.() -> Unit,
    onHome: () -> Unit,
    onPasswordSetup: () -> Unit,
    onMultiRoomSetup: () -> Unit,
    onServerSetup: () -> Unit,
) {
    composable(ROUTE) {
        val viewModel: LocalSetupDeviceSetupViewModel = hiltEntryViewModel()
        SetupColumn("Device setup", windowSizeClass) {
            // Each flow is collected with the lifecycle, so collection pauses while the screen is
            // below STARTED.
            val rooms = viewModel.rooms.collectAsStateWithLifecycle().value
            val hasPassword = viewModel.settings.hasDevicePassword.collectAsStateWithLifecycle().value
            val multiRoom = viewModel.settings.multiRoom.collectAsStateWithLifecycle().value
            Text("Server: ${viewModel.server}")
            // Looks up the selected id in the room list. No selection, or an id missing from the
            // list, shows "none chosen".
            Text("Room: ${rooms.rooms.find { it.id == rooms.selectedRoomId }?.name ?: "none chosen"}")
            Text("Device password: ${if (hasPassword) "set" else "none"} · Multi-room: ${if (multiRoom) "on" else "off"}")
            // An empty list shows this hint, and the loop below draws no rows.
            if (rooms.rooms.isEmpty()) Text("No rooms yet: they arrive from the server.")
            rooms.rooms.forEach { room ->
                val selected = room.id == rooms.selectedRoomId
                // The whole row is the click target and marks the room as chosen.
                Row(Modifier.selectable(selected) { viewModel.chooseRoom(room.id) }, verticalAlignment = Alignment.CenterVertically) {
                    // A null onClick leaves clicks to the row's selectable modifier, so each tap
                    // is handled only once.
                    RadioButton(selected = selected, onClick = null)
                    Text(room.name)
                }
            }
            SetupButtons(
                "Password setup" to onPasswordSetup, "Multi-room setup" to onMultiRoomSetup,
                "Server setup" to onServerSetup, "Home" to onHome,
            )
        }
    }
    // Adds the nested destinations to the same builder after this route.
    nestedGraphs()
}
