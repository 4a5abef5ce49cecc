package com.zalvomex.feature.local_setup.server_setup;

public final class LocalSetupViewModel_HiltModules {
  private LocalSetupViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
