/*
 * Lets the Hilt worker factory build CentralStatusWorker with its injected dependencies.
 */
package com.zalvomex.sync.workers;

import androidx.hilt.work.WorkerAssistedFactory;

public interface CentralStatusWorker_AssistedFactory extends WorkerAssistedFactory<CentralStatusWorker> {
}
