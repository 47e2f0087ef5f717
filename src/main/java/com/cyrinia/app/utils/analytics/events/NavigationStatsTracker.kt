/*
 * Contract for sending the statistics gathered when a navigation stops.
 */
package com.cyrinia.app.utils.analytics.events

import navigation.NavigationStats

interface NavigationStatsTracker {
    fun track(navigationStats: NavigationStats)
}
