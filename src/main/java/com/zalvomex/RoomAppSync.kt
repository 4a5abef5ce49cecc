/*
 * Static helpers for code that has no injection. Scheduling goes through the sync job scheduler
 * obtained from the application graph's AppEntryPoint. The two flags are read from the shared
 * preferences and are false when unset.
 */
package com.zalvomex

import android.content.Context
import com.zalvomex.di.AppEntryPoint
import com.zalvomex.sync.utils.Utils
import dagger.hilt.android.EntryPointAccessors

object RoomAppSync {

    fun scheduleEmailSend(context: Context) = scheduler(context).scheduleEmailSend(context)

    fun scheduleReboot(context: Context) = scheduler(context).scheduleReboot(context)

    fun isReception(): Boolean = Utils().preferences().getBoolean("no.draronia.reception", false)

    fun isMultiRoomEnabled(): Boolean = Utils().preferences().getBoolean("no.draronia.multi_room", false)

    /**
     * Looked up again on every call; it needs a context from which the application graph can be
     * reached.
     */
    private fun scheduler(context: Context) =
        EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java).syncJobScheduler()
}
