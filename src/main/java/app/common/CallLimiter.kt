package app.common

import java.util.Timer
import java.util.TimerTask

/**
 * Sets counter limit to [maxCalls] and resets it [interval] milliseconds
 * after the latest call if tryCall method was called at least twice.
 */
class CallLimiter(
    private val maxCalls: Int,
    private val interval: Long,
    private val onReset: (() -> Unit)? = null
) {
    private val timer = Timer(true)
    private var callCount = 0
    private var resetTask: TimerTask? = null

    private fun scheduleReset() {
        // Cancelling the pending task makes the reset fire interval ms after the latest call.
        resetTask?.cancel()

        val newTask = object : TimerTask() {
            override fun run() {
                synchronized(this@CallLimiter) {
                    callCount = 0
                }
                onReset?.invoke()
            }
        }

        resetTask = newTask
        timer.schedule(newTask, interval)
    }

    @Synchronized
    fun tryCall(): Boolean {
        return if (callCount < maxCalls) {
            callCount++

            if (callCount >= 2) {
                // A single call schedules no reset, so the count stays at one.
                scheduleReset()
            }

            true
        } else {
            // Once maxCalls is reached, calls fail until a reset fires.
            false
        }
    }
}
