/*
 * Holds the fully qualified name of ViewScheduleViewModel as one public static string field.
 */
package com.zalvomex.feature.view_schedule;

public final class ViewScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.view_schedule.ViewScheduleViewModel";
}
