/*
 * Applies settings changes and their side effects. The factory holds the shared dependencies, and
 * create binds them to a caller's coroutine scope. The returned SetSettingsUseCase uses that scope
 * for background work such as restarting realtime sync and rescheduling email reports. Each setter
 * writes its key under the no.draronia. prefix before triggering its effect.
 */
package com.zalvomex.core.domain

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import com.zalvomex.*
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class SetSettingsUseCaseFactory @Inject constructor(
    private val updator: IUpdateManager, private val deviceAdmin: IDeviceAdmin, private val utils: IUtils,
    private val lockDeviceUseCase: LockDeviceUseCase, private val syncManager: SocketSyncManager,
    @ApplicationContext private val context: Context,
) {
    fun create(scope: CoroutineScope) = SetSettingsUseCase(scope)

    inner class SetSettingsUseCase(private val scope: CoroutineScope) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // readers of the same SharedPreferences see the value immediately.
        private fun edit(block: SharedPreferences.Editor.() -> Unit) = utils.preferences().edit().also(block).apply()

        fun setLanguage(language: String) {
            edit { putString("no.draronia.language", language) }
            applyLanguage(context, language)
        }

        fun setDevicePassword(password: String) = edit { putString("no.draronia.device_password", password) }

        fun setRoom(roomId: String?) {
            // A null roomId removes the key. The realtime restart runs on the IO dispatcher inside
            // the caller's scope, so it is cancelled along with that scope.
            edit { putString("no.draronia.room_id", roomId) }
            scope.launch(Dispatchers.IO) { syncManager.restartRealtime() }
        }

        // Ids are stored comma-joined and read back by splitting on commas, so an id must not
        // contain a comma to round-trip. An empty list also turns the multi_room flag off.
        fun setMultiRoomIds(roomIds: List<String>) = edit {
            putString("no.draronia.multi_room_ids", roomIds.joinToString(","))
            putBoolean("no.draronia.multi_room", roomIds.isNotEmpty())
        }

        fun setLockDevice(locked: Boolean) = lockDeviceUseCase(null, locked)

        // The hour is saved before the reboot is rescheduled; SettingsUseCase reads -1 when no
        // hour is stored.
        fun setRebootHour(hour: Int) {
            edit { putInt("no.draronia.reboot_hour", hour) }
            deviceAdmin.scheduleReboot(hour)
        }

        fun setEmailReport(enabled: Boolean) {
            edit { putBoolean("no.draronia.email_report", enabled) }
            scope.launch(Dispatchers.IO) { RoomAppSync.scheduleEmailSend(context) }
        }

        // Emits "Checking for update" at once, then one message per result from the update
        // manager. An error emits its message and closes the flow; completion closes it without a
        // message.
        fun checkForUpdate(): Flow<String> = callbackFlow {
            trySend("Checking for update")
            val subscription = updator.checkForUpdate(context, true).subscribe(
                { trySend(if (it is UpdateResult.Installed) "Version ${it.versionCode} sent to the installer" else "No update available") },
                { trySend("Update check failed: ${it.message}"); close() },
                { close() },
            )
            // Cancelling the collector or closing the flow disposes the update subscription.
            awaitClose { subscription.dispose() }
        }
    }
}

/**
 * Sets the process-wide default locale and rewrites this context's resource configuration to it.
 * An ill-formed tag does not throw; forLanguageTag returns an undetermined locale.
 */
internal fun applyLanguage(context: Context, language: String) {
    val locale = Locale.forLanguageTag(language)
    Locale.setDefault(locale)
    val configuration = Configuration(context.resources.configuration).apply { setLocale(locale) }
    @Suppress("DEPRECATION")
    context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
}
