/*
 * Builds WorkManager workers by choosing the first injected provider whose key class is the
 * requested worker class or a subclass of it, then letting that child factory create the worker.
 */
package com.cyrinia.app.appupdate

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

class AssistedWorkerFactoryMap @Inject constructor(
    private val workerProviders: @JvmSuppressWildcards Map<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>
) :
    WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Returns null when no key matches or the map is empty.
        val entry = workerProviders.entries.find {
            val cls = Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
            cls.isAssignableFrom(it.key)
        }
        return entry?.value?.let {
            val factory = it.get()
            factory.createWorker(appContext, workerParameters)
        }
    }
}
