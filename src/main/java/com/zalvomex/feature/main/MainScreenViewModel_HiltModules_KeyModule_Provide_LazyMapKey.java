/*
 * Keeps MainScreenViewModel's fully qualified class name as a static string.
 */
package com.zalvomex.feature.main;

public final class MainScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.main.MainScreenViewModel";
}
