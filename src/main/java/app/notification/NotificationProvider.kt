/*
 * Declares a single operation that builds and returns an Android Notification.
 */
package app.notification

import android.app.Notification

interface NotificationProvider {
    fun buildNotification(): Notification
}
