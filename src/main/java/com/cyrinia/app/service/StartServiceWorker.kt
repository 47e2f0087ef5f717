package com.cyrinia.app.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import timber.log.Timber

/**
 * A background task to start the service.
 */
class StartServiceWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject
    lateinit var serviceHelper: ServiceHelper

    /**
     * Always reports success, so WorkManager never retries this work whatever startService does.
     */
    override fun doWork(): Result {
        Timber.d("doWork")

        // "doWork" tells this caller apart from others passing their own reason.
        serviceHelper.startService(applicationContext, "doWork")

        return Result.success()
    }

    companion object
}
