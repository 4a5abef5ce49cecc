/*
 * Registers the device setup route, which shows the kiosk lock state, toggles it, and links to
 * server setup, advanced settings, view settings and home. The lock state and the central-setup
 * flag come from settings flows collected with lifecycle awareness. nestedGraphs then adds more
 * destinations to the same builder.
 */
package com.zalvomex.feature.device_setup.navigation

import androidx.activity.compose.LocalActivity
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.zalvomex.feature.device_setup.DeviceSetupViewModel
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.hiltEntryViewModel

fun NavController.navigateToDeviceSetup(navOptions: NavOptions? = null) = navigate("device_setup_route", navOptions)

fun NavGraphBuilder.deviceSetupScreen(
    windowSizeClass: WindowSizeClass, nestedGraphs: NavGraphBuilder.() -> Unit, onHome: () -> Unit,
    onServerSetup: (Boolean) -> Unit, onAdvancedSettings: () -> Unit, onViewSettings: () -> Unit,
) {
    composable("device_setup_route") {
        val viewModel: DeviceSetupViewModel = hiltEntryViewModel()
        // May be null when no activity hosts the composition, and it is passed on as it is.
        val activity = LocalActivity.current
        // The lock state is collected with the lifecycle, so the label and the toggle below follow
        // each value it emits.
        val locked by viewModel.settings.lockDevice.collectAsStateWithLifecycle()
        val isCentralSetup by viewModel.settings.isCentralSetup.collectAsStateWithLifecycle()
        SetupColumn("Device setup", windowSizeClass) {
            Text("Kiosk lock: ${if (locked) "on" else "off"}")
            SetupButtons(
                (if (locked) "Unlock device" else "Lock device") to { viewModel.setLockDevice(activity, !locked) },
                "Server setup" to { onServerSetup(!isCentralSetup) },
            )
            SetupButtons("Advanced settings" to onAdvancedSettings, "View settings" to onViewSettings, "Home" to onHome)
        }
    }
    // Runs after this route is registered and adds the nested destinations to the same graph
    // builder.
    nestedGraphs()
}
