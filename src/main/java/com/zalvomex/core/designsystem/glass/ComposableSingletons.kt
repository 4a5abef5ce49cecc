package com.zalvomex.core.designsystem.glass

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * Shared content lambdas for glass components that capture nothing.
 */
internal object ComposableSingletons {
  /**
   * Empty content slot kept as one shared instance, so callers reuse it instead of allocating a
   * new lambda.
   */
  internal val emptyContent: @Composable BoxScope.() -> Unit = {}

  // Check mark centered inside a GlassSurface.
  internal val checkMark: @Composable BoxScope.() -> Unit = {
    GlassText(
        text = "\u2713",
        textSize = 41f,
        modifier = Modifier.align(Alignment.Center),
        tint = GlassColors.success,
        fontWeight = FontWeight.Black
    )
  }
}
