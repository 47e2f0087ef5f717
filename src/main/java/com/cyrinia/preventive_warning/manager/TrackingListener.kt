/*
 * Callback that receives a named event together with its attribute map.
 */
package com.cyrinia.preventive_warning.manager

interface TrackingListener {
    fun trackEvent(eventName: String, map: Map<String, Any>)
}
