/*
 * Contract for reporting warning data, with the timeout defaulting to 30000.
 */
package com.cyrinia.app.utils.analytics.events

import pin.ReceiveWarningData

interface DataUpdateReporter {
    fun setData(receiveWarningData: ReceiveWarningData, timeout: Long = 30000)
}
