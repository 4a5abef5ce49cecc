package com.zalvomex.feature.central_server_setup;

public final class CentralServerSetupViewModel_HiltModules {
  private CentralServerSetupViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
