/*
 * Runs the callback with the current time when the last time is zero or more than timeoutMillis
 * has passed.
 */
package app.common

inline fun ifExpired(lastTimeMillis: Long, timeoutMillis: Long, notTimedOut: (currentTimeMillis: Long) -> Unit) {
    val currentTimeMillis = System.currentTimeMillis()

    if (lastTimeMillis == 0L || currentTimeMillis - lastTimeMillis > timeoutMillis) {
        notTimedOut(currentTimeMillis)
    }
}
