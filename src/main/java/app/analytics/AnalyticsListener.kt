/*
 * Receives analytics calls: user properties, the signed-in identity, the current screen name and
 * tracked events.
 */
package app.analytics

import app.analytics2.AnalyticsInitialProperties
import com.cyrinia.app.utils.analytics.AnalyticsEvent

interface AnalyticsListener {
    fun setProperty(property: AnalyticsProperty)

    fun setIdentity(identity: AnalyticsInitialProperties?)

    fun setScreen(screenName: String)

    fun trackEvent(event: AnalyticsEvent)
}
