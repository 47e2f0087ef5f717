/*
 * Writes each analytics call to the debug log through Timber, and sends nothing anywhere else.
 */
package app.analytics

import app.analytics2.AnalyticsInitialProperties
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import timber.log.Timber
import javax.inject.Inject

class LoggingAnalyticsListener @Inject constructor() : AnalyticsListener {
    override fun setProperty(property: AnalyticsProperty) {
        Timber.d("Setting property: $property")
    }

    /**
     * Only the fact that an identity was set is logged; the identity's contents are not.
     */
    override fun setIdentity(identity: AnalyticsInitialProperties?) {
        Timber.d("Setting identity")
    }

    override fun setScreen(screenName: String) {
        Timber.d("Setting screen: $screenName")
    }

    override fun trackEvent(event: AnalyticsEvent) {
        Timber.d("Tracking event: $event")
    }
}
