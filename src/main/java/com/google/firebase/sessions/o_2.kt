package com.google.firebase.sessions

import kotlin.time.Duration

/** Generator to provide time values. */
internal interface o_2 {
    /** Get the time elapsed since device boot. */
    fun a(): Duration

    /** Get the number of microseconds since January 1, 1970 UTC. */
    fun b(): Long
}
