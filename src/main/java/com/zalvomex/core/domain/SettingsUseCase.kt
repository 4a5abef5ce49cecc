/*
 * Exposes each device setting as a StateFlow kept in step with SharedPreferences. A single
 * listener-backed flow signals every change, and each setting re-reads its own key on that signal.
 * Each setting starts from a synchronous read, so a value exists before the first signal. The
 * factory builds an instance over the app preferences in the caller's scope.
 */
package com.zalvomex.core.domain

import android.content.SharedPreferences
import com.zalvomex.IDeviceAdmin
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.sync.status.SocketSyncManager
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*

class SettingsUseCaseFactory @Inject constructor(
    syncManager: SocketSyncManager, private val utils: IUtils, deviceAdmin: IDeviceAdmin,
) {
    fun create(scope: CoroutineScope) = SettingsUseCase(utils.preferences(), scope)
}

class SettingsUseCase(private val prefs: SharedPreferences, private val scope: CoroutineScope) {
    /**
     * Any key change sends a signal. The first trySend gives an immediate read, and eager sharing
     * with replay 1 keeps a single listener registered for the life of the scope.
     */
    private val changes = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(Unit) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(Unit)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.shareIn(scope, SharingStarted.Eagerly, replay = 1)

    /**
     * stateIn drops values equal to the current one, so a change to another key does not re-emit
     * this setting.
     */
    private fun <T> setting(read: SharedPreferences.() -> T): StateFlow<T> =
        changes.map { prefs.read() }.stateIn(scope, SharingStarted.Eagerly, prefs.read())

    private fun flag(name: String) = setting { getBoolean("no.draronia.$name", false) }
    private fun text(name: String) = setting { getString("no.draronia.$name", null) }

    /**
     * Falls back to the language of the current default locale when no language is stored.
     */
    val language = setting { getString("no.draronia.language", null) ?: Locale.getDefault().language }
    val hasDevicePassword = setting { !getString("no.draronia.device_password", null).isNullOrEmpty() }
    val isLocalSetup = flag("local_setup")
    val isCentralSetup = flag("is_central_setup")
    val isSetupComplete = flag("setup_completel")
    val roomId = text("room_id")
    val multiRoom = flag("multi_room")
    /**
     * A missing value gives an empty list, and blank pieces are dropped: "a,,b" reads as [a, b].
     */
    val multiRoomIds = setting { getString("no.draronia.multi_room_ids", null).orEmpty().split(',').filter(String::isNotBlank) }
    val reception = flag("reception")
    val lockDevice = flag("lock_device")
    val rebootHour = setting { getInt("no.draronia.reboot_hour", -1) }
    val emailReport = flag("email_report")
    val serverUrl = setting { getString("no.draronia.server_url", null).orEmpty() }

    /**
     * An empty password never matches, and when no password is stored nothing matches.
     */
    fun checkDevicePassword(password: String): Boolean = password.isNotEmpty() && password == prefs.getString("no.draronia.device_password", null)
}
