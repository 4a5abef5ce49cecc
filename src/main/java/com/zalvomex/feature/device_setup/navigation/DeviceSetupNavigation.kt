package com.zalvomex.feature.device_setup.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.zalvomex.feature.device_setup.DeviceSetupRoute

fun NavController.navigateToDeviceSetup(navOptions: NavOptions? = null) = navigate("device_setup_route", navOptions)

/** Registers device setup, then the destinations that [nestedGraphs] adds. */
fun NavGraphBuilder.deviceSetupScreen(
    windowSizeClass: WindowSizeClass,
    nestedGraphs: NavGraphBuilder.() -> Unit,
    onHome: () -> Unit,
    onServerSetup: (Boolean) -> Unit,
    onAdvancedSettings: () -> Unit,
    onViewSettings: () -> Unit,
) {
    composable("device_setup_route") {
        DeviceSetupRoute(windowSizeClass, onHome, onServerSetup, onAdvancedSettings, onViewSettings)
    }
    nestedGraphs()
}
