/*
 * Holds the fully qualified name of ViewScheduleViewModel as one public static string.
 */
package com.zalvomex.feature.view_schedule;

public final class ViewScheduleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.view_schedule.ViewScheduleViewModel";
}
