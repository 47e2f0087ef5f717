package com.cyrinia.app.utils.location

import javax.inject.Inject

/**
 * DistanceFormatter is responsible for formatting distances in a human-readable way.
 * It handles conversions between metric and imperial units based on the country code.
 */
class DistanceFormatter @Inject constructor(
    private val countryCodeValidator: CountryCodeValidator,
) {

    /**
     * Takes meters. The unit system and the short or long form are picked from the country code.
     */
    fun format(distanceInMeters: Float): String {
        return formatDistance(distanceInMeters)
    }

    /**
     * Formats a given long distance in miles or kilometers, depending on the country code.
     */
    private fun formatLongDistance(distance: Float): String {
        val unitDistance: Double
        val unitLabel: String
        if (countryCodeValidator.isUsOrGb()) {
            // 1609.344 m per mile. For example, 2000 m is 1.24 mi, shown as "1.2 mi"; elsewhere
            // 2500 m gives "2.5 km".
            unitDistance = distance / 1609.344
            unitLabel = "mi"
        } else {
            unitDistance = distance / 1000.0
            unitLabel = "km"
        }

        val pattern = unitLabel.decimalPattern()
        val formattedDistance = pattern.format(unitDistance)
        // String.format uses the default locale, which may print a comma as the decimal separator.
        // Replacing it keeps "." in every locale.
        return normalizeDecimalSeparator(formattedDistance)
    }

    private fun normalizeDecimalSeparator(distance: String): String {
        return distance.replace(",", ".")
    }

    /**
     * Formats a given short distance in feet, yards or meters, depending on the country code.
     */
    private fun formatShortDistance(distance: Float): String {
        val pattern = if (countryCodeValidator.isUsOrGb()) {
            // Define patterns based on country code for different unit types.
            val units = "ft"
            // Inside the us/gb branch this picks "yds" only for gb; us keeps "ft".
            if (!countryCodeValidator.isUs() && countryCodeValidator.isGb()) "yds" else units
        } else {
            "m"
        }.wholeNumberPattern()

        // The value is already in the target unit. Zero decimals round it, so 984.2 ft prints "984
        // ft".
        val formatedDistance = pattern.format(distance)

        return normalizeDecimalSeparator(formatedDistance)
    }

    /**
     * Formats the distance based on the country code.
     *
     * @param distance Distance in meters
     * @return A formatted string representing the distance.
     */
    private fun formatDistance(distance: Float): String {
        return if (countryCodeValidator.isUsOrGb()) {
            if (countryCodeValidator.isUs()) {
                // Under 1000 ft (about 304.8 m) the distance shows in feet. For example, 300 m is
                // 984 ft, while 310 m gives "0.2 mi".
                val shortUnitDistance = 3.2808f * distance // meters to feet
                if (shortUnitDistance < 1_000f) {
                    formatShortDistance(shortUnitDistance)
                } else {
                    formatLongDistance(distance)
                }
            } else {
                // Under 1000 yd (about 914.4 m) the distance shows in yards; beyond that it shows
                // in miles.
                val shortUnitDistance = 1.0936f * distance // meters to yards
                if (shortUnitDistance < 1_000f) {
                    formatShortDistance(shortUnitDistance)
                } else {
                    formatLongDistance(distance)
                }
            }
        } else {
            // Exactly 1000 m stays short as "1000 m". Above it switches to km, so 1500 m gives
            // "1.5 km".
            if (distance > 1_000f) {
                formatLongDistance(distance)
            } else {
                formatShortDistance(distance)
            }
        }
    }

    private fun String.wholeNumberPattern(): String {
        // Yields "%.0f <unit>", such as "%.0f m".
        return "%.${0}f $this"
    }

    private fun String.decimalPattern(): String {
        return "%.${1}f $this"
    }

    companion object
}
