package com.cyrinia.cdp

/**
 * identify can be called with no arguments, but track always needs a properties map, which may be
 * empty.
 */
interface CdpTracker {

    /**
     * Sends a CDP identify call with the provided traits.
     */
    fun identify(userId: String? = null, traits: Map<String, Any>? = null)

    /**
     * CDP Track.
     * @param eventName The name of the event.
     * @param properties A map of properties to include with the event.
     */
    fun track(eventName: String, properties: Map<String, Any>)
}
