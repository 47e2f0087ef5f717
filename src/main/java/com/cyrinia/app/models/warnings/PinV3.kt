/*
 * Describes a warning pin as a Room table row and turns its type and subtype codes into drawable
 * and text resource ids. The position is an embedded GeoPoints whose coordinate list holds
 * longitude first, then latitude; empty() writes that order and asLocation reads it back. The
 * column-name constants in the companion feed the @ColumnInfo annotations, so changing one renames
 * a stored column. getPinImage and getPinText are static lookups and do not read any instance.
 */
package com.cyrinia.app.models.warnings

import android.location.Location
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.service.warnings.Warning
import java.util.Date

@Entity
data class PinV3(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_NAME_PIN_ID)
    val pinId: String,
    @ColumnInfo(name = COLUMN_NAME_SRC_ID)
    val srcId: String,
    @ColumnInfo(name = COLUMN_NAME_SRC)
    val src: String,
    @Embedded
    val location: GeoPoints,
    @ColumnInfo(name = COLUMN_NAME_TYPE)
    val type: Int,
    @ColumnInfo(name = COLUMN_NAME_SUBTYPE)
    val subType: Int,
    @ColumnInfo(name = COLUMN_NAME_ADDRESS)
    val street: String,
    @ColumnInfo(name = COLUMN_NAME_CITY)
    val city: String,
    @ColumnInfo(name = COLUMN_NAME_ZIP)
    val zipCode: String,
    @ColumnInfo(name = COLUMN_NAME_COUNTRY)
    val countryCode: String,
    @ColumnInfo(name = COLUMN_NAME_CONFIRMED_AT)
    val confirmedAt: String?,
    @ColumnInfo(name = COLUMN_NAME_REPORTED_BY)
    val reportedBy: String,
    @ColumnInfo(name = COLUMN_NAME_CREATED_AT)
    val createdAt: String?,
    @ColumnInfo(name = COLUMN_NAME_EXPIRES_AT)
    val expiresAt: String?,
    @Embedded
    val typeAttributes: TypeAttributes?,
    @ColumnInfo(name = COLUMN_NAME_LAST_PRIMARY_WARNING)
    @Transient
    var lastPrimaryWarningTimestamp: Date?
) {
    /**
     * Joins street and city with a comma. A pin from empty() with address "Main St" has no city,
     * so it yields "Main St, " with a trailing comma and space.
     */
    val address: String
        get() = "$street, $city"

    // Coordinates are stored as [longitude, latitude]
    val asLocation: Location
        get() = Location("").apply {
            // Index 0 is longitude and index 1 is latitude, the order empty() writes them in. A
            // coordinate list with fewer than two entries makes this getter throw.
            longitude = location.coordinates[0].toDouble()
            latitude = location.coordinates[1].toDouble()
        }

    /**
     * Prints every constructor field in declaration order. Any field added to the constructor must
     * also be added here by hand, or it will not appear in log output.
     */
    override fun toString(): String {
        return "PinV3(pinId=$pinId, srcId=$srcId, src=$src, location=$location, " +
                "type=$type, subType=$subType, street=$street, city=$city, zipCode=$zipCode, " +
                "countryCode=$countryCode, confirmedAt=$confirmedAt, reportedBy=$reportedBy, " +
                "createdAt=$createdAt, expiresAt=$expiresAt, typeAttributes=$typeAttributes, " +
                "lastPrimaryWarningTimestamp=$lastPrimaryWarningTimestamp" +
                ")"
    }

    companion object {
        // Column names
        const val COLUMN_NAME_PIN_ID = "_id"
        const val COLUMN_NAME_SRC_ID = "srcID"
        const val COLUMN_NAME_SRC = "pin_source"
        const val COLUMN_NAME_TYPE = "type"
        const val COLUMN_NAME_SUBTYPE = "subtype"
        const val COLUMN_NAME_ADDRESS = "address"
        const val COLUMN_NAME_CITY = "city"
        const val COLUMN_NAME_ZIP = "zip"
        const val COLUMN_NAME_COUNTRY = "country"
        const val COLUMN_NAME_CONFIRMED_AT = "confirmed_at"
        const val COLUMN_NAME_REPORTED_BY = "reported_by"
        const val COLUMN_NAME_CREATED_AT = "created_at"
        const val COLUMN_NAME_EXPIRES_AT = "expires_at"
        const val COLUMN_NAME_LAST_PRIMARY_WARNING = "last_primary_warning"
        const val COLUMN_NAME_GEO_POINT_LIST = "geo_list"
        const val COLUMN_NAME_GEO_POINT_TYPE = "geo_type"
        const val COLUMN_NAME_ATTRIBUTE_DIRECTION = "attribute_direction"
        const val COLUMN_NAME_ATTRIBUTE_MULTI_DIRECTION = "attribute_multi_direction"
        const val COLUMN_NAME_ATTRIBUTE_SPEED = "attribute_speed"

        // Pin types
        const val TYPE_UNIDENTIFIED = -1
        const val TYPE_SPEED_CAMERA = 1
        const val TYPE_ROADWORK = 2
        const val TYPE_TRAFFIC = 3
        const val TYPE_OTHER = 4
        const val TYPE_WARNING = 6
        const val TYPE_ACCIDENTS = 7

        /**
         * Builds a pin created locally rather than loaded from the table. When no pinId is given,
         * the current epoch milliseconds become the id as text, for example "1700000000000". The
         * location is stored as longitude then latitude, so asLocation reads it back unchanged.
         * typeAttributes is always TypeAttributes(1.0, 1, null). lastPrimaryWarningTimestamp is
         * set to the moment of creation.
         */
        fun empty(
            pinId: String? = null,
            location: Location,
            pinType: Int,
            subtype: Int,
            address: String = "",
            expiresAt: String? = null,
            countryCode: String = ""
        ): PinV3 = PinV3(
            pinId = pinId ?: Date().time.toString(),
            srcId = "",
            src = "",
            location = GeoPoints("", listOf(location.longitude, location.latitude)),
            type = pinType,
            subType = subtype,
            street = address,
            city = "",
            zipCode = "",
            countryCode = countryCode,
            confirmedAt = "",
            reportedBy = "",
            createdAt = "",
            expiresAt = expiresAt,
            typeAttributes = TypeAttributes(1.0, 1, null),
            lastPrimaryWarningTimestamp = Date()
        )

        /**
         * Image for a pin or situation of the given type and subtype,
         * either as map icon or as regular icon.
         */
        fun getPinImage(pinType: Int, subType: Int?, mapIcon: Boolean = false) = when {
            // First we handle the types w/o any subtypes
            pinType == TYPE_ROADWORK -> if (mapIcon) DrawableIds.roadworkMapIcon else DrawableIds.roadworkIcon
            // The type branches are tested before any subtype branch. A roadwork, traffic, other,
            // warning or accidents pin therefore gets its type icon whatever its subtype is: type
            // 2 with subtype 11 still gets the roadwork icon.
            pinType == TYPE_TRAFFIC -> if (mapIcon) DrawableIds.trafficMapIcon else DrawableIds.trafficIcon
            pinType == TYPE_OTHER || pinType == TYPE_WARNING -> if (mapIcon) DrawableIds.warningMapIcon else DrawableIds.warningIcon
            pinType == TYPE_ACCIDENTS -> if (mapIcon) DrawableIds.accidentsMapIcon else DrawableIds.accidentsIcon
            // Then we handle the type w/ subtypes
            subType == 11 -> if (mapIcon) DrawableIds.speedCameraSubtype11MapIcon else DrawableIds.speedCameraSubtype11Icon
            // Subtypes are only reached for types not listed above, such as TYPE_SPEED_CAMERA,
            // TYPE_UNIDENTIFIED or an unknown code. Type 1 with subtype 18 gets the subtype 12
            // icon, and any of these types with a null subtype falls back to the warning icon.
            subType == 12 || subType == 18 -> if (mapIcon) DrawableIds.speedCameraSubtype12MapIcon else DrawableIds.speedCameraSubtype12Icon
            subType == 19 || subType == 191 || subType == 192 -> if (mapIcon) DrawableIds.speedCameraSubtype19MapIcon else DrawableIds.speedCameraSubtype19Icon
            subType == 0 -> if (mapIcon) DrawableIds.speedCameraSubtype0MapIcon else DrawableIds.speedCameraSubtype0Icon
            // Fall-back pin
            else -> if (mapIcon) DrawableIds.warningMapIcon else DrawableIds.warningIcon
        }

        /**
         * Text for a pin or situation of the given type and subtype,
         * or null if there is none.
         */
        fun getPinText(type: Int, subType: Int? = null): Int? = when (type) {
            // Order matters here. Subtypes 0 and 11 get their own text even if
            // Warning.speedCameraSubtypes contains them. Subtype 19 gets its text only when it is
            // not in that collection. A null subtype, or one that matches none of these branches,
            // gives null.
            TYPE_SPEED_CAMERA -> {
                when {
                    subType == 0 -> AppResourceIds.speedCameraSubtype0Text
                    subType == 11 -> AppResourceIds.speedCameraSubtype11Text
                    subType != null && subType in Warning.speedCameraSubtypes -> AppResourceIds.speedCameraSubtypesText
                    subType == 19 -> AppResourceIds.speedCameraSubtype19Text
                    else -> null
                }
            }
            // Apart from speed cameras, the text depends only on the type and ignores subType.
            // This differs from getPinImage, where TYPE_UNIDENTIFIED and unknown types still get
            // the warning icon but get null text here.
            TYPE_ROADWORK -> AppResourceIds.roadworkText
            TYPE_TRAFFIC -> AppResourceIds.trafficText
            // TYPE_OTHER and TYPE_WARNING share one text, matching the icon they share in
            // getPinImage.
            TYPE_OTHER, TYPE_WARNING -> AppResourceIds.warningText
            TYPE_ACCIDENTS -> AppResourceIds.accidentsText
            // fall-back
            else -> null
        }
    }
}
