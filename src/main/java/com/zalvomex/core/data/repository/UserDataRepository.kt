/*
 * Contract for user settings: a single flow of UserData plus suspend setters for the three theme
 * choices.
 */
package com.zalvomex.core.data.repository

import com.zalvomex.core.model.data.DarkThemeConfig
import com.zalvomex.core.model.data.UserData
import kotlinx.coroutines.flow.Flow

interface UserDataRepository {
    fun getUserData(): Flow<UserData>
    suspend fun setDarkThemeConfig(darkThemeConfig: DarkThemeConfig)
    suspend fun setDynamicColorPreference(useDynamicColor: Boolean)
    suspend fun setAndroidTheme(useAndroidTheme: Boolean)
}
