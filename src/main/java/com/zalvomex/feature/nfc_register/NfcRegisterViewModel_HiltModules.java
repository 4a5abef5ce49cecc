package com.zalvomex.feature.nfc_register;

public final class NfcRegisterViewModel_HiltModules {
  private NfcRegisterViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
