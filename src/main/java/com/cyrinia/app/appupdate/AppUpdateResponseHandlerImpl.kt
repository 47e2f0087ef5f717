/*
 * Reacts to a fetched update response: it saves the result, may post a system notification, and
 * then broadcasts an AppUpdateReceived event that an open update screen listens for. Notifications
 * are posted only while the app is not in the foreground, and all of them share one id. A
 * mandatory result clears the optional-shown flag and restarts the service through ServiceHelper.
 * An optional result notifies only while that flag is unset.
 */
package com.cyrinia.app.appupdate

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.cyrinia.app.R
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import app.notification3.NotificationFactory
import javax.inject.Inject
import app.notification.model.AppUpdateNotificationData
import registration.UserInfoWriter
import timber.log.Timber

class AppUpdateResponseHandlerImpl @Inject constructor(
        private val context: Context,
        private val repository: AppUpdateRepository,
        private val notificationManager: NotificationManagerCompat,
        private val notificationFactory: NotificationFactory,
        private val appUpdateRepository: AppUpdateRepository,
        private val eventProvider: WarningEventProvider,
        private val identityRepository: UserInfoWriter,
        private val appFocusProvider: ForegroundStateProvider,
) : AppUpdateResponseHandler {

    /**
     * Field-injected after construction; being lateinit, it throws if a MANDATORY result is
     * handled before injection has set it.
     */
    @Inject
    lateinit var serviceHelper: ServiceHelper

    override fun handle(response: AppUpdateResponse) {
        Timber.d("qqq onStartJob result: $response")
        val result: AppUpdateResponse.Result = response.getValue()
        // Saved before notifying and before the event, so a screen reacting to the event, or
        // opened later, reads this same result.
        repository.setUpdateResult(result)
        when (result) {
            AppUpdateResponse.Result.OPTIONAL -> showOptionalUpdate()
            AppUpdateResponse.Result.MANDATORY -> showMandatoryUpdate()
            else -> Unit
        }
        // Sent for every result, UPDATED included, so an open screen can close once no update is
        // required.
        eventProvider.register(WarningEvent.AppUpdateReceived(response))
    }

    private fun showNotification(
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int
    ) {
        val titleString = context.getString(titleRes)
        val descriptionString = context.getString(descriptionRes)
        // The same drawable fills both icon slots of the notification data; only the title and
        // text reach the factory below.
        val icon = R.drawable.ic_upper_k1
        val notificationStateData = AppUpdateNotificationData(
            icon,
            icon,
            titleString,
            descriptionString
        )
        // In the foreground no notification is posted; an open update screen refreshes from the
        // event instead.
        if (!appFocusProvider.isForeground) {
            Timber.d("Showing app update notification: $notificationStateData")
            val notification = notificationFactory.createNotification(notificationStateData.title, notificationStateData.text)
            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }

    private fun showMandatoryUpdate() {
        // Resetting the flag means a later OPTIONAL result notifies again, even if the user
        // postponed it before.
        repository.setOptionalUpdateShown(false)
        showNotification(
            R.string.app_kill_switch_mandatory_notification_title,
            R.string.app_kill_switch_mandatory_notification_desc
        )
        Timber.d("Stopping Acme service")
        serviceHelper.restartService(context, "onMandatory")
    }

    private fun showOptionalUpdate() {
        if (!appUpdateRepository.wasOptionalUpdateShown()) {
            showNotification(
                R.string.app_kill_switch_optional_notification_title,
                R.string.app_kill_switch_optional_notification_desc
            )
        }
    }

    companion object {
        /**
         * One fixed id for both kinds of update notice, so a new notice replaces the current one
         * instead of adding a second.
         */
        private const val NOTIFICATION_ID: Int = 4537
    }
}
