/*
 * Registers the new-meeting destination, with room id, start time and optional on-behalf email in
 * its route, plus a NavController extension that builds that route. The form shows the room, the
 * first meeting from the start on, and any booking limit. It also shows length choices, a subject
 * field, and either the on-behalf email or organizer and PIN fields. It navigates back once the
 * view model reports done.
 */
package com.zalvomex.feature.new_meeting.navigation

import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.*
import androidx.navigation.compose.composable
import com.zalvomex.feature.local_setup.*
import com.zalvomex.feature.main.timeText
import com.zalvomex.feature.new_meeting.NewMeetingViewModel

/**
 * Room id and email are URI-encoded so a slash or question mark in them cannot break route
 * matching. The email query is appended only when an email is given.
 */
fun NavController.navigateToNewMeeting(
    roomId: String, startTime: Long, behalfEmail: String? = null, navOptions: NavOptions.Builder? = null,
) = navigate(
    "new_meeting_route/${Uri.encode(roomId)}/$startTime" + (behalfEmail?.let { "?behalfEmail=${Uri.encode(it)}" } ?: ""),
    navOptions?.build(),
)

fun NavGraphBuilder.newMeetingScreen(windowSizeClass: WindowSizeClass, onBackClickNewMeeting: () -> Unit) {
    // startTime is declared Long to match the Long the view model reads. behalfEmail is nullable
    // with a null default, so routes without the query still match.
    composable(
        "new_meeting_route/{roomId}/{startTime}?behalfEmail={behalfEmail}",
        listOf(
            navArgument("startTime") { type = NavType.LongType },
            navArgument("behalfEmail") { type = NavType.StringType; nullable = true; defaultValue = null },
        ),
    ) {
        val viewModel: NewMeetingViewModel = hiltEntryViewModel()
        val room by viewModel.room.collectAsStateWithLifecycle()
        val meetings by viewModel.meetings.collectAsStateWithLifecycle()
        val minutes by viewModel.minutes.collectAsStateWithLifecycle()
        val email by viewModel.behalfEmail.collectAsStateWithLifecycle()
        val message by viewModel.message.collectAsStateWithLifecycle()
        val done by viewModel.done.collectAsStateWithLifecycle()
        // Keyed on done, so the back callback runs once when done turns true.
        LaunchedEffect(done) { if (done) onBackClickNewMeeting() }
        val start = viewModel.startTime
        val restriction = meetings?.restriction
        SetupColumn("New meeting", windowSizeClass) {
            Text("${room?.name ?: viewModel.roomId}, from ${if (start == 0L) "now" else timeText(start)}")
            // Earliest meeting starting at or after from; when none exists, no line is shown.
            meetings?.meetings?.filter { it.start >= viewModel.from }?.minOfOrNull { it.start }?.let { Text("Free until ${timeText(it)}") }
            // Shown only for a positive limit; a null or 0 limit is not displayed.
            restriction?.maxMinutes?.takeIf { it > 0 }?.let { Text("Longest booking: $it min") }
            Text("Length: $minutes min")
            SetupButtons(*listOf(15, 30, 45, 60, 90, 120).map { m -> "$m min" to { viewModel.minutes.value = m } }.toTypedArray())
            SetupField("Subject", viewModel.subject)
            if (email != null) {
                Text("On behalf of $email")
            } else {
                SetupField("Organizer", viewModel.organizer)
                // The PIN field appears only without an on-behalf email and only when
                // identification is required.
                if (restriction?.requireIdentification == true) SetupField("PIN", viewModel.pin, secret = true)
            }
            message?.let { Text(it) }
            SetupButtons("Book" to viewModel::book, "Back" to onBackClickNewMeeting)
        }
    }
}
