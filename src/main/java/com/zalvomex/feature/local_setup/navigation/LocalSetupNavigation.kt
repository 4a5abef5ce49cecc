package com.zalvomex.feature.local_setup.navigation

import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.local_setup.LocalSetupViewModel
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupField
import com.zalvomex.feature.local_setup.SetupScreen
import com.zalvomex.feature.local_setup.hiltEntryViewModel

const val LOCAL_SETUP_ROUTE = "local_setup_route"

fun NavController.navigateToLocalSetup() = navigate(LOCAL_SETUP_ROUTE)

fun NavGraphBuilder.localSetupScreen(windowSizeClass: WindowSizeClass, onBackClickLocalSetup: () -> Unit) {
    composable(route = LOCAL_SETUP_ROUTE) { LocalSetupRoute(windowSizeClass, onBackClickLocalSetup) }
}

@Composable
private fun LocalSetupRoute(
    windowSizeClass: WindowSizeClass,
    onBackClickLocalSetup: () -> Unit,
    viewModel: LocalSetupViewModel = hiltEntryViewModel(),
) = SetupScreen("Local setup", windowSizeClass, viewModel, onBackClickLocalSetup) { idle ->
    SetupField("Server address", viewModel.serverUrl)
    SetupButtons("Test" to viewModel::test, "Save" to viewModel::save, "Back" to onBackClickLocalSetup, enabled = idle)
    Text("Connection: ${viewModel.syncStatus.collectAsStateWithLifecycle().value}")
}
