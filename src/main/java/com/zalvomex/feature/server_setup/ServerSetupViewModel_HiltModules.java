package com.zalvomex.feature.server_setup;

public final class ServerSetupViewModel_HiltModules {
  private ServerSetupViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
