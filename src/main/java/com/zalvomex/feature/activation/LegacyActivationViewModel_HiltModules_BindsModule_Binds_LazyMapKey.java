/*
 * The legacy activation view model's class name, kept as a lazy map key.
 */
package com.zalvomex.feature.activation;

public final class LegacyActivationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.activation.LegacyActivationViewModel";
}
