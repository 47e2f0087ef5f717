/*
 * Turns each Workers value into a one-time WorkManager request and enqueues it through the
 * application context. AppUpdateWorker is built with no constraints or input data.
 */
package com.cyrinia.app.utils.threading

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cyrinia.app.appupdate.AppUpdateWorker
import javax.inject.Inject

class WorkManagerHelperImpl @Inject constructor(
    private val appContext: Context
) : WorkManagerHelper {

    /**
     * Each call enqueues a fresh request with no unique name, so repeated calls queue separate
     * runs.
     */
    private fun enqueueRequest(request: OneTimeWorkRequest) {
        WorkManager.getInstance(appContext).enqueue(request)
    }

    private fun buildRequest(): OneTimeWorkRequest {
        return OneTimeWorkRequest
            .Builder(AppUpdateWorker::class.java)
            .build()
    }

    override fun enqueue(worker: Workers) {
        when (worker) {
            Workers.AppUpdateWorker -> enqueueRequest(buildRequest())
        }
    }

    enum class Workers {
        AppUpdateWorker,
    }
}
