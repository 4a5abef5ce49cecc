/*
 * Passes the kiosk-lock request straight to the device admin; activity may be null.
 */
package com.zalvomex.core.domain

import android.app.Activity
import com.zalvomex.IDeviceAdmin
import javax.inject.Inject

class LockDeviceUseCase @Inject constructor(private val deviceAdmin: IDeviceAdmin) {
    operator fun invoke(activity: Activity?, locked: Boolean) = deviceAdmin.setKioskLock(activity, locked)
}
