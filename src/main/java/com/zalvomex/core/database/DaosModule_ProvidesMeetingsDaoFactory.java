/*
 * Static forwarder that hands out the database's MeetingDao through DaosModule.
 */
package com.zalvomex.core.database;

import com.zalvomex.core.database.dao.MeetingDao;

public final class DaosModule_ProvidesMeetingsDaoFactory {
  public static MeetingDao providesMeetingsDao(AppRoomDatabase database) {
    return DaosModule.INSTANCE.providesMeetingsDao(database);
  }
}
