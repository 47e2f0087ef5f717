/*
 * Pairs a WarningType with three Doubles that default to 180, 30 and 20.
 */
package com.cyrinia.preventive_warning.models

data class WarningSettings(
    val type: WarningType,
    val maxAlertFrequency: Double = 180.0,
    val resetFrequency: Double = 30.0,
    val resetPercent: Double = 20.0,
)
