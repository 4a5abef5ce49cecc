/*
 * Holds the fully qualified name of AdvancedSettingsViewModel as one public static string field.
 */
package com.zalvomex.feature.advanced_settings;

public final class AdvancedSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.advanced_settings.AdvancedSettingsViewModel";
}
