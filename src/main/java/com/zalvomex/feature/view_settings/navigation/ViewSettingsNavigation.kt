/*
 * Registers the view-settings destination. It shows the current room, then English and Norsk
 * language options, then Dark, Light and System theme options. Each option is a Choice row that is
 * selected when it matches the collected state. Tapping the row calls the matching ViewModel
 * setter.
 */
package com.zalvomex.feature.view_settings.navigation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zalvomex.core.model.data.DarkThemeConfig.DARK
import com.zalvomex.core.model.data.DarkThemeConfig.FOLLOW_SYSTEM
import com.zalvomex.core.model.data.DarkThemeConfig.LIGHT
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.hiltEntryViewModel
import com.zalvomex.feature.view_settings.ViewSettingsViewModel

fun NavController.navigateToViewSettings() = navigate("view_settings_route")

fun NavGraphBuilder.viewSettingsScreen(windowSizeClass: WindowSizeClass, onBack: () -> Unit) {
    composable("view_settings_route") {
        val viewModel: ViewSettingsViewModel = hiltEntryViewModel()
        val language by viewModel.language.collectAsStateWithLifecycle()
        val theme by viewModel.darkThemeConfig.collectAsStateWithLifecycle()
        val room by viewModel.room.collectAsStateWithLifecycle()
        SetupColumn("View settings", windowSizeClass) {
            // Shows "none" while room is null.
            Text("Room: ${room?.name ?: "none"}")
            Text("Language")
            // A null language counts as "en", so English is marked before any language is known.
            listOf("English" to "en", "Norsk" to "no").forEach { (label, code) -> Choice(label, (language ?: "en") == code) { viewModel.setLanguage(code) } }
            Text("Theme")
            // theme is null until the repository emits, so no theme option is marked until then.
            listOf("Dark" to DARK, "Light" to LIGHT, "System" to FOLLOW_SYSTEM).forEach { (label, config) ->
                Choice(label, theme == config) { viewModel.setDarkThemeConfig(config) }
            }
            SetupButtons("Back" to onBack)
        }
    }
}

@Composable
private fun Choice(label: String, selected: Boolean, onClick: () -> Unit) {
    // The whole row is the click target; the RadioButton gets a null onClick, so it only displays
    // the selection.
    Row(Modifier.selectable(selected, onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, null)
        Text(label)
    }
}
