/*
 * Fills a LazyListScope with the favorites strip: one add-new tile, then one tile per favorite
 * destination, then a More tile. Each slot's content is its own callable object
 * (FavoriteAddNewItem, FavoriteItemContent, FavoriteMoreItem). All three are built from the width
 * and callbacks held here.
 */
package com.cyrinia.app.navigation.search_destination

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import navigation.FavoriteDestination
import app.models.search.SearchResult

private class FavoriteDestinationsRow(
    private val favoriteDestinations: List<FavoriteDestination>,
    private val favoriteMaxWidth: Float,
    private val onAddNewClick: () -> Unit,
    private val context: Context,
    private val onFavoriteClick: (SearchResult) -> Unit,
    private val onMoreClick: () -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(
            content = FavoriteAddNewItem(
                favoriteMaxWidth = favoriteMaxWidth,
                onAddNewClick = onAddNewClick
            )
        )
        val items = favoriteDestinations
        // With key null, Compose keys these items by position. FavoriteItemsContentType gives null
        // for every index, so all favorites share one content type.
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = FavoriteItemsContentType(items),
            itemContent = FavoriteItemContent(
                items = items,
                context = context,
                favoriteMaxWidth = favoriteMaxWidth,
                onFavoriteClick = onFavoriteClick
            )
        )
        // The More tile is added only when at least one favorite exists. For example, 3 favorites
        // give 5 items in total, while none gives only the add tile.
        when (favoriteDestinations.isNotEmpty()) {
            true -> lazyListScope.item(
                content = FavoriteMoreItem(
                    favoriteMaxWidth = favoriteMaxWidth,
                    onMoreClick = onMoreClick
                )
            )
            else -> Unit
        }
    }
}
