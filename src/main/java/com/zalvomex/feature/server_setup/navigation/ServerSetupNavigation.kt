/*
 * Registers the server-setup destination on a fixed route. Each edit of the address field is
 * written straight into the ViewModel. SetupColumn receives the ViewModel's status.
 */
package com.zalvomex.feature.server_setup.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.core.domain.SetupStatus
import com.zalvomex.feature.local_setup.*
import com.zalvomex.feature.server_setup.ServerSetupViewModel

fun NavController.navigateToServerSetup() = navigate("server_setup_route")

fun NavGraphBuilder.serverSetupScreen(windowSizeClass: WindowSizeClass, onBack: () -> Unit, onDone: () -> Unit) {
    composable("server_setup_route") {
        val viewModel: ServerSetupViewModel = hiltEntryViewModel()
        SetupColumn("Server setup", windowSizeClass, viewModel.status) {
            SetupField("Server address", viewModel.address, { viewModel.address = it })
            // enabled is false while status is Loading, that is while a test or save is running.
            SetupButtons(
                "Test" to viewModel::test, "Save" to { viewModel.save(onDone) }, "Back" to onBack,
                enabled = viewModel.status != SetupStatus.Loading,
            )
        }
    }
}
