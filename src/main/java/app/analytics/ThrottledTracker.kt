/*
 * Runs a callback at most once per interval, measured on the boot-time clock.
 */
package app.analytics

import android.os.SystemClock
import timber.log.Timber

class ThrottledTracker {
    private var lastTrackedTime: Long = 0

    fun track(intervalMillis: Long = 300, canTrack: () -> Unit) {
        if (SystemClock.elapsedRealtime() - lastTrackedTime < intervalMillis) {
            Timber.d("qqq tracking skipped ")
            return
        }
        Timber.d("qqq tracked ")
        canTrack()
        // The time is recorded after the callback, so with the 300 ms default and a callback
        // finishing at 1000, calls before 1300 are skipped.
        lastTrackedTime = SystemClock.elapsedRealtime()
    }
}
