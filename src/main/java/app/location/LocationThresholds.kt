package app.location

/**
 * Object containing thresholds for location accuracy and motion reliability checks
 */
internal object LocationThresholds {
    /** Speed is considered to high when it is above this threshold in m/s */
    private const val SPEED_HIGH_THRESHOLD = 83.0f

    /** Speed is considered to low when it is below this threshold in m/s */
    private const val SPEED_LOW_ACCEPTABLE_THRESHOLD = 0.7

    /** Value or error is considered to be too high it is above this threshold in meters */
    private const val VALUE_OR_ERROR_TOO_HIGH_THRESHOLD = 25.0f

    /** Accuracy is considered to be too bad if it is above this threshold */
    private const val ACCURACY_INACCURATE_THRESHOLD = 3.5f

    /**
     * Comparisons are strict: exactly 83 m/s is not too high, and exactly 0.7 m/s is not too low.
     */
    fun isSpeedTooHigh(speed: Float): Boolean = speed > SPEED_HIGH_THRESHOLD

    fun isSpeedTooLow(speed: Float): Boolean = speed < SPEED_LOW_ACCEPTABLE_THRESHOLD

    /**
     * Used for horizontal accuracy in meters: 25.0 passes, 25.1 fails.
     */
    fun isValueTooHigh(value: Float): Boolean = value > VALUE_OR_ERROR_TOO_HIGH_THRESHOLD

    /**
     * Used for speed accuracy in m/s: 3.5 passes, 3.6 fails.
     */
    fun isInaccurate(accuracy: Float): Boolean = accuracy > ACCURACY_INACCURATE_THRESHOLD
}
