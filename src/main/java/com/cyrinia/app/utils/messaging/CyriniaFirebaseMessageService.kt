/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming push is wrapped in a WarningEvent and
 * registered with eventProvider, and each new token makes the controller re-register with the
 * backend.
 */
package com.cyrinia.app.utils.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

/*
 * Message service used to receive messages from Firebase Cloud messaging.
 */
class CyriniaFirebaseMessageService : FirebaseMessagingService() {

    @Inject
    lateinit var eventProvider: WarningEventProvider

    @Inject
    lateinit var controller: NotificationTokenController

    override fun onCreate() {
        // Injecting before super.onCreate sets the lateinit fields before any callback can read
        // them.
        AndroidInjection.inject(this)
        super.onCreate()
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Timber.d("qqq PUSH MESSAGE: ${remoteMessage.data}")
        eventProvider.register(WarningEvent.RemoteMessageReceived(remoteMessage))
    }

    /**
     * The token is registered in the controller
     *
     * @see [NotificationTokenController]
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token argument goes unused here; updateRegistration fetches the current token
        // itself.
        controller.updateRegistration().subscribe()
    }
}
