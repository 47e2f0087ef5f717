/*
 * Contract for building a Notification from push data and handing it to a callback.
 */
package com.cyrinia.app.service.notification.push

import android.app.Notification
import app.notification.model.RemoteMessageData

interface PushNotificationFactory {
    fun create(remoteMessage: RemoteMessageData, onSuccess: (Notification) -> Unit)
}
