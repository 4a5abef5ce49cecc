/*
 * Picks the Material colour scheme and supplies it through MaterialTheme to all content beneath.
 */
package com.zalvomex.core.designsystem.theme

import android.os.Build
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

private val LightScheme = lightColorScheme(primary = Color(0xFF1B5E9A), secondary = Color(0xFF4A6272))
private val DarkScheme = darkColorScheme(primary = Color(0xFF9ECAFF), secondary = Color(0xFFB1CBDD))
private val LightAndroidScheme = lightColorScheme(primary = Color(0xFF006D3A), secondary = Color(0xFF4F6353))
private val DarkAndroidScheme = darkColorScheme(primary = Color(0xFF5DDB93), secondary = Color(0xFFB6CCB8))

@Composable
fun NiaTheme(
    darkTheme: Boolean = false, androidTheme: Boolean = false, disableDynamicTheming: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The order decides which scheme wins. The Android schemes come first whenever androidTheme is
    // set. Dynamic wallpaper colours come next, but only when dynamic theming is enabled and the
    // device runs API 31 or later. The base schemes are the fallback. With the defaults dynamic
    // theming is off, so darkTheme = true alone yields DarkScheme.
    val colorScheme = when {
        androidTheme -> if (darkTheme) DarkAndroidScheme else LightAndroidScheme
        !disableDynamicTheming && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkScheme
        else -> LightScheme
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
