/*
 * Lets the Hilt worker factory build CentralReloadSettingsWorker with its injected dependencies.
 */
package com.zalvomex.sync.workers;

import androidx.hilt.work.WorkerAssistedFactory;

public interface CentralReloadSettingsWorker_AssistedFactory extends WorkerAssistedFactory<CentralReloadSettingsWorker> {
}
