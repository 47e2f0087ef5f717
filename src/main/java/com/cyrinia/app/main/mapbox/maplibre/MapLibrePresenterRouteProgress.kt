/*
 * Forwards each route progress update, together with the navigation camera, to the presenter's
 * onRouteProgressCallback without processing either.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.mapbox.services.android.navigation.ui.v5.camera.NavigationCamera
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress

internal class MapLibrePresenterRouteProgress(private val presenter: MapLibrePresenter) : Function2<RouteProgress, NavigationCamera, Unit> {
  override fun invoke(p1: RouteProgress, p2: NavigationCamera) {
    presenter.onRouteProgressCallback(p1, p2)
  }
}
