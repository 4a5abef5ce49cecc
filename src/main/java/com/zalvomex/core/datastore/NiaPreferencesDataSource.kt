/*
 * Reads and writes the theme part of the user preferences held in a proto DataStore. userData maps
 * each stored snapshot to a UserData. Each setter rewrites one field through updateData, which
 * hands the current value to a builder and persists the rebuilt copy, and collectors of userData
 * then see the new snapshot.
 */
package com.zalvomex.core.datastore

import androidx.datastore.core.DataStore
import com.zalvomex.core.model.data.DarkThemeConfig
import com.zalvomex.core.model.data.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Theme choices only: [UserData.roomId] and [UserData.multiRoomIds] are left empty here. */
class NiaPreferencesDataSource(
    private val userPreferences: DataStore<UserPreferences>,
) {
    val userData: Flow<UserData> = userPreferences.data.map {
        // Any proto value other than LIGHT or DARK falls back to FOLLOW_SYSTEM, including the
        // follow-system value itself and any value this code does not recognise.
        val darkThemeConfig = when (it.darkThemeConfig) {
            DarkThemeConfigProto.DARK_THEME_CONFIG_LIGHT -> DarkThemeConfig.LIGHT
            DarkThemeConfigProto.DARK_THEME_CONFIG_DARK -> DarkThemeConfig.DARK
            else -> DarkThemeConfig.FOLLOW_SYSTEM
        }
        UserData(darkThemeConfig, it.useDynamicColor, it.useAndroidTheme, roomId = null, multiRoomIds = emptyList())
    }

    suspend fun setDarkThemeConfig(darkThemeConfig: DarkThemeConfig) {
        val proto = when (darkThemeConfig) {
            DarkThemeConfig.FOLLOW_SYSTEM -> DarkThemeConfigProto.DARK_THEME_CONFIG_FOLLOW_SYSTEM
            DarkThemeConfig.LIGHT -> DarkThemeConfigProto.DARK_THEME_CONFIG_LIGHT
            DarkThemeConfig.DARK -> DarkThemeConfigProto.DARK_THEME_CONFIG_DARK
        }
        // toBuilder carries every other field over, so only the dark-theme setting differs in the
        // written snapshot.
        userPreferences.updateData { it.toBuilder().setDarkThemeConfig(proto).build() }
    }

    suspend fun setDynamicColorPreference(useDynamicColor: Boolean) {
        userPreferences.updateData { it.toBuilder().setUseDynamicColor(useDynamicColor).build() }
    }

    suspend fun setAndroidTheme(useAndroidTheme: Boolean) {
        userPreferences.updateData { it.toBuilder().setUseAndroidTheme(useAndroidTheme).build() }
    }
}
