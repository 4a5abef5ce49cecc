/*
 * Holds the fully qualified name of LocalSetupDeviceSetupViewModel as one public static string,
 * nothing else.
 */
package com.zalvomex.feature.local_setup.device_setup;

public final class LocalSetupDeviceSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.local_setup.device_setup.LocalSetupDeviceSetupViewModel";
}
