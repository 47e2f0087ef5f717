/*
 * Close handler for the favorite screen that always hides it. When an existing favorite was being
 * edited, it also clears that edit and reopens the More screen.
 */
package com.cyrinia.app.navigation.search_destination

import androidx.compose.runtime.MutableState
import navigation.FavoriteDestination

private class FavoriteScreenSetAndClose(
    private val showFavoriteScreen: MutableState<Boolean>,
    private val showFavoriteMoreScreen: MutableState<Boolean>,
    private val favoriteDestinationEditing: MutableState<FavoriteDestination?>
) : () -> Unit {

    override fun invoke() {
        showFavoriteScreen.value = false
        showFavoriteMoreScreen.let {
            // Leaving an edit returns to the More list. With no edit in progress, only the
            // favorite screen closes.
            when (favoriteDestinationEditing.value != null) {
                true -> {
                    favoriteDestinationEditing.value = null
                    it.value = true
                }
                else -> Unit
            }
        }
    }
}
