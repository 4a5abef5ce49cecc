package com.zalvomex.feature.main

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

object MinuteTickerModule {
    fun provideMinuteTicker(): MinuteTicker = MinuteTicker()
}
