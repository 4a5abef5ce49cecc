/*
 * Keeps NewMeetingViewModel's fully qualified class name as a static string.
 */
package com.zalvomex.feature.new_meeting;

public final class NewMeetingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.new_meeting.NewMeetingViewModel";
}
