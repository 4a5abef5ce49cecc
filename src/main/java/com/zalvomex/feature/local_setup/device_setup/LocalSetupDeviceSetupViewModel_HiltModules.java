/*
 * Only a nested holder whose static provide() always returns true and takes no input.
 */
package com.zalvomex.feature.local_setup.device_setup;

public final class LocalSetupDeviceSetupViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
