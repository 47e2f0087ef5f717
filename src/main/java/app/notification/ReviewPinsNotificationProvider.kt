/*
 * Builds a high-priority notification on the "review_pins" channel. Tapping it opens
 * SignupSplashActivity as a launcher start and dismisses the notification, and it expires after
 * thirty minutes.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.signup.SignupSplashActivity
import javax.inject.Inject

class ReviewPinsNotificationProvider @Inject constructor(private val context: Context) : NotificationProvider {
    override fun buildNotification(): Notification {
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this.context, "review_pins")
        // The MAIN action and LAUNCHER category mimic a launcher start, and NEW_TASK lets the
        // activity start from a non-activity context.
        val resultIntent = Intent(this.context, SignupSplashActivity::class.java)
        resultIntent.action = Intent.ACTION_MAIN
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and refreshes
        // its extras, while FLAG_IMMUTABLE keeps receivers from altering it.
        builder.setContentIntent(
            PendingIntent.getActivity(
                this.context, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        builder.setSmallIcon(DrawableIds.drawableUpperM0)
        builder.setAutoCancel(true)
        builder.setContentTitle(this.context.getText(AppResourceIds.resIdUpperH))
        // 30 × 60,000 ms = 1,800,000 ms, after which the notification is cancelled if it is still
        // shown.
        builder.setTimeoutAfter(DateUtils.MINUTE_IN_MILLIS * 30L)
        builder.setContentText(this.context.getText(AppResourceIds.resIdUpperD))
        builder.setGroup("default")
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        return builder.build()
    }
}
