/*
 * Builds a high-priority offline notification on its own channel. It joins the default group and
 * dismisses itself when tapped.
 */
package notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.R
import javax.inject.Inject

class OfflineNotificationFactory @Inject constructor(
    private val context: Context
) : NotificationFactory {

    override fun create(): Notification {
        // Unlike the other factories, no content intent is set, so a tap opens no activity.
        val notificationBuilder = NotificationCompat.Builder(context, "offline")
        // A small icon is mandatory; posting a notification without one fails.
        notificationBuilder.setSmallIcon(DrawableIds.ic_m)
        notificationBuilder.setContentTitle(context.getString(R.string.cloud_beam_connected_title))
        notificationBuilder.setContentText(context.getString(R.string.cloud_offline_message))
        notificationBuilder.setGroup("default")
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.priority = Notification.PRIORITY_HIGH
        return notificationBuilder.build()
    }
}
