/*
 * KeyModule.provide returns true unconditionally, and the class has no other members.
 */
package com.zalvomex.feature.local_setup.password_setup;

public final class PasswordSetupViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
