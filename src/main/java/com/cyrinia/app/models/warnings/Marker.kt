/*
 * Holds a map warning that can be turned into a Pin or a SpeedCamera entity. The id string encodes
 * both the warning's kind and a numeric key after its first colon. Equality and hashing use only
 * id.
 */
package com.cyrinia.app.models.warnings

import android.location.Location
import com.cyrinia.app.utils.location.createLocation
import java.util.Date

data class Marker(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val type: Int,
    val subtype: Int,
    val confirmationState: Int,
    val address: String?,
    val warningGroup: Int,
    val countryCode: String?,
    val speed: Double?,
    val multiDirectional: Boolean,
    val direction: Int?,
    val allowComments: Boolean,
    val allowRating: Boolean,
    val createdAt: Date?,
    val expectedExpirationDate: Date?,
    val parentId: String?
) {
    /**
     * Built on first access and then cached, which holds because the coordinates are vals.
     */
    val location: Location by lazy {
        createLocation(
            latitude,
            longitude
        )
    }

    val parsedId: Long get() = parsedId(id)

    enum class LegacyType {
        PIN,
        SPEEDCAMERA
    }

    val legacyType: LegacyType get() = checkLegacyType(id)

    companion object {
        // An "e" anywhere in the id marks a speed camera. Any other id counts as a pin.
        fun checkLegacyType(id: String) =
            if (id.contains("e")) LegacyType.SPEEDCAMERA else LegacyType.PIN

        // Takes the part after the first colon, so "p:42" gives 42. An id without a colon throws
        // IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        fun parsedId(id: String) = id.split(":")[1].toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || Marker::class != other::class) return false

        other as Marker

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * A missing createdAt becomes the epoch, Date(0). Fields that Marker lacks get fixed defaults.
     */
    fun toPin() = Pin(
        parsedId,
        id,
        latitude,
        longitude,
        type,
        subtype,
        address,
        createdAt ?: Date(0),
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

    /**
     * A null speed becomes an empty string.
     */
    fun toSpeedCamera() = SpeedCamera(
        parsedId,
        id,
        latitude,
        longitude,
        address,
        speed?.toString() ?: "",
        countryCode,
        type,
        subtype,
        multiDirectional,
        direction,
        null,
        null
    )
}
