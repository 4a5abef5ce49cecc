/*
 * Static forwarder that hands out the observing RestrictionDao of the given database.
 */
package com.zalvomex.core.database;

import com.zalvomex.core.database.dao.RestrictionDao;

public final class DaosModule_ProvidesRestrictionsDaoFactory {
  public static RestrictionDao providesRestrictionsDao(AppRoomDatabase database) {
    return DaosModule.INSTANCE.providesRestrictionsDao(database);
  }
}
