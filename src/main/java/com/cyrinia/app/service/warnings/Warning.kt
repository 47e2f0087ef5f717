/*
 * Describes a warning point with its location, type data and last warn times, and sorts subtypes
 * into primary and secondary groups.
 */
package com.cyrinia.app.service.warnings

import android.location.Location
import java.util.Date

interface Warning {

    val id: Long

    val subtype: Int

    val lastPrimaryWarningTimestamp: Date?

    val lastSecondaryWarningTimestamp: Date?

    val location: Location

    val globalId: String?

    val address: String?

    val isMultiDirectional: Boolean

    val normalizedType: Int

    val direction: Int?

    companion object {
        // Inclusive range, so 12 through 18 all match.
        val speedCameraSubtypes = 12..18

        // Primary means any subtype in 12..18, or 110, or 111.
        fun isPrimarySubtype(subtype: Int): Boolean {
            return (subtype in speedCameraSubtypes) ||
                    (subtype == 110) ||
                    (subtype == 111)
        }

        // Secondary means 19, 191 or 192; no subtype is both primary and secondary.
        fun isSecondarySubtype(subtype: Int): Boolean {
            return (subtype == 19) ||
                    (subtype == 191) ||
                    (subtype == 192)
        }
    }
}
