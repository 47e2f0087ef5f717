/*
 * Declares how warning notification data becomes an Android Notification.
 */
package app.warnings.notify

import android.app.Notification
import app.notification.model.WarnEventNotificationData

interface WarningNotifier {

  fun buildNotification(data: WarnEventNotificationData): Notification
}
