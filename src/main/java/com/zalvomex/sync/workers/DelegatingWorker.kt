package com.zalvomex.sync.workers

import android.content.Context
import androidx.work.*
import com.zalvomex.di.AppEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlin.reflect.KClass

private const val WORKER_CLASS = "delegated_worker_class"

/** Input data naming this worker for [DelegatingWorker]. */
fun KClass<out ListenableWorker>.delegatedData(): Data = workDataOf(WORKER_CLASS to qualifiedName)

/**
 * Runs the worker named in its input data, built by the app's HiltWorkerFactory, so WorkManager
 * needs no worker factory of its own.
 */
class DelegatingWorker(
    appContext: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val name = inputData.getString(WORKER_CLASS) ?: return Result.failure()
        val worker = EntryPointAccessors.fromApplication(applicationContext, AppEntryPoint::class.java)
            .hiltWorkerFactory().createWorker(applicationContext, name, params)
        return (worker as? CoroutineWorker)?.doWork() ?: Result.failure()
    }
}
