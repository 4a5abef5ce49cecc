/*
 * Registers the route that lists the stored configuration with Reset and Back buttons, and adds a
 * helper that navigates to it. Reset hands onDone to the view model, which calls it after a
 * successful reset.
 */
package com.zalvomex.feature.central_server_setup.navigation

import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.central_server_setup.CentralServerSetupViewModel
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.hiltEntryViewModel

/**
 * The route string must match the one registered below, or navigation finds no destination.
 */
fun NavController.navigateToCentralServerSetup() = navigate("central_server_setup_route")

fun NavGraphBuilder.centralServerSetupScreen(windowSizeClass: WindowSizeClass, onBack: () -> Unit, onDone: () -> Unit) {
    composable("central_server_setup_route") {
        val viewModel: CentralServerSetupViewModel = hiltEntryViewModel()
        // Passing the status lets the column show a waiting, success or error line under the
        // entries.
        SetupColumn("Central server setup", windowSizeClass, viewModel.status) {
            viewModel.configuration.forEach { (label, value) -> Text("$label: $value") }
            SetupButtons("Reset" to { viewModel.reset(onDone) }, "Back" to onBack)
        }
    }
}
