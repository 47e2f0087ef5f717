package com.cyrinia.app.navigation.search_destination

import app.models.search.SearchResult

class ItemContentTypeProvider(
    private val items: List<SearchResult>
) : (Int) -> Any? {
    // Items have no content type; the list is still read at the index
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws here instead of returning null.
        items[index]
        return null
    }
}
