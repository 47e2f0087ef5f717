/*
 * Customises how the default cluster renderer prepares each single warning item's marker, passing
 * a value built from the item's mapIcon into its marker options.
 */
package com.cyrinia.app.main.utils

import android.content.Context

import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.cyrinia.app.models.warnings.StandingWarningViewData

import d2.c

import f2.m_2

class MarkerClusterRenderer(
    val context: Context,
    val map: c,
    clusterManager: a4.c<StandingWarningViewData>
) : DefaultClusterRenderer<StandingWarningViewData>(
    context,
    map,
    clusterManager
) {
    override fun onBeforeClusterItemRendered(item: StandingWarningViewData, markerOptions: m_2) {


        // Items with warningType -1 return before super is called, so the base renderer does no
        // preparation for them.
        if (item.warningType == -1) {
            return
        }
        // When this check is false, super is skipped as well.
        if (markerOptions.U()) {
            val markBitmap = f2.b_2.b(item.mapIcon)
            markerOptions.Q(markBitmap)
            super.onBeforeClusterItemRendered(item, markerOptions)
        }
    }
}
