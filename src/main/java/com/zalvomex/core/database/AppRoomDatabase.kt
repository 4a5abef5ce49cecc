package com.zalvomex.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zalvomex.core.database.dao.MeetingDao
import com.zalvomex.core.database.dao.MeetingDaoSync
import com.zalvomex.core.database.dao.RestrictionDao
import com.zalvomex.core.database.dao.RestrictionDaoSync
import com.zalvomex.core.database.dao.RoomDao
import com.zalvomex.core.database.dao.RoomDaoSync
import com.zalvomex.core.database.dao.VisitEmployeeDao
import com.zalvomex.core.database.dao.VisitTenantDao
import com.zalvomex.core.database.model.MeetingEntity
import com.zalvomex.core.database.model.RestrictionEntity
import com.zalvomex.core.database.model.RoomEntity
import com.zalvomex.core.database.model.VisitEmployeeEntity
import com.zalvomex.core.database.model.VisitTenantEntity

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
