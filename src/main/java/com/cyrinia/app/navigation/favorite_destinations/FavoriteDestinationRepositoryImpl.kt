/*
 * Keeps favorite destinations as a list of Gson JSON strings under one preference key. Every read
 * goes back to preferences, and every write replaces the whole list. Add, remove and update all
 * follow the same path: read the current favorites, change a copy, reorder it through
 * prioritizeHomeAndWork, then write it back. saveFavorites wipes the stored list and rebuilds it
 * from payload entries by calling addFavoriteDestination once per entry.
 */
package com.cyrinia.app.navigation.favorite_destinations

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.cyrinia.app.models.navigation.FavoriteDestinationType
import javax.inject.Inject
import navigation.FavoriteDestination
import user.payload.UserSettingsBody
import app.preferences.PreferenceManager
import app.models.search.SearchResult
import timber.log.Timber

class FavoriteDestinationRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager,
    private val gson: Gson,
) : FavoriteDestinationRepository {

    /**
     * Nothing is cached. Each access deserializes the stored list again, and a missing key gives
     * an empty list.
     */
    override val favoriteDestinations: List<FavoriteDestination>
        get() {
            val list =
                preferenceManager.getSerializable(
                    FAVORITE_DESTINATIONS_KEY,
                    ArrayList::class.java,
                ) as ArrayList<String>?
            val favorites = emptyList<FavoriteDestination>().toMutableList()

            list?.let {
                // Each entry has its own try, so an unparseable entry is skipped and the entries
                // after it are kept.
                it.forEach { item ->
                    try {
                        // Malformed JSON throws here, before Gson maps the entry, so the catch
                        // below drops it.
                        JsonParser.parseString(item)
                        val favoriteDestination = gson.fromJson(item, FavoriteDestination::class.java)
                        favorites.add(favoriteDestination)
                    } catch (exception: Exception) {
                        Timber.d("qqq - f ${exception.message}")
                    }
                }
            }

            return prioritizeHomeAndWork(favorites)
        }

    /**
     * WORK is moved to index 0 first and HOME second, so the result is HOME, WORK, then the rest
     * in their old order. For example, [A, W, H, B] becomes [W, A, H, B], then [H, W, A, B]. Only
     * the first entry of each type moves. The list passed in is changed in place and returned as
     * the same instance.
     */
    override fun prioritizeHomeAndWork(favoriteDestinations: MutableList<FavoriteDestination>): List<FavoriteDestination> {
        val work = favoriteDestinations.indexOfFirst { it.favoriteDestinationType == FavoriteDestinationType.WORK }
        if (work != -1) {
            val removed = favoriteDestinations.get(work)
            favoriteDestinations.removeAt(work)
            favoriteDestinations.add(0, removed)
        }
        val home = favoriteDestinations.indexOfFirst { it.favoriteDestinationType == FavoriteDestinationType.HOME }
        if (home != -1) {
            val removed = favoriteDestinations.get(home)
            favoriteDestinations.removeAt(home)
            favoriteDestinations.add(0, removed)
        }
        return favoriteDestinations
    }

    override fun addFavoriteDestination(favoriteDestination: FavoriteDestination) {
        val favorites = favoriteDestinations.toMutableList()
        favorites.add(favoriteDestination)

        // This cast succeeds because prioritizeHomeAndWork returns the mutable list it was given.
        val prioritized = prioritizeHomeAndWork(favorites) as MutableList<FavoriteDestination>
        preferenceManager.putSerializable(
            FAVORITE_DESTINATIONS_KEY,
            ArrayList(prioritized.map { gson.toJson(it) }),
        )
    }

    override fun removeFavoriteDestination(favoriteDestination: FavoriteDestination) {
        val favorites = favoriteDestinations.toMutableList()
        // Only the first element equal to the argument is removed. If none matches, the unchanged
        // list is still rewritten.
        favorites.remove(favoriteDestination)

        val prioritized = prioritizeHomeAndWork(favorites) as MutableList<FavoriteDestination>
        preferenceManager.putSerializable(
            FAVORITE_DESTINATIONS_KEY,
            ArrayList(prioritized.map { gson.toJson(it) }),
        )
    }

    override fun updateFavoriteDestination(
        index: Int,
        newIndex: Int,
        favoriteDestination: FavoriteDestination,
    ) {
        // Both indices refer to the prioritized order returned by the getter. An out-of-range
        // index throws IndexOutOfBoundsException. Reordering runs after the move, so an ordinary
        // entry moved to index 0 still lands after HOME and WORK.
        val favorites = favoriteDestinations.toMutableList()
        favorites.removeAt(index)
        favorites.add(newIndex, favoriteDestination)

        val prioritized = prioritizeHomeAndWork(favorites) as MutableList<FavoriteDestination>
        preferenceManager.putSerializable(
            FAVORITE_DESTINATIONS_KEY,
            ArrayList(prioritized.map { gson.toJson(it) }),
        )
    }

    /**
     * A null name becomes an empty string, and a null type is saved as PIN's string value.
     */
    private fun FavoriteDestination.toSavedFavorite(): UserSettingsBody.Favorites =
        UserSettingsBody.Favorites(
            name = this.name.orEmpty(),
            address = this.searchResult.description,
            latitude = this.searchResult.latitude,
            longitude = this.searchResult.longitude,
            type = this.favoriteDestinationType?.stringValue
                ?: FavoriteDestinationType.PIN.stringValue,
        )
    override fun getSavedFavorites(): List<UserSettingsBody.Favorites> =
        favoriteDestinations.map { it.toSavedFavorite() }

    /**
     * Clearing first makes the incoming list replace the stored one instead of merging with it.
     * Each add reads and rewrites storage, so n favorites cost n full read/write cycles.
     */
    override fun saveFavorites(favorites: List<UserSettingsBody.Favorites>) {
        clearFavorites()
        favorites.forEach { saved ->
            addFavoriteDestination(
                FavoriteDestination(
                    favoriteDestinationType =
                        FavoriteDestinationType.fromString(saved.type ?: FavoriteDestinationType.PIN.stringValue),
                    searchResult =
                        SearchResult(
                            latitude = saved.latitude,
                            longitude = saved.longitude,
                            description = saved.address,
                        ),
                    name = saved.name,
                ),
            )
        }
    }

    /**
     * Writes an empty list rather than removing the key, so the getter afterwards returns an empty
     * list.
     */
    fun clearFavorites() {
        preferenceManager.putSerializable(
            FAVORITE_DESTINATIONS_KEY,
            ArrayList<String>(),
        )
    }

    companion object {
        private const val FAVORITE_DESTINATIONS_KEY = "favorite_navigation_destinations"
    }
}
