/*
 * Static entry point returning a new UpdateContext through ConfigOrchestratorModule's singleton
 * INSTANCE.
 */
package com.zalvomex.sync;

import com.zalvomex.sync.common.UpdateContext;

public final class ConfigOrchestratorModule_ProvideUpdateContextFactory {
  public static UpdateContext provideUpdateContext() {
    return ConfigOrchestratorModule.INSTANCE.provideUpdateContext();
  }
}
