/*
 * Click callback that hands the tapped search result unchanged to onSearch and keeps no state.
 */
package com.cyrinia.app.navigation.search_destination

import app.models.search.SearchResult

class SearchResultClickHandler(
    private val onSearch: (SearchResult) -> Unit
): (SearchResult) -> Unit  {
    override fun invoke(searchResult: SearchResult) {
        onSearch(searchResult)
    }
}
