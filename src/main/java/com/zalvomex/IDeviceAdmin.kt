package com.zalvomex

import android.app.Activity

interface IDeviceAdmin {
    /** Starts, once per process, a thread that logs when the main thread stalls. */
    fun startAnrWatchDog()
    fun isDeviceOwner(): Boolean
    fun setKioskLock(activity: Activity?, locked: Boolean)
    fun isKioskLocked(): Boolean

    /** Reboots the panel daily at [hour] (0-23); -1 cancels. */
    fun scheduleReboot(hour: Int)
    fun reboot()

    fun deviceId(): String
    fun macAddress(): String
}
