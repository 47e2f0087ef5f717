/*
 * Save handler for the favorite editor. It forwards the destination to onFavoriteSave first, then
 * hides the screen by setting showFavoriteScreen to false.
 */
package com.cyrinia.app.navigation.search_destination

import androidx.compose.runtime.MutableState
import navigation.FavoriteDestination

private class FavoriteSaveAndClose(
    private val onFavoriteSave: (FavoriteDestination) -> Unit,
    private val showFavoriteScreen: MutableState<Boolean>
) : Function1<FavoriteDestination, Unit> {

    override fun invoke(it: FavoriteDestination) {
        onFavoriteSave(it)
        showFavoriteScreen.value = false
    }
}
