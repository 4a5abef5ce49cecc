/*
 * Supplies a KeyModule whose provide method returns true.
 */
package com.zalvomex.feature.multi;

public final class MultiScreenViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
