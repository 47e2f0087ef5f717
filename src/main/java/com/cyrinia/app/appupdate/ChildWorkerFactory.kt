/*
 * Per-worker factory contract. Implementations are collected in a map keyed by worker class, and
 * each builds its worker type from the context and parameters WorkManager provides.
 */
package com.cyrinia.app.appupdate

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Child [ListenableWorker] factory.
 */
interface ChildWorkerFactory {
    fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker
}
