package speed

import com.cyrinia.preventive_warning.models.WarningType
import javax.inject.Inject

/**
 * Tells whether a speed is over a limit by more than the warning type allows.
 */
class SpeedService @Inject constructor() {

    /**
     * [speed] is in m/s and [limit] in km/h. Absolute adds its value in km/h to the limit, Relative
     * its value in percent of the limit; only a speed strictly above that is over the limit.
     */
    fun isOverLimit(alarmType: WarningType, speed: Float, limit: Int): Boolean {
        val speedKmh = speed * 3.6
        return when (alarmType) {
            is WarningType.Absolute -> speedKmh > limit + alarmType.absoluteValue
            is WarningType.Relative -> speedKmh > limit * (100 + alarmType.relativeValue) / 100
        }
    }
}
