/*
 * Closed set of two variants, each carrying one Double, so a when over WarningType can be
 * exhaustive.
 */
package com.cyrinia.preventive_warning.models

sealed class WarningType {
    data class Absolute(val absoluteValue: Double) : WarningType()
    data class Relative(val relativeValue: Double) : WarningType()
}
