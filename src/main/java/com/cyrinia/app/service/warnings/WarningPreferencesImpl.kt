/*
 * Stores the warning distance type as an enum ordinal and the warning time as an index in
 * PreferenceManager. When no index is saved, it derives one from a stored seconds value.
 */
package com.cyrinia.app.service.warnings

import com.cyrinia.app.main.settings.WarnDistanceType
import com.cyrinia.app.utils.location.WarnDistanceCalculator
import javax.inject.Inject
import app.preferences.PreferenceManager

class WarningPreferencesImpl @Inject constructor(private val preferenceManager: PreferenceManager) :
    WarningPreferences {

    override fun getWarningDistanceType(): WarnDistanceType {
        // Defaults to SECONDS when unset; the saved ordinal is mapped back through fromInt, so
        // reordering WarnDistanceType changes what saved values mean.
        val typeInt = preferenceManager.getInt(WARNING_DISTANCE_TYPE, WarnDistanceType.SECONDS.ordinal)
        return WarnDistanceType.fromInt(typeInt)
    }

    override fun getWarningTimeIndex(): Int {
        // The contains check tells a saved index of 0 apart from no saved index, so only the
        // second case falls back to the seconds value.
        return if (preferenceManager.contains(WARNING_TIME_INDEX)) {
            preferenceManager.getInt(WARNING_TIME_INDEX, 0)
        } else {
            getDefaultWarningTimeIndex()
        }
    }

    // index of the stored warning time in seconds, the first option if none is stored
    @Suppress("MagicNumber")
    private fun getDefaultWarningTimeIndex(): Int {
        val defaultTimeInSec = preferenceManager.getInt(
            WARNING_TIME_INDEX_IN_SECONDS,
            WarnDistanceCalculator.getSecondsOptions()[0]
        )

        // indexOf gives -1 when the stored seconds value is not among the options, and that -1 is
        // returned unchanged as the index.
        return WarnDistanceCalculator.getSecondsOptions().indexOf(defaultTimeInSec)
    }

    override fun putWarningDistanceType(type: WarnDistanceType) =
        preferenceManager.putInt(WARNING_DISTANCE_TYPE, type.ordinal)

    override fun putWarningTimeIndex(index: Int) =
        preferenceManager.putInt(WARNING_TIME_INDEX, index)

    companion object {
        private const val WARNING_TIME_INDEX_IN_SECONDS = "warning_time_in_seconds"
        private const val WARNING_DISTANCE_TYPE = "warning_distance_type"
        private const val WARNING_TIME_INDEX = "warning_time_index"
    }
}
