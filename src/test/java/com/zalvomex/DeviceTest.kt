/*
 * Exercises device broadcast actions and licence activation. UPDATE runs against the stub server
 * twice: first the server offers no update, then it offers a newer versionCode. The test then
 * checks the install session and the downloaded file. REMOVE_OWNER is tried three times: as owner
 * without permission, with another owner set, and as owner with permission.
 * ClearingDevicePolicyManager replaces the shadow's clear call so that the owner really becomes
 * unset.
 */
package com.zalvomex

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import com.zalvomex.di.AppEntryPoint
import com.zalvomex.di.DeviceAdminManager
import com.zalvomex.params.BuildConfig
import com.zalvomex.stubs.BookingServer
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDevicePolicyManager
import org.robolectric.shadows.ShadowLog

/** Robolectric's clearDeviceOwnerApp keeps the owner; this one clears it. */
@Implements(DevicePolicyManager::class)
class ClearingDevicePolicyManager : ShadowDevicePolicyManager() {
    /**
     * Clears whichever owner is set; packageName is ignored.
     */
    @Implementation fun clearDeviceOwnerApp(packageName: String) { setDeviceOwner(null) }
}

@Config(shadows = [ClearingDevicePolicyManager::class])
class DeviceTest : AppTest() {
    /**
     * Sends the kiosk action to this package only, then idles once so the receiver runs.
     */
    private fun send(action: String) = app.sendBroadcast(Intent("com.zalvomex.kiosk.$action").setPackage(app.packageName)).also { idle() }

    @Test fun updateInstallsOnlyANewerVersion() {
        launch()
        send("UPDATE")
        eventually(true) { ShadowLog.getLogsForTag("Updator").any { "NoUpdate" in it.msg } }
        val installer = app.packageManager.packageInstaller
        assertEquals(0, installer.allSessions.size)
        val data = JSONObject(File("stubs/server/booking-data.json").readText())
        val newer = BookingServer(data)
        val url = newer.start()
        // The offer's URL points at an existing server route, so the downloaded file is that
        // route's response. The assertion below only checks that it holds "Fjord".
        data.put("update", JSONObject().put("versionCode", BuildConfig.VERSION_CODE + 1).put("url", "$url/api/rooms"))
        prefs().edit().putString("no.draronia.server_url", url).commit()
        send("UPDATE")
        // One session shows that install ran and committed a session.
        eventually(1) { installer.allSessions.size }
        assertEquals(true, File(app.cacheDir, "updates/update-${BuildConfig.VERSION_CODE + 1}.apk").readText().contains("Fjord"))
        newer.stop()
    }

    @Test fun removeOwnerClearsOnlyThisAppAsOwner() {
        launch()
        val dpm = app.getSystemService(DevicePolicyManager::class.java)!!
        shadowOf(dpm).setDeviceOwner(ComponentName(app, DeviceAdminManager.AdminReceiver::class.java))
        send("REMOVE_OWNER")
        // Without the manage permission, the broadcast leaves this app as owner.
        assertEquals(true, dpm.isDeviceOwnerApp(app.packageName))
        shadowOf(app).grantPermissions("android.permission.MANAGE_PROFILE_AND_DEVICE_OWNERS")
        shadowOf(dpm).setDeviceOwner(ComponentName("other.owner", "other.owner.Admin"))
        send("REMOVE_OWNER")
        // Another app's ownership survives even when the permission is granted.
        assertEquals("other.owner", dpm.deviceOwner)
        shadowOf(dpm).setDeviceOwner(ComponentName(app, DeviceAdminManager.AdminReceiver::class.java))
        send("REMOVE_OWNER")
        assertEquals(false, dpm.isDeviceOwnerApp(app.packageName))
    }

    @Test fun refusedActivationKeepsLicenceZero() {
        val config = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).deviceManager()
        // The stub licence server refuses this key. The failure message comes back inside the
        // Result, and the local licence stays 0.
        assertEquals("Licence refused", config.activateLicence("KEY-1", "02:00:00:00:00:01").exceptionOrNull()?.message)
        assertEquals(0, config.getLocalLicense())
    }
}
