/*
 * Opens the Room database file and exposes each DAO of a given database instance. Every DaosModule
 * function only calls the matching accessor, so all DAOs share the database object they are given.
 */
package com.zalvomex.core.database

import android.content.Context
import androidx.room.Room

object DatabaseModule {
    /**
     * The file name of the database in the app's database directory; changing it starts from an
     * empty file.
     */
    const val DATABASE_NAME = "lm-database"

    /**
     * Each call builds a new AppRoomDatabase object over the same file.
     */
    fun providesNiaDatabase(context: Context): AppRoomDatabase =
        Room.databaseBuilder(context, AppRoomDatabase::class.java, DATABASE_NAME).build()
}

object DaosModule {
    fun providesRoomsDao(database: AppRoomDatabase) = database.roomDao()

    fun providesRoomsDaoSync(database: AppRoomDatabase) = database.roomDaoSync()

    fun providesMeetingsDao(database: AppRoomDatabase) = database.meetingDao()

    fun providesMeetingsDaoSync(database: AppRoomDatabase) = database.meetingDaoSync()

    fun providesRestrictionsDao(database: AppRoomDatabase) = database.restrictionDao()

    fun providesRestrictionsDaoSync(database: AppRoomDatabase) = database.restrictionDaoSync()

    fun providesVisitEmployeeDao(database: AppRoomDatabase) = database.visitEmployeeDao()

    fun providesVisitTenantDao(database: AppRoomDatabase) = database.visitTenantDao()
}
