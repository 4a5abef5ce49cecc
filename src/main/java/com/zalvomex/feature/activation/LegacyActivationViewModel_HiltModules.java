package com.zalvomex.feature.activation;

public final class LegacyActivationViewModel_HiltModules {
  private LegacyActivationViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
