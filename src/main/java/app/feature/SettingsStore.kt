/*
 * Feature and debug switches kept as booleans. Most are read-write properties, but the set-only
 * methods write values that this interface never exposes for reading.
 */
package app.feature

interface SettingsStore {

    /**
     * This value is write-only here, because the interface declares no getter for it.
     */
    fun setPreventiveWarningEnabled(value: Boolean)

    var isBeaconScannerEnabled: Boolean

    var isOnboardStateEnabled: Boolean

    var isBypassOnboardingVideos: Boolean

    var isTermsEnabled: Boolean

    var isPinsV3Enabled: Boolean

    var isCategorizationEnabled: Boolean

    var isNavigationEnabled: Boolean

    var isFirmwareUpdateLoopEnabled: Boolean

    var isFirmwareUpdateEnabled: Boolean

    var isSpokenWarningsEnabled: Boolean

    var isBatteryLowSoundChangedEnabled: Boolean

    var isWarnOnRouteEnabled: Boolean

    var isCoDriver2Enabled: Boolean

    var isCoDriver2AdvertisementEnabled: Boolean

    fun setBypassNavigationChecks(value: Boolean)

    fun setSegmentEnabled(value: Boolean)

    fun setBluetoothLoggingEnabled(value: Boolean)
}
