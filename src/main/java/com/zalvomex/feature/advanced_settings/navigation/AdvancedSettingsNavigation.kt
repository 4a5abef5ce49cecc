package com.zalvomex.feature.advanced_settings.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.advanced_settings.AdvancedSettingsRoute

fun NavController.navigateToAdvancedSettings() = navigate("advanced_settings_route")

fun NavGraphBuilder.advancedSettingsScreen(windowSizeClass: WindowSizeClass, onBack: () -> Unit) {
    composable("advanced_settings_route") { AdvancedSettingsRoute(windowSizeClass, onBack) }
}
