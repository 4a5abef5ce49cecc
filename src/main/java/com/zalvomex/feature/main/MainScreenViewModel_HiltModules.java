/*
 * Supplies a KeyModule whose provide method returns true.
 */
package com.zalvomex.feature.main;

public final class MainScreenViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
