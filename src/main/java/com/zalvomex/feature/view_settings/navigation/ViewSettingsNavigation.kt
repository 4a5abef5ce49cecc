package com.zalvomex.feature.view_settings.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.view_settings.ViewSettingsRoute

fun NavController.navigateToViewSettings() = navigate("view_settings_route")

fun NavGraphBuilder.viewSettingsScreen(windowSizeClass: WindowSizeClass, onBack: () -> Unit) {
    composable("view_settings_route") { ViewSettingsRoute(windowSizeClass, onBack) }
}
