/*
 * Room database over five entity classes: rooms, meetings, restrictions, visit employees and visit
 * tenants. It offers a DAO per table for observing, plus blocking Sync DAOs for rooms, meetings
 * and restrictions. It is at version 1 and declares no migrations.
 */
package com.zalvomex.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zalvomex.core.database.dao.*
import com.zalvomex.core.database.model.*

@Database(
    entities = [
        RoomEntity::class,
        MeetingEntity::class,
        RestrictionEntity::class,
        VisitEmployeeEntity::class,
        VisitTenantEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class AppRoomDatabase : RoomDatabase() {
    abstract fun roomDao(): RoomDao
    abstract fun roomDaoSync(): RoomDaoSync
    abstract fun meetingDao(): MeetingDao
    abstract fun meetingDaoSync(): MeetingDaoSync
    abstract fun restrictionDao(): RestrictionDao
    abstract fun restrictionDaoSync(): RestrictionDaoSync
    abstract fun visitEmployeeDao(): VisitEmployeeDao
    abstract fun visitTenantDao(): VisitTenantDao
}
