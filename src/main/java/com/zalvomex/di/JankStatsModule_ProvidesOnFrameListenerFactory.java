/*
 * A static bridge that returns the jank-logging frame listener from the Kotlin module object's
 * singleton.
 */
package com.zalvomex.di;

import androidx.metrics.performance.JankStats;

public final class JankStatsModule_ProvidesOnFrameListenerFactory {
  public static JankStats.OnFrameListener providesOnFrameListener() {
    return JankStatsModule.INSTANCE.providesOnFrameListener();
  }
}
