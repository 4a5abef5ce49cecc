/*
 * Only a nested holder whose static provide() always returns true and takes no input.
 */
package com.zalvomex.feature.view_settings;

public final class ViewSettingsViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
