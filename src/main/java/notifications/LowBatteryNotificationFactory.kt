package notifications

import android.app.Notification

/**
 * Builds the notification posted when the device's battery runs low. Written from its callers,
 * which pass the title and the text and post the result themselves.
 */
interface LowBatteryNotificationFactory {
    fun create(title: String, message: String): Notification
}
