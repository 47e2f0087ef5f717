/*
 * Stands in for the client of the customer-data-platform analytics SDK behind com.cyrinia.cdp,
 * which no registry serves. Only the members the app calls: initialize with the application,
 * isIdentified, and the CdpTracker calls; it keeps nothing and sends nothing.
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
}
