/*
 * Shared building blocks for the setup screens. SetupViewModel owns the status and done flows, and
 * perform collects a use case's flow into status. SetupScreen reads both flows, passes an idle
 * flag to its content and calls onDone once done turns true. SetupColumn lays out the title, the
 * content and a status line. SetupButtons and SetupField give every screen the same buttons and
 * single-line fields.
 */
package com.zalvomex.feature.local_setup

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalvomex.core.domain.SetupStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The entry's view model, made by the activity's Hilt factory (an entry's own factory knows no Hilt view models). */
@Composable
internal inline fun <reified VM : ViewModel> hiltEntryViewModel(): VM =
    viewModel(factory = (LocalActivity.current as ComponentActivity).defaultViewModelProviderFactory)

/**
 * A scrollable column with the title first, the caller's content next and the status line last.
 * status defaults to null, which adds no line.
 */
@Composable
internal fun SetupColumn(
    title: String,
    windowSizeClass: WindowSizeClass,
    status: SetupStatus? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Compact width gets 16 dp of padding, and medium or expanded width gets 48 dp.
    val padding = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) 16.dp else 48.dp
    // Children are spaced 12 dp apart, and vertical scrolling keeps long forms reachable on short
    // screens.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(padding), Arrangement.spacedBy(12.dp)) {
        Text(title, style = MaterialTheme.typography.headlineMedium)
        content()
        // A Success adds text only if it carries a message. An Error shows its message in the
        // theme's error color.
        when (status) {
            // Loading is matched by equality rather than by type.
            SetupStatus.Loading -> Text("Please wait…")
            is SetupStatus.Success -> status.message?.let { Text(it) }
            is SetupStatus.Error -> Text(status.message, color = MaterialTheme.colorScheme.error)
            null -> Unit
        }
    }
}

/**
 * All buttons share one enabled flag, and the row wraps to a new line when the width runs out.
 */
@Composable
internal fun SetupButtons(vararg buttons: Pair<String, () -> Unit>, enabled: Boolean = true) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        buttons.forEach { (label, onClick) -> OutlinedButton(
            onClick = onClick, enabled = enabled,
            colors = ButtonDefaults.outlinedButtonColors(containerColor = MaterialTheme.colorScheme.surface),
        ) { Text(label) } }
    }
}

/**
 * Base for setup view models. Progress goes through status, and completion is signalled through
 * done, which SetupScreen observes.
 */
abstract class SetupViewModel : ViewModel() {
    val status = MutableStateFlow<SetupStatus?>(null)
    /**
     * Only subclasses set this to true, and nothing in this class resets it, so a screen that is
     * done stays done for this view model.
     */
    val done = MutableStateFlow(false)

    /**
     * Each call starts its own collection in viewModelScope, so two quick calls can interleave
     * their statuses. onSuccess runs once for every Success the flow emits.
     */
    protected fun perform(action: Flow<SetupStatus>, onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            action.collect {
                // Status is written before onSuccess runs, so the success message is already in
                // place when done flips.
                status.value = it
                if (it is SetupStatus.Success) onSuccess()
            }
        }
    }
}

/**
 * Connects a SetupViewModel to SetupColumn and turns done into a single onDone call.
 */
@Composable
internal fun SetupScreen(
    title: String,
    windowSizeClass: WindowSizeClass,
    viewModel: SetupViewModel,
    onDone: () -> Unit = {},
    content: @Composable ColumnScope.(idle: Boolean) -> Unit,
) {
    val status by viewModel.status.collectAsStateWithLifecycle()
    val done by viewModel.done.collectAsStateWithLifecycle()
    // Keyed on done, so the effect restarts only when done changes. For example, done going from
    // false to true calls onDone once, and later recompositions with done still true do not call
    // it again.
    LaunchedEffect(done) { if (done) onDone() }
    // idle is false only while status is exactly Loading. null, Success and Error all count as
    // idle.
    SetupColumn(title, windowSizeClass, status) { content(status != SetupStatus.Loading) }
}

/**
 * Binds a field to a MutableStateFlow: it shows the collected value and writes each edit back into
 * the flow.
 */
@Composable
internal fun SetupField(label: String, state: MutableStateFlow<String>, secret: Boolean = false) =
    SetupField(label, state.collectAsStateWithLifecycle().value, { state.value = it }, secret)

@Composable
internal fun SetupField(label: String, value: String, onValueChange: (String) -> Unit, secret: Boolean = false) {
    // secret switches on password masking, and the field always stays on a single line.
    OutlinedTextField(
        value, onValueChange, label = { Text(label) }, singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
    )
}
