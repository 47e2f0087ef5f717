/*
 * Handles a favorite being picked on the favorite screen. If an edit index is stored, it is sent
 * on to onFavoriteEdit. Then the favorite screen is hidden, the edited favorite is cleared and the
 * more screen is shown.
 */
package com.cyrinia.app.navigation.search_destination

import androidx.compose.runtime.MutableState
import navigation.FavoriteDestination

class FavoriteSelectedHandler (
    private val showFavoriteScreen: MutableState<Boolean>,
    private val showFavoriteMoreScreen: MutableState<Boolean>,
    private val favoriteEditingIndex: MutableState<Int?>,
    private val onFavoriteEdit: (Int, Int, FavoriteDestination) -> Unit,
    private val favoriteEditing: MutableState<FavoriteDestination?>,
): (FavoriteDestination) -> Unit {
    override fun invoke(favorite: FavoriteDestination) {
        // The stored index is passed as both index and position. When getFavoriteIndex gives null,
        // nothing is forwarded and only the screen switch runs.
        getFavoriteIndex(favoriteEditingIndex)?.let { index ->
            onFavoriteEdit(index, index, favorite)
        }
        showFavoriteScreen.value = false
        setFavoriteEditing(favoriteEditing, null)
        showFavoriteMoreScreen.value = true
    }
}
