/*
 * Lists the app's four top-level navigation destinations, pairing each with its drawable icons,
 * the string shown beside the icon and the title string.
 */
package com.zalvomex.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalvomex.feature.main.R

/**
 * Every entry below uses the same drawable for the selected and unselected states and shares the
 * common app name as its title, so only the icon and its label tell destinations apart.
 */
enum class TopLevelDestination(
    @DrawableRes val selectedIcon: Int,
    @DrawableRes val unselectedIcon: Int,
    val iconTextId: Int,
    @StringRes val titleTextId: Int,
) {
    /**
     * Declaration order sets each constant's ordinal and the order of entries, so reordering these
     * constants changes any code that iterates over them.
     */
    MAIN(
        selectedIcon = R.drawable.room_size,
        unselectedIcon = R.drawable.room_size,
        iconTextId = R.string.feature_main_title,
        titleTextId = com.zalvomex.core.common.R.string.app_name
    ),
    VIEW_SCHEDULE(
        selectedIcon = R.drawable.schedule_icon_48,
        unselectedIcon = R.drawable.schedule_icon_48,
        iconTextId = com.zalvomex.feature.view_schedule.R.string.feature_view_schedule_title,
        titleTextId = com.zalvomex.core.common.R.string.app_name
    ),
    MULTI_ROOMS(
        selectedIcon = R.drawable.grid_icon_48,
        unselectedIcon = R.drawable.grid_icon_48,
        iconTextId = com.zalvomex.feature.multi.R.string.feature_multi_rooms_title,
        titleTextId = com.zalvomex.core.common.R.string.app_name
    ),
    ABOUT(
        selectedIcon = R.drawable.icon_about_24_normal,
        unselectedIcon = R.drawable.icon_about_24_normal,
        iconTextId = com.zalvomex.core.common.R.string.about,
        titleTextId = com.zalvomex.core.common.R.string.app_name
    ),
}
