/*
 * Holds MultiScreenViewModel's fully qualified class name as a static string.
 */
package com.zalvomex.feature.multi;

public final class MultiScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.multi.MultiScreenViewModel";
}
