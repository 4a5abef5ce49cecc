/*
 * Registers the about destination in a navigation graph, with a helper that navigates to it. The
 * destination gets its view model and collects the settings and view-model flows with lifecycle
 * awareness. It shows device, room, server, connection and employee details, offers reload and
 * restart actions, and has buttons to leave.
 */
package com.zalvomex.feature.about.navigation

import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.zalvomex.core.common.R
import com.zalvomex.feature.about.AboutViewModel
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.hiltEntryViewModel

fun NavController.navigateToAbout(navOptions: NavOptions? = null) = navigate("about_route", navOptions)

fun NavGraphBuilder.aboutScreen(
    windowSizeClass: WindowSizeClass, onSystemSettingClickAbout: NavGraphBuilder.() -> Unit,
    onBackClickAbout: (Boolean, Boolean) -> Unit, onBackToHomeAbout: () -> Unit,
) {
    // This route string must match the one in navigateToAbout.
    composable("about_route") {
        val viewModel: AboutViewModel = hiltEntryViewModel()
        val settings = viewModel.settings
        val roomId by settings.roomId.collectAsStateWithLifecycle()
        val serverUrl by settings.serverUrl.collectAsStateWithLifecycle()
        val hasDevicePassword by settings.hasDevicePassword.collectAsStateWithLifecycle()
        val isLocalSetup by settings.isLocalSetup.collectAsStateWithLifecycle()
        val connection by viewModel.connection.collectAsStateWithLifecycle()
        val employees by viewModel.employees.collectAsStateWithLifecycle()
        SetupColumn(stringResource(R.string.about), windowSizeClass, viewModel.status) {
            Text(viewModel.title)
            Text("Device id: ${viewModel.deviceId}")
            // A null room shows "none"; on the next line, an empty server address does the same.
            Text("Room: ${roomId ?: "none"}")
            Text("Server address: ${serverUrl.ifEmpty { "none" }}")
            Text("Connection: $connection")
            // Names are joined with ", ". An empty list gives an empty string, which shows as
            // "none".
            Text("Visitor employees: ${employees.joinToString { it.name }.ifEmpty { "none" }}")
            SetupButtons("Reload configuration" to viewModel::reloadConfiguration, "Restart connection" to viewModel::restartConnection)
            // The delegated states are read when the button is clicked, so the callback gets the
            // latest password and local-setup flags.
            SetupButtons("Settings" to { onBackClickAbout(hasDevicePassword, isLocalSetup) }, "Home" to onBackToHomeAbout)
        }
    }
    // Called after this destination is registered, so the caller can add more destinations to the
    // same graph builder.
    onSystemSettingClickAbout()
}
