/*
 * Turns remote-message warning events into on-screen notifications. start subscribes to those
 * events on the injected scheduler and parses each message's data through JSONObject and Gson into
 * RemoteMessageData. Messages with no type are built by the factory and posted with a rising id
 * plus a group summary, while "feature-manifest" messages only trigger a settings fetch. The id
 * counter and the list of posted ids are shared by start and stop, and stop uses the list to
 * cancel everything posted.
 */
package com.cyrinia.app.service.warnings.trackers

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.service.notification.push.PushNotificationFactory
import com.cyrinia.app.service.notification.push.PushNotificationTarget
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.notification.model.RemoteMessageData
import org.json.JSONObject
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Tracker responsible of showing push notifications on the screen.
 *
 * @constructor
 * @param notificationFactory: builds notifications from remote message data.
 * @param pushCustomerIONotificationFactory: provide notification factory for push events
 * received from CustomerIO.
 * @param scheduler: schedule data processing on the thread defined by the scheduler.
 * @param notificationManager: manager used for notifications.
 * @param eventProvider: provide events.
 */
class PushNotificationTracker @Inject constructor(
  private val notificationFactory: PushNotificationFactory,
  private val pushCustomerIONotificationFactory: PushNotificationTarget,
  private val scheduler: Scheduler,
  private val notificationManager: NotificationManagerCompat,
  private val eventProvider: WarningEventProvider,
  private val context: Context,
  private val gson: Gson,
  private val settingsRepository: UserSettingsManager
) : Tracker {
  private val disposables = CompositeDisposable()
  /**
   * Starts at 2222 and rises by one per posted notification; start never resets it, so ids keep
   * rising across restarts.
   */
  private var notificationId = 2222
  private val shownNotificationIds = mutableListOf<Int>()

  override fun start() {
    // Clearing first keeps a repeated start from running two subscriptions at once.
    disposables.clear()
    shownNotificationIds.clear()

    eventProvider
      .observeEvents(WarningEvent.RemoteMessageReceived::class, BackpressureStrategy.LATEST)
      .observeOn(scheduler)
      .subscribe(
        { remoteEvent ->
          val data = remoteEvent.remoteMessage.data
          if (data != null) {
            val jsonObject = JSONObject(data)
            val remoteMessageData = try {
              gson.fromJson(jsonObject.toString(), RemoteMessageData::class.java)
            } catch (e: Exception) {
              Timber.e(e)
              // A parse failure is logged and becomes null, and the elvis return then skips only
              // this message.
              null
            } ?: return@subscribe

            // Any other type value matches no branch and is ignored.
            when (remoteMessageData.type) {
              null -> {
                // Notifications without a type are built and shown directly
                notificationFactory
                  .create(remoteMessageData) { notification ->
                    shownNotificationIds.add(notificationId)
                    // The id is recorded before posting and incremented afterwards, so the first
                    // notification gets 2222 and the next gets 2223.
                    notificationManager.notify(notificationId, notification)
                    // Each summary reuses id 22, so it replaces the previous summary instead of
                    // adding another.
                    buildAndPostGroupSummary()
                    notificationId++
                  }
              }
              "feature-manifest" -> {
                settingsRepository.fetchAppFeatureManifest {
                }
              }
            }
          }
        },
        {
          // An error ends the subscription and is only logged.
          Timber.e(it)
        }
      )
      .addTo(disposables)
  }

  private fun buildAndPostGroupSummary() {
    notificationManager.notify(
      22,
      NotificationCompat.Builder(context, "customer_io_push")
        .setSmallIcon(DrawableIds.pushNotificationIcon)
        .setGroup("custom_push_group")
        .setGroupSummary(true)
        .build()
    )
  }

  override fun stop() {
    disposables.clear()
    // The summary and every recorded id are cancelled here; the id list itself is emptied on the
    // next start.
    notificationManager.cancel(22)
    shownNotificationIds.forEach {
      notificationManager.cancel(it)
    }
  }

  companion object
}
