/*
 * Stores the view model's fully qualified class name as a plain string key.
 */
package com.zalvomex.feature.central_server_setup;

public final class CentralServerSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.central_server_setup.CentralServerSetupViewModel";
}
