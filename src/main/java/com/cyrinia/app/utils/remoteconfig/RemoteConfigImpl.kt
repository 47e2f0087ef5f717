/*
 * Registers Firebase Remote Config defaults for three millisecond timeout keys, then builds one
 * private instance of each settings implementation. The init block runs first because Kotlin
 * initializes in declaration order.
 */
package com.cyrinia.app.utils.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigImpl : RemoteConfig {

    companion object {

        private const val WARNING_TIMEOUT_MILLIS: String = "warning_timeout_millis"
        private const val PIN_TIMEOUT_MILLIS: String = "pin_timeout_millis"
        private const val PIN_TRAVEL_TIME_TO_NOTIFY_MILLIS: String = "pin_travel_time_to_notify_millis"
    }

    init {
        // Defaults apply asynchronously; until a fetched value overrides it, pin_timeout_millis
        // reads as 360000, which is six minutes.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            WARNING_TIMEOUT_MILLIS to 10_000L,
            PIN_TIMEOUT_MILLIS to 360_000L,
            PIN_TRAVEL_TIME_TO_NOTIFY_MILLIS to 45_000L,
        ))
    }

    private val timeoutSettings: RemoteConfig.TimeoutSettings = TimeoutSettingsImpl()
    private val pinSettings: RemoteConfig.PinSettings = PinSettingsImpl()
    private val notificationSettings: RemoteConfig.NotificationSettings = NotificationSettingsImpl()
    private val warningSettings: RemoteConfig.WarningSettings2 = WarningSettingsImpl()
}
