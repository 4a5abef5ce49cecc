/*
 * Returns a fresh MinuteTicker from MinuteTickerModule on each call.
 */
package com.zalvomex.feature.main;

public final class MinuteTickerModule_ProvideMinuteTickerFactory {
  public static MinuteTicker provideMinuteTicker() {
    return MinuteTickerModule.INSTANCE.provideMinuteTicker();
  }
}
