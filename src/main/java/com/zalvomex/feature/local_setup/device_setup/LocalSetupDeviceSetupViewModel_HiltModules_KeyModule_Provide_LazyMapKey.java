/*
 * Holds the fully qualified name of LocalSetupDeviceSetupViewModel as one public static string
 * field, nothing else.
 */
package com.zalvomex.feature.local_setup.device_setup;

public final class LocalSetupDeviceSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.local_setup.device_setup.LocalSetupDeviceSetupViewModel";
}
