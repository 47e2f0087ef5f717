/*
 * Builds a minimum-priority notification carrying the dfu close message. It goes on the default
 * channel and into the default group. On releases without channels, PRIORITY_MIN keeps it out of
 * the status bar. Tapping it reopens SignupSplashActivity through the shared launcher-style
 * PendingIntent.
 */
package notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.R
import com.cyrinia.app.signup.SignupSplashActivity
import javax.inject.Inject

class MinPriorityNotificationFactory @Inject constructor(
    private val context: Context
) : NotificationFactory {

    override fun create(): Notification {
        // Reusing the default channel means that on releases with channels, the channel's
        // importance overrides PRIORITY_MIN and this notification ranks like
        // DefaultNotificationFactory's.
        val notificationBuilder = NotificationCompat.Builder(context, "default")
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
        notificationBuilder.setSmallIcon(DrawableIds.ic_m)
        notificationBuilder.setContentTitle(context.getString(R.string.cloud_beam_connected_title))
        notificationBuilder.setContentText(context.getString(R.string.cloud_dfu_close_message))
        notificationBuilder.setGroup("default")
        // This is the lowest of the priorities set across the factories, below PRIORITY_DEFAULT
        // and PRIORITY_HIGH.
        notificationBuilder.priority = Notification.PRIORITY_MIN
        return notificationBuilder.build()
    }
}
