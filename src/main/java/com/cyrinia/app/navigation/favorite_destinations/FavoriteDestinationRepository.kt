/*
 * Declares local storage for favorite destinations: reading them, putting home and work first,
 * adding, removing and moving entries, and converting to and from the UserSettingsBody.Favorites
 * payload.
 */
package com.cyrinia.app.navigation.favorite_destinations

import navigation.FavoriteDestination
import user.payload.UserSettingsBody

interface FavoriteDestinationRepository {
    val favoriteDestinations: List<FavoriteDestination>
    fun prioritizeHomeAndWork(
        favoriteDestinations: MutableList<FavoriteDestination>,
    ): List<FavoriteDestination>
    fun addFavoriteDestination(favoriteDestination: FavoriteDestination)
    fun removeFavoriteDestination(favoriteDestination: FavoriteDestination)
    fun updateFavoriteDestination(
        index: Int,
        newIndex: Int,
        favoriteDestination: FavoriteDestination,
    )

    fun getSavedFavorites(): List<UserSettingsBody.Favorites>
    fun saveFavorites(favorites: List<UserSettingsBody.Favorites>)
}
