/*
 * Keeps the foreground notification of CyriniaService in step with device events and posts other
 * notifications as warning events arrive. start subscribes to each WarningEvent type on
 * eventProvider and sends each one to a handler: scan and reset events show the passive
 * notification, beacon discovery shows the connecting one, and a device connection shows the
 * connected one and runs the terms check. Device status events save parked locations and may fetch
 * review pins, NewDfu posts an update notice, and Login schedules a cancel. All subscriptions sit
 * in one CompositeDisposable that stop clears, and calling start again drops the old ones first.
 */
package com.cyrinia.app.service.warnings.trackers

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import app.common.ifExpired
import app.device2.ParkedDevice
import app.feature.SettingsStore
import app.notification.NotificationProvider
import app.notification2.NotificationFactory as TermsNotificationFactory
import app.notification3.NotificationFactory as AppUpdateNotificationFactory
import io.reactivex.rxkotlin.addTo
import com.mapbox.mapboxsdk.geometry.LatLng
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.onboarding.terms.TermsRepository
import com.cyrinia.app.service.CyriniaService
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.device.ParkedDeviceRepository
import com.cyrinia.app.utils.location.LocationService
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.network.review.ReviewRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import notification.NotificationFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

@StabilityInferred(parameters = 0)
class ConnectionStateNotificationTracker @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val service: CyriniaService,
    @Named("passive") private val passiveFactory: NotificationFactory,
    @Named("connecting") private val connectingFactory: NotificationFactory,
    @Named("connected") private val connectedFactory: NotificationFactory,
    @Named("dfuError") private val dfuErrorFactory: NotificationFactory,
    private val appUpdateNotificationFactory: AppUpdateNotificationFactory,
    private val termsNotificationFactory: TermsNotificationFactory,
    private val reviewPinsNotificationFactory: NotificationProvider,
    private val notificationManager: NotificationManagerCompat,
    private val appFocusProvider: ForegroundStateProvider,
    private val storyRepository: StoryRepository,
    private val termsRepository: TermsRepository,
    private val reviewRepository: ReviewRepository,
    private val appFeatureManifestRepository: SettingsStore,
    private val deviceParkedRepository: ParkedDeviceRepository,
    private val locationManager: LocationService,
    private val authenticationRepository: AuthSessionStore,
) : Tracker {
    /**
     * Time stamp of the last review-pin check, handed to ifExpired and replaced with the value it
     * passes back; 0 until the first check.
     */
    private var lastCheckTime = 0L

    private var started = false

    /**
     * Holds the group of event subscriptions made by start, so that both stop and a repeated start
     * can dispose of them.
     */
    private val disposables = CompositeDisposable()

    companion object {
        private const val REVIEW_PINS_NOTIFICATION_ID = 8
    }

    /**
     * Does nothing when no user id is stored, null or empty. Otherwise, if the repository returns
     * pins, it registers a ReviewPinsLoaded event and posts the review notification under a fixed
     * id, so a later post replaces it; with an empty list it clears the review notification
     * instead.
     */
    private fun checkReviewPins() {
        val userId = authenticationRepository.userId
        if (!userId.isNullOrEmpty()) {
            reviewRepository.getReviewPins { pins ->
                if (pins.isNotEmpty()) {
                    eventProvider.register(WarningEvent.ReviewPinsLoaded(pins))
                    val notification = reviewPinsNotificationFactory.buildNotification()
                    notificationManager.notify(REVIEW_PINS_NOTIFICATION_ID, notification)
                } else {
                    reviewRepository.clearReviewNotification()
                }
            }
        }
    }

    /**
     * Runs only for users who have finished story onboarding. It fetches the terms from the server
     * at most once a day and shows the terms notification only when they are reported as not
     * accepted.
     */
    private fun checkTermsAccepted() {
        if (storyRepository.isStoriesOnboarded()) {
            val termsTime = termsRepository.getTermsTime()
            // Skips the fetch if the stored terms time is less than a day old; for example, a time
            // ten hours back gives 36,000,000 ms, which is at most 86,400,000, so it returns
            // early.
            if (System.currentTimeMillis() - termsTime <= TimeUnit.DAYS.toMillis(1)) {
                return
            }
            termsRepository.getTerms({
                val terms = it.data
                // A null data object or null accepted flag is not equal to false, so neither one
                // shows the notification; fetch errors are dropped by the second callback.
                if (terms?.accepted == false) {
                    termsRepository.setTermsDialogShown(true)
                    showTermsNotification()
                }
            }, {
                // ignore
            })
        }
    }

    private fun showDfuNotification(event: WarningEvent.NewDfu) {
        Timber.d("qqq dfu notification $event")

        val notification = appUpdateNotificationFactory.createNotification(event.title, event.body)
        // A fixed id means a newer NewDfu event replaces the earlier update notice instead of
        // stacking another one.
        notificationManager.notify(4, notification)
    }

    /**
     * All three foreground helpers use id 1, so each call swaps the one ongoing service
     * notification; when the service is not running they do nothing but log.
     */
    private fun startConnectedForeground(source: String) {
        Timber.d("qqq notification start connected SOURCE: $source")
        if (CyriniaService.isServiceRunning) {
            service.startForeground(1, connectedFactory.create())
        }
    }

    private fun startConnectingForeground(source: String) {
        Timber.d("qqq notification start connecting SOURCE: $source")
        if (CyriniaService.isServiceRunning) {
            service.startForeground(1, connectingFactory.create())
        }
    }

    private fun startHibernatingForeground(source: String) {
        Timber.d("qqq notification start hibernating SOURCE: $source")

        if (CyriniaService.isServiceRunning) {
            service.startForeground(1, passiveFactory.create())
        }
    }

    private fun showTermsNotification() {
        val notification = termsNotificationFactory.build()
        notificationManager.notify(5, notification)
    }

    override fun start() {
        startHibernatingForeground("start")
        // Clears earlier subscriptions so a second start does not leave two handlers for each
        // event.
        disposables.clear()
        // Each stream keeps only the latest event under backpressure, so a slow handler skips
        // events in between rather than queueing them.
        CompositeDisposable(
            eventProvider
                .observeEvents(
                    WarningEvent.ScanStopped::class,
                    BackpressureStrategy.LATEST
                )
                .subscribe {
                    startHibernatingForeground("discovery started")
                },

            eventProvider
                .observeEvents(
                    WarningEvent.BeaconDiscovered::class,
                    BackpressureStrategy.LATEST
                )
                .subscribe {
                    startConnectingForeground("beach discovered")
                },

            eventProvider
                .observeEvents(
                    WarningEvent.CyriniaDeviceConnected::class,
                    BackpressureStrategy.LATEST
                )
                .subscribe {
                    // if connected, remove from parked repository
                    deviceParkedRepository.removeParkedDevice(it.connection.macAddress)

                    startConnectedForeground("bl connected")
                    // The terms check runs after the connected notification is shown, on every
                    // connection event.
                    checkTermsAccepted()
                },

            eventProvider
                .observeEvents(
                    WarningEvent.CyriniaDeviceStatus::class,
                    BackpressureStrategy.LATEST
                )
                .subscribe {
                    //waiting for location callback to save lat and long location
                    //and save parked device
                    locationManager.setLocationCallback { location ->
                        val latLng = LatLng(location.latitude, location.longitude, location.altitude)
                        // The parked entry is saved only when the location service calls back,
                        // using the MAC address of the status event that set the callback and the
                        // altitude as LatLng's third value.
                        deviceParkedRepository.addParkedDevice(
                            ParkedDevice(
                                latLng,
                                it.connection.macAddress,
                            )
                        )
                    }

                    // Review pins are checked only when both the settings flag and the
                    // review-warning flag are enabled.
                    if (appFeatureManifestRepository.isCategorizationEnabled &&
                        reviewRepository.isReviewWarningCategorizationEnabled()
                    ) {
                        // ifExpired gets the last check time and a five-minute window; the block
                        // stores the time it is given before it fetches the pins.
                        ifExpired(lastCheckTime, TimeUnit.MINUTES.toMillis(5)) {
                            lastCheckTime = it
                            checkReviewPins()
                        }
                    }
                },

            eventProvider
                .observeEvents(
                    WarningEvent.NewDfu::class,
                    BackpressureStrategy.LATEST
                )
                .subscribe {
                    // The update notice is dropped, not kept for later, for users who have not
                    // finished story onboarding.
                    if (storyRepository.isStoriesOnboarded()) {
                        showDfuNotification(it)
                    }
                },

            eventProvider
                .observeEvents(
                    WarningEvent.Reset::class,
                    BackpressureStrategy.LATEST
                )
                .subscribe {
                    startHibernatingForeground("bl disconnected")
                },

            eventProvider
                .observeEvents(
                    WarningEvent.Startup::class,
                    BackpressureStrategy.LATEST
                )
                .subscribe {
                    startHibernatingForeground("bl disabled")
                },

            eventProvider
                .observeEvents(
                    WarningEvent.Login::class,
                    BackpressureStrategy.LATEST
                )
                .subscribe {
                    // The cancel is posted on the main looper with a one-second delay, so it runs
                    // on the main thread after this handler returns.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        {
                            notificationManager.cancel(283)
                        },
                        1000
                    )

                    // This notification is posted only while the app is not in the foreground.
                    if (!appFocusProvider.isForeground) {
                        notificationManager.notify(
                            2,
                            dfuErrorFactory.create()
                        )
                    }
                }

        ).addTo(disposables)
        started = true
    }

    /**
     * Clearing disposes every subscription from start but keeps the container usable, so start can
     * be called again.
     */
    override fun stop() {
        started = false
        disposables.clear()
    }
}
