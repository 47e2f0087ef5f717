/*
 * Callback that hides the favorite "more" screen by setting its shared flag to false.
 */
package com.cyrinia.app.navigation.search_destination

import androidx.compose.runtime.MutableState

class DismissFavoriteMoreHandler(
    private val showFavoriteMoreScreen: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showFavoriteMoreScreen.value = false
    }
}
