/*
 * Holds one standing warning's display data (icons, address, distance, pin id, location, type) and
 * exposes it to map marker clustering through ClusterItem. Position comes from the stored
 * Location. isSameGroup decides whether another warning type counts as related.
 */
package com.cyrinia.app.models.warnings

import android.location.Location
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class StandingWarningViewData(
    @DrawableRes val listIcon: Int,
    @DrawableRes val mapIcon: Int,
    @DrawableRes val popupIcon: Int,
    val address: String,
    val distance: Float,
    val distanceString: String,
    val pinId: String,
    val location: Location,
    val warningType: Int,
    val warningSubtype: Int,
    val ignored: Boolean,
    @StringRes val warningTypeNameResId: Int
) : ClusterItem {
    override fun getTitle(): String {
        // Gives the numeric string resource id as digits, not the resolved text.
        return warningTypeNameResId.toString()
    }

    override fun getSnippet(): String {
        return pinId
    }

    override fun getPosition(): LatLng {
        return LatLng(location.latitude, location.longitude)
    }

    /**
     * True when both types are 1, or when both are in {2, 3, 4, 6, 7}. For example, 3 and 6 give
     * true, while 1 and 2 give false.
     */
    fun isSameGroup(otherWarningType: Int) : Boolean {
        if (warningType == 1) {
            if (otherWarningType == 1) {
                return true
            }
        }

        // Warning types 2, 3, 7, 6 and 4 all belong to one group
        val set = setOf(2, 3, 7, 6, 4)
        return set.contains(warningType) && set.contains(otherWarningType)
    }
}
