/*
 * Static entry point that returns ConfigOrchestratorModule's orchestrator by calling through the
 * Kotlin object's INSTANCE.
 */
package com.zalvomex.sync;

import com.zalvomex.sync.common.ConfigUpdateOrchestrator;

public final class ConfigOrchestratorModule_ProvideConfigUpdateOrchestratorFactory {
  public static ConfigUpdateOrchestrator provideConfigUpdateOrchestrator() {
    return ConfigOrchestratorModule.INSTANCE.provideConfigUpdateOrchestrator();
  }
}
