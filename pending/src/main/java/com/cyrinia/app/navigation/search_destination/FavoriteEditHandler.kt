/*
 * Moves the favorites UI from the "more" screen to the favorite screen in edit mode. It hides the
 * more screen, stores the chosen favorite and its index in the shared states, then shows the
 * favorite screen.
 */
package com.cyrinia.app.navigation.search_destination

import androidx.compose.runtime.MutableState
import navigation.FavoriteDestination

class FavoriteEditHandler(
    private val showFavoriteMoreScreen: MutableState<Boolean>,
    private val showFavoriteScreen: MutableState<Boolean>,
    private val favoriteEditing: MutableState<FavoriteDestination?>,
    private val favoriteEditingIndex: MutableState<Int?>
): (Int, Int, FavoriteDestination) -> Unit {
    override fun invoke(index: Int, positionIndex: Int, favorite: FavoriteDestination) {
        // The positionIndex argument is not read; only index is stored.
        showFavoriteMoreScreen.value = false
        setFavoriteEditing(favoriteEditing, favorite)
        setFavoriteIndex(favoriteEditingIndex, index)
        showFavoriteScreen.value = true
    }
}
