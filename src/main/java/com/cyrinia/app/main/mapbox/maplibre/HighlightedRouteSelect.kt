/*
 * On click, copies the fragment's route list, puts the preview route at this index first, and
 * passes the item's route and that list to the presenter.
 */
package com.cyrinia.app.main.mapbox.maplibre

import app.navigation.model.NavigationData

internal class HighlightedRouteSelect(
    private val fragment: MapLibreFragment,
    private val index: Int,
    private val item: NavigationData) : () -> Unit {

    override fun invoke() {
        val routeList = fragment.routeList.toMutableList()
        routeList.add(0, fragment.previewList[index].route!!)
        fragment.presenter.setSelectedRoute(item.route!!, routeList)
    }
}
