package app.notification.warnings

import android.app.Notification
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.MiscIds
import com.cyrinia.app.models.warnings.EventNotificationPinData
import javax.inject.Inject

/**
 * Implementation of parking notification displayed to user.
 *
 * @param context is used to build notifications and load resources.
 */
class ParkingWarningNotificationFactory @Inject constructor(
    private val context: Context
) : WarningNotificationFactory {

    /**
     * Method used to configure notification builder with shared behaviour.
     *
     * @param builder is instance of [NotificationCompat.Builder] to configure.
     */
    private fun configureBuilder(builder: NotificationCompat.Builder) {
        with(builder) {
            // The large icon bitmap is decoded from resources again for every notification built.
            setLargeIcon(BitmapFactory.decodeResource(context.resources, MiscIds.largeIcon))
            setSmallIcon(DrawableIds.notificationIcon)
            setGroup("default")
            // On API 26 and later, the "parking" channel settings take precedence over these
            // defaults and this priority.
            setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            priority = NotificationCompat.PRIORITY_MAX
            // Tapping the notification dismisses it.
            setAutoCancel(true)
            setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }
    }

    override fun createNotification(data: EventNotificationPinData): Notification {
        // On API 26 and later, a "parking" channel must already exist, or the notification is not
        // shown.
        return NotificationCompat.Builder(
            context,
            "parking"
        ).apply {
            configureBuilder(this)
            setContentTitle(data.title)
            setContentText(data.desc)
        }.build()
    }
}
