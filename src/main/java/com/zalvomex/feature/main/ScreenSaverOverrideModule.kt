package com.zalvomex.feature.main

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import kotlinx.coroutines.flow.MutableStateFlow

@Module
@InstallIn(ViewModelComponent::class)
object ScreenSaverOverrideModule {
    private val override = MutableStateFlow(false)

    /** One flag for the process: while true the screen saver stays off. */
    @Provides
    fun provideScreenSaverOverride(): MutableStateFlow<Boolean> = override
}
