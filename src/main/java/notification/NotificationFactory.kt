/*
 * Lets callers get a ready-built Notification without knowing its channel or content.
 */
package notification

import android.app.Notification

interface NotificationFactory {

    fun create(): Notification
}
