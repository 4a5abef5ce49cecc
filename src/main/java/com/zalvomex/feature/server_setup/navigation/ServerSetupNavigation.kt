package com.zalvomex.feature.server_setup.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.server_setup.ServerSetupRoute

fun NavController.navigateToServerSetup() = navigate("server_setup_route")

fun NavGraphBuilder.serverSetupScreen(windowSizeClass: WindowSizeClass, onBack: () -> Unit, onDone: () -> Unit) {
    composable("server_setup_route") { ServerSetupRoute(windowSizeClass, onBack, onDone) }
}
