/*
 * Supplies a KeyModule whose provide method returns true.
 */
package com.zalvomex.feature.new_meeting;

public final class NewMeetingViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
