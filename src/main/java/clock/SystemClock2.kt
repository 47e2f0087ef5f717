/*
 * Clock backed by System.currentTimeMillis and by the current UTC date-time converted to epoch
 * milliseconds.
 */
package clock

import java.time.LocalDateTime
import java.time.ZoneOffset

class SystemClock2 : Clock {
    override fun systemMillis(): Long = System.currentTimeMillis()
    override fun utcMillis(): Long = LocalDateTime.now(ZoneOffset.UTC).toInstant(ZoneOffset.UTC).toEpochMilli()
}
