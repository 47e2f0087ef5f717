package com.cyrinia.app.app.initializers

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.cyrinia.app.AppResourceIds
import javax.inject.Inject

/**
 * Notification channels initializer. Creates the app's notification channels.
 */
internal class NotificationChannelsInitializer @Inject constructor() : Initializer {

    @TargetApi(Build.VERSION_CODES.O)
    private fun createAppUpdateChannel(context: Context, notificationManager: NotificationManager) {
        val name = with(context) { getString(AppResourceIds.notificationsChannelAppUpdate) }
        // Channel ids are what notifications are posted against. Once a channel exists, the system
        // keeps the user's importance setting, so changing the importance here does not alter
        // existing installs.
        val channel = NotificationChannel("app_update", name, NotificationManager.IMPORTANCE_HIGH)
        channel.setShowBadge(false)
        notificationManager.createNotificationChannel(channel)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createCustomerIoChannel(
        context: Context,
        notificationManager: NotificationManager
    ) {
        val channelName = "news"

        val name = if (channelName == "") "news notifications" else channelName

        val channel =
            NotificationChannel(
                "customer_io_push",
                name,
                NotificationManager.IMPORTANCE_HIGH
            )
        // This is the only channel that asks to bypass Do Not Disturb.
        channel.setBypassDnd(true)
        channel.setShowBadge(false)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Creates and adds the default notification channel to the Android NotificationManager.
     *
     * @param context reference to applications [Context] to be used to create and
     *                add the notification channels to the Android NotificationManager.
     * @param notificationManager reference to Android notification manager
     *                which is used to handle notifications.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createDefaultChannel(context: Context, notificationManager: NotificationManager) {
        val channelId = "default"
        val channelName = with(context) { getString(AppResourceIds.notificationsChannelDefault) }
        // An empty resource string falls back to a fixed English name.
        val name = if (channelName == "") "App notifications" else channelName
        val channel = NotificationChannel(
            channelId,
            name,
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.setShowBadge(false)
        // VISIBILITY_PUBLIC Show this notification in its entirety on all lockscreens.
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Creates and adds the device firmware update notification channel to the
     * Android NotificationManager.
     *
     * @param context reference to applications [Context] to be used to create and
     *                add the notification channels to the Android NotificationManager.
     * @param notificationManager reference to Android notification manager
     *                which is used to handle notifications.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createDfuChannel(context: Context, notificationManager: NotificationManager) {
        val channelId = "dfu"
        // Firmware update notices use default importance. Every other channel here is
        // IMPORTANCE_HIGH.
        val name = with(context) { getString(AppResourceIds.notificationsChannelDfu) }
        val channel = NotificationChannel(
            channelId,
            name,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.setShowBadge(false)
        notificationManager.createNotificationChannel(channel)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createForegroundServiceChannel(
        context: Context,
        notificationManager: NotificationManager
    ) {
        val channelId = "foreground_service"
        // This is a fixed English name, not a localized resource, so it shows untranslated in
        // system settings.
        val channelName: CharSequence = "ForegroundService"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(channelId, channelName, importance)
        mChannel.setShowBadge(false)
        notificationManager.createNotificationChannel(mChannel)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createLowBatteryChannel(
        context: Context,
        notificationManager: NotificationManager
    ) {
        val channelId = "low_battery"
        // This is a fixed English name, not taken from resources.
        val channelName: CharSequence = "LowBattery"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(channelId, channelName, importance)
        mChannel.setShowBadge(false)
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun createNavigationChannel(
        context: Context,
        notificationManager: NotificationManager
    ) {
        val channelId = "navigation"
        val channelName = "Navigation"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(channelId, channelName, importance)
        mChannel.setShowBadge(false)
        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Creates and adds the device connection informative notification channel to the
     * Android NotificationManager.
     *
     * @param context reference to applications [Context] to be used to create and
     *                add the notification channels to the Android NotificationManager.
     * @param notificationManager reference to Android notification manager
     *                which is used to handle notifications.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createConnectedChannel(
        context: Context,
        notificationManager: NotificationManager
    ) {
        val channelId = "connected"
        val channelName = with(context) { getString(AppResourceIds.notificationsChannelConnection) }
        // An empty resource string falls back to a fixed English name.
        val name = if (channelName == "") "Connection state" else channelName
        val channel = NotificationChannel(
            channelId,
            name,
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.setShowBadge(false)
        // VISIBILITY_PUBLIC Show this notification in its entirety on all lockscreens.
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(channel)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createOfflineChannel(context: Context, notificationManager: NotificationManager) {
        val channelId = "offline"
        // The name comes straight from resources, with no fallback.
        val name = with(context) { getString(AppResourceIds.offlineChannelName) }
        val channel = NotificationChannel(
            channelId,
            name,
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.setShowBadge(false)
        notificationManager.createNotificationChannel(channel)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createParkingChannel(context: Context, notificationManager: NotificationManager) {
        val channelId = "parking"
        val name = with(context) { getString(AppResourceIds.notificationsChannelParking) }
        val channel = NotificationChannel(
            channelId,
            name,
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.setShowBadge(false)
        notificationManager.createNotificationChannel(channel)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createReviewPinsChannel(
        context: Context,
        notificationManager: NotificationManager
    ) {
        val channelId = "review_pins"
        val channelName: CharSequence = "Review"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(channelId, channelName, importance)
        mChannel.setShowBadge(false)
        notificationManager.createNotificationChannel(mChannel)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createTermsChannel(context: Context, notificationManager: NotificationManager) {
        val channelId = "terms"
        val channelName: CharSequence = "Terms"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(channelId, channelName, importance)
        mChannel.setShowBadge(false)
        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Creates and adds warning notification channel to the
     * Android NotificationManager.
     *
     * @param context reference to applications [Context] to be used to create and
     *                add the notification channels to the Android NotificationManager.
     * @param notificationManager reference to Android notification manager
     *                which is used to handle notifications.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createWarningChannel(context: Context, notificationManager: NotificationManager) {
        val channelId = "warning"
        val channelName = with(context) { getString(AppResourceIds.notificationsChannelWarn) }
        // An empty resource string falls back to a fixed English name.
        val name = if (channelName == "") "Warning notifications" else channelName
        val channel =
            NotificationChannel(
                channelId,
                name,
                NotificationManager.IMPORTANCE_HIGH
            )
        channel.setShowBadge(false)
        // VISIBILITY_PUBLIC Show this notification in its entirety on all lockscreens.
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Every method called here builds a NotificationChannel, which requires API 26 (O) or higher
     * at run time.
     */
    override fun initialize(context: Context) {
        // The cast fails if the system returns no notification service.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose id already exists does not reset the user's changes to it, so
        // this runs on every start without overriding their choices.
        createWarningChannel(context, notificationManager)
        createDefaultChannel(context, notificationManager)
        createConnectedChannel(context, notificationManager)
        createDfuChannel(context, notificationManager)
        createAppUpdateChannel(context, notificationManager)
        createOfflineChannel(context, notificationManager)
        createParkingChannel(context, notificationManager)
        createLowBatteryChannel(context, notificationManager)
        createTermsChannel(context, notificationManager)
        createForegroundServiceChannel(context, notificationManager)
        createCustomerIoChannel(context, notificationManager)
        createReviewPinsChannel(context, notificationManager)
        createNavigationChannel(context, notificationManager)
    }

    companion object
}
