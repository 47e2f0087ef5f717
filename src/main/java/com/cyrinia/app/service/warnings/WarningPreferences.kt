/*
 * Contract for reading and saving the warning distance type and warning time index.
 */
package com.cyrinia.app.service.warnings

import com.cyrinia.app.main.settings.WarnDistanceType

interface WarningPreferences {

    fun getWarningDistanceType(): WarnDistanceType

    fun getWarningTimeIndex(): Int

    fun putWarningDistanceType(type: WarnDistanceType)

    fun putWarningTimeIndex(index: Int)
}
