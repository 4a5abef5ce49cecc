/*
 * Builds UserData by joining the stored theme settings with the room settings kept in
 * SharedPreferences. The theme setters write to the preferences data source and then log one
 * analytics event each. getUserData emits only after both sources have given a value, and again
 * whenever either one changes.
 */
package com.zalvomex.core.data.repository

import android.content.SharedPreferences
import com.zalvomex.core.analytics.AnalyticsEvent
import com.zalvomex.core.analytics.AnalyticsHelper
import com.zalvomex.core.datastore.NiaPreferencesDataSource
import com.zalvomex.core.model.data.DarkThemeConfig
import com.zalvomex.core.model.data.UserData
import com.zalvomex.sync.utils.Utils
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*

private const val ROOM_ID = "no.draronia.room_id"
/**
 * Stored as a single comma-separated string.
 */
private const val MULTI_ROOM_IDS = "no.draronia.multi_room_ids"

class OfflineFirstUserDataRepository(
    private val niaPreferencesDataSource: NiaPreferencesDataSource,
    private val analyticsHelper: AnalyticsHelper,
) : UserDataRepository {

    /** The room settings, read again whenever one of them changes. */
    private val rooms: Flow<Pair<String?, List<String>>> = callbackFlow {
        // Uses the same SharedPreferences that RoomAppSync reads its flags from.
        val prefs = Utils().preferences()
        // The list is split on commas, trimmed and stripped of empty parts; for example " a, ,b"
        // becomes [a, b], and an unset value becomes an empty list.
        fun read() = prefs.getString(ROOM_ID, null) to
            prefs.getString(MULTI_ROOM_IDS, "").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        // A null key comes with a full clear of the preferences, so the settings are read again in
        // that case too.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == null || key == ROOM_ID || key == MULTI_ROOM_IDS) trySend(read())
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // Sent after the listener is registered, so a change that lands between the two steps is
        // not lost.
        trySend(read())
        // Unregisters when the collector stops; the listener stays reachable through this block
        // until then.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /**
     * Fields of the stored data other than roomId and multiRoomIds pass through unchanged.
     */
    override fun getUserData(): Flow<UserData> =
        combine(niaPreferencesDataSource.userData, rooms) { userData, (roomId, multiRoomIds) ->
            userData.copy(roomId = roomId, multiRoomIds = multiRoomIds)
        }

    override suspend fun setDarkThemeConfig(darkThemeConfig: DarkThemeConfig) {
        niaPreferencesDataSource.setDarkThemeConfig(darkThemeConfig)
        // Logged only after the write returns, so a write that throws logs nothing.
        logThemeChanged("dark_theme_config", darkThemeConfig.name)
    }

    override suspend fun setDynamicColorPreference(useDynamicColor: Boolean) {
        niaPreferencesDataSource.setDynamicColorPreference(useDynamicColor)
        logThemeChanged("use_dynamic_color", useDynamicColor.toString())
    }

    override suspend fun setAndroidTheme(useAndroidTheme: Boolean) {
        niaPreferencesDataSource.setAndroidTheme(useAndroidTheme)
        logThemeChanged("use_android_theme", useAndroidTheme.toString())
    }

    /**
     * For example, setDynamicColorPreference(true) logs the event use_dynamic_color_changed with
     * the param use_dynamic_color="true".
     */
    private fun logThemeChanged(key: String, value: String) =
        analyticsHelper.logEvent(AnalyticsEvent("${key}_changed", listOf(AnalyticsEvent.Param(key, value))))
}
