/*
 * Reports the baseline-profile compilation state that ProfileVerifier finds, working on the
 * injected scope: first the raw install result code, then one readable line. Calling the instance
 * launches the check and returns at once.
 */
package com.zalvomex.util

import android.util.Log
import androidx.concurrent.futures.await
import androidx.profileinstaller.ProfileVerifier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Logs whether the app runs compiled with its baseline profile, once the installer has checked. */
class ProfileVerifierLogger @Inject constructor(
    private val scope: CoroutineScope,
) {
    operator fun invoke() {
        scope.launch {
            val status = ProfileVerifier.getCompilationStatusAsync().await()
            Log.d(TAG, "Status code: ${status.profileInstallResultCode}")
            Log.d(
                TAG,
                when {
                    status.isCompiledWithProfile -> "App compiled with profile"
                    status.hasProfileEnqueuedForCompilation() -> "Profile enqueued for compilation"
                    else -> "Profile not compiled or enqueued"
                },
            )
        }
    }

    private companion object {
        const val TAG = "ProfileInstaller"
    }
}
