/*
 * Registers the advanced settings destination and binds a reboot hour field with Save, a switch
 * row for e-mail reports, and update-check and back buttons to the view model.
 */
package com.zalvomex.feature.advanced_settings.navigation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.feature.advanced_settings.AdvancedSettingsViewModel
import com.zalvomex.feature.local_setup.*

fun NavController.navigateToAdvancedSettings() = navigate("advanced_settings_route")

fun NavGraphBuilder.advancedSettingsScreen(windowSizeClass: WindowSizeClass, onBack: () -> Unit) {
    composable("advanced_settings_route") {
        val viewModel: AdvancedSettingsViewModel = hiltEntryViewModel()
        SetupColumn("Advanced settings", windowSizeClass, viewModel.status) {
            // Typing writes the raw string to the view model; nothing is checked or saved until
            // Save is pressed.
            SetupField("Reboot hour", viewModel.rebootHour, { viewModel.rebootHour = it })
            SetupButtons("Save" to viewModel::saveRebootHour)
            // The whole row is toggleable, so tapping the label also flips the switch. The Switch
            // gets a null handler, so only the row handles each tap.
            Row(Modifier.toggleable(viewModel.emailReport, onValueChange = viewModel::changeEmailReport), verticalAlignment = Alignment.CenterVertically) {
                Text("E-mail report")
                Switch(viewModel.emailReport, null)
            }
            SetupButtons("Check for update" to viewModel::checkForUpdate, "Back" to onBack)
        }
    }
}
