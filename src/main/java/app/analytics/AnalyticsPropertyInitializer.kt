/*
 * Pushes a set of properties into whatever listener it is given.
 */
package app.analytics

interface AnalyticsPropertyInitializer {
    fun initialize(analytics: AnalyticsListener)
}
