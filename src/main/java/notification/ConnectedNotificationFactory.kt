/*
 * Builds a vibrating, high-priority notification on the connected channel. Tapping it relaunches
 * the app at SignupSplashActivity as a launcher start would. Each create call starts from a new
 * builder, decodes the large icon and reads its title, text and info from resources, so nothing is
 * reused between calls.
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

class ConnectedNotificationFactory @Inject constructor(
    private val context: Context
) : NotificationFactory {

    override fun create():Notification {
        // The channel id must name a channel registered with NotificationManager. On releases with
        // channels, that channel's importance, not the priority set below, decides how intrusive
        // the notification is.
        val notificationBuilder = NotificationCompat.Builder(context, "connected")
        val resultIntent = Intent(context, SignupSplashActivity::class.java)
        resultIntent.action = Intent.ACTION_MAIN
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // The other factories use the same component, action, category and request code 0, so they
        // all resolve to one PendingIntent and FLAG_UPDATE_CURRENT refreshes it. FLAG_IMMUTABLE
        // gives the explicit mutability that newer releases require.
        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, MiscIds.misc_logo_notification))
        notificationBuilder.setSmallIcon(DrawableIds.ic_m)
        notificationBuilder.setContentTitle(context.getString(R.string.cloud_beam_connected_title))
        notificationBuilder.setContentText(context.getString(R.string.cloud_initial_connected_message))
        notificationBuilder.setContentInfo(context.getString(R.string.cloud_initial_connected_info))
        notificationBuilder.setGroup("default")
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
        notificationBuilder.priority = Notification.PRIORITY_HIGH
        return notificationBuilder.build()
    }
}
