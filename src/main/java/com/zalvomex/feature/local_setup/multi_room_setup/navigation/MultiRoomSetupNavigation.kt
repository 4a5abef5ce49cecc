/*
 * Registers the multi-room route, which shows the room tree as indented checkbox rows with Save
 * and Back buttons. SetupScreen is used without an onDone callback, so save's status text appears
 * and the screen stays open.
 */
package com.zalvomex.feature.local_setup.multi_room_setup.navigation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupScreen
import com.zalvomex.feature.local_setup.hiltEntryViewModel
import com.zalvomex.feature.local_setup.multi_room_setup.MultiRoomSetupViewModel

private const val ROUTE = "local_setup_multi_room_route"

fun NavController.navigateToLocalSetupMultiRoomSetup() = navigate(ROUTE)

fun NavGraphBuilder.localSetupMultiRoomScreen(windowSizeClass: WindowSizeClass, onBack: () -> Unit) {
    composable(ROUTE) {
        val viewModel: MultiRoomSetupViewModel = hiltEntryViewModel()
        SetupScreen("Multi-room setup", windowSizeClass, viewModel) {
            // The checkboxes take their ticks from selected, so each toggle shows once the flow
            // emits the new list.
            val selected = viewModel.selected.collectAsStateWithLifecycle().value
            val tree = viewModel.tree.collectAsStateWithLifecycle().value
            // Shown while the tree is empty, which includes the time before the first value
            // arrives.
            if (tree.isEmpty()) Text("No rooms yet: they arrive from the server.")
            tree.forEach { node ->
                val checked = node.room.id in selected
                Row(
                    Modifier.padding(start = 24.dp * node.depth).toggleable(checked) { viewModel.toggle(node.room.id) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null onCheckedChange leaves clicks to the row's toggleable, so each click
                    // toggles only once.
                    Checkbox(checked = checked, onCheckedChange = null)
                    Text(node.room.name)
                }
            }
            // The buttons get no enabled flag, so they stay clickable whatever the status.
            SetupButtons("Save" to viewModel::save, "Back" to onBack)
        }
    }
}
