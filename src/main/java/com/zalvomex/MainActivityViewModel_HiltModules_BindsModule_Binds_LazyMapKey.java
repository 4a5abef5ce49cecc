package com.zalvomex;

/**
 * String value of the {@link dagger.multibindings.LazyClassKey} for {@link MainActivityViewModel}.
 */
public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  /**
   * Must equal MainActivityViewModel's fully qualified name, because it serves as the map key.
   */
  public static String lazyClassKeyName = "com.zalvomex.MainActivityViewModel";
}
