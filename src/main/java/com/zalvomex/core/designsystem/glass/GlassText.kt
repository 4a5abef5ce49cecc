/*
 * Draws white text sized by the nearest provided ScaledDimensions, with a soft drop shadow, and
 * holds a shared success colour.
 */
package com.zalvomex.core.designsystem.glass

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.zalvomex.core.designsystem.LocalScaledDimensions

object GlassColors {
    val success = Color(0xFF2EB872)
}

@Composable
fun GlassText(
    text: String, textSize: Float, modifier: Modifier = Modifier, tint: Color = Color.White,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    // The size is resolved from LocalScaledDimensions at composition, so the same textSize renders
    // larger on taller screens. The shadow is 30% black, offset 2 px down with a 6 px blur.
    Text(
        text, modifier, tint, fontSize = LocalScaledDimensions.current.textSize(textSize), fontWeight = fontWeight,
        style = TextStyle(shadow = Shadow(Color.Black.copy(alpha = 0.3f), Offset(0f, 2f), 6f)),
    )
}
