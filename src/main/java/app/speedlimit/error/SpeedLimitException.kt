/*
 * Defines a closed set of speed-limit failure kinds, each a nested subclass of one sealed class
 * with a default message describing its condition. The hierarchy has no Throwable supertype, so
 * instances are plain values that carry text and cannot be thrown. Because every subclass is
 * declared here, a when over SpeedLimitException can be exhaustive without an else branch. Only
 * the invalid-max-speed case needs extra input: a Location whose reading details are added to its
 * message.
 */
package app.speedlimit.error

import android.location.Location

sealed class SpeedLimitException(private val initialMessage: String) {

    /**
     * Each subclass overrides this with a constructor property whose default text explains the
     * condition, and callers may pass their own text instead.
     */
    abstract val message: String

    /**
     * This empty companion gives a target for extension functions called on the class name.
     */
    companion object

    class NoEdgeException(override val message: String = "Based on the current Way dictionary, there could not be matched any edge for the given location, course and configured depth.") : SpeedLimitException(message)

    class DistanceTooLongException(override val message: String = "The distance from the current user location to the WayEdge is too long, based on the given configuration. A new data set is necessary to get a better and more accurate speed limit.") : SpeedLimitException(message)

    class InsufficientMovementException(override val message: String = "Current GPS signal is below minimum threshold to previous GPS signal. This means the user has not moved enough to get a new reading.") : SpeedLimitException(message)

    class InvalidSignalException(override val message: String = "Invalid GPS signal. This means the signal is too bad to calculate a speed limit") : SpeedLimitException(message)

    /**
     * Unlike the others, this takes a Location and a mutable message, because the init block
     * overwrites whatever text was passed in.
     */
    class InvalidMaxSpeedException(override var message: String = "The max speed for the given Way is invalid. The value must be >= 0", location: Location) : SpeedLimitException(message) {
        init {
            // Always replaced by the fixed text plus the location details
            this.message = "The max speed for the given Way is invalid. The value must be >= 0 \n location hasSpeed = ${location.hasSpeed()}" +
                    "hasSpeedAccuracy = ${location.hasSpeedAccuracy()}" +
                    "accuracy = ${location.accuracy}" +
                    "speed = ${location.speed}" +
                    "hasBearing = ${location.hasBearing()}" +
                    "hasAccuracy = ${location.hasAccuracy()}"
        }
    }

    class WayIdNotSetException(override val message: String = "The already-stored WayId is nil. The new WayId will be stored now. A new speed determination is required based on a new GPS signal, to be able to determin a speed limit.") : SpeedLimitException(message)

    class DataLimitException(override val message: String = "The limit of the current data has been reached. Will fetch new data based on the WayId.") : SpeedLimitException(message)

    class WayNotFoundException(override val message: String = "The way with a given WayId is not present in the Way dictionary. Fetch data again to get Ways that match with WayIds") : SpeedLimitException(message)

    class WayIdMismatchException(override val message: String = "The current WayId does not match the already stored one. Saving this new WayId and returning what ever the last speed limit was.") : SpeedLimitException(message)

    class TooManyInvalidSignalsException(override val message: String = "There has been too many invalid GPS signals in a row.") : SpeedLimitException(message)

}
