/*
 * Holds the key module for the legacy activation view model; provide returns true.
 */
package com.zalvomex.feature.activation;

public final class LegacyActivationViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
