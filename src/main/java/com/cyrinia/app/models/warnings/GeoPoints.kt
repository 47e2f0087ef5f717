/*
 * Geometry value: a type string and a flat coordinate list, stored in the Room columns geo_type
 * and geo_list.
 */
package com.cyrinia.app.models.warnings

import androidx.room.ColumnInfo

data class GeoPoints(
    @ColumnInfo(name = "geo_type") val type: String,

    @ColumnInfo(name = "geo_list") val coordinates: List<Double>
)
