/*
 * If navigation is active and saved navigation data exists, it redraws the saved route, restarts
 * navigation handling, and reloads the turn data and the route request. The camera then zooms to
 * the user in every case.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.google.android.gms.maps.model.LatLng
import app.navigation.model.TurnByTurnData

internal class MapLibrePresenterRestoreNavigation(private val presenter: MapLibrePresenter) : Function0<Unit> {
  override fun invoke() {
    if (presenter.navigationHelper.isNavigationActive()) {
      presenter.navigationHelper.getLastNavigationData()?.let {
        presenter.navigationHelper.drawNavigationApp(it.route!!, 2)
        presenter.onNavigationStart(it)
        presenter.turnByTurnDataList = it.turnByTurnData as MutableList<TurnByTurnData>
        presenter.lastRoutesRequest = it.routesRequest
        // The destination marker and camera follow are set only when the restored turn data is
        // non-empty.
        if (presenter.turnByTurnDataList.size > 0) {
          presenter.mapHelper.addDestinationMarker(LatLng(it.routesRequest.endPoint.latitude, it.routesRequest.endPoint.longitude))
          presenter.mapHelper.setFollowUserWithCamera(true, presenter.navigationActive, "initializeMap 2")
        }
      }
    }
    presenter.zoomToUser()
  }
}
