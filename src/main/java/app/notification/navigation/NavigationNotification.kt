/*
 * Builds and refreshes an ongoing, high-priority navigation notification for the route library's
 * notification interface. The constructor runs buildNotification, which configures one builder on
 * the "navigation" channel with a custom layout and, when navigationChecksPassed is true, adds a
 * car app extension whose tap opens AndroidAutoService. The builder is kept so that
 * updateNotification can fill a new layout with instruction, distance, arrival time and turn icon,
 * then rebuild and post it under the same id. Route progress callbacks are ignored, and
 * cancellation removes that id.
 */
package app.notification.navigation

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.car.app.notification.CarAppExtender
import androidx.car.app.notification.CarPendingIntent
import androidx.core.app.NotificationCompat
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.LayoutIds
import com.cyrinia.app.R
import com.cyrinia.app.android_auto.AndroidAutoService
import com.mapbox.services.android.navigation.v5.navigation.notification.NavigationNotification as RouteNotification

/**
 * Utility class used to update navigation notification.
 *
 * @param context is used to build the notification and access resources.
 * @param navigationChecksPassed defines whether the notification is extended for Android Auto.
 */
class NavigationNotification(
    private val context: Context,
    private val navigationChecksPassed: Boolean
) : RouteNotification {

    /**
     * Resolved once from the constructor context; updateNotification posts through it, while
     * cancelNotification looks up its own manager from the context it receives.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private lateinit var notificationBuilder: NotificationCompat.Builder
    /**
     * The same RemoteViews instance backs both the collapsed and expanded layouts, and
     * updateNotification replaces it with a fresh instance that it attaches to both layouts. It must
     * stay one shared object so that both views show the new text.
     */
    private var remoteViews: RemoteViews = RemoteViews(context.packageName, LayoutIds.navigationNotification)
    private lateinit var notification: Notification

    /**
     * Runs after the property initializers above, so remoteViews already exists when
     * buildNotification attaches it, and both lateinit fields are set before any other method can
     * read them.
     */
    init {
        buildNotification()
    }

    /**
     * Method used to build navigation notification.
     */
    private fun buildNotification() {
        val builder = NotificationCompat.Builder(
            context,
            "navigation"
        ).apply {
            setSmallIcon(DrawableIds.notificationIcon)
            setContentTitle(context.getString(R.string.app_name))
            setGroup("default")
            setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setCustomContentView(remoteViews)
            setCustomBigContentView(remoteViews)
            priority = NotificationCompat.PRIORITY_HIGH
            // Stops each repeated notify from updateNotification from sounding or vibrating again,
            // while ongoing keeps the user from swiping it away.
            setOnlyAlertOnce(true)
            setOngoing(true)
        }

        // The car extension gives an Android Auto title, high importance and a content intent that
        // launches AndroidAutoService as the car app, with request code 0 and no flags.
        if (navigationChecksPassed) {
            builder.extend(
                CarAppExtender.Builder()
                    .setContentTitle(context.getString(R.string.android_auto))
                    .setImportance(NotificationManager.IMPORTANCE_HIGH)
                    .setContentIntent(
                        CarPendingIntent.getCarApp(
                            context.applicationContext,
                            0,
                            Intent(Intent.ACTION_VIEW).setComponent(
                                ComponentName(context.applicationContext, AndroidAutoService::class.java)
                            ),
                            0
                        )
                    )
                    .build()
            )
        }

        // Keeping the builder lets updateNotification rebuild with new content views without
        // repeating this setup, car extension included.
        notificationBuilder = builder
        notification = builder.build()
    }

    /**
     * Returns the notification built in init; later updates are posted through the manager and
     * leave this field unchanged.
     */
    override fun getNotification(): Notification = notification

    /**
     * Content changes only through updateNotification, not through route progress.
     */
    override fun onRouteProgress(routeProgress: RouteProgress?) {}

    /**
     * The same fixed id is used for posting and cancelling, so updates replace the shown
     * notification and cancel removes it.
     */
    override fun getNotificationId(): Int = 5678

    /**
     * A null context fails at the !! assertion with NullPointerException.
     */
    override fun cancelNotification(context: Context?) {
        val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager
        notificationManager.cancel(getNotificationId())
    }

    fun updateNotification(
        instructionText: String,
        imageResId: Int,
        distanceText: String,
        arrivalTime: String
    ) {
        // Each call starts from a fresh layout, so only these four values are applied on top of
        // the layout's defaults.
        remoteViews = RemoteViews(context.packageName, LayoutIds.navigationNotification)
        remoteViews.setTextViewText(R.id.upcoming_step, instructionText)
        remoteViews.setTextViewText(R.id.notification_content_text, distanceText)
        remoteViews.setTextViewText(R.id.notification_time_text, arrivalTime)
        remoteViews.setImageViewResource(R.id.step_direction, imageResId)
        // Both collapsed and expanded views get the new instance, as buildNotification set them.
        notificationBuilder.setCustomContentView(remoteViews)
        notificationBuilder.setCustomBigContentView(remoteViews)

        notificationManager.notify(getNotificationId(), notificationBuilder.build())
    }
}
