/*
 * Mirrors analytics properties into Crashlytics custom keys and tags crash reports with the stored
 * user id. Screens and events are ignored. Setting the identity also runs the property initializer
 * against this listener only, so those default properties reach Crashlytics directly rather than
 * through the composite.
 */
package app.analytics

import app.analytics2.AnalyticsInitialProperties
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import javax.inject.Inject

class CrashlyticsAnalyticsListener @Inject constructor(
    private val authenticationRepository: AuthSessionStore,
    private val analyticsPropertyInitializer: AnalyticsPropertyInitializer
) : AnalyticsListener {
    override fun setProperty(property: AnalyticsProperty) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Only String, Int, Long, Float and Boolean values are stored; null, Double or any other
        // type falls through and is dropped without a log.
        when (property.value) {
            is String -> crashlytics.setCustomKey(property.name, property.value)
            is Int -> crashlytics.setCustomKey(property.name, property.value)
            is Long -> crashlytics.setCustomKey(property.name, property.value)
            is Float -> crashlytics.setCustomKey(property.name, property.value)
            is Boolean -> crashlytics.setCustomKey(property.name, property.value)
        }
    }

    override fun setIdentity(identity: AnalyticsInitialProperties?) {
        // If no user id is stored, the Crashlytics user id is left as it was.
        authenticationRepository.userId?.let {
            FirebaseCrashlytics.getInstance().setUserId(
                authenticationRepository.userId!!
            )
        }
        // Passing this rather than the composite keeps the initial properties inside Crashlytics.
        analyticsPropertyInitializer.initialize(this)
    }

    override fun setScreen(screenName: String) {
        /* no op */
    }

    override fun trackEvent(event: AnalyticsEvent) {
        /* no op */
    }
}
