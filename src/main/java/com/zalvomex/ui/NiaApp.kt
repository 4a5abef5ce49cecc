/*
 * Builds the app's top-level shell. It remembers a NiaAppState made from the navigation
 * controller, a coroutine scope and the injected services, then reads the state's offline flag and
 * destination list as lifecycle-aware state. One item builder feeds both the bottom NavigationBar
 * and the side NavigationRail, so either layout shows the same destinations, selection and click
 * handling. An offline banner sits above NiaNavHost, which gets a snackbar callback that suspends
 * until the snackbar closes.
 */
package com.zalvomex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.zalvomex.core.data.util.NetworkMonitor
import com.zalvomex.core.data.util.SyncManager
import com.zalvomex.core.domain.SettingsUseCaseFactory
import com.zalvomex.navigation.NiaNavHost
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun NiaApp(
    windowSizeClass: WindowSizeClass, networkMonitor: NetworkMonitor, syncManager: SyncManager,
    settingsUseCaseFactory: SettingsUseCaseFactory, userInteractionFlow: SharedFlow<Unit>,
) {
    val navController = rememberNavController()
    val coroutineScope = rememberCoroutineScope()
    // The state is rebuilt when any listed key changes. userInteractionFlow is not a key, so
    // passing only a new flow keeps the old state.
    val appState = remember(navController, coroutineScope, windowSizeClass, networkMonitor, syncManager, settingsUseCaseFactory) {
        NiaAppState(navController, coroutineScope, windowSizeClass, networkMonitor, syncManager, settingsUseCaseFactory, userInteractionFlow)
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val isOffline by appState.isOffline.collectAsStateWithLifecycle()
    val destinations by appState.destinationsState.collectAsStateWithLifecycle()
    val current = appState.currentTopLevelDestination
    // items takes a slot function and calls it once per destination with the selection flag, click
    // handler, icon and label. The bar and the rail each pass their own item composable. A
    // destination is selected when it equals currentTopLevelDestination, and the selected icon
    // follows that flag.
    val items: @Composable (@Composable (Boolean, () -> Unit, @Composable () -> Unit, @Composable () -> Unit) -> Unit) -> Unit = { item ->
        destinations.forEach { destination ->
            val selected = destination == current
            item(
                selected, { appState.navigateToTopLevelDestination(destination) },
                { Icon(painterResource(if (selected) destination.selectedIcon else destination.unselectedIcon), null) },
                { Text(stringResource(destination.iconTextId)) },
            )
        }
    }
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        bottomBar = {
            if (appState.shouldShowBottomBar && destinations.isNotEmpty()) {
                NavigationBar { items { selected, onClick, icon, label -> NavigationBarItem(selected, onClick, icon, label = label) } }
            }
        },
    ) { padding ->
        Row(Modifier.fillMaxSize().padding(padding)) {
            if (appState.shouldShowNavRail && destinations.isNotEmpty()) {
                NavigationRail { items { selected, onClick, icon, label -> NavigationRailItem(selected, onClick, icon, label = label) } }
            }
            Column(Modifier.weight(1f)) {
                if (isOffline) {
                    Text(
                        "You are offline",
                        Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.errorContainer).padding(4.dp),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        textAlign = TextAlign.Center,
                    )
                }
                // The callback returns true only when the user pressed the snackbar action, not
                // when the snackbar timed out or was dismissed.
                NiaNavHost(appState, { message, action ->
                    snackbarHostState.showSnackbar(message, action, duration = SnackbarDuration.Short) == SnackbarResult.ActionPerformed
                })
            }
        }
    }
}
