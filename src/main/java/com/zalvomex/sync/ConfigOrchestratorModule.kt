package com.zalvomex.sync

import com.zalvomex.sync.common.ConfigUpdateOrchestrator
import com.zalvomex.sync.common.UpdateContext
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ConfigOrchestratorModule {
    @Provides
    fun provideConfigUpdateOrchestrator(): ConfigUpdateOrchestrator = ConfigUpdateOrchestrator()

    @Provides
    fun provideUpdateContext(): UpdateContext = UpdateContext()
}
