/*
 * Data class for an update request; only version is required, and platform and app name default to
 * private constants.
 */
package app.update

data class AppUpdateRequest(
    val version: String,
    val platform: String = PLATFORM,
    val appName: String = APP_NAME
) {
    companion object {
        private const val PLATFORM: String = "android"
        private const val APP_NAME: String = "exampleapp"
    }
}
