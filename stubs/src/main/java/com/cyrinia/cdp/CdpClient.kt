/*
 * Stands in for the client of the customer-data-platform analytics SDK behind com.cyrinia.cdp,
 * which no registry serves. Only the members the app calls: initialize with the application,
 * isIdentified, the CdpTracker calls, and the pending-event calls of the drive report. It keeps the
 * properties of each pending event in memory and sends nothing: sending drops the event.
 */
package com.cyrinia.cdp

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CdpClient @Inject constructor() : CdpTracker {
    private val events = HashMap<String, MutableMap<String, Any?>>()

    fun initialize(application: Application) {
    }

    fun isIdentified(): Boolean = false

    override fun identify(userId: String?, traits: Map<String, Any>?) {
    }

    override fun track(eventName: String, properties: Map<String, Any>) {
    }

    fun setEventProperty(event: String, key: String, value: Any?, action: CDPHelper.AdditionalAction?) {
        val properties = events.getOrPut(event) { HashMap() }
        val old = properties[key]
        if (action == CDPHelper.AdditionalAction.ADD_TO_EXISTING && old is Number && value is Number) {
            properties[key] = old.toDouble() + value.toDouble()
        } else {
            properties[key] = value
        }
    }

    fun addEventProperties(event: String, properties: Map<String, Any?>) {
        events.getOrPut(event) { HashMap() }.putAll(properties)
    }

    fun removeEvent(event: String) {
        events.remove(event)
    }

    fun sendEvent(event: String) {
        events.remove(event)
    }
}
