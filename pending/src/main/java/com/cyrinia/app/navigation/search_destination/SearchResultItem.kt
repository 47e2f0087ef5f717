/*
 * Draws one row of a lazy search-result list by taking the result at the given index and passing
 * it to showAddressItem with a click handler.
 */
package com.cyrinia.app.navigation.search_destination

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.models.search.SearchResult

class SearchResultItem(
    private val items: List<SearchResult>,
    private val address: MutableState<String>,
    private val searchSuggestions: List<SearchResult>,
    private val onSearch: (SearchResult) -> Unit,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val searchQuery = items[index]
        // The line is hidden only at searchSuggestions' last index; with 3 suggestions, index 2
        // gets none.
        val showLine = index != searchSuggestions.lastIndex
        // Keyed on onSearch, so a new handler is built only when onSearch changes.
        val onClick = remember(onSearch) { SearchResultClickHandler(onSearch) }
        showAddressItem(address, searchQuery, showLine, onClick, true)
    }
}
