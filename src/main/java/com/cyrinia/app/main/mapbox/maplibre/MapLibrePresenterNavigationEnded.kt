/*
 * Handles the end of navigation. It restores camera follow unless auto drive is on, clears the
 * presenter's active flag, then branches on the outcome.
 */
package com.cyrinia.app.main.mapbox.maplibre

internal class MapLibrePresenterNavigationEnded(private val presenter: MapLibrePresenter) : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) {
    if (!presenter.navigationHelper.isAutoDriveEnabled()) {
      presenter.mapHelper.setFollowUserWithCamera(true, false, "initializeMap")
    }
    presenter.navigationActive = false
    // True means the destination was reached, and arrival handling takes over. False resets turn
    // data, navigation state and the view's navigating status.
    if (p1) {
      presenter.onArrival()
    } else {
      // turnByTurnDataList is lateinit and may not be set yet
      try {
        presenter.turnByTurnDataList.clear()
      } catch (e: UninitializedPropertyAccessException) {
      }
      presenter.navigationHelper.setNavigationState(false)
      presenter.onView(MapLibrePresenterClearNavigatingStatus)
    }
  }
}
