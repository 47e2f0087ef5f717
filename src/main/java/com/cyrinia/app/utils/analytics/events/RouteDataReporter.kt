/*
 * Contract for reporting a generic pin together with a confirm pin, with the timeout defaulting to
 * 30000.
 */
package com.cyrinia.app.utils.analytics.events

import pin.ConfirmPinData
import pin.GenericPinData

interface RouteDataReporter {
    fun setData(
        genericPin: GenericPinData,
        confirmPin: ConfirmPinData,
        timeout: Long = 30000
    )
}
