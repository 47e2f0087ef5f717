package com.cyrinia.app.utils.messaging

import io.reactivex.Completable

/**
 * Interface for controlling device Firebase push notification tokens
 */
interface NotificationTokenController {
    /**
     * Obtains the current push token and registers it with the backend.
     */
    fun updateRegistration(): Completable
}
