/*
 * Stands in for the client of the customer-data-platform analytics SDK behind com.cyrinia.cdp,
 * which no registry serves. Only the members the app calls: initialize with the application,
 * isIdentified, the CdpTracker calls and the pending-event calls of the drive report; it keeps nothing
 * and sends nothing.
 */
package com.cyrinia.cdp

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CdpClient @Inject constructor() : CdpTracker {

    fun initialize(application: Application) {
    }

    fun isIdentified(): Boolean = false

    override fun identify(userId: String?, traits: Map<String, Any>?) {
    }

    override fun track(eventName: String, properties: Map<String, Any>) {
    }

    fun setEventProperty(event: String, key: String, value: Any?, action: CDPHelper.AdditionalAction?) {
    }

    fun addEventProperties(event: String, properties: Map<String, Any>) {
    }

    fun removeEvent(event: String) {
    }

    fun sendEvent(event: String) {
    }
}
