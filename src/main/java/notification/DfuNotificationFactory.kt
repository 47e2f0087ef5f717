/*
 * Builds a vibrating, high-priority notification on its own dfu channel with the dfu title and
 * message. It carries the decoded large icon and opens SignupSplashActivity when tapped. Unlike
 * the connected notification, it dismisses itself once tapped. Each call builds a new
 * Notification, so separate calls do not share a builder.
 */
package notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.MiscIds
import com.cyrinia.app.R
import com.cyrinia.app.signup.SignupSplashActivity
import javax.inject.Inject

class DfuNotificationFactory @Inject constructor(
    private val context: Context
) : NotificationFactory {

    override fun create(): Notification {
        // A separate channel id means users and the system can set this notification's importance
        // apart from the default and connected ones.
        val notificationBuilder = NotificationCompat.Builder(context, "dfu")
        val resultIntent = Intent(context, SignupSplashActivity::class.java)
        resultIntent.action = Intent.ACTION_MAIN
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // decodeResource returns null if the resource cannot be decoded, which leaves the
        // notification without a large icon.
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, MiscIds.misc_logo_notification))
        notificationBuilder.setSmallIcon(DrawableIds.ic_m)
        notificationBuilder.setContentTitle(context.getString(R.string.cloud_dfu_title))
        notificationBuilder.setContentText(context.getString(R.string.cloud_dfu_message))
        // Auto-cancel removes the notification as soon as the tap fires its content intent.
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setGroup("default")
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
        notificationBuilder.priority = Notification.PRIORITY_HIGH
        return notificationBuilder.build()
    }
}
