/*
 * Provides a car search screen that waits for typing to settle, queries the search repository, and
 * lists either recent destinations or search results. Choosing a row pushes `RouteReviewScreen`.
 * State lives in Compose state holders read directly by `onGetTemplate`, and every change is
 * followed by `invalidate()` so the host asks for a fresh template. `onSearch` is launched once
 * for the initial query and again on every text change. Each launch cancels the pending job, and
 * replies for outdated text are dropped. `searchCount` counts applied replies between previews and
 * is reported when the driver backs out of a preview.
 */
package com.cyrinia.app.android_auto.screens

import android.annotation.SuppressLint
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.compose.runtime.mutableStateOf
import androidx.core.graphics.drawable.IconCompat
import com.google.android.gms.maps.model.LatLng
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.android_auto.AndroidAutoDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.models.search.SearchResult

class SearchScreen(
    carContext: CarContext,
    private val lastLocation: LatLng,
    val helper: AndroidAutoDependencies,
    private val query: String
) : Screen(carContext) {
    /**
     * Always holds the newest text; the reply callback compares against it to discard stale
     * results.
     */
    val searchTextState = mutableStateOf("")
    /**
     * While true, the list shows recent destinations instead of search results.
     */
    val showingRecentState = mutableStateOf(true)
    private var results: List<SearchResult> = mutableListOf()
    private val loadingState = mutableStateOf(false)
    /**
     * Cleared on submit so rebuilt templates stop raising the keyboard.
     */
    val showKeyboardState = mutableStateOf(true)
    private var searchJob: Job? = null
    /**
     * Number of search replies applied since the last preview closed.
     */
    private var searchCount = 0

    init {
        searchTextState.value = query
        // The initial query takes the same path as typed text, so a query under two characters
        // sends nothing and recents stay visible.
        GlobalScope.launch(Dispatchers.Main) { onSearch() }
    }

    private fun openPreviewScreen(searchResult: SearchResult) {
        carContext.getCarService(ScreenManager::class.java).pushForResult(
            RouteReviewScreen(
                carContext = carContext,
                helper,
                searchResult = searchResult,
            ) {
                // Resets the counter whenever `RouteReviewScreen` invokes this lambda.
                searchCount = 0
            },
        ) {
            if (it != null) {
                setResult(it)
                finish()
            } else {
                // The driver backed out without choosing, so the searches made before this preview
                // are reported as a non-simulated preview that starts no new quest.
                helper.navigationHelper.trackPreviewStats(
                    isNewQuestStart = false,
                    routeCountForPreview = searchCount,
                    isTripSimulation = false,
                ) {}
            }
            // Reset after either outcome, so the next report counts only later searches.
            searchCount = 0
        }
    }

    private fun buildResultRow(searchResult: SearchResult) = Row.Builder()
        .setTitle(searchResult.description)
        .setImage(
            CarIcon.Builder(
                IconCompat.createWithResource(
                    carContext,
                    DrawableIds.searchResultIcon
                )
            ).setTint(CarColor.DEFAULT).build()
        )
        .setOnClickListener { openPreviewScreen(searchResult) }
        .build()

    suspend fun onSearch() {
        // Blank or one-character text starts no search, cancels any pending one and clears the
        // loading flag, leaving the current results as they were.
        if (searchTextState.value.isNotBlank() && searchTextState.value.length >= 2) {
            loadingState.value = true
            // Invalidating right away shows the loading state during the wait before the request
            // goes out.
            invalidate()
            // Typing again within 1500 ms cancels the earlier wait. For example, "ca" then "caf"
            // half a second later sends only "caf", 1.5 s after the last keystroke.
            searchJob?.cancel()
            searchJob = CoroutineScope(Dispatchers.Default).launch {
                // Wait for typing to settle before querying
                delay(1500)
                // Read after the delay, so the text sent is the latest text rather than the text
                // that started this job.
                val sentText = searchTextState.value
                helper.searchDestinationRepository.searchPlaces(sentText) {
                    // A request already sent can't be cancelled; its reply is dropped once the
                    // text has changed.
                    if (searchTextState.value != sentText) return@searchPlaces
                    // A reply leaves recent mode even if the text was briefly cleared and retyped
                    // before the reply came.
                    showingRecentState.value = false
                    searchCount++
                    results = it.toMutableList()
                    loadingState.value = false
                    invalidate()
                }
            }
        } else {
            searchJob?.cancel()
            loadingState.value = false
            invalidate()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onGetTemplate(): Template {
        val builder = SearchTemplate.Builder(object : SearchTemplate.SearchCallback {
            override fun onSearchSubmitted(searchTerm: String) {
                // Submitting only hides the keyboard; the search itself was already started by the
                // text-change callback.
                showKeyboardState.value = false
                invalidate()
            }

            override fun onSearchTextChanged(searchTerm: String) {
                searchTextState.value = searchTerm
                // Empty text switches back to recents. A single character instead shows the old
                // results or the no-results message, since `onSearch` starts no new search for it.
                showingRecentState.value = searchTerm.isEmpty()
                GlobalScope.launch(Dispatchers.Main) { onSearch() }
            }
        })
            .setHeaderAction(Action.BACK)
            .setSearchHint(carContext.getString(AppResourceIds.searchHint))
            .setLoading(loadingState.value)

        // While loading, no item list is set, because `SearchTemplate`'s builder rejects a list
        // combined with loading.
        if (!loadingState.value) {
            val listBuilder = ItemList.Builder()
            if (showingRecentState.value) {
                for (destination in helper.recentDestinationsRepository.getRecentDestinations()) {
                    listBuilder.addItem(buildResultRow(destination))
                }
            } else if (results.isNotEmpty()) {
                for (i in results) {
                    listBuilder.addItem(buildResultRow(i))
                }
            } else {
                // Shown when a reply came back empty, or when recent mode is off before any
                // results arrived.
                listBuilder.setNoItemsMessage(carContext.getString(AppResourceIds.noResultsFound))
            }
            builder.setItemList(listBuilder.build())
        }
        builder.setShowKeyboardByDefault(showKeyboardState.value)

        return builder.build()
    }
}
