/*
 * Static forwarder that hands out the VisitTenantDao of the given database through DaosModule.
 */
package com.zalvomex.core.database;

import com.zalvomex.core.database.dao.VisitTenantDao;

public final class DaosModule_ProvidesVisitTenantDaoFactory {
  public static VisitTenantDao providesVisitTenantDao(AppRoomDatabase database) {
    return DaosModule.INSTANCE.providesVisitTenantDao(database);
  }
}
