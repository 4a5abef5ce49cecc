package com.zalvomex.feature.advanced_settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.SetupField
import com.zalvomex.feature.local_setup.hiltEntryViewModel

@Composable
internal fun AdvancedSettingsRoute(
    windowSizeClass: WindowSizeClass,
    onBack: () -> Unit,
    viewModel: AdvancedSettingsViewModel = hiltEntryViewModel(),
) {
    SetupColumn("Advanced settings", windowSizeClass, viewModel.status) {
        SetupField("Reboot hour", viewModel.rebootHour, { viewModel.rebootHour = it })
        SetupButtons("Save" to viewModel::saveRebootHour)
        Row(
            Modifier.toggleable(value = viewModel.emailReport, onValueChange = viewModel::changeEmailReport),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("E-mail report")
            Switch(checked = viewModel.emailReport, onCheckedChange = null)
        }
        SetupButtons("Check for update" to viewModel::checkForUpdate, "Back" to onBack)
    }
}
