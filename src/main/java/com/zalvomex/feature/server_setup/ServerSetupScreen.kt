package com.zalvomex.feature.server_setup

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import com.zalvomex.core.domain.SetupStatus
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.SetupField
import com.zalvomex.feature.local_setup.hiltEntryViewModel

@Composable
internal fun ServerSetupRoute(
    windowSizeClass: WindowSizeClass,
    onBack: () -> Unit,
    onDone: () -> Unit,
    viewModel: ServerSetupViewModel = hiltEntryViewModel(),
) {
    SetupColumn("Server setup", windowSizeClass, viewModel.status) {
        SetupField("Server address", viewModel.address, { viewModel.address = it })
        SetupButtons(
            "Test" to viewModel::test,
            "Save" to { viewModel.save(onDone) },
            "Back" to onBack,
            enabled = viewModel.status != SetupStatus.Loading,
        )
    }
}
