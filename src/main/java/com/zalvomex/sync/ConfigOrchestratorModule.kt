/*
 * Singleton object whose functions return a new ConfigUpdateOrchestrator and a new UpdateContext
 * on every call.
 */
package com.zalvomex.sync

import com.zalvomex.sync.common.ConfigUpdateOrchestrator
import com.zalvomex.sync.common.UpdateContext

object ConfigOrchestratorModule {
    fun provideConfigUpdateOrchestrator(): ConfigUpdateOrchestrator = ConfigUpdateOrchestrator()

    fun provideUpdateContext(): UpdateContext = UpdateContext()
}
