/*
 * Registers the multi-room destination and a NavController extension that opens it with
 * multiResourceId set to "all". The screen lays rooms out as coloured tiles in rows. Each tile
 * shows the room name, state and any current meeting in the state's text colour. Tapping a tile
 * logs it and opens that room's schedule.
 */
package com.zalvomex.feature.multi.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.hiltEntryViewModel
import com.zalvomex.feature.main.colorRes
import com.zalvomex.feature.main.label
import com.zalvomex.feature.main.textColor
import com.zalvomex.feature.main.timeText
import com.zalvomex.feature.multi.MultiScreenViewModel
import com.zalvomex.feature.multi.R

/**
 * The path segment fills {multiResourceId}; this extension only ever sends "all".
 */
fun NavController.navigateToMultiScreen(navOptions: NavOptions? = null) = navigate("multi_route/all", navOptions)

fun NavGraphBuilder.multiScreen(
    windowSizeClass: WindowSizeClass, onBackClickMulti: () -> Unit, onViewScheduleClick: (String) -> Unit,
    onAboutClick: () -> Unit,
) {
    composable("multi_route/{multiResourceId}") {
        val viewModel: MultiScreenViewModel = hiltEntryViewModel()
        val rooms by viewModel.rooms.collectAsStateWithLifecycle()
        // Two columns on compact width, four on medium and expanded.
        val columns = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) 2 else 4
        SetupColumn(stringResource(R.string.feature_multi_rooms_title), windowSizeClass) {
            if (rooms.isEmpty()) Text("No rooms are chosen for multi-room")
            // chunked cuts the list into rows, e.g. 7 rooms in 4 columns give rows of 4 and 3.
            rooms.chunked(columns).forEach { row ->
                Row {
                    row.forEach { status ->
                        Column(
                            Modifier.weight(1f).padding(4.dp).background(colorResource(status.state.colorRes()))
                                .clickable { viewModel.onRoomClick(status.room.id); onViewScheduleClick(status.room.id) }
                                .padding(8.dp),
                        ) {
                            val color = status.state.textColor()
                            Text(status.room.name, color = color)
                            Text(status.state.label(), color = color)
                            status.current?.let { Text("${it.subject} until ${timeText(it.end)}", color = color) }
                        }
                    }
                    // Fills a short last row with empty weighted cells so its tiles keep the same
                    // width, e.g. one filler for a row of 3 in 4 columns.
                    repeat(columns - row.size) { Column(Modifier.weight(1f)) {} }
                }
            }
            SetupButtons("Back" to onBackClickMulti, "About" to onAboutClick)
        }
    }
}
