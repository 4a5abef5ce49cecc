/*
 * Holds the key module for the about view model; provide returns true.
 */
package com.zalvomex.feature.about;

public final class AboutViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
