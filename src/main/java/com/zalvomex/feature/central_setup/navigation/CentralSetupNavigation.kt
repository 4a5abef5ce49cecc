/*
 * Registers the central setup route, with fields for the server address and panel name and three
 * buttons. A helper navigates to the route with optional NavOptions. SetupScreen gets
 * onBackClickCentralSetup as its done callback, so a successful registration leaves by the same
 * path as Back.
 */
package com.zalvomex.feature.central_setup.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.zalvomex.feature.central_setup.CentralSetupViewModel
import com.zalvomex.feature.local_setup.*

private const val ROUTE = "central_setup_route"

fun NavController.navigateToCentralSetup(navOptions: NavOptions? = null) = navigate(ROUTE, navOptions)

fun NavGraphBuilder.centralSetupScreen(
    windowSizeClass: WindowSizeClass,
    onBackClickCentralSetup: () -> Unit,
    onOtherActivationClickCentralSetup: () -> Unit,
) {
    composable(ROUTE) {
        val viewModel: CentralSetupViewModel = hiltEntryViewModel()
        // idle is false while status is Loading, which disables all three buttons during
        // registration.
        SetupScreen("Central setup", windowSizeClass, viewModel, onBackClickCentralSetup) { idle ->
            SetupField("Central server address", viewModel.centralUrl)
            SetupField("Panel name", viewModel.name)
            SetupButtons(
                "Register" to viewModel::register,
                "Other activation" to onOtherActivationClickCentralSetup,
                "Back" to onBackClickCentralSetup,
                enabled = idle,
            )
        }
    }
}
