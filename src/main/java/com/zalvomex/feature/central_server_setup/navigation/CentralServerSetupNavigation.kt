package com.zalvomex.feature.central_server_setup.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.central_server_setup.CentralServerSetupRoute

fun NavController.navigateToCentralServerSetup() = navigate("central_server_setup_route")

fun NavGraphBuilder.centralServerSetupScreen(windowSizeClass: WindowSizeClass, onBack: () -> Unit, onDone: () -> Unit) {
    composable("central_server_setup_route") { CentralServerSetupRoute(windowSizeClass, onBack, onDone) }
}
