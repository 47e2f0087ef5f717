package com.cyrinia.app.navigation.recent_destinations

import app.models.search.SearchResult

/**
 * Repository for managing the recent navigation destinations.
 */
interface RecentDestinationsRepository {
    /**
     *
     * Get the list of recent navigation destinations.
     */
    fun getRecentDestinations(): List<SearchResult>

    /**
     *
     * Add a recent destination.
     */
    fun addRecentDestination(searchResult: SearchResult)
}
