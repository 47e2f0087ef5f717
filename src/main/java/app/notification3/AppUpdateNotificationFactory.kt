/*
 * Builds a high-priority, auto-cancelling notification on the "app_update" channel. Tapping it
 * opens MainActivity with ACTION_MAIN and a fixed data URI. The body string is used both as the
 * collapsed text and as the expanded big-text content. Each call returns a new Notification, which
 * the caller must post.
 */
package app.notification3

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.app.NotificationCompat

import com.cyrinia.app.DrawableIds
import com.cyrinia.app.MiscIds
import com.cyrinia.app.main.MainActivity

import javax.inject.Inject

internal class AppUpdateNotificationFactory @Inject constructor(
    private val context: Context
) : NotificationFactory {
    override fun createNotification(title: String, body: String): Notification {
        // On Android 8.0 and later a notification only appears if a channel with this id has
        // already been created.
        return NotificationCompat.Builder(context, "app_update").apply {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.data = Uri.parse("firmware_update")
            intent.action = Intent.ACTION_MAIN
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification built here share
            // one PendingIntent, which is updated in place. FLAG_IMMUTABLE is required when
            // targeting Android 12 or later.
            setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    MiscIds.largeNotificationIcon
                )
            )
            setSmallIcon(DrawableIds.smallNotificationIcon)
            setContentTitle(title)
            setContentText(body)
            setAutoCancel(true)
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setGroup("default")
            setDefaults(Notification.DEFAULT_VIBRATE)
            // This priority only takes effect below Android 8.0; on later versions the channel's
            // importance decides.
            priority = Notification.PRIORITY_HIGH
        }.build()
    }
}
