/*
 * Registers the device password route with a masked field and Unlock and Back buttons, and adds a
 * helper that navigates to it.
 */
package com.zalvomex.feature.device_password.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.device_password.DevicePasswordViewModel
import com.zalvomex.feature.local_setup.*

fun NavController.navigateToDevicePassword() = navigate("device_password_route")

fun NavGraphBuilder.devicePasswordScreen(windowSizeClass: WindowSizeClass, onUnlocked: (Boolean) -> Unit, onBack: () -> Unit) {
    composable("device_password_route") {
        val viewModel: DevicePasswordViewModel = hiltEntryViewModel()
        SetupColumn("Device password", windowSizeClass, viewModel.status) {
            // Every edit is written straight into the view model's Compose state.
            SetupField("Password", viewModel.password, { viewModel.password = it }, secret = true)
            // onUnlocked runs only after a match and receives the local-setup flag as read at that
            // moment.
            SetupButtons("Unlock" to { if (viewModel.unlock()) onUnlocked(viewModel.isLocalSetup) }, "Back" to onBack)
        }
    }
}
