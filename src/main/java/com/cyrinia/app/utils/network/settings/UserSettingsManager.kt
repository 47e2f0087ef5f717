package com.cyrinia.app.utils.network.settings

/**
 * Declares the user settings operations: patch calls that take no arguments and report nothing,
 * and fetch, update and delete calls that report their outcome through callbacks.
 */
interface UserSettingsManager {
    fun patchDeviceSettings()
    fun patchMapSettings()
    fun updateProfile(firstName: String, lastName: String, pronouns:Int?, onSuccess: (Boolean) -> Unit)
    fun patchNotificationSettings()
    fun patchWarningDistance()

    fun patchPrivacySettings()
    fun patchPhoneSoundSettings()
    fun deleteUser(onSuccess: () -> Unit)
    /**
     * The callback defaults to null, so callers may omit it.
     */
    fun patchNavigationSettings(onSuccess: (() -> Unit)? = null)
    fun fetchAppFeatureManifest(onResult: (Boolean) -> Unit)
    fun patchWarningCategorization()

    fun patchLimitFactor()
    fun fetchUserInfo(onSuccess: () -> Unit)
    fun patchPreventiveWarnings()
    fun fetchSettings(onSuccess: () -> Unit)
    fun patchSpokenWarnings()
}
