/*
 * Scales dimensions and text sizes by screen height against an 800dp baseline.
 */
package com.zalvomex.core.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.*

class ScaledDimensions(screenHeightDp: Int) {
    // The factor is height / 800, clamped to [0.5, 2]. A 600dp screen gives 0.75 and padding of
    // 12dp, while 1920dp gives 2.4, which is clamped to 2.
    val scale: Float = (screenHeightDp / 800f).coerceIn(0.5f, 2f)
    val padding: Dp = size(16f)

    fun size(dp: Float): Dp = (dp * scale).dp

    fun textSize(sp: Float): TextUnit = (sp * scale).sp
}

/**
 * Without a provider the scale is 1.
 */
val LocalScaledDimensions = staticCompositionLocalOf { ScaledDimensions(800) }
