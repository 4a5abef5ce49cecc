package com.zalvomex.feature.new_meeting;

public final class NewMeetingViewModel_HiltModules {
  private NewMeetingViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
