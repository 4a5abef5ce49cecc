package com.zalvomex.core.database

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    const val DATABASE_NAME = "lm-database"

    @Provides
    @Singleton
    fun providesNiaDatabase(@ApplicationContext context: Context): AppRoomDatabase =
        Room.databaseBuilder(context, AppRoomDatabase::class.java, DATABASE_NAME).build()
}

@Module
@InstallIn(SingletonComponent::class)
object DaosModule {
    @Provides
    fun providesRoomsDao(database: AppRoomDatabase) = database.roomDao()

    @Provides
    fun providesRoomsDaoSync(database: AppRoomDatabase) = database.roomDaoSync()

    @Provides
    fun providesMeetingsDao(database: AppRoomDatabase) = database.meetingDao()

    @Provides
    fun providesMeetingsDaoSync(database: AppRoomDatabase) = database.meetingDaoSync()

    @Provides
    fun providesRestrictionsDao(database: AppRoomDatabase) = database.restrictionDao()

    @Provides
    fun providesRestrictionsDaoSync(database: AppRoomDatabase) = database.restrictionDaoSync()

    @Provides
    fun providesVisitEmployeeDao(database: AppRoomDatabase) = database.visitEmployeeDao()

    @Provides
    fun providesVisitTenantDao(database: AppRoomDatabase) = database.visitTenantDao()
}
