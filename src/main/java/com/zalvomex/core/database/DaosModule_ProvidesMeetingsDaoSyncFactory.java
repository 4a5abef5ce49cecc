/*
 * Static forwarder that hands out the blocking MeetingDaoSync of the given database.
 */
package com.zalvomex.core.database;

import com.zalvomex.core.database.dao.MeetingDaoSync;

public final class DaosModule_ProvidesMeetingsDaoSyncFactory {
  public static MeetingDaoSync providesMeetingsDaoSync(AppRoomDatabase database) {
    return DaosModule.INSTANCE.providesMeetingsDaoSync(database);
  }
}
