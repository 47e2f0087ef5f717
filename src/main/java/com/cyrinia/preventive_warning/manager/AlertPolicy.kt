/*
 * Contract for deciding whether a speed reading against a limit should raise an alert.
 */
package com.cyrinia.preventive_warning.manager

import com.cyrinia.preventive_warning.models.WarningSettings
import java.util.Date

interface AlertPolicy {
    fun shouldAlert(speed: Float, maxSpeed: Int, date: Date): Boolean
    var settings: WarningSettings?
}
