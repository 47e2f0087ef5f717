/*
 * Builds a quiet, default-priority notification on the default channel showing an in-progress
 * text. Tapping it reopens SignupSplashActivity through the same launcher-style PendingIntent the
 * other factories use. There is no large icon, vibration or auto-cancel, so the notification stays
 * until removed in code.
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

class DefaultNotificationFactory @Inject constructor(
    private val context: Context
) : NotificationFactory {

    override fun create(): Notification {
        // This channel is shared with MinPriorityNotificationFactory, so on releases with channels
        // both get the same importance despite their different priority values.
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
        notificationBuilder.setContentText(context.getString(R.string.cloud_in_progress_title))
        notificationBuilder.setGroup("default")
        // PRIORITY_DEFAULT applies only on releases without notification channels.
        notificationBuilder.priority = Notification.PRIORITY_DEFAULT
        return notificationBuilder.build()
    }
}
