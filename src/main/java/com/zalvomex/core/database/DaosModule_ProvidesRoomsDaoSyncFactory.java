/*
 * Static forwarder that hands out the blocking RoomDaoSync of the given database.
 */
package com.zalvomex.core.database;

import com.zalvomex.core.database.dao.RoomDaoSync;

public final class DaosModule_ProvidesRoomsDaoSyncFactory {
  public static RoomDaoSync providesRoomsDaoSync(AppRoomDatabase database) {
    return DaosModule.INSTANCE.providesRoomsDaoSync(database);
  }
}
