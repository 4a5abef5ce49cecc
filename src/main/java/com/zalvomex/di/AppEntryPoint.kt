/*
 * Exposes singleton-scoped bindings to code that Hilt cannot inject directly. A caller obtains
 * this interface from the application's SingletonComponent through Hilt's EntryPoints and calls an
 * accessor, which returns the binding that component holds.
 */
package com.zalvomex.di

import androidx.hilt.work.HiltWorkerFactory
import com.zalvomex.IConfigurationManager
import com.zalvomex.IDeviceAdmin
import com.zalvomex.IUpdateManager
import com.zalvomex.core.data.util.*
import com.zalvomex.core.database.dao.*
import com.zalvomex.sync.common.*
import com.zalvomex.sync.status.WebSocketManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installing in SingletonComponent means each accessor hands out the application-wide instance of
 * its binding.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    fun deviceAdmin(): IDeviceAdmin
    /**
     * Returns the configuration manager binding, not the device admin.
     */
    fun deviceManager(): IConfigurationManager
    fun updateManager(): IUpdateManager
    fun utils(): IUtils
    fun roomDao(): RoomDaoSync
    fun meetingDao(): MeetingDaoSync
    fun restrictionDao(): RestrictionDaoSync
    fun visitTenantDao(): VisitTenantDao
    fun orchestrator(): ConfigUpdateOrchestrator
    fun updateContext(): UpdateContext
    fun syncManager(): SyncManager
    fun visitSyncManager(): IVisitSyncManager
    fun calendarSyncManager(): ICalendarSyncManager
    fun mailManager(): IMailManager
    fun syncJobScheduler(): SyncJobScheduler
    fun webSocketManager(): WebSocketManager
    fun hiltWorkerFactory(): HiltWorkerFactory
}
