/*
 * onCreate creates a low-importance channel and puts the service in the foreground with an Idle
 * notification. It then reposts that notification for each status from syncManager.isSyncing(),
 * showing the status name. Collection runs on the main dispatcher, in a scope cancelled in
 * onDestroy.
 */
package com.zalvomex.sync.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import com.zalvomex.ApiHelper
import com.zalvomex.core.data.util.Status
import com.zalvomex.core.data.util.SyncManager
import com.zalvomex.sync.scheduler.R
import kotlinx.coroutines.*

/** Foreground service of the realtime session: its notification shows the sync state. */
class SyncNotificationsService : Hilt_SyncNotificationsService() {

    lateinit var syncManager: SyncManager

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        // Must come first, because the base onCreate injects syncManager, which the collector
        // below uses.
        super.onCreate()
        val manager = NotificationManagerCompat.from(this)
        val channel = ApiHelper.createNotificationChannel(
            CHANNEL_ID, getString(R.string.sync_work_notification_channel_name), NotificationManager.IMPORTANCE_LOW,
        )
        channel.description = getString(R.string.sync_work_notification_channel_description)
        manager.createNotificationChannel(channel)
        // Entering the foreground before collecting means an Idle notification is shown before any
        // status arrives.
        ServiceCompat.startForeground(
            this, NOTIFICATION_ID, notification(Status.Idle), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
        )
        // Reusing NOTIFICATION_ID replaces the foreground notification instead of adding a second
        // one.
        scope.launch { syncManager.isSyncing().collect { manager.notify(NOTIFICATION_ID, notification(it)) } }
    }

    // Returning null refuses any bind request.
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    // setOnlyAlertOnce keeps each status update from alerting again.
    private fun notification(status: Status): Notification = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_notify_sync)
        .setContentTitle(getString(R.string.sync_work_notification_title))
        .setContentText(status.name)
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .build()

    companion object {
        const val CHANNEL_ID = "sync"
        const val NOTIFICATION_ID = 1
    }
}
