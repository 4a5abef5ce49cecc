/*
 * Hosts the whole Compose UI in one activity and ties it to system services and remote commands.
 * onCreate starts the view model and mirrors its uiState into a local Compose state. Both the
 * splash screen's keep condition and the theme helpers at the bottom read that state. onCreate
 * also hides the system bars and sets the content to NiaApp inside theme and composition-local
 * providers. onStart and onStop bracket the LED connection and four broadcast receivers, onResume
 * and onPause toggle jank tracking, and each user interaction is forwarded to NiaApp through a
 * shared flow.
 */
package com.zalvomex

import android.app.admin.DevicePolicyManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.metrics.performance.JankStats
import com.zalvomex.core.analytics.AnalyticsHelper
import com.zalvomex.core.analytics.LocalAnalyticsHelper
import com.zalvomex.core.common.LogCollector
import com.zalvomex.core.data.util.ILedManager
import com.zalvomex.core.data.util.NetworkMonitor
import com.zalvomex.core.data.util.SyncManager
import com.zalvomex.core.designsystem.LocalScaledDimensions
import com.zalvomex.core.designsystem.ScaledDimensions
import com.zalvomex.core.designsystem.theme.NiaTheme
import com.zalvomex.core.domain.SettingsUseCaseFactory
import com.zalvomex.core.model.data.DarkThemeConfig.DARK
import com.zalvomex.core.model.data.DarkThemeConfig.FOLLOW_SYSTEM
import com.zalvomex.core.model.data.DarkThemeConfig.LIGHT
import com.zalvomex.core.model.data.MainActivityUiState
import com.zalvomex.core.model.data.MainActivityUiState.Loading
import com.zalvomex.core.model.data.MainActivityUiState.Success
import com.zalvomex.ui.NiaApp
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The single activity of this app.
 */
@AndroidEntryPoint
class MainLMActivity : Hilt_MainLMActivity() {

    /**
     * Handed to the whole composition through LocalAnalyticsHelper in setContent.
     */
    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    /**
     * Wrapped in Lazy, so JankStats is only built on the first get() in onResume or onPause.
     */
    @Inject
    lateinit var lazyStats: Lazy<JankStats>

    @Inject
    lateinit var ledManager: ILedManager

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    @Inject
    lateinit var settingsUseCaseFactory: SettingsUseCaseFactory

    @Inject
    lateinit var syncManager: SyncManager

    /**
     * Read only by UpdateReceiver when an update broadcast arrives.
     */
    @Inject
    lateinit var updateManager: IUpdateManager

    /**
     * Created with no replay and no extra buffer, so an emit while nobody collects is dropped, and
     * an emit with collectors suspends until they take it.
     */
    private val _userInteractionFlow = MutableSharedFlow<Unit>()
    /**
     * Read-only view passed to NiaApp, so only this activity can emit interaction events.
     */
    val userInteractionFlow = _userInteractionFlow.asSharedFlow()

    /**
     * Lazily inject [MainActivityViewModel].
     */
    val viewModel: MainActivityViewModel by viewModels ()
    /**
     * Each receiver is a single instance kept for the activity's life, so the object registered in
     * onStart is the same one unregistered in onStop.
     */
    private val remoteOwnerReceiver = RemoteOwnerReceiver()
    private val updateReceiver = UpdateReceiver()
    private val logStartReceiver = LogStartReceiver()
    private val logStopReceiver = LogStopReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library needs this call before super.onCreate.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        viewModel.startUp()
        // Delegated Compose state starting at Loading. The collector below writes it, and the
        // splash condition and setContent read it, so each new value recomposes the content.
        var uiState: MainActivityUiState by mutableStateOf(Loading)

        // Update the uiState
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts on the
            // next start, so uiState does not change while the activity is in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .onEach { uiState = it }
                    .collect()
            }
        }


        // Keep the splash screen on-screen until the UI state is loaded. This condition is
        // evaluated each time the app needs to be redrawn so it should be fast to avoid blocking
        // the UI.
        splashScreen.setKeepOnScreenCondition {
            // Only Loading keeps the splash up. The when is exhaustive, so a new
            // MainActivityUiState subtype must be handled here.
            when (uiState) {
                Loading -> true
                is Success -> false
            }
        }

        // On API 30 and above both bars are hidden through the insets controller. A swipe shows
        // them transiently, and then they hide again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            controller?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            controller?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Fallback for older APIs that gets the same sticky-immersive result through the
            // deprecated visibility flags.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_FULLSCREEN
                    or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        }
        // Applied on every API level, on top of the version-specific hiding above.
        @Suppress("DEPRECATION")
        window.addFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
        // Hardware acceleration is skipped only when the manufacturer matches this string,
        // ignoring case, and the API is below 27. That maker on API 26 skips it, on API 27 sets
        // it, and any other maker always sets it.
        if (!"rockchip".equals(Build.MANUFACTURER, ignoreCase = true) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            )
        }

        // Applies the default edge-to-edge styles. The DisposableEffect below reapplies them once
        // darkTheme has been resolved from uiState.
        enableEdgeToEdge()

        setContent {
            val darkTheme = shouldUseDarkTheme(uiState)
            val currentLanguage by viewModel.settingsUseCase.language.collectAsStateWithLifecycle()
            // remember keeps the flag across recompositions but not across recreate(), so after
            // each recreation the first non-null language is skipped again.
            val isFirstRun = remember { mutableStateOf(true) }
            // Restarts whenever the language value changes, and null is ignored. For example, null
            // then "en" only clears the flag, while a later "en" to "de" recreates the activity
            // and rebuilds the whole UI.
            LaunchedEffect(currentLanguage) {
                if (currentLanguage != null) {
                    if (isFirstRun.value) {
                        isFirstRun.value = false
                    } else {
                        recreate()
                    }
                }
            }

            // Update the edge to edge configuration to match the theme
            // This is the same parameters as the default enableEdgeToEdge call, but we manually
            // resolve whether or not to show dark theme using uiState, since it can be different
            // than the configuration's dark theme value based on the user preference.
            DisposableEffect(darkTheme) {
                // Runs again each time darkTheme flips. The status bar stays transparent in both
                // modes, while the navigation bar takes lightScrim or darkScrim, and the lambda
                // reports the resolved darkTheme instead of the system setting.
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                    ) { darkTheme },
                    navigationBarStyle = SystemBarStyle.auto(
                        lightScrim,
                        darkScrim,
                    ) { darkTheme },
                )
                // Nothing to undo; the effect is used only to key the call above on darkTheme.
                onDispose {}
            }

            val configuration = LocalConfiguration.current
            // Rebuilt only when the configuration changes, such as on rotation, using the screen
            // height in dp.
            val scaledDimensions = remember(configuration) { ScaledDimensions(configuration.screenHeightDp) }
            CompositionLocalProvider(value = LocalScaledDimensions provides scaledDimensions) {
                CompositionLocalProvider(
                    LocalAnalyticsHelper provides analyticsHelper
                ) {
                    NiaTheme(
                        darkTheme = darkTheme,
                        androidTheme = shouldUseAndroidTheme(uiState),
                        disableDynamicTheming = shouldDisableDynamicTheming(uiState),
                    ) {
                        // The window size class is computed from this activity's window.
                        NiaApp(
                            windowSizeClass = calculateWindowSizeClass(this),
                            networkMonitor = networkMonitor,
                            syncManager = syncManager,
                            settingsUseCaseFactory = settingsUseCaseFactory,
                            userInteractionFlow = userInteractionFlow,
                        )
                    }
                }
            }

        }
    }

    /**
     * Fires for every touch, key or trackball event. emit can suspend, so it runs in a coroutine
     * instead of blocking the event dispatch.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        lifecycleScope.launch {
            _userInteractionFlow.emit(Unit)
        }
    }

    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the connect coroutine is cancelled if the activity is
            // destroyed first.
            ledManager.connect(this@MainLMActivity)
        }
        // Exported receivers accept broadcasts from other apps. Only REMOVE_OWNER requires the
        // sender to hold MANAGE_PROFILE_AND_DEVICE_OWNERS, and the other three have no sender
        // permission.
        ContextCompat.registerReceiver(this, remoteOwnerReceiver, IntentFilter("com.zalvomex.kiosk.REMOVE_OWNER"), "android.permission.MANAGE_PROFILE_AND_DEVICE_OWNERS", null, ContextCompat.RECEIVER_EXPORTED)
        ContextCompat.registerReceiver(this, updateReceiver, IntentFilter("com.zalvomex.kiosk.UPDATE"), ContextCompat.RECEIVER_EXPORTED)
        ContextCompat.registerReceiver(this, logStartReceiver, IntentFilter("com.zalvomex.kiosk.START_LOGS"), ContextCompat.RECEIVER_EXPORTED)
        ContextCompat.registerReceiver(this, logStopReceiver, IntentFilter("com.zalvomex.kiosk.STOP_LOGS"), ContextCompat.RECEIVER_EXPORTED)
        LogCollector.resumeIfEnabled(this)
    }

    @Suppress("DEPRECATION")
    override fun onStop() {
        // The LED is not disconnected when stopping for a configuration change such as rotation.
        if (!isChangingConfigurations) lifecycleScope.launch { ledManager.disconnect() }
        // Each receiver registered in onStart must be unregistered here. Unregistering one that
        // was never registered throws IllegalArgumentException, so both lists must change
        // together.
        unregisterReceiver(remoteOwnerReceiver)
        unregisterReceiver(updateReceiver)
        unregisterReceiver(logStartReceiver)
        unregisterReceiver(logStopReceiver)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Jank tracking is on only between onResume and onPause.
        lazyStats.get().isTrackingEnabled = true
    }

    override fun onPause() {
        super.onPause()
        lazyStats.get().isTrackingEnabled = false
    }

    inner class RemoteOwnerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action is checked again even though the filter already limits it. The device
            // owner is cleared only if this package currently is the device owner, and otherwise
            // nothing happens.
            if ("com.zalvomex.kiosk.REMOVE_OWNER" == intent.action) {
                Log.d("TEST333", "onReceive com.zalvomex.kiosk.REMOVE_OWNER")
                val devicePolicyManager = context.getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
                if (devicePolicyManager.isDeviceOwnerApp(packageName)) {
                    devicePolicyManager.clearDeviceOwnerApp(context.packageName)
                }
            }
        }
    }

    inner class UpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.zalvomex.kiosk.UPDATE" == intent.action) {
                Log.d("TEST333", "onReceive com.zalvomex.kiosk.UPDATE")
                try {
                    // Both subscribe callbacks are empty, so the check's result and any error it
                    // signals are discarded. The catch covers only exceptions thrown while
                    // starting the call.
                    updateManager.checkForUpdate(context, false).subscribe({}, {})
                }
                catch(e: Exception) {
                    Log.e("TEST333", "Error checking for update", e)
                }
            }
        }
    }

    inner class LogStartReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.zalvomex.kiosk.START_LOGS" == intent.action) {
                Log.d("TEST333", "onReceive com.zalvomex.kiosk.START_LOGS")
                // Starts the shared LogCollector. onStart's resumeIfEnabled call is the other way
                // logging continues after a restart.
                LogCollector.start(context)
            }
        }
    }

    inner class LogStopReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.zalvomex.kiosk.STOP_LOGS" == intent.action) {
                Log.d("TEST333", "onReceive com.zalvomex.kiosk.STOP_LOGS")
                LogCollector.stop(context)
            }
        }
    }
}

/**
 * Returns `true` if dark theme should be used, as a function of the [uiState] and the
 * current system context.
 */
@Composable
private fun shouldUseDarkTheme(
    uiState: MainActivityUiState,
): Boolean = when (uiState) {
    // Before user data loads, the theme follows the system, matching what the splash screen shows.
    Loading -> isSystemInDarkTheme()
    is Success -> when (uiState.userData.darkThemeConfig) {
        // With FOLLOW_SYSTEM the system setting is used, while LIGHT and DARK override it either
        // way.
        FOLLOW_SYSTEM -> isSystemInDarkTheme()
        LIGHT -> false
        DARK -> true
    }
}

/**
 * Returns `true` if the Android theme should be used, as a function of the [uiState].
 */
@Composable
private fun shouldUseAndroidTheme(
    uiState: MainActivityUiState,
): Boolean = when (uiState) {
    // Defaults to the app's own theme until user data is available.
    Loading -> false
    is Success -> uiState.userData.useAndroidTheme
}

@Composable
private fun shouldDisableDynamicTheming(
    uiState: MainActivityUiState,
): Boolean = when (uiState) {
    // Inverts the stored flag: useDynamicColor true gives false, so dynamic theming stays on.
    // While loading, dynamic theming is not disabled.
    Loading -> false
    is Success -> !uiState.userData.useDynamicColor
}

/**
 * The default light scrim, as defined by androidx and the platform:
 */
private val lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

/**
 * The default dark scrim, as defined by androidx and the platform:
 */
private val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
