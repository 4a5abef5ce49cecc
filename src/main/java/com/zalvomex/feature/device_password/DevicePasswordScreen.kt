package com.zalvomex.feature.device_password

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.SetupField
import com.zalvomex.feature.local_setup.hiltEntryViewModel

@Composable
internal fun DevicePasswordRoute(
    windowSizeClass: WindowSizeClass,
    onUnlocked: (Boolean) -> Unit,
    onBack: () -> Unit,
    viewModel: DevicePasswordViewModel = hiltEntryViewModel(),
) {
    SetupColumn("Device password", windowSizeClass, viewModel.status) {
        SetupField("Password", viewModel.password, { viewModel.password = it }, secret = true)
        SetupButtons("Unlock" to { if (viewModel.unlock()) onUnlocked(viewModel.isLocalSetup) }, "Back" to onBack)
    }
}
