/*
 * The about view model's class name, kept as a lazy map key.
 */
package com.zalvomex.feature.about;

public final class AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.about.AboutViewModel";
}
