/*
 * Answers country checks by lowercasing the repository's country code with the root locale and
 * comparing it to "us" and "gb".
 */
package com.cyrinia.app.utils.location

import java.util.Locale
import javax.inject.Inject

/**
 * Implementation of [CountryCodeValidator] interface.
 *
 * @property countryCode The country code retrieved from [LocationRepository]
 */
class CountryCodeValidatorImpl @Inject constructor(
    private val locationRepository: LocationRepository,
) : CountryCodeValidator {

    /**
     * Read again on every access, so results follow the repository's current value.
     */
    private val countryCode: String
        get() = locationRepository.getCountryCode().lowercase(Locale.ROOT)

    override fun isUsOrGb(): Boolean {
        // Reads the code once so both comparisons use the same value.
        val code = countryCode
        return code == "us" || code == "gb"
    }

    override fun isGb(): Boolean {
        return countryCode == "gb"
    }

    override fun isUs(): Boolean {
        return countryCode == "us"
    }

    companion object
}
