/*
 * Handles a loaded list of route options: it clears the old destination marker and preview routes
 * at once, then on the main thread marks the destination, selects the first route, draws and zooms
 * to all routes and opens the preview view state. An empty list leaves the map cleared with
 * nothing shown.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import app.navigation.model.NavigationData
import app.models.search.SearchResult

class MapLibrePresenterRoutesLoaded(
    val presenter: MapLibrePresenter,
    val endSearchResult: SearchResult
): Function1<List<NavigationData>, Unit> {

    override fun invoke(navigationDataList: List<NavigationData>) {

        // de-select previously selected route
        presenter.mapHelper.removeDestinationMarker()
        presenter.navigationHelper.removeNavigationRoutes()

        // Posted to the main looper, so the updates below run later on the main thread, not on the
        // caller's thread.
        Handler(Looper.getMainLooper()).post {
            if (navigationDataList.isNotEmpty()) {

                presenter.routeEndCoordinates = LatLng(
                    endSearchResult.latitude,
                    endSearchResult.longitude
                )

                presenter.mapHelper.addDestinationMarker(presenter.routeEndCoordinates)

                // make sure first route is picked by default
                presenter.selectedPreviewRoute.value = navigationDataList.first().route

                val routes = navigationDataList.map {
                    // Every entry must carry a route; a null one throws here before any preview
                    // routes are set.
                    it.route!!
                }.toMutableList()
                presenter.navigationHelper.setPreviewRoutes(routes)

                presenter.mapHelper.setPreviewZoom(routes)

                presenter.onView(
                    MapLibrePresenterShowPreview(presenter, navigationDataList, endSearchResult)
                )

            }

        }
    }
}
