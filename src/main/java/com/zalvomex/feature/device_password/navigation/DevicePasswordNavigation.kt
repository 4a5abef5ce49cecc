package com.zalvomex.feature.device_password.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.device_password.DevicePasswordRoute

fun NavController.navigateToDevicePassword() = navigate("device_password_route")

fun NavGraphBuilder.devicePasswordScreen(
    windowSizeClass: WindowSizeClass,
    onUnlocked: (Boolean) -> Unit,
    onBack: () -> Unit,
) {
    composable("device_password_route") { DevicePasswordRoute(windowSizeClass, onUnlocked, onBack) }
}
