/*
 * Holds a response envelope with a message, an error string and a nested set of feature flags;
 * Kotlin generates equality, copy and toString for both classes.
 */
package manifest

data class AppFeatureManifestData(
    val message: String,
    val data: Data, // The nested feature flags data
    val error: String
) {
    /**
     * Each flag is a nullable Boolean, so an absent value stays null rather than false, and
     * callers must choose how to treat null.
     */
    data class Data(
        val terms: Boolean?,
        val onboarding: Boolean?,
        val navigation: Boolean?,
        val bluetoothLogging: Boolean?,
        val firmwareUpdate: Boolean?,
        val firmwareUpdateLoop: Boolean?,
        val batteryLowSoundChanged: Boolean?,
        val segment : Boolean?,
        val spokenWarnings: Boolean?,
        val newPinStructureActive: Boolean?,
        val beaconScanner: Boolean?,
        val warningCategorization: Boolean?,
        val codriver2SupportEnabled: Boolean?,
        val codriver2AdvertisementEnabled: Boolean?,
        val onlyWarnOnRoute: Boolean?,
        val bypassOnboardingVideos: Boolean?,
        val bypassNavigationChecks: Boolean?,
        val preventiveWarnings: Boolean?
    )
}
