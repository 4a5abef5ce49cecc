/*
 * Holds LocalSetupViewModel's fully qualified class name as a static string key.
 */
package com.zalvomex.feature.local_setup.server_setup;

public final class LocalSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.local_setup.server_setup.LocalSetupViewModel";
}
