/*
 * Holds KeyModule, whose static provide() always returns true.
 */
package com.zalvomex.feature.nfc_register;

public final class NfcRegisterViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
