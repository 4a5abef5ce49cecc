package com.zalvomex.feature.local_setup.password_setup;

public final class PasswordSetupViewModel_HiltModules {
  private PasswordSetupViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
