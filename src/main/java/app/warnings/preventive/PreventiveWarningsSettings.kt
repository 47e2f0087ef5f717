package app.warnings.preventive

/**
 * Interface to manage Preventive warnings configuration
 */
interface PreventiveWarningsSettings {
    /**
     * The value of the distance for the warnings
     */
    var preventiveWarningsExceedValue: Float

    /**
     * Whether the preventive warnings are enabled
     */
    fun arePreventiveWarningsEnabled(): Boolean

    /**
     * Type of the exceed threshold
     */
    var preventiveWarningsExceedType: Int

    /**
     * Whether if it should notify it using phone's notification
     */
    var isPreventiveWarningsPhoneNotificationEnabled: Boolean

    /**
     * Whether if it should notify it using the device's notification
     */
    var isPreventiveWarningsDeviceNotificationEnabled: Boolean

    fun setPreventiveWarningsEnabled(value: Boolean)
}
