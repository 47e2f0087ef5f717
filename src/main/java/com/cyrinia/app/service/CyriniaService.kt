/*
 * Runs the long-lived service that starts the warning controller, keeps a partial wake lock in
 * step with the connection optimization setting, schedules a daily noon alarm and listens for
 * location provider changes. onCreate sets this up and onDestroy tears it down. The wake lock is
 * re-evaluated on every WarningEvent.Resume, so a settings change takes effect at the next resume.
 * isServiceRunning is true between onCreate and onDestroy, and a "destroy" start command stops the
 * controller and the service.
 */
package com.cyrinia.app.service

import app.analytics.AnalyticsListener
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider
import com.cyrinia.app.main.settings.AdvanceSettingsRepository
import com.cyrinia.app.preventive_warning.service.PreventiveWarningService
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.WarningLifecycle
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import dagger.android.DaggerService
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

/**
 * The base service of the application.
 *
 * Starts the warning controller and keeps a wake lock while connection optimization is enabled.
 */
class CyriniaService @Inject constructor() : DaggerService() {

    @Inject
    lateinit var controller: WarningLifecycle

    @Inject
    lateinit var notificationManager: NotificationManagerCompat

    @Inject
    lateinit var analytics: AnalyticsListener

    lateinit var br: BroadcastReceiver

    @Inject
    lateinit var eventProvider: WarningEventProvider

    @Inject
    lateinit var advanceSettingsRepository: AdvanceSettingsRepository

    /**
     * Held for the service's life, so the preventive alert follows the fixes while the service runs.
     */
    @Inject
    lateinit var preventiveWarningService: PreventiveWarningService

    /**
     * acquireWakeLock sets this field and releaseWakeLock clears it.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private val disposables = CompositeDisposable()

    private fun acquireWakeLock() {
        // Only one wake lock is tracked, so do not replace one that is still held
        if (wakeLock?.isHeld == true) return
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial lock keeps the CPU on with the screen off. acquire() has no timeout, so the
        // lock lasts until releaseWakeLock runs.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "app:WakeLock")
        wakeLock?.acquire()
    }

    /**
     * This is called from onCreate and on every Resume event. For example, with the setting on,
     * the first call acquires and later calls return early; once the setting is off, the next call
     * releases.
     */
    private fun updateWakeLock() {
        val isEnabled = advanceSettingsRepository.getConnectionOptimizationState()

        if (isEnabled) {
            acquireWakeLock()
        } else {
            releaseWakeLock()
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        // The binder holds the service only weakly, so a bound client gets null from getService
        // once the service is collected.
        binder.setService(this)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        controller.start()

        cancelNotification()

        scheduleDailyAlarm()
        isServiceRunning = true
        analytics.trackEvent(AnalyticsEvent.ForegroundServiceStartedEvent("onCreate"))

        updateWakeLock()

        br = GlobalLocationStateProvider()

        val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        registerReceiver(br, intentFilter)

        subscribeToWarnings()
    }

    private fun cancelNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(7)
    }

    private fun scheduleDailyAlarm() {
        // Request code 0 and the same explicit intent give an equal PendingIntent on each call,
        // which lets the cancel below match the alarm set last time.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            Intent(this, ForegroundServiceAlarmService::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        // Set the alarm to start at approximately noon
        val calendar = Calendar.getInstance()
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            // At 15:30, noon today has passed, so the alarm first fires tomorrow at 12:00; at
            // 09:00 it fires today. Milliseconds keep their current value.
            if (timeInMillis < System.currentTimeMillis()) {
                add(Calendar.DAY_OF_YEAR, 1)
            }
        }

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // This removes the alarm set for an equal PendingIntent before the daily repeat is set.
        // The repeat is inexact, so the system may shift delivery, and RTC_WAKEUP wakes the device
        // when it is due.
        alarmManager.cancel(pendingIntent)

        // Set inexact alarm repeating daily
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        isServiceRunning = false
        analytics.trackEvent(AnalyticsEvent.ForegroundServiceStoppedEvent("onDestroy"))

        // br is lateinit, so checking isInitialized avoids an exception here when onCreate stopped
        // before assigning it.
        val initialised = ::br.isInitialized
        if (initialised) {
            unregisterReceiver(br)
        }
        releaseWakeLock()

        // Disposing ends the Resume subscription, so updateWakeLock is not called after the lock
        // is released.
        disposables.dispose()
    }

    private fun subscribeToWarnings() {
        // LATEST keeps only the newest Resume when events arrive faster than they are handled.
        // That is enough, since each event just re-reads the setting.
        disposables.addAll(
            eventProvider.observeEvents(
                WarningEvent.Resume::class,
                BackpressureStrategy.LATEST
            )
                .subscribe {
                    updateWakeLock()
                }
        )
    }

    /**
     * Handles start commands; the "destroy" action stops the controller and the service.
     * @see [android.app.Service.onStartCommand]
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("qqq service onStartCommand (startId: $startId, flag: $flags, action: ${intent?.action})")
        // This stops the work, and START_STICKY is still returned below. stopSelf ends the
        // service, which then runs onDestroy.
        if (intent?.action == "destroy") {
            controller.stop()
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
            notificationManager.deleteNotificationChannel("1")
            stopSelf()
        }
        // The system recreates the service after it is killed and passes a null intent, which the
        // ?. above handles.
        return Service.START_STICKY
    }

    private fun releaseWakeLock() {
        // Releasing an unheld lock throws, so the isHeld check guards the release.
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
            wakeLock = null
        }
    }

    /**
     * The weak reference keeps the binder from holding the service alive after it is destroyed.
     */
    class LocalBinder : Binder() {
        private lateinit var weakService: WeakReference<CyriniaService>
        fun getService(): CyriniaService? = weakService.get()

        fun setService(service: CyriniaService) {
            weakService = WeakReference(service)
        }
    }

    private var binder = LocalBinder()

    companion object {
        /**
         * Creates an intent to manage the lifecycle of the service.
         */
        fun createIntent(context: Context) = Intent(context, CyriniaService::class.java)

        /**
         * Checks if the service is running or not.
         */
        var isServiceRunning = false
            // Only CyriniaService can change the flag; other code just reads it.
            private set
    }
}
