/*
 * Shows one day of a room's schedule. Arrows move the ViewModel's day offset between 0 and 30, and
 * the header shows that day's date. Each slot is listed either as a busy line or as a free button.
 * Tapping a free slot hands the room id and a start time to onNewMeetingScreenClick.
 */
package com.zalvomex.feature.view_schedule.navigation

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.zalvomex.core.domain.dayStart
import com.zalvomex.feature.local_setup.SetupButtons
import com.zalvomex.feature.local_setup.SetupColumn
import com.zalvomex.feature.local_setup.hiltEntryViewModel
import com.zalvomex.feature.main.timeText
import com.zalvomex.feature.view_schedule.R
import com.zalvomex.feature.view_schedule.ViewScheduleViewModel
import java.text.SimpleDateFormat
import java.util.Locale

fun NavController.navigateToViewSchedule(roomId: String) = navigate("view_schedule_route/${Uri.encode(roomId)}")

/**
 * ViewScheduleViewModel maps "current" to no specific room.
 */
fun NavController.navigateToViewSchedule(navOptions: NavOptions) = navigate("view_schedule_route/current", navOptions)

fun NavGraphBuilder.viewScheduleScreen(
    windowSizeClass: WindowSizeClass, onNewMeetingScreenClick: (String, Long) -> Unit,
    onBackClickViewSchedule: () -> Unit,
) {
    // {scheduleResourceId} is the key ViewScheduleViewModel reads from SavedStateHandle.
    composable("view_schedule_route/{scheduleResourceId}") {
        val viewModel: ViewScheduleViewModel = hiltEntryViewModel()
        val room by viewModel.room.collectAsStateWithLifecycle()
        val slots by viewModel.slots.collectAsStateWithLifecycle()
        val day by viewModel.day.collectAsStateWithLifecycle()
        // The title falls back to a fixed text while room is still null.
        SetupColumn(room?.name ?: "No room is set up", windowSizeClass) {
            Row {
                // Previous is only clickable when day > 0, so the offset never goes below today.
                Image(
                    painterResource(if (day > 0) R.drawable.arrow_left_active else R.drawable.arrow_left_disabled),
                    "Previous day",
                    Modifier.clickable(day > 0) { viewModel.day.value = day - 1 },
                )
                // Formats the offset day as weekday, day and short month in the device locale, and
                // is recomputed on each recomposition.
                Text(SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(dayStart(System.currentTimeMillis(), day)))
                // Next stops at 30, so today and the following 30 days are reachable.
                Image(
                    painterResource(if (day < 30) R.drawable.arrow_right_active else R.drawable.arrow_right_disabled),
                    "Next day",
                    Modifier.clickable(day < 30) { viewModel.day.value = day + 1 },
                )
            }
            slots.forEach { slot ->
                val time = "${timeText(slot.start)} - ${timeText(slot.end)}"
                // Without a loaded room, free slots still show, but tapping them does nothing.
                val id = room?.id
                // A free slot that has already begun is passed with start 0L; a later one passes
                // its own start.
                if (slot.meeting != null) Text("$time ${slot.meeting.subject} · ${slot.meeting.organizer}")
                else TextButton({ if (id != null) onNewMeetingScreenClick(id, if (slot.start <= System.currentTimeMillis()) 0L else slot.start) }) {
                    Text("Free $time")
                }
            }
            SetupButtons("Back" to onBackClickViewSchedule)
        }
    }
}
