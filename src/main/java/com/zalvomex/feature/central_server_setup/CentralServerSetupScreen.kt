package com.zalvomex.feature.central_server_setup

import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.hiltEntryViewModel

@Composable
internal fun CentralServerSetupRoute(
    windowSizeClass: WindowSizeClass,
    onBack: () -> Unit,
    onDone: () -> Unit,
    viewModel: CentralServerSetupViewModel = hiltEntryViewModel(),
) {
    SetupColumn("Central server setup", windowSizeClass, viewModel.status) {
        viewModel.configuration.forEach { (label, value) -> Text("$label: $value") }
        SetupButtons("Reset" to { viewModel.reset(onDone) }, "Back" to onBack)
    }
}
