package com.zalvomex.feature.view_settings;

public final class ViewSettingsViewModel_HiltModules {
  private ViewSettingsViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
