package com.zalvomex.feature.about;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
