/*
 * KeyModule.provide returns true unconditionally, and the class has no other members.
 */
package com.zalvomex.feature.central_setup;

public final class CentralSetupViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
