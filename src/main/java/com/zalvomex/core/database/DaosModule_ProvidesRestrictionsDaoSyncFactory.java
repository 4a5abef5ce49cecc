/*
 * Static forwarder that hands out the blocking RestrictionDaoSync of the given database instance.
 */
package com.zalvomex.core.database;

import com.zalvomex.core.database.dao.RestrictionDaoSync;

public final class DaosModule_ProvidesRestrictionsDaoSyncFactory {
  public static RestrictionDaoSync providesRestrictionsDaoSync(AppRoomDatabase database) {
    return DaosModule.INSTANCE.providesRestrictionsDaoSync(database);
  }
}
