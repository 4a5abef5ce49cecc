package com.zalvomex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
    val appState = remember(navController, coroutineScope, windowSizeClass, networkMonitor, syncManager, settingsUseCaseFactory) {
        NiaAppState(navController, coroutineScope, windowSizeClass, networkMonitor, syncManager, settingsUseCaseFactory, userInteractionFlow)
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val isOffline by appState.isOffline.collectAsStateWithLifecycle()
    val destinations by appState.destinationsState.collectAsStateWithLifecycle()
    val current = appState.currentTopLevelDestination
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
                NiaNavHost(appState, { message, action ->
                    snackbarHostState.showSnackbar(message, action, duration = SnackbarDuration.Short) == SnackbarResult.ActionPerformed
                })
            }
        }
    }
}
