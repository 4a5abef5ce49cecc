/*
 * Stores the view model's fully qualified class name as a string key.
 */
package com.zalvomex.feature.device_password;

public final class DevicePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.device_password.DevicePasswordViewModel";
}
