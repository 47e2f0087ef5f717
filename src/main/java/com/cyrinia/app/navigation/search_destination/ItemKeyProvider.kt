/*
 * Builds a lazy-list key for a position by passing the index and its item to key.
 */
package com.cyrinia.app.navigation.search_destination

import app.models.search.SearchResult

class ItemKeyProvider(
    private val key: (Int, SearchResult?) -> Any,
    private val items: List<SearchResult?>
): (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
