/*
 * Builds one row of a route list: a label of remaining duration, its unit and total distance, a
 * selected flag, and a HighlightedRouteSelect click action, all passed to the fragment's ListItem.
 */
package com.cyrinia.app.main.mapbox.maplibre

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.navigation.model.NavigationData

class HighlightedListItemContent(
    private val items: List<Any?>,
    private val fragment: MapLibreFragment
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws if the item is not NavigationData.
        val item = items[index] as NavigationData
        val presenter = fragment.presenter
        val text = presenter.getRemainingDuration(item.duration) + " " +
                presenter.getRemainingDurationUnit(item.duration) +
                "  -  " + item.totalDistance

        val isSelected = presenter.getSelectedRoute() == item.route
        fragment.ListItem(
            text, isSelected, index, HighlightedRouteSelect(fragment, index, item)
        )
    }
}
