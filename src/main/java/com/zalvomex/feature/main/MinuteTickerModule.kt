package com.zalvomex.feature.main

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Wall-clock time (epoch ms) at once, then at the start of each minute. */
class MinuteTicker {
    val ticks: Flow<Long> = flow {
        while (true) {
            val now = System.currentTimeMillis()
            emit(now)
            delay(60_000 - now % 60_000)
        }
    }
}

@Module
@InstallIn(ViewModelComponent::class)
object MinuteTickerModule {
    @Provides
    fun provideMinuteTicker(): MinuteTicker = MinuteTicker()
}
