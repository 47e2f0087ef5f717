/*
 * Renders the trailing More tile of the favorites row. It uses the add tile's theme colors but the
 * more-favorites icon and title, plus horizontal content padding of 16 dp. Clicks go straight to
 * onMoreClick.
 */
package com.cyrinia.app.navigation.search_destination

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.theme.AppTheme

internal class FavoriteMoreItem(
    private val favoriteMaxWidth: Float,
    private val onMoreClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Unlike the add tile, this one passes contentPadding. Because the PaddingValues is
        // horizontal only, its top and bottom padding are zero.
        showFavoriteDestinationButton(
            iconTint = AppTheme.colors.iconTint,
            bckColor = AppTheme.colors.iconBackground,
            iconRes = DrawableIds.moreFavoritesIcon,
            title = stringResource(id = AppResourceIds.moreFavoritesTitle),
            contentPadding = PaddingValues(
                horizontal = 16.dp
            ),
            maxWidth = favoriteMaxWidth,
            action = onMoreClick
        )
    }
}
