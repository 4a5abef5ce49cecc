/*
 * Runs at most one log capture per process: either a logcat child process writing to
 * files/logs/device.log, or a LogReader thread on the same file. The enabled flag lives in the app
 * preferences, so start and stop persist the choice and resumeIfEnabled can restart capture in a
 * new process. collect and stop are synchronized on the object. collect returns early while either
 * capture exists, so repeated start or resume calls never launch a second capture.
 */
package com.zalvomex.core.common

import android.content.Context
import android.util.Log
import com.zalvomex.stubs.LogReader
import com.zalvomex.sync.utils.Utils
import java.io.File
import java.io.IOException

/**
 * Collects the device log into [logFile] while the setting logs_enabled is on, by running the log
 * reader `logcat`; where it cannot run, a stand-in [LogReader] copies the app's own log.
 */
object LogCollector {
    private const val TAG = "LogCollector"
    private const val ENABLED = "no.draronia.logs_enabled"

    /**
     * At most one of process and reader is non-null at a time; both null means no capture is
     * running.
     */
    private var process: Process? = null
    private var reader: LogReader? = null

    fun logFile(context: Context): File = File(context.filesDir, "logs/device.log")

    fun start(context: Context) {
        // The flag is written before capture begins, so a capture that fails to start is still
        // retried by a later resumeIfEnabled.
        preferences(context).edit().putBoolean(ENABLED, true).apply()
        collect(context)
    }

    @Synchronized
    fun stop(context: Context) {
        preferences(context).edit().putBoolean(ENABLED, false).apply()
        // Both handles are cleared, so the next collect is free to start over with either kind of
        // capture.
        process?.destroy()
        process = null
        reader?.interrupt()
        reader = null
    }

    fun resumeIfEnabled(context: Context) {
        if (preferences(context).getBoolean(ENABLED, false)) collect(context)
    }

    @Synchronized
    private fun collect(context: Context) {
        if (process != null || reader != null) return
        // The logs directory may not exist yet, so it is created first so that the log file can be
        // opened inside it.
        val file = logFile(context).apply { parentFile?.mkdirs() }
        try {
            // -v time prefixes each line with date and time, and -f writes to the file instead of
            // standard output.
            process = Runtime.getRuntime().exec(arrayOf("logcat", "-v", "time", "-f", file.path))
        } catch (e: IOException) {
            Log.w(TAG, "logcat cannot run here, using the stand-in reader: ${e.message}")
            // Only an IOException from exec leads here; the reader thread then writes to the same
            // file.
            reader = LogReader(file).apply { start() }
        }
    }

    private fun preferences(context: Context) =
        context.applicationContext.getSharedPreferences(Utils.PREFERENCES, Context.MODE_PRIVATE)
}
