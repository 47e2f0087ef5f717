package com.cyrinia.app.utils.location

/**
 * Interface for validating country codes.
 */
interface CountryCodeValidator {

    /**
     * Checks if current country is United States or United Kingdom.
     *
     * @return `true` if country code is "us" or "gb", `false` otherwise
     */
    fun isUsOrGb(): Boolean

    /**
     * Checks if current country is United Kingdom.
     *
     * @return `true` if country code is "gb", `false` otherwise
     */
    fun isGb(): Boolean

    /**
     * Checks if current country is United States.
     *
     * @return `true` if country code is "us", `false` otherwise
     */
    fun isUs(): Boolean
}
