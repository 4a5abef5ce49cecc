package com.zalvomex;

/**
 * String value of the {@link dagger.multibindings.LazyClassKey} for {@link MainActivityViewModel}.
 */
public final class MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  /**
   * Must equal MainActivityViewModel's fully qualified name and match the Binds key string.
   */
  public static String lazyClassKeyName = "com.zalvomex.MainActivityViewModel";
}
