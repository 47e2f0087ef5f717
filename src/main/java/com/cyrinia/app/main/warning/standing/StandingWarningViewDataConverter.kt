/*
 * Turns warning pins from three source shapes (a Warning list, a PinV3 list and a single Pin) into
 * StandingWarningViewData for display. Each public method runs the same steps. getIcon is called
 * twice to pick a map-style and a panel-style drawable from type and subtype, and getTypeNameResId
 * picks the name resource using the same grouping. checkPinIgnored then asks IgnoredPinsRepository
 * whether the pin's id is ignored; for an ignored pin only mapIcon changes, to the theme-dependent
 * icon from getIgnoredIcons, and ignored is set true. In the list methods the distance is measured
 * from the user's location and passed to DistanceFormatter for its text.
 */
package com.cyrinia.app.main.warning.standing

import android.content.Context
import android.content.res.Configuration
import android.location.Location

import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.main.settings.IgnoredPinsRepository
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.models.warnings.StandingWarningViewData
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.utils.location.DistanceFormatter
import com.cyrinia.app.utils.theme.AppTheme

import javax.inject.Inject

/**
 * Holds no state beyond its injected collaborators; context is read only for the night-mode check
 * in getIgnoredIcons.
 */
class StandingWarningViewDataConverter @Inject constructor(
    private val distanceFormatter: DistanceFormatter,
    private val ignoredPinsRepository: IgnoredPinsRepository,
    private val context: Context
) {

    /**
     * Returns a drawable id: map=true picks the map variant and false the panel variant, from the
     * same type and subtype grouping as getTypeNameResId. Unknown types and subtypes fall to the
     * default icon; for example type 1 subtype 15 with map=true gives mapIconType1Sub11.
     */
    private fun getIcon(pinType: Int, pinSubtype: Int, map: Boolean): Int {
        return  when (pinType) {
            2 -> if (map) DrawableIds.mapIconType2 else DrawableIds.panelIconType2
            7 -> if (map) DrawableIds.mapIconType7 else DrawableIds.panelIconType7
            3 -> if (map) DrawableIds.mapIconType3 else DrawableIds.panelIconType3
            // Type 1 pins pick their icon by subtype
            1 -> when (pinSubtype) {
                // Subtypes 12 and 18 share the Sub12 icons.
                18, 12 -> if (map) DrawableIds.mapIconType1Sub12 else DrawableIds.panelIconType1Sub12
                // Subtypes 110 and 111 share the Sub11 icons with 11 and 13 to 17 on the next
                // line; the same grouping is repeated in getTypeNameResId, so a change here needs
                // the matching change there.
                110, 111 -> if (map) DrawableIds.mapIconType1Sub11 else DrawableIds.panelIconType1Sub11
                13, 14, 15, 16, 17, 11 -> if (map) DrawableIds.mapIconType1Sub11 else DrawableIds.panelIconType1Sub11
                0 -> if (map) DrawableIds.mapIconType1Sub0 else DrawableIds.panelIconType1Sub0
                // Subtypes 191, 192 and 19 all resolve to the Sub19 icons.
                191, 192 -> if (map) DrawableIds.mapIconType1Sub19 else DrawableIds.panelIconType1Sub19
                19 -> if (map) DrawableIds.mapIconType1Sub19 else DrawableIds.panelIconType1Sub19
                else -> if (map) DrawableIds.mapIconDefault else DrawableIds.panelIconDefault
            }
            // Type 6 gets the same default icon as any other unlisted type.
            6 -> if (map) DrawableIds.mapIconDefault else DrawableIds.panelIconDefault
            else -> if (map) DrawableIds.mapIconDefault else DrawableIds.panelIconDefault
        }
    }

    /**
     * Picks the icon used as mapIcon for an ignored pin from AppTheme.themeState: 0 gives the
     * light icon, 2 the dark one, 1 follows the device night mode, and any other value falls back
     * to light. The state is read on each call, so the list conversions read it once per item.
     */
    private fun getIgnoredIcons(): Int {
        return when ((AppTheme.themeState.value)) {
            0 -> DrawableIds.ignoredIconLight
            // Follow the system night mode
            1 -> {
                // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits; only
                // UI_MODE_NIGHT_YES counts as dark, so an undefined night mode resolves to the
                // light icon.
                if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                    DrawableIds.ignoredIconDark
                } else {
                    DrawableIds.ignoredIconLight
                }
            }
            2 -> DrawableIds.ignoredIconDark
            else -> DrawableIds.ignoredIconLight
        }
    }

    /**
     * Mirrors getIcon's grouping to return the string resource for the type name; for example type
     * 1 subtype 110 returns typeNameType1Sub11, while type 1 subtype 20 returns typeNameDefault.
     */
    private fun getTypeNameResId(pinType: Int, pinSubtype: Int): Int {
        if (pinType == 2) return AppResourceIds.typeNameType2
        if (pinType == 7) return AppResourceIds.typeNameType7
        if (pinType == 3) return AppResourceIds.typeNameType3
        if (pinType == 1) {
            if (pinSubtype == 12 || pinSubtype == 18) return AppResourceIds.typeNameType1Sub12
            if (pinSubtype == 110 || pinSubtype == 111) return AppResourceIds.typeNameType1Sub11
            if (pinSubtype == 13 || pinSubtype == 14 || pinSubtype == 15 || pinSubtype == 16 || pinSubtype == 17 || pinSubtype == 11) return AppResourceIds.typeNameType1Sub11
            if (pinSubtype == 0) return AppResourceIds.typeNameType1Sub0
            if (pinSubtype == 191 || pinSubtype == 192) return AppResourceIds.typeNameType1Sub19
            if (pinSubtype == 19) return AppResourceIds.typeNameType1Sub19
            return AppResourceIds.typeNameDefault
        }
        // Type 6 and every type not matched above return typeNameDefault.
        return if (pinType == 6) return AppResourceIds.typeNameDefault else AppResourceIds.typeNameDefault
    }

    /**
     * Matches by string id, so Warning and Pin ids are converted with toString before the call.
     * The repository list is fetched again on every call, so a list conversion does one lookup per
     * item.
     */
    private fun checkPinIgnored(pinId: String): Boolean =
        ignoredPinsRepository.getIgnoredPinsList().contains(pinId)

    /**
     * Builds one view data per warning in input order, so the result has the same size as items
     * and is empty for an empty list. Distance is the straight-line distance in meters from
     * Location.distanceTo, and a null address becomes an empty string.
     */
    fun toStandingWarningViewData(userLocation: Location, items: List<Warning>): List<StandingWarningViewData> {
        val result = ArrayList<StandingWarningViewData>(items.size)

        for (warning in items) {
            val icon = getIcon(warning.normalizedType, warning.subtype, true)
            val panelIcon = getIcon(warning.normalizedType, warning.subtype, false)
            val ignoredIcon = getIgnoredIcons()
            val typeNameResId = getTypeNameResId(warning.normalizedType, warning.subtype)
            val distance = warning.location.distanceTo(userLocation)
            // An ignored pin keeps the type's map icon in the list but shows the themed ignored
            // icon on the map.
            if (checkPinIgnored(warning.id.toString())) {
                val ignoredWarningViewData = StandingWarningViewData(
                    listIcon = icon,
                    mapIcon = ignoredIcon,
                    popupIcon = panelIcon,
                    address = warning.address.orEmpty(),
                    distance = warning.location.distanceTo(userLocation),
                    distanceString = distanceFormatter.format(distance),
                    pinId = warning.id.toString(),
                    location = warning.location,
                    warningType = warning.normalizedType,
                    warningSubtype = warning.subtype,
                    ignored = true,
                    warningTypeNameResId = typeNameResId
                )
                result += ignoredWarningViewData
            } else {
                // When the pin is not ignored, both the map and the list show the type's
                // map-variant icon.
                val ignoredWarningViewData = StandingWarningViewData(
                    listIcon = icon,
                    mapIcon = icon,
                    popupIcon = panelIcon,
                    address = warning.address.orEmpty(),
                    distance = warning.location.distanceTo(userLocation),
                    distanceString = distanceFormatter.format(distance),
                    pinId = warning.id.toString(),
                    location = warning.location,
                    warningType = warning.normalizedType,
                    warningSubtype = warning.subtype,
                    ignored = false,
                    warningTypeNameResId = typeNameResId
                )
                result += ignoredWarningViewData
            }
        }
        return result
    }

    /**
     * Same mapping as the Warning overload, but for PinV3. Its position comes as a raw coordinate
     * array, and its pinId is already a string, so no conversion is needed.
     */
    fun toStandingWarningViewDataV3(userLocation: Location, items: List<com.cyrinia.app.models.warnings.PinV3>): List<StandingWarningViewData> {
        // Capacity is preset to items.size because every pin yields exactly one entry.
        val result = ArrayList<StandingWarningViewData>(items.size)

        for (warning in items) {
            val panelIcon = getIcon(warning.type, warning.subType, false)
            val mapIcon = getIcon(warning.type, warning.subType, true)
            val ignoredIcon = getIgnoredIcons()
            val typeNameResId = getTypeNameResId(warning.type, warning.subType)
            // Builds a Location from the raw coordinate array so that distanceTo and the location
            // field work as they do for Warning; the array must hold at least two entries or the
            // indexing below throws.
            val location2 = Location("")
            // Index 0 is read as longitude and index 1 as latitude; swapping them would misplace
            // the pin and change its distance.
            location2.longitude = warning.location.coordinates[0].toDouble()
            location2.latitude = warning.location.coordinates[1].toDouble()
            val distance = location2.distanceTo(userLocation)
            // Applies the same ignored rule as the Warning path, with pinId used as is; only
            // mapIcon switches to the themed ignored icon.
            if (checkPinIgnored(warning.pinId)) {
                val ignoredWarningViewData = StandingWarningViewData(
                    listIcon = mapIcon,
                    mapIcon = ignoredIcon,
                    popupIcon = panelIcon,
                    address = warning.address,
                    distance = distance,
                    distanceString = distanceFormatter.format(distance),
                    pinId = warning.pinId,
                    location = location2,
                    warningType = warning.type,
                    warningSubtype = warning.subType,
                    ignored = true,
                    warningTypeNameResId = typeNameResId
                )
                result += ignoredWarningViewData
            } else {
                val ignoredWarningViewData = StandingWarningViewData(
                    listIcon = mapIcon,
                    mapIcon = mapIcon,
                    popupIcon = panelIcon,
                    address = warning.address,
                    distance = distance,
                    distanceString = distanceFormatter.format(distance),
                    pinId = warning.pinId,
                    location = location2,
                    warningType = warning.type,
                    warningSubtype = warning.subType,
                    ignored = false,
                    warningTypeNameResId = typeNameResId
                )
                result += ignoredWarningViewData
            }
        }
        return result
    }

    /**
     * Converts a single Pin with the same icon, name and ignored rules as the list methods, but
     * without a user location, and returns the result directly.
     */
    fun toStandingWarningViewData(pin: Pin): StandingWarningViewData {
        val icon = getIcon(pin.normalizedType, pin.subtype, true)
        val panelIcon = getIcon(pin.normalizedType, pin.subtype, false)
        val ignoredIcon = getIgnoredIcons()
        val typeNameResId = getTypeNameResId(pin.normalizedType, pin.subtype)
        val distance = pin.location.distanceTo(pin.location)
        // Each branch returns, so the ignored check alone decides which of the two otherwise
        // identical objects is built.
        if (checkPinIgnored(pin.id.toString())) {
            val ignoredWarningViewData = StandingWarningViewData(
                listIcon = icon,
                mapIcon = ignoredIcon,
                popupIcon = panelIcon,
                address = pin.address.orEmpty(),
                distance = pin.location.distanceTo(pin.location),
                distanceString = distanceFormatter.format(distance),
                pinId = pin.id.toString(),
                location = pin.location,
                warningType = pin.normalizedType,
                warningSubtype = pin.subtype,
                ignored = true,
                warningTypeNameResId = typeNameResId
            )
            return ignoredWarningViewData
        } else {
            val ignoredWarningViewData = StandingWarningViewData(
                listIcon = icon,
                mapIcon = icon,
                popupIcon = panelIcon,
                address = pin.address.orEmpty(),
                distance = pin.location.distanceTo(pin.location),
                distanceString = distanceFormatter.format(distance),
                pinId = pin.id.toString(),
                location = pin.location,
                warningType = pin.normalizedType,
                warningSubtype = pin.subtype,
                ignored = false,
                warningTypeNameResId = typeNameResId
            )
            return ignoredWarningViewData
        }
    }
}
