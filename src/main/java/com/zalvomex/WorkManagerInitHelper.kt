package com.zalvomex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.UserManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * On-demand WorkManager initializer.
 *
 * - Thread-safe and idempotent.
 * - Initializes WorkManager only in the default process, and after USER_UNLOCKED.
 */
object WorkManagerInitHelper {
    private const val TAG = "WMInit"

    private val initialized = AtomicBoolean(false)
    private val receiverRegistered = AtomicBoolean(false)
    private val initLock = Any()
    internal var unlockReceiver: BroadcastReceiver? = null

    /**
     * Ensure WorkManager is initialized. Safe to call multiple times.
     */
    fun ensureInitialized(context: Context) {
        // Only the application context is kept, because the receiver and WorkManager outlive the
        // caller.
        val appContext = context.applicationContext

        // Fast path: already initialized
        if (initialized.get()) return

        // Checked before the unlock state, so other processes never register the unlock receiver.
        if (!isDefaultProcess(appContext)) {
            // WorkManager runs in the default process only
            Log.w(TAG, "ensureInitialized: not default process, skipping")
            return
        }

        // API 24+: respect Direct Boot mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val um = ContextCompat.getSystemService(appContext, UserManager::class.java)
            // A missing UserManager is treated as unlocked and goes straight to initialization.
            if (um != null && !um.isUserUnlocked) {
                // Don't touch WorkManager/WorkDatabase until USER_UNLOCKED.
                registerUnlockReceiver(appContext)
                return
            }
        }

        initializeNow(appContext)
    }

    /**
     * Direct init; only call when you're in the default process and storage is unlocked.
     */
    private fun initializeNow(context: Context) {
        if (initialized.get()) return

        // Double-checked: the first read skips the lock once initialized, and this second read
        // stops two threads that both passed it from initializing twice.
        synchronized(initLock) {
            if (initialized.get()) return

            try {
                WorkManager.initialize(context, Configuration.Builder().build())
                initialized.set(true)
                Log.i(TAG, "WorkManager.initialize() success")
            } catch (e: IllegalStateException) {
                // Matched on message text, ignoring case; any other IllegalStateException is
                // logged and rethrown to the caller.
                if (e.message?.contains("already initialized", ignoreCase = true) == true) {
                    // Already initialized elsewhere - treat as success.
                    initialized.set(true)
                } else {
                    Log.e(TAG, "WorkManager.initialize() failed: ${e.message}", e)
                    throw e
                }
            }
        }
    }

    /**
     * Register a USER_UNLOCKED listener to initialize WorkManager on API 24+ when unlocked.
     */
    private fun registerUnlockReceiver(context: Context) {
        if (receiverRegistered.getAndSet(true)) return

        val appContext = context.applicationContext
        val receiver =
            object : BroadcastReceiver() {
                override fun onReceive(
                    c: Context,
                    intent: Intent?,
                ) {
                    try {
                        // The finally block unregisters even if initialization throws, so this
                        // receiver handles at most one broadcast.
                        initializeNow(appContext)
                    } finally {
                        unregisterUnlockReceiver(appContext, this)
                    }
                }
            }

        val filter = IntentFilter(Intent.ACTION_USER_UNLOCKED)

        // Mark as not exported on API 33+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The RECEIVER_NOT_EXPORTED flag exists only on API 33 and above.
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            appContext.registerReceiver(receiver, filter)
        }

        unlockReceiver = receiver
    }

    private fun unregisterUnlockReceiver(
        context: Context,
        receiver: BroadcastReceiver,
    ) {
        // getAndSet lets only the first caller unregister; later calls do nothing.
        if (receiverRegistered.getAndSet(false)) {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // Receiver was not registered
            }
            // The field is cleared only if it still refers to this receiver.
            if (unlockReceiver === receiver) unlockReceiver = null
        }
    }

    /**
     * Return false only if we conclusively know we're NOT in the default process.
     * If process name cannot be determined, assume true (default).
     */
    private fun isDefaultProcess(context: Context): Boolean {
        // An unknown process name counts as the default process, so initialization is attempted.
        val procName = currentProcessName() ?: return true
        return procName == context.packageName
    }
}
