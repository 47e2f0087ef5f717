/*
 * Content-type lookup for recent addresses; every index yields null, so all rows share one type.
 */
package com.cyrinia.app.navigation.search_destination

import app.models.search.SearchResult

private class RecentAddressesContentType(
    private val items: List<SearchResult>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
