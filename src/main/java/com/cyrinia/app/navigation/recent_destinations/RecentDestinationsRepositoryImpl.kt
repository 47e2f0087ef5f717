/*
 * Keeps a short, most-recent-first list of navigation destinations in preferences under one key.
 * Each destination is stored as a JSON string inside a serialized ArrayList. Adding a destination
 * first reads the list back through getRecentDestinations, so entries that fail to parse are left
 * out of the rewritten list.
 */
package com.cyrinia.app.navigation.recent_destinations

import com.google.gson.Gson
import com.google.gson.JsonParser
import javax.inject.Inject
import app.preferences.PreferenceManager
import app.models.search.SearchResult
import timber.log.Timber

/**
 * Repository for the recent navigation destinations.
 */
class RecentDestinationsRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager,
    private val gson: Gson
) : RecentDestinationsRepository {
    companion object {
        /**
         * Upper bound on stored entries. For example, [A,B,C] plus a new D becomes [D,A,B,C] and
         * is then trimmed to [D,A,B].
         */
        private const val MAX_RECENT_DESTINATIONS = 3
    }

    override fun getRecentDestinations(): List<SearchResult> {
        val recentDestinations: ArrayList<String>? = preferenceManager.getSerializable(
            "recent_navigation_destinations",
            ArrayList::class.java
        ) as ArrayList<String>?

        val mappedRecentDestinations: MutableList<SearchResult> = mutableListOf()

        // A malformed entry is skipped, and the remaining ones are still read
        recentDestinations?.forEach { destinationStr ->
            try {
                // Throws on malformed JSON
                JsonParser.parseString(destinationStr)
                val recentDestinationModel: SearchResult =
                    gson.fromJson(destinationStr, SearchResult::class.java)
                mappedRecentDestinations.add(recentDestinationModel)
            } catch (e: Exception) {
                // The failing entry is logged at debug level and skipped, so one bad string does
                // not empty the whole list.
                Timber.d("qqq - getRecentDestinations error ${e.message}")
            }
        }

        // The entries that could be read are returned, as a read-only copy.
        return mappedRecentDestinations.toList()
    }

    override fun addRecentDestination(searchResult: SearchResult) {
        val recentDestinations: MutableList<SearchResult> = getRecentDestinations().toMutableList()
        // Dropping equal entries moves a repeated destination to the front instead of duplicating
        // it. This relies on SearchResult equality. For example, adding B to [A,B,C] gives
        // [B,A,C].
        recentDestinations.removeAll { it == searchResult }
        recentDestinations.add(0, searchResult)

        if (recentDestinations.size > MAX_RECENT_DESTINATIONS) {
            // Only the single oldest entry is removed.
            recentDestinations.removeLast()
        }

        // Written as an ArrayList of JSON strings, which is the shape getRecentDestinations casts
        // and parses.
        preferenceManager.putSerializable(
            "recent_navigation_destinations",
            ArrayList(recentDestinations.map { gson.toJson(it) })
        )
    }
}
