package com.zalvomex.feature.device_setup;

public final class DeviceSetupViewModel_HiltModules {
  private DeviceSetupViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
