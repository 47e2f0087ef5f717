/*
 * Maps three nullable Room columns with the attribute_ prefix onto speed, direction type and
 * direction.
 */
package com.cyrinia.app.models.warnings

import androidx.room.ColumnInfo

data class TypeAttributes(
    @ColumnInfo(name = "attribute_speed") val speed: Double?,
    @ColumnInfo(name = "attribute_multi_direction") val directionType: Int?,
    @ColumnInfo(name = "attribute_direction") val direction: Int?
)
