/*
 * Root interface nesting four settings contracts, each empty and each given one implementing
 * class.
 */
package com.cyrinia.app.utils.remoteconfig

/**
 * Configurations read from remote firebase.
 */
interface RemoteConfig {

    interface NotificationSettings {

    }

    interface TimeoutSettings {

    }

    interface PinSettings {

    }

    interface WarningSettings2 {

    }
}
