/*
 * Defines the fixed set of name/value pairs that analytics listeners receive through setProperty.
 * Each subclass pins its own snake_case key and takes only its value, so callers can't misspell a
 * key. Values are untyped, so each listener decides which runtime types it can store.
 */
package app.analytics

/**
 * The value is Any? because subclasses pass String or Boolean; a sink such as the Crashlytics
 * listener checks the runtime type and silently drops types it doesn't handle.
 */
sealed class AnalyticsProperty(val name: String, val value: Any?) {
    class AppVersionProperty(appVersion: String) : AnalyticsProperty("app_version", appVersion)

    class AvoidFerriesEnabledProperty(value: Boolean) :
        AnalyticsProperty("avoid_ferries_enabled", value)

    class AvoidFreewaysEnabledProperty(value: Boolean) :
        AnalyticsProperty("avoid_freeways_enabled", value)

    class AvoidTollsEnabledProperty(value: Boolean) :
        AnalyticsProperty("avoid_tolls_enabled", value)

    class LocaleCountryProperty(country: String) : AnalyticsProperty("locale_country", country)

    class LocaleLanguageProperty(language: String) : AnalyticsProperty("locale_language", language)

    class VoiceAssistantEnabledProperty(value: Boolean) :
        AnalyticsProperty("voice_assistant_enabled", value)

    /**
     * The only property whose value is fixed in code: it always reports "Android".
     */
    class PlatformProperty : AnalyticsProperty("platform", "Android")

    class AcceptsMarketingProperty(
        acceptsMarketing: Boolean
    ) : AnalyticsProperty("accepts_marketing", acceptsMarketing)

    class AcceptsProductNewsProperty(
        acceptsProductNews: Boolean
    ) : AnalyticsProperty("accepts_product_news", acceptsProductNews)

    class AcceptsPushMarketingProperty(
        acceptsPushMarketing: Boolean
    ) : AnalyticsProperty("accepts_push_marketing", acceptsPushMarketing)

    class UnsubscribedProperty(
        unsubscribed: Boolean
    ) : AnalyticsProperty("unsubscribed", unsubscribed)

    class RoadHazardsMapAlertsEnabledProperty(
        value: Boolean
    ) : AnalyticsProperty("road_hazards_map_alerts_enabled", value)

    class SpeedCamerasMapAlertsEnabledProperty(
        value: Boolean
    ) : AnalyticsProperty("speed_cameras_map_alerts_enabled", value)

    /**
     * The date is taken as an already formatted String, so its format is up to the caller.
     */
    class CreatedAtProperty(date: String) : AnalyticsProperty("created_at", date)

    class EmailProperty(email: String) : AnalyticsProperty("email", email)

    class EmailVerifiedProperty(verified: Boolean) :
        AnalyticsProperty("email_verified", verified)

    class FirstNameProperty(firstName: String) : AnalyticsProperty("first_name", firstName)

    class LastNameProperty(lastName: String) : AnalyticsProperty("last_name", lastName)

    /**
     * The string carries both key and value, for example AnalyticsProperty(name='platform',
     * value=Android); the logging listener prints it as-is.
     */
    override fun toString(): String {
        return "AnalyticsProperty(name='$name', value=$value)"
    }
}
