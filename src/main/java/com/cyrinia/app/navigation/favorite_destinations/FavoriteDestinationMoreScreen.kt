/*
 * Shows a full-screen list of saved favorites under a header, in the order they are passed in. The
 * screen keeps no state of its own. Every action goes out through the callbacks: editing receives
 * the row's position, its favorite type and the favorite, removal receives the favorite alone, and
 * closing receives nothing.
 */
package com.cyrinia.app.navigation.favorite_destinations

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.models.navigation.FavoriteDestinationType
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import navigation.FavoriteDestination

/**
 * Every saved favorite, each with its icon and name: tapping one edits it, its remove icon
 * removes it.
 */
@Composable
fun FavoriteDestinationMoreScreen(
    favoriteDestinations: List<FavoriteDestination>,
    onFavoriteEdit: (index: Int, type: FavoriteDestinationType?, favorite: FavoriteDestination) -> Unit,
    onFavoriteRemove: (FavoriteDestination) -> Unit,
    onCloseScreen: () -> Unit
) {
    // The header sits outside the LazyColumn, so only the rows scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        // actionClick goes straight to onCloseScreen, and nothing runs first.
        DynamicHeader(
            title = stringResource(AppResourceIds.favoriteDestinationsTitle),
            actionImage = painterResource(id = DrawableIds.headerIcon),
            actionClick = onCloseScreen
        )
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // index is the position in favoriteDestinations as passed in. onFavoriteEdit gets it
            // together with the favorite's type, which may be null.
            itemsIndexed(favoriteDestinations) { index, favorite ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onFavoriteEdit(index, favorite.favoriteDestinationType, favorite) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = favorite.getIcon()),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(Modifier.width(16.dp))
                    // weight(1f) gives the text all the width left after the two icons. Long text
                    // is cut to one line instead of pushing the remove icon off the row.
                    Column(modifier = Modifier.weight(1f)) {
                        // Without a name, the first line falls back to the search result
                        // description, so an unnamed favorite shows the same text on both lines.
                        Text(
                            text = favorite.name ?: favorite.searchResult.description,
                            style = ViewUtils.textStyleDefault(16, FontWeight.Medium, AppTheme.colors.textColor),
                            maxLines = 1
                        )
                        Text(
                            text = favorite.searchResult.description,
                            style = ViewUtils.textStyleDefault(13, FontWeight.Normal, AppTheme.colors.secondaryText),
                            maxLines = 1
                        )
                    }
                    // This icon has its own clickable, so a tap on it calls onFavoriteRemove and
                    // not the row's edit action.
                    Image(
                        painter = painterResource(id = DrawableIds.removeIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable { onFavoriteRemove(favorite) }
                    )
                }
            }
        }
    }
}
