package com.zalvomex.feature.local_setup.device_setup;

public final class LocalSetupDeviceSetupViewModel_HiltModules {
  private LocalSetupDeviceSetupViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
