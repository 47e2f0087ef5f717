/*
 * Click action that passes the favorite's searchResult to onFavoriteClick; FavoriteItemContent
 * remembers one for each item.
 */
package com.cyrinia.app.navigation.search_destination

import navigation.FavoriteDestination
import app.models.search.SearchResult

internal class FavoriteItemClick(
    private val onFavoriteClick: (SearchResult) -> Unit,
    private val item: FavoriteDestination
) : Function0<Unit> {

    override fun invoke() {
        onFavoriteClick(item.searchResult)
    }
}
