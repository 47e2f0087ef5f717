/*
 * Builds a high-priority notification that cancels itself when tapped, with the app's notification
 * icon and the given title and text.
 */
package notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.cyrinia.app.DrawableIds
import javax.inject.Inject

/**
 * Posts on the "low_battery" channel that NotificationChannelsInitializer creates.
 */
class LowBatteryProvider @Inject constructor(private val context: Context) : LowBatteryNotificationFactory {
    override fun create(title: String, message: String): Notification {
        val builder = NotificationCompat.Builder(context, "low_battery")
        builder.setSmallIcon(DrawableIds.notificationIcon)
        builder.setAutoCancel(true)
        builder.setContentTitle(title)
        builder.setContentText(message)
        // This priority applies before Android 8; from Android 8 on, the channel's importance
        // decides instead.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        return builder.build()
    }
}
