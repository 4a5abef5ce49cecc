/*
 * A static bridge that hands a window and a frame listener to the Kotlin module object's singleton
 * to build tracking.
 */
package com.zalvomex.di;

import android.view.Window;

import androidx.metrics.performance.JankStats;

public final class JankStatsModule_ProvidesJankStatsFactory {
  public static JankStats providesJankStats(Window window,
      JankStats.OnFrameListener frameListener) {
    return JankStatsModule.INSTANCE.providesJankStats(window, frameListener);
  }
}
