/*
 * Forces the user out whenever a reload warning event arrives. On each event it may disable the
 * Android Auto service component, then posts a logout notification, then calls the auth handler's
 * logout. The event subscription is held in a composite disposable that start fills and stop
 * empties, and the navigation settings are checked afresh for every event.
 */
package com.cyrinia.app.utils.network.auth

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import app.notification.model.AppUpdateNotificationData
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.MiscIds
import com.cyrinia.app.R
import com.cyrinia.app.android_auto.AndroidAutoService
import com.cyrinia.app.main.settings.NavigationSettingsRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.Tracker
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import app.notification3.NotificationFactory
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class LogoutTracker @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val authenticationHandler: AuthHandler,
    private val context: Context,
    private val notificationManager: NotificationManagerCompat,
    private val notificationFactory: NotificationFactory,
    private val navigationSettingsRepository: NavigationSettingsRepository
) : Tracker {

    private val disposables = CompositeDisposable()

    private fun showLogoutNotification() {
        val title = context.getString(R.string.logout_notification_title)
        val content = context.getString(R.string.logout_notification_body)

        val data = AppUpdateNotificationData(
            smallIconDrawableRes = DrawableIds.notificationIcon,
            largeIconDrawableRes = MiscIds.notificationId,
            title = title,
            text = content,
        )

        // Posting under a fixed id means a later logout notice replaces the visible one rather
        // than adding a second.
        val n = notificationFactory.createNotification(data.title, data.text)
        notificationManager.notify(1337, n)
    }

    override fun start() {
        disposables.addAll(
            eventProvider
                .observeEvents(WarningEvent.Reload::class, BackpressureStrategy.LATEST)
                .subscribe {
                    // Android Auto service is turned off unless it is currently in use
                    if(!navigationSettingsRepository.getAndroidAutoActive()) {
                        // DONT_KILL_APP changes the component's enabled state without stopping the
                        // running app process.
                        context.packageManager.setComponentEnabledSetting(
                            ComponentName(context, AndroidAutoService::class.java),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                    showLogoutNotification()
                    authenticationHandler.logout()
                }
        )
    }

    override fun stop() {
        // Unlike dispose, clear leaves the composite reusable, so a later start can subscribe
        // again.
        disposables.clear()
    }
}
