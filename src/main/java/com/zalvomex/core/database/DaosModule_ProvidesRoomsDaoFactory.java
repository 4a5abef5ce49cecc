/*
 * Static forwarder that hands out the database's RoomDao through DaosModule.
 */
package com.zalvomex.core.database;

import com.zalvomex.core.database.dao.RoomDao;

public final class DaosModule_ProvidesRoomsDaoFactory {
  public static RoomDao providesRoomsDao(AppRoomDatabase database) {
    return DaosModule.INSTANCE.providesRoomsDao(database);
  }
}
