/*
 * Stores the view model's fully qualified class name as a plain string key.
 */
package com.zalvomex.feature.local_setup.multi_room_setup;

public final class MultiRoomSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zalvomex.feature.local_setup.multi_room_setup.MultiRoomSetupViewModel";
}
