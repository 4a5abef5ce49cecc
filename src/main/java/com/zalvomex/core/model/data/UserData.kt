package com.zalvomex.core.model.data

enum class DarkThemeConfig { FOLLOW_SYSTEM, LIGHT, DARK }

/**
 * Theme choices come from DataStore; [roomId] and [multiRoomIds] from the settings room_id and
 * multi_room_ids.
 */
data class UserData(
    val darkThemeConfig: DarkThemeConfig,
    val useDynamicColor: Boolean,
    val useAndroidTheme: Boolean,
    val roomId: String?,
    val multiRoomIds: List<String>,
)

sealed interface MainActivityUiState {
    data object Loading : MainActivityUiState
    data class Success(val userData: UserData) : MainActivityUiState
}
