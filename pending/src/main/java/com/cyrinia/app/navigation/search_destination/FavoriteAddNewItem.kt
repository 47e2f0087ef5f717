/*
 * Renders the leading "add favorite" tile of the favorites row as lazy item content. It passes
 * theme colors, the add icon and a localized title to showFavoriteDestinationButton, and forwards
 * the click unchanged to onAddNewClick.
 */
package com.cyrinia.app.navigation.search_destination

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.theme.AppTheme

internal class FavoriteAddNewItem(
    private val favoriteMaxWidth: Float,
    private val onAddNewClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The colors and the string are read during composition, so the tile follows theme and
        // locale changes when it recomposes.
        showFavoriteDestinationButton(
            iconTint = AppTheme.colors.iconTint,
            bckColor = AppTheme.colors.iconBackground,
            iconRes = DrawableIds.addFavoriteIcon,
            title = stringResource(id = AppResourceIds.addFavoriteTitle),
            maxWidth = favoriteMaxWidth,
            action = onAddNewClick
        )
    }
}
