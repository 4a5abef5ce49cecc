/*
 * Holds the fully qualified name of ServerSetupViewModel as one public static string.
 */
package com.zalvomex.feature.server_setup;

public final class ServerSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.server_setup.ServerSetupViewModel";
}
