/*
 * Contract for a component that fills a MainLMActivity's injected fields.
 */
package com.zalvomex;

public interface MainLMActivity_GeneratedInjector {
  void injectMainLMActivity(MainLMActivity mainLMActivity);
}
