/*
 * Registers the local setup route with a server address field, Test, Save and Back buttons, and a
 * live connection line. A helper navigates to the route.
 */
package com.zalvomex.feature.local_setup.navigation

import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.local_setup.*

private const val ROUTE = "local_setup_route"

fun NavController.navigateToLocalSetup() = navigate(ROUTE)

fun NavGraphBuilder.localSetupScreen(windowSizeClass: WindowSizeClass, onBackClickLocalSetup: () -> Unit) {
    composable(ROUTE) {
        val viewModel: LocalSetupViewModel = hiltEntryViewModel()
        // onBackClickLocalSetup is also the done callback, so a successful save leaves the screen
        // the same way Back does.
        SetupScreen("Local setup", windowSizeClass, viewModel, onBackClickLocalSetup) { idle ->
            SetupField("Server address", viewModel.serverUrl)
            // All three buttons are disabled while a test or save is Loading.
            SetupButtons("Test" to viewModel::test, "Save" to viewModel::save, "Back" to onBackClickLocalSetup, enabled = idle)
            // Shows the collected sync status through its string form.
            Text("Connection: ${viewModel.syncStatus.collectAsStateWithLifecycle().value}")
        }
    }
}
