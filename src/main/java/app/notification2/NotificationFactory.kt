package app.notification2

import android.app.Notification

/**
 * Factory interface for building system notifications.
 */
interface NotificationFactory {

    /**
     * Builds a notification instance.
     * @return A fully configured android.app.Notification
     */
    fun build(): Notification
}
