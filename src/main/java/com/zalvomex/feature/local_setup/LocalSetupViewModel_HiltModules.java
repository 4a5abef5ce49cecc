/*
 * KeyModule.provide returns true unconditionally, and the class has no other members.
 */
package com.zalvomex.feature.local_setup;

public final class LocalSetupViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
