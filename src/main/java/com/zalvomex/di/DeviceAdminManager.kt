/*
 * Wraps device-owner features for a kiosk device: lock task mode, a daily reboot alarm, a
 * main-thread stall watchdog and the device identifiers. The watchdog flag and the pending reboot
 * alarm live in the companion, so every instance in the process shares them. Reboot and lock-task
 * allow-listing act only when the app is device owner. Otherwise reboot just logs, and locking
 * still calls startLockTask on the activity.
 */
package com.zalvomex.di

import android.app.Activity
import android.app.AlarmManager
import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.zalvomex.IDeviceAdmin
import com.zalvomex.sync.utils.Utils
import java.net.NetworkInterface
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

class DeviceAdminManager(private val context: Context, private val utils: Utils) : IDeviceAdmin {
    class AdminReceiver : DeviceAdminReceiver()

    private val dpm get() = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
    private val admin get() = ComponentName(context, AdminReceiver::class.java)

    override fun startAnrWatchDog() {
        // getAndSet turns later calls into no-ops, so at most one watchdog thread runs per
        // process.
        if (watchDogStarted.getAndSet(true)) return
        thread(isDaemon = true, name = "AnrWatchDog") {
            val main = Handler(Looper.getMainLooper())
            while (true) {
                val ran = CountDownLatch(1)
                // Posts a marker to the main looper; if it has not run within 5 s, the main thread
                // counts as stalled.
                main.post { ran.countDown() }
                if (!ran.await(ANR_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                    // Captures the main thread's current stack so the log shows where it is stuck.
                    val stall = Throwable("main thread stack").apply { stackTrace = Looper.getMainLooper().thread.stackTrace }
                    Log.w(TAG, "Main thread stalled for more than $ANR_TIMEOUT_MS ms", stall)
                    // Waits without limit for the marker to run, so one stall is logged once.
                    ran.await()
                }
                // A probe cycle therefore takes about 5 s plus however long the main thread takes
                // to answer.
                Thread.sleep(ANR_TIMEOUT_MS)
            }
        }
    }

    private fun isDeviceOwner(): Boolean = dpm.isDeviceOwnerApp(context.packageName)

    override fun setKioskLock(activity: Activity?, locked: Boolean) {
        // The preference is saved before the null check, so it is stored even when no activity is
        // given.
        utils.preferences().edit().putBoolean("no.draronia.lock_device", locked).apply()
        if (activity == null) return
        try {
            if (locked) {
                // Allow-listing the package lets startLockTask pin the app without asking the
                // user.
                if (isDeviceOwner()) dpm.setLockTaskPackages(admin, arrayOf(context.packageName))
                activity.startLockTask()
            } else activity.stopLockTask()
        } catch (e: Exception) {
            // Any exception is logged and swallowed.
            Log.w(TAG, "Lock task change failed", e)
        }
    }

    override fun scheduleReboot(hour: Int) {
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The class lock guards the companion's shared alarm reference across instances and
        // threads.
        synchronized(DeviceAdminManager::class.java) {
            // The earlier alarm is cancelled first, so an out-of-range hour such as -1 only clears
            // the schedule.
            rebootAlarm?.let { alarms.cancel(it) }
            rebootAlarm = null
            if (hour !in 0..23) return
            // Today at that hour if it is still ahead, else tomorrow. At 14:30 with hour 3 the
            // reboot falls at 03:00 tomorrow; at 02:00 it falls at 03:00 today.
            val at = LocalDate.now().atTime(hour, 0).let { if (it.isAfter(LocalDateTime.now())) it else it.plusDays(1) }
            // Keeping the listener lets a later call cancel it. When it fires it only calls reboot
            // and does not schedule the next day.
            val listener = AlarmManager.OnAlarmListener { reboot() }.also { rebootAlarm = it }
            val millis = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            // RTC_WAKEUP fires at wall-clock time even while the device sleeps; the listener runs
            // on the main thread.
            alarms.set(AlarmManager.RTC_WAKEUP, millis, "reboot", listener, Handler(Looper.getMainLooper()))
        }
    }

    override fun reboot() {
        if (isDeviceOwner()) dpm.reboot(admin) else Log.w(TAG, "Reboot skipped: not device owner")
    }

    override fun deviceId(): String = utils.deviceId()

    override fun macAddress(): String {
        val nic = runCatching { NetworkInterface.getByName("wlan0") ?: NetworkInterface.getByName("eth0") }.getOrNull()
        // Each byte becomes an upper-case hex pair, e.g. 0x0a and 0x1b give 0A:1B. With neither
        // interface, or no readable address, the fixed fallback is returned.
        return nic?.hardwareAddress?.joinToString(":") { "%02X".format(it) } ?: "02:00:00:00:00:00"
    }

    companion object {
        private const val TAG = "DeviceAdminManager"
        private const val ANR_TIMEOUT_MS = 5_000L
        private val watchDogStarted = AtomicBoolean(false)
        private var rebootAlarm: AlarmManager.OnAlarmListener? = null
    }
}
