package com.cyrinia.app.utils.network.settings

interface UserSettingsManager {
    fun clearSettings()
    fun loadUserProfile()
    /**
     * pronouns may be null. The callback receives a Boolean result.
     */
    fun updateProfile(firstName: String, lastName: String, pronouns:Int?, onSuccess: (Boolean) -> Unit)
    fun syncSettings()
    fun clearSession()

    fun fetchSettings()
    fun saveSettings()
    fun deleteUser(onSuccess: () -> Unit)
    /**
     * This is the only method whose callback may be omitted.
     */
    fun patchNavigationSettings(onSuccess: (() -> Unit)? = null)
    fun observeNavigationEnabled(onResult: (Boolean) -> Unit)
    fun resetSettings()

    fun reloadSettings()
    fun confirmChanges(onSuccess: () -> Unit)
    fun discardChanges()
    fun retrySync(onSuccess: () -> Unit)
    fun closeSettings()
}
