/*
 * Supplies real clock readings for o_2: a gives milliseconds since boot as a Duration, and b gives
 * wall-clock milliseconds times 1000.
 */
package com.google.firebase.sessions

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class n_2 : o_2 {
    override fun a(): Duration {
        return SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
    }

    override fun b(): Long {
        return System.currentTimeMillis() * 1000
    }

    public companion object {}
}
