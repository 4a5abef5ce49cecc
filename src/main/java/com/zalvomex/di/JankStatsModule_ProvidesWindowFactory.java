/*
 * A static bridge that returns an activity's window through the Kotlin module object's singleton.
 */
package com.zalvomex.di;

import android.app.Activity;
import android.view.Window;

public final class JankStatsModule_ProvidesWindowFactory {
  public static Window providesWindow(Activity activity) {
    return JankStatsModule.INSTANCE.providesWindow(activity);
  }
}
