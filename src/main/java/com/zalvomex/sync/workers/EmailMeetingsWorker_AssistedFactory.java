/*
 * Lets the Hilt worker factory build EmailMeetingsWorker with its injected dependencies.
 */
package com.zalvomex.sync.workers;

import androidx.hilt.work.WorkerAssistedFactory;

public interface EmailMeetingsWorker_AssistedFactory extends WorkerAssistedFactory<EmailMeetingsWorker> {
}
