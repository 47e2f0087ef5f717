/*
 * Builds the notification for the "terms" channel, whose tap opens SignupSplashActivity in a new
 * task the way the launcher would. The launch intent is wrapped in an immutable PendingIntent, and
 * the builder then gets the icon, title, text, group and high priority before the finished
 * notification is returned.
 */
package app.notification2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.signup.SignupSplashActivity
import javax.inject.Inject

/**
 * Factory for the notification posted on the "terms" channel.
 */
class TermsNotificationFactory
    @Inject
    constructor(
        private val context: Context,
    ) : NotificationFactory {
        /**
         * Builds the terms notification.
         * Directs user to [SignupSplashActivity] when tapped.
         *
         * @return Notification object ready to be posted.
         */
        override fun build(): Notification {
            // The channel id "terms" must match a registered channel on Android 8+ or the
            // notification will not show.
            val notificationBuilder = NotificationCompat.Builder(context, "terms")

            val launchAction =
                Intent(context, SignupSplashActivity::class.java).apply {
                    // MAIN with LAUNCHER matches a launcher start; NEW_TASK is needed when
                    // starting an activity from a non-Activity context.
                    action = Intent.ACTION_MAIN
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }

            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated builds share and refresh one
            // PendingIntent.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    launchAction,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )

            notificationBuilder.apply {
                setContentIntent(pendingIntent)
                setSmallIcon(DrawableIds.notificationIcon)
                // Tapping leaves the notification in place.
                setAutoCancel(false)
                setContentTitle(context.getText(AppResourceIds.termsNotificationTitle))
                setContentText(context.getText(AppResourceIds.termsNotificationText))
                setGroup("default")
                priority = NotificationCompat.PRIORITY_HIGH
            }

            return notificationBuilder.build()
        }
    }
