/*
 * Hides the report pin sheet by clearing the fragment's showReportPinSheet flag.
 */
package com.cyrinia.app.main.mapbox.maplibre

internal class ReportPinSheetHide(
    private val fragment: MapLibreFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showReportPinSheet = false
    }
}
