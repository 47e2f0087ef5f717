package com.cyrinia.app.main.settings.preventive_warnings

/**
 * The kinds of exceed value that can be chosen in the Preventive Warnings settings.
 */
enum class ExceedType {
    /**
     * The presenter exposes the chosen type as an Int rather than this enum.
     */
    KM,
    PERCENT
}
