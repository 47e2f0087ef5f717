/*
 * Models a speed camera as a Room row and a Gson-mapped record, seen through the Warning
 * interface. The companion constants name the columns. location is derived lazily from the
 * coordinates, and normalizedType collapses two-digit type codes. Equality and hashing depend on
 * id alone.
 */
package com.cyrinia.app.models.warnings

import android.location.Location
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.utils.location.createLocation
import java.util.Date

@Entity
data class SpeedCamera(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_NAME_ID) override val id: Long,

    @ColumnInfo(name = "global_id") override val globalId: String?,

    @ColumnInfo(name = COLUMN_NAME_LATITUDE) val latitude: Double,

    @ColumnInfo(name = COLUMN_NAME_LONGITUDE) val longitude: Double,

    @ColumnInfo(name = COLUMN_NAME_ADDRESS) override val address: String?,

    @ColumnInfo(name = COLUMN_NAME_SPEED) val speed: String?,

    @ColumnInfo(name = "CountryCode") val countryCode: String?,

    @ColumnInfo(name = COLUMN_NAME_TYPE) val type: Int,

    @ColumnInfo(name = COLUMN_NAME_SUBTYPE) override val subtype: Int,

    @SerializedName(COLUMN_NAME_MULTIDIRECTIONAL)
    @ColumnInfo(name = COLUMN_NAME_MULTIDIRECTIONAL) override val isMultiDirectional: Boolean,

    @ColumnInfo(name = COLUMN_NAME_DIRECTION) override val direction: Int?,

    @Transient @ColumnInfo(name = COLUMN_NAME_LAST_PRIMARY_WARNING) override var lastPrimaryWarningTimestamp: Date?,

    @Transient
    @ColumnInfo(name = COLUMN_NAME_LAST_SECONDARY_WARNING)
    override val lastSecondaryWarningTimestamp: Date?
) : Warning {

    companion object {
        const val COLUMN_NAME_ID = "_id"
        const val COLUMN_NAME_LATITUDE = "latitude"
        const val COLUMN_NAME_LONGITUDE = "longitude"
        const val COLUMN_NAME_ADDRESS = "address"
        const val COLUMN_NAME_SPEED = "speed"
        const val COLUMN_NAME_COUNTRY_CODE = "CountryCode"
        const val COLUMN_NAME_TYPE = "type"
        const val COLUMN_NAME_SUBTYPE = "subtype"
        const val COLUMN_NAME_LAST_PRIMARY_WARNING = "last_primary_warning"
        const val COLUMN_NAME_LAST_SECONDARY_WARNING = "last_secondary_warning"
        const val COLUMN_NAME_DIRECTION = "direction"
        const val COLUMN_NAME_MULTIDIRECTIONAL = "multiDirectional"
    }

    @delegate:Ignore
    override val location: Location by lazy { createLocation(latitude, longitude) }

    override val normalizedType: Int
        get() {
            // Two-digit codes drop their last digit: 23 becomes 2 and 10 becomes 1, while 7 stays
            // 7.
            return if (type >= 10) {
                return type / 10
            } else {
                type
            }
        }

    /**
     * Equal whenever the ids match, even if coordinates or timestamps differ, so sets and maps
     * treat an updated camera as the same entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SpeedCamera

        if (id != other.id) return false

        return true
    }

    /**
     * Folds the 64-bit id into an Int by XORing its halves; it uses only id, which keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int {
        return (id xor (id ushr 32)).toInt()
    }
}
