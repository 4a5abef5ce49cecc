/*
 * Static forwarder that hands out the VisitEmployeeDao of the given database through DaosModule.
 */
package com.zalvomex.core.database;

import com.zalvomex.core.database.dao.VisitEmployeeDao;

public final class DaosModule_ProvidesVisitEmployeeDaoFactory {
  public static VisitEmployeeDao providesVisitEmployeeDao(AppRoomDatabase database) {
    return DaosModule.INSTANCE.providesVisitEmployeeDao(database);
  }
}
