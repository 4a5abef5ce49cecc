/*
 * Holds the app shell's UI state: offline and sync status, which top-level destinations to offer,
 * the current destination taken from the navigation back stack, and whether to show a bottom bar
 * or a navigation rail based on window width. All derived flows are shared in the given coroutine
 * scope and keep their upstream running for 5 seconds after the last collector leaves. The
 * destination list is rebuilt each time the sync status emits, reading the RoomAppSync flags at
 * that moment. Top-level navigation uses one shared set of nav options, so switching tabs saves
 * and restores each tab's state.
 */
package com.zalvomex.ui

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.tracing.Trace

import com.zalvomex.RoomAppSync
import com.zalvomex.core.data.util.NetworkMonitor
import com.zalvomex.core.data.util.Status
import com.zalvomex.core.data.util.SyncManager
import com.zalvomex.core.domain.SettingsUseCase
import com.zalvomex.core.domain.SettingsUseCaseFactory
import com.zalvomex.feature.about.navigation.navigateToAbout
import com.zalvomex.feature.main.navigation.navigateToMainScreen
import com.zalvomex.feature.multi.navigation.navigateToMultiScreen
import com.zalvomex.feature.view_schedule.navigation.navigateToViewSchedule
import com.zalvomex.navigation.TopLevelDestination

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Stable
class NiaAppState(
    val navController: NavHostController,
    val coroutineScope: CoroutineScope,
    val windowSizeClass: WindowSizeClass,
    networkMonitor: NetworkMonitor,
    syncManager: SyncManager,
    settingsUseCaseFactory: SettingsUseCaseFactory,
    val userInteractions: SharedFlow<Unit>,
) {
    val settingsUseCase: SettingsUseCase = settingsUseCaseFactory.create(coroutineScope)

    /**
     * Inverts the online signal. The initial value of false means the UI treats the app as online
     * until the monitor emits.
     */
    val isOffline: StateFlow<Boolean> = networkMonitor.isOnline()
        .map(Boolean::not)
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = false
        )

    val isSyncing: StateFlow<Status> = syncManager.isSyncing().stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = Status.Idle
    )

    /**
     * The emitted Status value is ignored, and each emission only triggers a fresh read of the
     * flags. For example, outside reception mode with multi-room enabled, the result is MAIN,
     * VIEW_SCHEDULE, MULTI_ROOMS, ABOUT; without multi-room it has three entries.
     */
    private val destinations = isSyncing.flatMapLatest {
        // No top-level destinations are offered in reception mode
        flow {
            val list = mutableListOf<TopLevelDestination>()
            if (!RoomAppSync.isReception()) {
                list.add(TopLevelDestination.MAIN)
                list.add(TopLevelDestination.VIEW_SCHEDULE)

                if (RoomAppSync.isMultiRoomEnabled()) list.add(TopLevelDestination.MULTI_ROOMS)
                list.add(TopLevelDestination.ABOUT)
            }

            emit(list.toList())
        }
    }

    /**
     * Starts empty, so the UI shows no destinations until the first list is computed after
     * collection begins.
     */
    val destinationsState =
        destinations.stateIn(
            scope = coroutineScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = emptyList()
        )

    /**
     * Reading this inside composition subscribes to back stack changes. It is null while the stack
     * has no entry.
     */
    val currentDestination: NavDestination?
        @Composable get() = navController
            .currentBackStackEntryAsState().value?.destination

    /**
     * Matches exact route strings, including the argument placeholders. Any other route, such as a
     * nested screen, yields null, so no top-level item is highlighted.
     */
    val currentTopLevelDestination: TopLevelDestination?
        @Composable get() = when (currentDestination?.route) {
            "view_schedule_route/{scheduleResourceId}" -> TopLevelDestination.VIEW_SCHEDULE
            "multi_route/{multiResourceId}" -> TopLevelDestination.MULTI_ROOMS
            "main_route" -> TopLevelDestination.MAIN
            "about_route" -> TopLevelDestination.ABOUT
            else -> null
        }

    /**
     * Only Compact width gets the bottom bar; Medium and Expanded widths get the rail.
     */
    val shouldShowBottomBar: Boolean
        get() = windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact

    val shouldShowNavRail: Boolean
        get() = !shouldShowBottomBar

    fun navigateToTopLevelDestination(topLevelDestination: TopLevelDestination) {
        Trace.beginSection("Navigation: ${topLevelDestination.name}")
        // The finally block ends the trace section even if navigation throws, which keeps the
        // begin and end calls paired.
        try {
            val topLevelNavOptions = navOptions {
                // Popping to the graph's start while saving state stops repeated tab switches from
                // piling up back stack entries. Back then returns to the start destination.
                popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                // Reselecting the current tab reuses the existing entry instead of pushing a
                // duplicate, and restoreState brings back that tab's saved state.
                launchSingleTop = true
                restoreState = true
            }
            when (topLevelDestination) {
                TopLevelDestination.MAIN -> navController.navigateToMainScreen(topLevelNavOptions)
                TopLevelDestination.VIEW_SCHEDULE -> navController.navigateToViewSchedule(
                    topLevelNavOptions
                )

                TopLevelDestination.MULTI_ROOMS -> navController.navigateToMultiScreen(topLevelNavOptions)
                TopLevelDestination.ABOUT -> navController.navigateToAbout(topLevelNavOptions)
            }
        } finally {
            Trace.endSection()
        }
    }
}
