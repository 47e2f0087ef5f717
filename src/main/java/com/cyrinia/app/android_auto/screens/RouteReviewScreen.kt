/*
 * Shows a car route preview: on construction it asks for a routes request to the given
 * destination, fetches the candidate routes, draws them on the map and lists one row per route.
 * The first route starts out selected. Tapping a different row moves that route to the front of
 * the previewed routes. Tapping the selected row again, or pressing the navigate action, records
 * the destination as recent, returns that route's NavigationData as the screen result and closes
 * the screen. Until rows exist, the template shows a loading state. Back removes the marker and
 * the routes before popping.
 */
package com.cyrinia.app.android_auto.screens

import android.text.SpannableString
import androidx.activity.OnBackPressedCallback
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.DurationSpan
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import com.google.android.gms.maps.model.LatLng
import com.cyrinia.app.R
import com.cyrinia.app.android_auto.AndroidAutoDependencies
import app.navigation.model.NavigationData
import app.models.search.SearchResult

class RouteReviewScreen(
    carContext: CarContext,
    val helper: AndroidAutoDependencies,
    private val searchResult: SearchResult,
    val onNavigationStartedTracked: (() -> Unit)? = null,
) : Screen(carContext) {
    /**
     * Destination of the latest fetch; it is added to recent destinations only when a route is
     * confirmed.
     */
    private var endSearchResult: SearchResult? = null
    /**
     * Currently selected route, handed back through setResult on confirmation.
     */
    private val routesState = mutableStateOf<NavigationData?>(null)
    private var navigationDataList = mutableStateListOf<NavigationData>()
    private lateinit var routeEndCoordinates: LatLng
    /**
     * Stays -1 until routes arrive; after that it is the index into navigationDataList of the
     * selected route.
     */
    private var selectedIndex = -1
    /**
     * Holds one row per route in response order, so a row's position in the list matches its index
     * in navigationDataList.
     */
    private val rows = mutableStateListOf<Row>()
    /**
     * onGetTemplate runs again after every invalidate, so this flag stops the back callback from
     * being registered more than once.
     */
    private var backCallbackAdded = false

    init {
        fetchInitialRoutes()
    }

    private fun fetchInitialRoutes() {
        fetchRoutes(searchResult = searchResult, startSearchResult = null)
    }

    /**
     * A new index previews the routes again with that one first; the already selected index
     * confirms the route and finishes the screen.
     */
    private fun selectRoute(index: Int) {
        if (selectedIndex != index) {
            routesState.value = navigationDataList[index]
            selectedIndex = index
            // The selected route is put at the front without being removed from its old place, so
            // for routes [A, B, C] and index 2 the preview list is [C, A, B, C].
            val listOfRoutes = navigationDataList.map { it.route!! }
            val sortedList = listOfRoutes.toMutableList()
            sortedList.add(0, listOfRoutes[index])
            helper.navigationHelper.setPreviewRoutes(
                sortedList
            )
            selectedIndex = index
        } else {
            // Selecting the already selected route confirms it
            endSearchResult?.let { helper.recentDestinationsRepository.addRecentDestination(it) }
            // Passes the selected NavigationData to the screen that pushed this one, then pops
            // this screen.
            setResult(routesState.value)
            finish()
        }
    }

    /**
     * Runs two asynchronous steps: the repository builds a routes request, then the navigation
     * helper fetches routes for it. The initial fetch passes a null start.
     */
    private fun fetchRoutes(
        startSearchResult: SearchResult?,
        searchResult: SearchResult
    ) {
        // Set before the callbacks run, so a later confirmation records the destination of this
        // fetch.
        endSearchResult = searchResult
        helper.searchDestinationRepository.apply {
            // Inside the callback the request is first saved as lastRoutesRequest in the shared
            // helper state, then used to fetch the routes.
            getRoutesRequest(startSearchResult, searchResult) { routesRequest ->
                helper.state = helper.state.copy(lastRoutesRequest = routesRequest)

                helper.navigationHelper.fetchRoute(routesRequest) { response ->
                    if (response.isNotEmpty()) {
                        // Clears the previous marker and routes before the new destination marker
                        // and previews are drawn.
                        helper.mapHelper.removeDestinationMarker()
                        helper.navigationHelper.removeNavigationRoutes()
                        routeEndCoordinates = LatLng(
                            searchResult.latitude, searchResult.longitude
                        )
                        helper.mapHelper.addDestinationMarker(routeEndCoordinates)
                        routesState.value = response.first()
                        // The first route of the response starts out selected, which matches the
                        // first row.
                        selectedIndex = 0
                        val listOfRoutes = response.map { it.route!! }
                        navigationDataList = response.toMutableStateList()
                        helper.navigationHelper.setPreviewRoutes(listOfRoutes)
                        helper.mapHelper.setPreviewZoom(listOfRoutes)
                        onNavigationStartedTracked?.invoke()
                        for (data in response) {
                            val route = data.route ?: continue
                            // The title is the resource text with {int} replaced by the route's
                            // 1-based position, followed by " -  ". For example, the second route
                            // yields text ending in "2 -  ".
                            val originalString = carContext.getString(R.string.navigation_route_index)
                                .replace(
                                    "{int}", (response.indexOf(data) + 1).toString()
                                ) + " -  "
                            var stringWithMeasurements = SpannableString(originalString)
                            // The DurationSpan covers only the last character, a trailing space,
                            // so the host can show the route duration in its place.
                            stringWithMeasurements.setSpan(
                                DurationSpan.create(route.duration().toLong()),
                                originalString.length - 1,
                                originalString.length,
                                0
                            )
                            // The row text joins the normalized total distance and the arrival
                            // time computed from the route duration.
                            rows.add(
                                Row.Builder()
                                    .setTitle(stringWithMeasurements)
                                    .addText(
                                        helper.navigationHelper.normalizeDistance(
                                            data.totalDistanceDouble
                                        ) + " - " + helper.navigationHelper.getArrivalTime(
                                            route.duration().toDouble()
                                        )
                                    )
                                    .build()
                            )
                        }
                    }
                    // Runs even when the response is empty, so the template is rebuilt; with no
                    // rows it stays in the loading state.
                    invalidate()
                }
            }
        }
    }

    override fun onGetTemplate(): Template {
        if (!backCallbackAdded) {
            backCallbackAdded = true
            // Registered with this screen as its lifecycle owner. On back it clears the
            // destination marker and the previewed routes before popping.
            carContext.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    helper.mapHelper.removeDestinationMarker()
                    helper.navigationHelper.removeNavigationRoutes()
                    carContext.getCarService(ScreenManager::class.java).pop()
                }
            })
        }
        val itemListBuilder = ItemList.Builder()
        // The host reports the tapped row's index, which selectRoute uses as an index into
        // navigationDataList.
        itemListBuilder.setOnSelectedListener { index ->
            selectRoute(index)
        }
        if (rows.isNotEmpty()) {
            for (row in rows) {
                itemListBuilder.addItem(row)
            }
        }
        return if (rows.isNotEmpty()) {
            // The navigate action calls selectRoute with the current index, so it always takes the
            // confirm branch.
            RoutePreviewNavigationTemplate.Builder()
                .setItemList(itemListBuilder.build())
                .setHeaderAction(Action.BACK)
                .setTitle(carContext.getString(R.string.route_review_title))
                .setNavigateAction(
                    Action.Builder()
                        .setTitle(carContext.getString(R.string.start_navigation))
                        .setOnClickListener { selectRoute(selectedIndex) }
                        .build()
                )
                .build()
        } else {
            // No rows yet means the routes are still loading, so any existing map preview is
            // cleared.
            helper.mapHelper.clearPreview()
            RoutePreviewNavigationTemplate.Builder()
                .setLoading(true)
                .setTitle(carContext.getString(R.string.loading_routes))
                .setHeaderAction(Action.BACK)
                .build()
        }
    }
}
