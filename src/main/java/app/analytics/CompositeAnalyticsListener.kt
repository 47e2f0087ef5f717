/*
 * Fans each analytics call out, unchanged and in the same order, to every listener in the injected
 * set.
 */
package app.analytics

import com.cyrinia.app.utils.analytics.AnalyticsEvent
import app.analytics2.AnalyticsInitialProperties
import javax.inject.Inject

class CompositeAnalyticsListener @Inject constructor(
    private val listeners: Set<@JvmSuppressWildcards AnalyticsListener>,
) : AnalyticsListener {
    override fun setProperty(property: AnalyticsProperty) {
        listeners.forEach {
            it.setProperty(property)
        }
    }

    override fun setIdentity(identity: AnalyticsInitialProperties?) {
        listeners.forEach {
            it.setIdentity(identity)
        }
    }

    override fun setScreen(screenName: String) {
        listeners.forEach {
            it.setScreen(screenName)
        }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        listeners.forEach {
            it.trackEvent(event)
        }
    }
}
