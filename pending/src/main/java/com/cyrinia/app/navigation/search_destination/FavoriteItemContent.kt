/*
 * Draws the favorite destination tile at a given index of items. Its colors, icon and title come
 * from that FavoriteDestination, and its click is wrapped in a FavoriteItemClick.
 */
package com.cyrinia.app.navigation.search_destination

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import navigation.FavoriteDestination
import app.models.search.SearchResult

internal class FavoriteItemContent(
    private val items: List<FavoriteDestination>,
    private val context: Context,
    private val favoriteMaxWidth: Float,
    private val onFavoriteClick: (SearchResult) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        val iconColor = item.getIconColor()
        val bck = item.getBackgroundColor()
        showFavoriteDestinationButton(
            iconColor,
            26.dp,
            22.dp,
            bck,
            item.icon,
            item.getTitle(context),
            maxWidth = favoriteMaxWidth,
            action = remember(onFavoriteClick, item) {
                // remember keeps one FavoriteItemClick for each (onFavoriteClick, item) pair.
                // Recompositions therefore pass the same action instance, and a new one is created
                // only when either key changes.
                FavoriteItemClick(onFavoriteClick, item)
            }
        )
    }
}
