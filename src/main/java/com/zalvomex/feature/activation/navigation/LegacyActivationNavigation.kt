/*
 * Adds the legacy activation destination to a navigation graph. It uses one route constant for
 * both the destination and its navigate helper, and shows the MAC, the device id and a licence key
 * field.
 */
package com.zalvomex.feature.activation.navigation

import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.activation.LegacyActivationViewModel
import com.zalvomex.feature.local_setup.*

private const val ROUTE = "legacy_activation_route"

fun NavController.navigateToLegacyActivation() = navigate(ROUTE)

fun NavGraphBuilder.legacyActivationScreen(
    windowSizeClass: WindowSizeClass,
    onBackClickLegacy: () -> Unit,
    onRegisterDeviceClickLegacy: () -> Unit,
) {
    composable(ROUTE) {
        val viewModel: LegacyActivationViewModel = hiltEntryViewModel()
        // The register-device callback goes to the shared setup screen. The idle flag it passes
        // back enables both buttons, Back included, only when it is true.
        SetupScreen("Legacy activation", windowSizeClass, viewModel, onRegisterDeviceClickLegacy) { idle ->
            Text("MAC address: ${viewModel.mac}")
            Text("Device id: ${viewModel.deviceId}")
            SetupField("Licence key", viewModel.licenceKey)
            SetupButtons("Activate" to viewModel::activate, "Back" to onBackClickLegacy, enabled = idle)
        }
    }
}
