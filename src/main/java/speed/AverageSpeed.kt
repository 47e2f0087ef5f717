package speed

/**
 * The speed between two fixes: the mean of the previous fix's speed and the current one, in m/s.
 * A previous speed below zero means there was no earlier fix; the current speed stands alone then.
 */
class AverageSpeed(private val previous: Float, private val current: Float) {

    fun mps(): Float = if (previous < 0f) current else (previous + current) / 2f

    fun kph(): Float = mps() * 3.6f
}
