/*
 * Static forwarder that opens the database through DatabaseModule for the given context.
 */
package com.zalvomex.core.database;

import android.content.Context;

public final class DatabaseModule_ProvidesNiaDatabaseFactory {
  public static AppRoomDatabase providesNiaDatabase(Context context) {
    return DatabaseModule.INSTANCE.providesNiaDatabase(context);
  }
}
