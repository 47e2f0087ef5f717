/*
 * Mutable holder for an optional push token, null until set.
 */
package app.analytics2

data class AnalyticsInitialProperties(
    var pushToken: String? = null,
)
