/*
 * Holds two optional dates, lastAlertDate and wentBelowDate; reset() sets both back to null.
 */
package com.cyrinia.preventive_warning.models

import java.util.Date

data class AlarmState(
    var lastAlertDate: Date? = null,
    var wentBelowDate: Date? = null,
) {

    fun reset() {
        lastAlertDate = null
        wentBelowDate = null
    }
}
