/*
 * Models a user's settings as a tree of nested data classes, one per settings group, held in a
 * single top-level body. Nearly every property is nullable, so any group or single value can be
 * absent. Only a favorite's name, address and coordinates are required.
 */
package user.payload

import com.cyrinia.app.models.navigation.FavoriteDestinationType

/**
 * As a data class it gets value equality and copy, so one setting can be changed with copy while
 * the rest are kept.
 */
data class UserSettingsBody(
    val navigation: Navigation?,
    val developer: Developer?,
    val limitFactor: Int?,
    val limitFactorBase: Int?,
    val soundOnPhone: Boolean?,
    val soundOnHFP: Boolean?,
    val privacySettings: PrivacySettings?,
    val user: User?,
    val device: Device?,
    val notifications: Notifications?,
    val map: Map?,
    val warningDistance: WarningDistance?,
    val soundLevelOnPhone: Int?,
    val tracking: Tracking?,
    val spokenWarnings: Boolean?,
    val warningCategorization: WarningCategorization?,
    val preventiveWarnings: PreventiveWarnings?,
) {
    data class Developer(
        val bypass: Boolean?,
        val mapAlwaysEnabled: Boolean?,
    )

    data class Navigation(
        val soundOn: Boolean?,
        val avoidTolls: Boolean?,
        val avoidFreeways: Boolean?,
        val avoidFerries: Boolean?,
        val favorites: List<Favorites>?,
    )

    /**
     * The type field is a plain String, not the enum. If a caller omits it, the constructor fills
     * in FavoriteDestinationType.PIN's stringValue, but an explicit null is still accepted.
     */
    data class Favorites(
        val name: String,
        val address: String,
        val latitude: Double,
        val longitude: Double,
        val type: String? = FavoriteDestinationType.PIN.stringValue,
    )

    data class PrivacySettings(
        val productNews: Boolean?,
        val pushNotification: Boolean?,
        val marketing: Boolean?,
    )

    data class Notifications(
        val roadHazards: Boolean?,
        val speedTraps: Boolean?,
    )

    data class Device(
        val connectionNotification: Boolean?,
        val greenFlash: Boolean?,
        val soundLevel: Int?,
        val connectionOptimization: Boolean?,
    )

    /**
     * Inside UserSettingsBody, the name Map refers to this nested class rather than Kotlin's Map
     * interface, so the map field above has this type.
     */
    data class Map(
        val roadHazards: Boolean?,
        val speedTraps: Boolean?,
        val colorTheme: Int?,
    )

    data class User(
        val email: String?,
        val emailVerified: Boolean?,
        val locale: String?,
        val logging: Boolean?,
    )

    data class WarningDistance(
        val index: Int?,
        val type: Int?,
    )

    data class Tracking(
        val allowTracking: Boolean?,
        val logFrequency: Int?,
        val sendFrequency: Int?,
    )

    data class WarningCategorization(
        val review: Boolean?,
    )

    /**
     * Nothing here checks that exceedValue fits the kind named by exceedType, or that it is
     * positive.
     */
    data class PreventiveWarnings(
        val enabled: Boolean?,
        val exceedType: String?,
        val exceedValue: Float?,
        val soundOnDevice: Boolean?,
        val soundOnPhone: Boolean?,
    )
}
