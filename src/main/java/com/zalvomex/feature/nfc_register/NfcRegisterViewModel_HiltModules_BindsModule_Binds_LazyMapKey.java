/*
 * Holds the fully qualified NfcRegisterViewModel class name as a static string.
 */
package com.zalvomex.feature.nfc_register;

public final class NfcRegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.nfc_register.NfcRegisterViewModel";
}
