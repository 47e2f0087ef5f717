/*
 * Callback that takes standing-warning view data and passes it unchanged to the fragment's
 * showPopup, holding no state besides the fragment.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.models.warnings.StandingWarningViewData

internal class StandingWarningPopup(
    private val fragment: MapLibreFragment) : (StandingWarningViewData) -> Unit {

    override fun invoke(standingWarningViewData: StandingWarningViewData) {
        fragment.showPopup(standingWarningViewData)
    }
}
