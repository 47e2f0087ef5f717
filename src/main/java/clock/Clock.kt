package clock

/** Provides the current wall-clock time expressed in UTC milliseconds. */
interface Clock {

    /** Milliseconds elapsed since the system epoch (`System.currentTimeMillis()`). */
    fun systemMillis(): Long

    /** Milliseconds since the Unix epoch in UTC (`LocalDateTime.now(ZoneOffset.UTC)`). */
    fun utcMillis(): Long
}
