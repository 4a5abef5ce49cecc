package com.zalvomex.feature.about.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.zalvomex.feature.about.AboutRoute

fun NavController.navigateToAbout(navOptions: NavOptions? = null) = navigate("about_route", navOptions)

/** Registers About, then the settings destinations that [onSystemSettingClickAbout] adds. */
fun NavGraphBuilder.aboutScreen(
    windowSizeClass: WindowSizeClass,
    onSystemSettingClickAbout: NavGraphBuilder.() -> Unit,
    onBackClickAbout: (Boolean, Boolean) -> Unit,
    onBackToHomeAbout: () -> Unit,
) {
    composable("about_route") { AboutRoute(windowSizeClass, onBackClickAbout, onBackToHomeAbout) }
    onSystemSettingClickAbout()
}
