package com.zalvomex.feature.multi;

public final class MultiScreenViewModel_HiltModules {
  private MultiScreenViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
