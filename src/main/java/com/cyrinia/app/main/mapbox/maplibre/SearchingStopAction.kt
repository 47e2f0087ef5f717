/*
 * Clears the fragment's searching-for-suggestions flag and leaves the stored suggestion list
 * unchanged.
 */
package com.cyrinia.app.main.mapbox.maplibre

internal class SearchingStopAction(
    private val fragment: MapLibreFragment
) : () -> Unit {

    override fun invoke() {
        fragment.isSearchingForSuggestions = false
    }
}
