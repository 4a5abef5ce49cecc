package com.zalvomex.feature.multi

import com.zalvomex.feature.main.MinuteTicker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import kotlinx.coroutines.flow.Flow

/** The ticks of [MinuteTicker], as a flow of their own for the multi-room grid. */
class MinuteTickFlow(ticks: Flow<Long>) : Flow<Long> by ticks

@Module
@InstallIn(ViewModelComponent::class)
object MinuteTickModule {
    @Provides
    fun provideMinuteTickFlow(): MinuteTickFlow = MinuteTickFlow(MinuteTicker().ticks)
}
