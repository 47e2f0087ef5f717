package app.notification.warnings

import android.app.Notification
import com.cyrinia.app.models.warnings.EventNotificationPinData

/**
 * Base interface for warning notification implementations.
 */
interface WarningNotificationFactory {

    /**
     * Method used to get warning notification.
     *
     * @param data is data used to display notification.
     */
    fun createNotification(data: EventNotificationPinData): Notification
}
