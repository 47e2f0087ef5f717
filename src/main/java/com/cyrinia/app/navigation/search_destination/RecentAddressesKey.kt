/*
 * Turns an (index, SearchResult) key function into the index-only key lambda that lazy list items
 * take.
 */
package com.cyrinia.app.navigation.search_destination

import app.models.search.SearchResult

private class RecentAddressesKey(
    private val key: (Int, SearchResult) -> Any,
    private val items: List<SearchResult>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any = key(index, items[index])
}
