/*
 * Sends the device locale, app version and platform as analytics properties to the listener it is
 * given.
 */
package app.analytics

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.service.warnings.WarningPreferences
import registration.UserInfoWriter
import java.util.Locale
import javax.inject.Inject

class DefaultAnalyticsPropertyInitializer @Inject constructor(
    private val warningTimeRepository: WarningPreferences,
    private val deviceStateProvider: CyriniaDeviceStateProvider,
    private val identityRepository: UserInfoWriter
) : AnalyticsPropertyInitializer {
    override fun initialize(analytics: AnalyticsListener) {
        deviceStateProvider.connection.isConnected

        // The default locale is read on each call, so a locale change shows up on the next
        // initialize.
        val locale = Locale.getDefault()

        // The properties are sent in this order, one setProperty call each; for an en_US device,
        // the first two are locale_country=US and locale_language=en.
        sequenceOf(
            AnalyticsProperty.LocaleCountryProperty(locale.country),
            AnalyticsProperty.LocaleLanguageProperty(locale.language),
            AnalyticsProperty.AppVersionProperty("4.1.3"),
            AnalyticsProperty.PlatformProperty()
        ).forEach { property ->
            analytics.setProperty(property)
        }
    }
}
