/*
 * Receives search results, stores them as the fragment's suggestion list, and then clears its
 * searching-for-suggestions flag.
 */
package com.cyrinia.app.main.mapbox.maplibre

import app.models.search.SearchResult

internal class SearchSuggestionsReceiver(
    private val fragment: MapLibreFragment
) : (List<SearchResult>) -> Unit {

    override fun invoke(searchResultList: List<SearchResult>) {
        fragment.searchSuggestionList = searchResultList
        fragment.isSearchingForSuggestions = false
    }
}
