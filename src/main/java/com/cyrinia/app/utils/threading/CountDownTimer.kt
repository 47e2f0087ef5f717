/*
 * Runs a callback once, after a fixed delay, on a GlobalScope coroutine. Each start cancels any
 * pending run, so only the latest call fires.
 */
package com.cyrinia.app.utils.threading

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Execute specified [function] after [millis] expired.
 */
class CountDownTimer(private val millis: Long) {

    private var job: Job? = null

    @Synchronized
    fun start(function: () -> Unit) {
        cancel()
        job = GlobalScope.launch {
            delay(millis)
            val self = coroutineContext[Job]
            synchronized(this@CountDownTimer) {
                // This guards the gap after delay returns: if a newer start or a cancel came in
                // that gap, the stale run exits without calling function.
                if (job !== self || !isActive) return@launch
                job = null
            }
            function.invoke()
        }
    }

    @Synchronized
    fun cancel() {
        job?.cancel()
    }
}
