/*
 * Checks the recent and favourite destination repositories over one SharedPreferences file, read
 * and written through SharedPreferencesManager and Gson. Each test builds its repositories itself.
 * The last test writes the stored string lists straight under the repositories' keys to plant an
 * entry Gson cannot parse, then checks that the other entries survive.
 */
package com.cyrinia.app.navigation

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.models.search.SearchResult
import app.preferences.SharedPreferencesManager
import com.cyrinia.app.models.navigation.FavoriteDestinationType
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepositoryImpl
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepositoryImpl
import com.google.gson.Gson
import navigation.FavoriteDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Both lists kept as JSON in preferences, without the app's graph.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DestinationsTest {
    private val prefs = SharedPreferencesManager(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("destinations", Context.MODE_PRIVATE), Gson()
    )
    /**
     * Places differ by latitude and name; a freshly built place(n) must match an earlier one,
     * because entries are compared by value, not identity.
     */
    private fun place(n: Int) = SearchResult(55.0 + n, 12.0, "place $n")

    @Test
    fun recentKeepsTheThreeLatestAndMovesAReusedOneToTheFront() {
        val recent = RecentDestinationsRepositoryImpl(prefs, Gson())
        (1..4).forEach { recent.addRecentDestination(place(it)) }
        // Trace: after adding 1 to 4 the list is 4, 3, 2, with 1 dropped; adding 3 again moves it
        // to the front instead of adding a duplicate, giving 3, 4, 2.
        recent.addRecentDestination(place(3))

        assertEquals(listOf(place(3), place(4), place(2)), recent.getRecentDestinations())
    }

    @Test
    fun favouritesKeepHomeAndWorkFirst() {
        val favourites = FavoriteDestinationRepositoryImpl(prefs, Gson())
        favourites.addFavoriteDestination(FavoriteDestination(FavoriteDestinationType.COFFEE, place(1), "cafe"))
        favourites.addFavoriteDestination(FavoriteDestination(FavoriteDestinationType.WORK, place(2), "work"))
        favourites.addFavoriteDestination(FavoriteDestination(FavoriteDestinationType.HOME, place(3), "home"))

        // Added as coffee, work, home; read back as home, work, cafe.
        assertEquals(listOf("home", "work", "cafe"), favourites.favoriteDestinations.map { it.name })
    }

    @Test
    fun aStoredDestinationThatCannotBeReadLosesNoneAfterIt() {
        val favourites = FavoriteDestinationRepositoryImpl(prefs, Gson())
        val stored = listOf("cafe", "park").map { Gson().toJson(FavoriteDestination(FavoriteDestinationType.COFFEE, place(1), it)) }
        // A list of JSON strings with an unparseable "{" between two valid favourites; the key
        // must match the one the repository reads.
        prefs.putSerializable("favorite_navigation_destinations", arrayListOf(stored[0], "{", stored[1]))
        favourites.addFavoriteDestination(FavoriteDestination(FavoriteDestinationType.HOME, place(3), "home"))
        // The bad entry is dropped, and both entries after it are kept behind the new home.
        assertEquals(listOf("home", "cafe", "park"), favourites.favoriteDestinations.map { it.name })

        val recent = RecentDestinationsRepositoryImpl(prefs, Gson())
        prefs.putSerializable("recent_navigation_destinations", arrayListOf("{", Gson().toJson(place(1))))
        recent.addRecentDestination(place(2))
        // The same holds for recents: the bad first entry is dropped, and place 1 stays behind the
        // newly added place 2.
        assertEquals(listOf(place(2), place(1)), recent.getRecentDestinations())
    }
}
