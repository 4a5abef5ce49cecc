package com.zalvomex.core.network.di

import kotlinx.coroutines.*

object DispatchersModule {
    fun providesIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}

object CoroutineScopesModule {
    /** The application scope: a failing child does not cancel the others. */
    fun providesCoroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)
}
