package com.zalvomex.feature.main;

public final class MainScreenViewModel_HiltModules {
  private MainScreenViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
