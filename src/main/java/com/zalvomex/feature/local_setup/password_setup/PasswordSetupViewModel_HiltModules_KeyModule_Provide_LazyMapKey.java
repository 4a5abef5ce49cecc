/*
 * Stores the view model's fully qualified class name as a plain string key.
 */
package com.zalvomex.feature.local_setup.password_setup;

public final class PasswordSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.local_setup.password_setup.PasswordSetupViewModel";
}
