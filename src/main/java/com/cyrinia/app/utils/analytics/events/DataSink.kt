/*
 * Declares a sink that accepts GenericPinData, with a timeout defaulting to 30000.
 */
package com.cyrinia.app.utils.analytics.events

import pin.GenericPinData

interface DataSink {

    fun setData(data: GenericPinData, timeout: Long = 30000L)
}
