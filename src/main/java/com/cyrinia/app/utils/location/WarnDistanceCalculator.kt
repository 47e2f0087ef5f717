package com.cyrinia.app.utils.location

import com.cyrinia.app.main.settings.WarnDistanceType

/**
 * WarnDistanceCalculator is responsible for calculating warning distances based on different types of warnings.
 */
object WarnDistanceCalculator {

    /**
     * All three lists share one index, so they must keep the same length and order. An index
     * outside 0..4 throws IndexOutOfBoundsException.
     */
    private val secondsOptions = listOf(20, 30, 45, 60, 90)
    private val metersOptions = listOf(300, 450, 600, 750, 1500)
    private val milesFactors = listOf(0.2, 0.4, 0.6, 0.8, 1.0) // Factors for miles

    fun getSecondsOptions(): List<Int> {
        return secondsOptions
    }

    fun getMetersOptions(): List<Int> {
        return metersOptions
    }

    fun getMilesFactors(): List<Double> {
        return milesFactors
    }

    /**
     * Calculate the warn distance based on the selected type, index, and speed.
     *
     * @param speed Current speed in meters per second
     * @param warningTimeIndex Index of the selected option corresponding to the warn distance type
     * @param warnDistanceType Type of warning (SECONDS or METERS)
     * @param usesMiles Flag indicating that distances are given in miles
     */
    @Suppress("DuplicatedCode")
    fun calculateWarnDistance(
        speed: Float,
        warningTimeIndex: Int,
        warnDistanceType: WarnDistanceType,
        usesMiles: Boolean,
    ): Double {
        return when (warnDistanceType) {
            // Calculate distance in meters based on estimated arrival time
            WarnDistanceType.SECONDS -> secondsOptions[warningTimeIndex].toDouble() * speed

            WarnDistanceType.METERS -> {
                // Use mile based distances when miles are in use
                if (usesMiles) {
                    // For example, index 2 gives 0.6 * 1609 = 965.4 m.
                    milesFactors[warningTimeIndex] * 1_609 // Convert miles to meters using a conversion factor of 1609
                } else {
                    metersOptions[warningTimeIndex].toDouble()
                }
            }
        }
    }
}
