/*
 * Holds the fully qualified name of ViewSettingsViewModel as one public static string.
 */
package com.zalvomex.feature.view_settings;

public final class ViewSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.view_settings.ViewSettingsViewModel";
}
