package com.zalvomex.feature.main

import kotlinx.coroutines.flow.MutableStateFlow

object ScreenSaverOverrideModule {
    private val override = MutableStateFlow(false)

    /** One flag for the process: while true the screen saver stays off. */
    fun provideScreenSaverOverride(): MutableStateFlow<Boolean> = override
}
