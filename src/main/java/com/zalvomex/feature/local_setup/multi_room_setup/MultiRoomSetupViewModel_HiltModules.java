package com.zalvomex.feature.local_setup.multi_room_setup;

public final class MultiRoomSetupViewModel_HiltModules {
  private MultiRoomSetupViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
