/*
 * Stores the view model's fully qualified class name as a string key.
 */
package com.zalvomex.feature.central_setup;

public final class CentralSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.central_setup.CentralSetupViewModel";
}
