package com.zalvomex.feature.multi

import com.zalvomex.feature.main.MinuteTicker
import kotlinx.coroutines.flow.Flow

/** The ticks of [MinuteTicker], as a flow of their own for the multi-room grid. */
class MinuteTickFlow(ticks: Flow<Long>) : Flow<Long> by ticks

object MinuteTickModule {
    fun provideMinuteTickFlow(): MinuteTickFlow = MinuteTickFlow(MinuteTicker().ticks)
}
