/*
 * Adds the password setup destination to a navigation graph, plus a NavController extension that
 * opens it through the same private route. The destination gets a PasswordSetupViewModel via
 * hiltEntryViewModel and shows whether a device password is set. It binds two secret fields to the
 * view model's password and repeat state. Save and Clear call the view model, and Back calls
 * onBack.
 */
package com.zalvomex.feature.local_setup.password_setup.navigation

import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.local_setup.*
import com.zalvomex.feature.local_setup.password_setup.PasswordSetupViewModel

private const val ROUTE = "local_setup_password_setup_route"

fun NavController.navigateToLocalSetupPasswordSetup() = navigate(ROUTE)

fun NavGraphBuilder.localSetupPasswordSetupScreen(windowSizeClass: WindowSizeClass, onBack: () -> Unit) {
    composable(ROUTE) {
        val viewModel: PasswordSetupViewModel = hiltEntryViewModel()
        SetupScreen("Password setup", windowSizeClass, viewModel) {
            val hasPassword = viewModel.hasDevicePassword.collectAsStateWithLifecycle().value
            Text(if (hasPassword) "A device password is set" else "No device password is set")
            SetupField("New password", viewModel.password, secret = true)
            SetupField("Repeat password", viewModel.repeat, secret = true)
            SetupButtons("Save" to viewModel::save, "Clear" to viewModel::clear, "Back" to onBack)
        }
    }
}
