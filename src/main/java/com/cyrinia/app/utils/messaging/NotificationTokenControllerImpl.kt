/*
 * Registers the device's current Firebase push token with the backend and also sets it as the
 * analytics identity. The returned Completable is cold, so nothing runs until it is subscribed,
 * and onErrorComplete turns a failed request into plain completion.
 */
package com.cyrinia.app.utils.messaging

import app.analytics.AnalyticsListener
import app.analytics2.AnalyticsInitialProperties
import com.google.firebase.messaging.FirebaseMessaging
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import io.reactivex.Completable
import io.reactivex.Single
import push.PushTokenRequest
import timber.log.Timber

/**
 * Class for controlling device Firebase push notification tokens
 */
class NotificationTokenControllerImpl(
    private val authenticationRepository: AuthSessionStore,
    private val service: NotificationService,
    private val instanceId: FirebaseMessaging,
    private val analytics: AnalyticsListener
) : NotificationTokenController {

    override fun updateRegistration(): Completable {
        return Single.create<String> { emitter ->
            // obtain the push token and send it to the backend
                instanceId.token
                    .addOnSuccessListener {
                        // The identity is set before emitting, so analytics has the token even if
                        // the later backend request fails.
                        analytics.setIdentity(AnalyticsInitialProperties(it))
                        emitter.onSuccess(it)
                    }
                    .addOnFailureListener { Timber.e(it) }

        }.flatMapCompletable { token ->
            service.registerPushToken(PushTokenRequest(token = token))
        }.onErrorComplete()
    }
}
