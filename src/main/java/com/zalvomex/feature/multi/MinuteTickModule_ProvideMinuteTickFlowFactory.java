/*
 * Returns a new MinuteTickFlow from MinuteTickModule on each call.
 */
package com.zalvomex.feature.multi;

public final class MinuteTickModule_ProvideMinuteTickFlowFactory {
  public static MinuteTickFlow provideMinuteTickFlow() {
    return MinuteTickModule.INSTANCE.provideMinuteTickFlow();
  }
}
