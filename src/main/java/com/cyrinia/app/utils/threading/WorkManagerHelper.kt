/*
 * Lets callers queue one Workers value without using WorkManager directly.
 */
package com.cyrinia.app.utils.threading

interface WorkManagerHelper {

    fun enqueue(worker: WorkManagerHelperImpl.Workers)
}
