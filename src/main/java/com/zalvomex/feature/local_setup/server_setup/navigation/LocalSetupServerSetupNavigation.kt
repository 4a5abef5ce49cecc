/*
 * Registers the server setup destination and a NavController extension that opens it by the same
 * private route. The screen binds one field to serverUrl and maps five buttons to test, save,
 * reset, export and onBack. SetupScreen receives onDone and hands the content an idle flag, which
 * enables or disables every button together.
 */
package com.zalvomex.feature.local_setup.server_setup.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.local_setup.*
import com.zalvomex.feature.local_setup.server_setup.LocalSetupViewModel

private const val ROUTE = "local_server_setup_route"

fun NavController.navigateToLocalServerSetup() = navigate(ROUTE)

fun NavGraphBuilder.localSetupServerSetupScreen(windowSizeClass: WindowSizeClass, onBack: () -> Unit, onDone: () -> Unit) {
    composable(ROUTE) {
        val viewModel: LocalSetupViewModel = hiltEntryViewModel()
        SetupScreen("Server setup", windowSizeClass, viewModel, onDone) { idle ->
            SetupField("Server address", viewModel.serverUrl)
            SetupButtons(
                "Test" to viewModel::test, "Save" to viewModel::save, "Reset" to viewModel::reset,
                "Export" to viewModel::export, "Back" to onBack, enabled = idle,
            )
        }
    }
}
