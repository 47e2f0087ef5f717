/*
 * Pin is one warning marker. It is stored as a Room row, serialized with Gson and exposed to the
 * rest of the app through the Warning interface. Its latitude and longitude feed a lazily built
 * Location. Equality and hashing use only id, so pins with the same id count as duplicates. The
 * companion object holds the type ids, column names, the empty() factory and a per-type timeout
 * table.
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
import com.cyrinia.app.utils.network.ExposedField
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * normalizedType keeps ids below 10 and divides larger ones by ten. For example, type 31 gives 3
 * and type 7 stays 7.
 */
@Entity
data class Pin(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_NAME_ID)
    override val id: Long,
    @ColumnInfo(name = COLUMN_NAME_GLOBALID)
    override val globalId: String?,
    @ColumnInfo(name = COLUMN_NAME_LATITUDE)
    val latitude: Double,
    @ColumnInfo(name = COLUMN_NAME_LONGITUDE)
    val longitude: Double,
    @ColumnInfo(name = COLUMN_NAME_TYPE)
    val type: Int,
    @ColumnInfo(name = COLUMN_NAME_SUBTYPE)
    override val subtype: Int,
    @ColumnInfo(name = COLUMN_NAME_ADDRESS)
    override val address: String?,
    @ExposedField
    @ColumnInfo(name = COLUMN_NAME_CREATED)
    val createdTimestamp: Date,
    @ColumnInfo(name = COLUMN_NAME_DENY_COUNT)
    val denyCount: Int,
    @ColumnInfo(name = COLUMN_NAME_CONFIRM_COUNT)
    val confirmCount: Int,
    @ColumnInfo(name = COLUMN_NAME_LAST_CONFIRM)
    val lastConfirmTimestamp: Date?,
    @ColumnInfo(name = COLUMN_NAME_LAST_DENY)
    val lastDenyTimestamp: Date?,
    @ColumnInfo(name = COLUMN_NAME_LINE_POSITIONS)
    val linePositions: String?,
    @ColumnInfo(name = COLUMN_NAME_LINE_TYPE)
    val lineType : String?,
    @ColumnInfo(name = COLUMN_NAME_IGNORED)
    @Transient
    val isIgnored: Boolean,
    @ColumnInfo(name = COLUMN_NAME_LAST_PRIMARY_WARNING)
    @Transient
    override var lastPrimaryWarningTimestamp: Date?,
    @ColumnInfo(name = COLUMN_NAME_LAST_SECONDARY_WARNING)
    @Transient
    override val lastSecondaryWarningTimestamp: Date?,
    @SerializedName("showed")
    @ColumnInfo(name = COLUMN_NAME_IS_PUBLIC)
    val isPublic: Boolean,
    @ColumnInfo(name = COLUMN_NAME_LAST_VOTED)
    val lastVotedTimestamp: Date?
) : Warning {

    /**
     * Normalized pin type: ids of 10 and above are mapped to their category (type / 10)
     */
    override val normalizedType: Int get() = if (type >= 10) type / 10 else type

    // The Location is built once, on first access, and then reused. This holds because latitude
    // and longitude are vals. The delegate annotation keeps Room from treating the lazy holder as
    // a column.
    @delegate:Ignore
    override val location by lazy { createLocation(latitude, longitude) }

    /**
     * Pins are always omnidirectional
     */
    @Ignore
    @Transient
    override val direction: Nothing? = null

    // It is ignored by Room, so this constant is not stored in the table.
    @Ignore
    override val isMultiDirectional: Boolean = false

    // This replaces the data-class equality. Two pins are equal when their ids match, even if
    // every other field differs.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // It compares exact runtime classes rather than using an is check.
        if (other == null || Pin::class.java != other::class.java) {
            return false
        }

        val pin = other as Pin

        return id == pin.id
    }

    // It XORs the high 32 bits of id into the low 32 bits, then truncates. For example, id
    // 0x100000002 gives 0x100000003, which becomes 3. Because only id is hashed, this stays
    // consistent with equals.
    override fun hashCode(): Int {
        return (id xor (id ushr 32)).toInt()
    }

    // It lists every constructor property. Derived members such as location and normalizedType are
    // left out.
    override fun toString(): String {
        return "Pin(id=$id, globalId=$globalId, latitude=$latitude, longitude=$longitude, type=$type, subtype=$subtype, address=$address, createdTimestamp=$createdTimestamp, denyCount=$denyCount, confirmCount=$confirmCount, lastConfirmTimestamp=$lastConfirmTimestamp, lastDenyTimestamp=$lastDenyTimestamp, linePositions=$linePositions, lineType=$lineType, isIgnored=$isIgnored, lastPrimaryWarningTimestamp=$lastPrimaryWarningTimestamp, lastSecondaryWarningTimestamp=$lastSecondaryWarningTimestamp, isPublic=$isPublic, lastVotedTimestamp=$lastVotedTimestamp)"
    }

    /**
     * Copy of this pin with [createdTimestamp] reset to the epoch; all other fields are kept.
     */
    fun hackyCopyWithDefaultDate() = copy(
        createdTimestamp = Date(0)
    )

    companion object {
        /**
         * Pin type ids.
         */
        const val TYPE_SPEED_CAMERA = 1
        // In TIMEOUTS, roadwork pins expire after one day, while most other types expire after 30
        // minutes.
        const val TYPE_ROADWORK = 2
        const val TYPE_TRAFFIC = 3
        const val TYPE_OTHER = 4
        // This type's entry in TIMEOUTS is 24 minutes. TIMEOUTS is keyed by these base ids, so a
        // raw type of 10 or above has no entry unless the lookup uses normalizedType.
        const val TYPE_WARNING = 6
        const val TYPE_ACCIDENTS = 7

        /**
         * All available line types for a [Pin]
         */
        const val LINE_TYPE_POLYGON = "POLYGON"
        const val LINE_TYPE_POLYLINE = "POLYLINE"

        // This holds the same string as the Kotlin property name and as COLUMN_NAME_CREATED.
        const val FIELD_NAME_CREATED = "createdTimestamp"

        // The @ColumnInfo annotations above read these names. Changing one renames that database
        // column.
        const val COLUMN_NAME_ID = "_id"
        const val COLUMN_NAME_GLOBALID = "global_id"
        const val COLUMN_NAME_LATITUDE = "latitude"
        const val COLUMN_NAME_LONGITUDE = "longitude"
        const val COLUMN_NAME_TYPE = "type"
        const val COLUMN_NAME_SUBTYPE = "subtype"
        const val COLUMN_NAME_ADDRESS = "address"
        const val COLUMN_NAME_CREATED = "createdTimestamp"
        const val COLUMN_NAME_LAST_VOTED = "lastVotedTimestamp"
        const val COLUMN_NAME_DENY_COUNT = "denyCount"
        const val COLUMN_NAME_CONFIRM_COUNT = "confirmCount"
        const val COLUMN_NAME_LAST_CONFIRM = "lastConfirmTimestamp"
        const val COLUMN_NAME_LAST_DENY = "lastDenyTimestamp"
        const val COLUMN_NAME_LAST_PRIMARY_WARNING = "last_primary_warning"
        const val COLUMN_NAME_LAST_SECONDARY_WARNING = "last_secondary_warning"
        // isPublic is stored in column "public" but serialized under the JSON name "showed".
        const val COLUMN_NAME_IS_PUBLIC = "public"
        const val COLUMN_NAME_LINE_POSITIONS = "linePositions"
        const val COLUMN_NAME_LINE_TYPE = "lineType"
        const val COLUMN_NAME_IGNORED = "ignore"

        /**
         * Empty public pin at the given location, created now, with a local "e:" global ID.
         */
        fun empty(location: Location, pinType: Int, subtype: Int, address: String = ""): Pin {
            // A single clock reading supplies id, the "e:" suffix and createdTimestamp, so all
            // three share the same milliseconds. Two pins made in the same millisecond get the
            // same id and therefore compare equal.
            val now = Date()
            // The arguments are positional. Counts are 0, and the vote, line and warning
            // timestamps are null. isIgnored is false and isPublic is true.
            return Pin(
                now.time,
                "e:${now.time}",
                location.latitude,
                location.longitude,
                pinType,
                subtype,
                address,
                now,
                0,
                0,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                true,
                null
            )
        }

        /**
         * Timeout in milliseconds for each pin type.
         */
        val TIMEOUTS = mapOf(
            TYPE_SPEED_CAMERA to TimeUnit.MINUTES.toMillis(30),
            TYPE_ROADWORK to TimeUnit.DAYS.toMillis(1),
            TYPE_TRAFFIC to TimeUnit.MINUTES.toMillis(30),
            TYPE_OTHER to TimeUnit.MINUTES.toMillis(30),
            TYPE_WARNING to TimeUnit.MINUTES.toMillis(24),
            TYPE_ACCIDENTS to TimeUnit.MINUTES.toMillis(30)
        )

    }

}
