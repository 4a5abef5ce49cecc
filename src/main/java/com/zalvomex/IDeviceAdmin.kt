/*
 * Contract for device control: watchdog start, kiosk lock, scheduled and immediate reboot, and the
 * device identifiers.
 */
package com.zalvomex

import android.app.Activity

interface IDeviceAdmin {
    fun startAnrWatchDog()
    fun setKioskLock(activity: Activity?, locked: Boolean)
    fun scheduleReboot(hour: Int)
    fun reboot()
    fun deviceId(): String
    fun macAddress(): String
}
