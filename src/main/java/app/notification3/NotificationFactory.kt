/*
 * A contract for turning a title and body string into a ready-to-post Notification.
 */
package app.notification3

import android.app.Notification

interface NotificationFactory {
    fun createNotification(title: String, body: String): Notification
}
