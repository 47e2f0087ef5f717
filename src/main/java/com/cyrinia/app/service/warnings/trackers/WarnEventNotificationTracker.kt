package com.cyrinia.app.service.warnings.trackers

import android.annotation.SuppressLint
import android.location.Location
import androidx.core.app.NotificationManagerCompat
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.main.settings.IgnoredPinsRepository
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.WarningSoundSettings
import com.cyrinia.app.service.warnings.toObservable
import com.cyrinia.app.utils.analytics.events.DataUpdateReporter
import com.cyrinia.app.utils.analytics.events.EventDriveReportImpl
import com.cyrinia.app.utils.analytics.events.EventDriveReporter
import com.cyrinia.app.utils.location.LocationService
import io.reactivex.rxkotlin.addTo
import app.feature.SettingsStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.warnings.notify.WarningFormatterContract
import app.warnings.notify.WarningNotifier
import pin.OptionalData
import pin.ReceiveWarningData
import app.sound.SoundPlayer
import app.location.factories.VoiceAnnouncer
import app.utils.hardwareVersion
import javax.inject.Inject
import timber.log.Timber

/**
 * This tracker is responsible for consuming warning events and present them into the notification
 * bar.
 *
 * @property eventProvider Warning events publisher, as an Rx source - this represent the source of
 * data. The purpose of this tracker is to present any data emitted in this source.
 * @property notificationFactory Used to generate Android system notification.
 * @property notificationManager Used for showing/hiding the notification in Android's OS.
 * @property dataConverter Used for converting the incoming warning event into a notification.
 * @property locationManager Location provider service - to get most up to date info about
 * user's location
 * @property scheduler The running threads to use.
 * @property ignoredPinsRepository Used to skip the notification and sound for ignored pins.
 * @property textToSpeechHelper responsible for speaking the warning message into OS audio
 * channel.
 * @property cyriniaSoundPlayer responsible for playing the built in beep sound.
 * @property featureManifestRepository used to check the spoken warnings flag.
 * @property soundLevelRepository used to check the spoken warnings and phone sound settings
 * before choosing between speech and beep.
 * @property eventReceiveWarning The analytics report.
 * @property cyriniaDeviceStateProvider For the hardware version of the connected device.
 * @property eventDriveReport Aggregates the drive report actions.
 */
class WarnEventNotificationTracker @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val notificationFactory: WarningNotifier,
    private val notificationManager: NotificationManagerCompat,
    private val dataConverter: WarningFormatterContract,
    private val locationManager: LocationService,
    private val scheduler: Scheduler,
    private val ignoredPinsRepository: IgnoredPinsRepository,
    private val textToSpeechHelper: VoiceAnnouncer,
    private val cyriniaSoundPlayer: SoundPlayer,
    private val featureManifestRepository: SettingsStore,
    private val soundLevelRepository: WarningSoundSettings,
    private val eventReceiveWarning: DataUpdateReporter,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val eventDriveReport: EventDriveReporter
) : Tracker {

    private val disposable = CompositeDisposable()
    /** The warning or pin whose notification is currently posted under NOTIFICATION_ID. */
    @Volatile
    private var shownWarning: Any? = null
    /**
     * Written for each warning on the first stream, so it holds the most recently written
     * warning.
     */
    lateinit var item: Warning
    /**
     * Same role as item, for the V3 pin stream.
     */
    lateinit var pin: PinV3

    @SuppressLint("MissingPermission")
    override fun start() {

        // Clearing first means a repeated start() replaces the old subscriptions instead of
        // stacking them; clear() leaves the composite usable.
        disposable.clear()

        // zip emits only when the event, a last known location and one AppFocusChanged event are
        // all present, so each warning waits for the first focus-change event.
        eventProvider.unreleasedReleasableEvents()
            .flatMapCompletable { event ->
                Observable.zip(
                    Observable.just(event),
                    locationManager.requestLocation(5)
                        .doOnSubscribe {
                            // Logs the thread at the moment the location lookup is subscribed.
                            Timber.d("getLastKnownLocation 5, thread: ${Thread.currentThread().name}")
                        }.toObservable(),
                    eventProvider.observeEvents(WarningEvent.AppFocusChanged::class, BackpressureStrategy.LATEST)
                        .firstOrError().toObservable()
                ) { a, b, c ->
                    Triple(a, b, c)
                }
                    .observeOn(scheduler)
                    .map {
                        // Logging only; the triple passes through unchanged.
                        Timber.d("qqq beep: ${describeItem(it.first.item, it.second)}")
                        it
                    }
                    .doOnNext {
                        item = it.first.item
                        val warningType = it.first.warningType
                        val location = it.second
                        val mapData = dataConverter.format(
                            location, item, warningType
                        )
                        if (!isPinIgnored(item.id.toString())) {
                            val warnNotification =
                                notificationFactory.buildNotification(mapData)
                            // A single fixed ID makes each new warning replace the previous
                            // notification.
                            notificationManager.notify(NOTIFICATION_ID, warnNotification)
                            shownWarning = item
                            val itemType = item.normalizedType
                            val itemSubType = item.subtype
                            // playAlert needs a non-null address, so a missing one becomes an
                            // empty string.
                            val itemAddress = item.address ?: ""
                            val itemLocation = item.location

                            playAlert(itemType, location, itemSubType, itemAddress, itemLocation)
                        }
                    }
                    .flatMapCompletable { event.toObservable().ignoreElements() }
                    .doOnComplete {
                        // Ignored pins never posted a notification, so nothing is cancelled for
                        // them. Because every warning shares NOTIFICATION_ID, the cancel happens
                        // only while this warning is still the one showing.
                        if (shownWarning === event.item && !isPinIgnored(event.item.id.toString())) {
                            shownWarning = null
                            notificationManager.cancel(NOTIFICATION_ID)
                        }
                    }
                    .doOnError { Timber.e(it) }
                    .onErrorComplete()
            }.subscribe(
                {
                    // NOOP
                },
                {
                    // Errors of a single warning are logged inside the stream, so later events
                    // are still shown.
                    Timber.e(it)
                }
            ).addTo(disposable)

        // The V3 stream follows the same steps for PinV3 items, completing on event.toObservable()
        // rather than the releasable stream.
        eventProvider.unreleasedReleasableEventsV3()
            .flatMapCompletable { event ->
                Observable.zip(
                    Observable.just(event),
                    locationManager.requestLocation(5)
                        .doOnSubscribe {
                            Timber.d("getLastKnownLocation 5, thread: ${Thread.currentThread().name}")
                        }.toObservable(),
                    eventProvider.observeEvents(WarningEvent.AppFocusChanged::class, BackpressureStrategy.LATEST)
                        .firstOrError().toObservable()
                ) { a, b, c ->
                    Triple(a, b, c)
                }
                    .observeOn(scheduler)
                    .map {
                        val pinItem = it.first.item
                        val location = it.second
                        Timber.d("qqq beep: $pinItem  $location")
                        it
                    }
                    .doOnNext {
                        pin = it.first.item
                        val warningType = it.first.warningType
                        val location = it.second
                        val mapData = dataConverter.formatPin(
                            location, pin, warningType
                        )
                        if (!isPinIgnored(pin.pinId)) {
                            val warnNotification =
                                notificationFactory.buildNotification(mapData)
                            notificationManager.notify(NOTIFICATION_ID, warnNotification)
                            shownWarning = pin
                            playAlert(pin.type, location, pin.subType, pin.address, pin.asLocation)
                            // Analytics and drive aggregation run only for pins that are not
                            // ignored.
                            sendPinEventData(location, it.first)
                            aggregateDriveEvent()
                        }
                    }
                    .flatMapCompletable { event.toObservable().ignoreElements() }
                    .doOnComplete {
                        if (shownWarning === event.item && !isPinIgnored(event.item.pinId)) {
                            shownWarning = null
                            notificationManager.cancel(NOTIFICATION_ID)
                        }
                    }
                    .doOnError { Timber.e(it) }
                    .onErrorComplete()
            }.subscribe(
                {
                    // NOOP
                },
                {
                    Timber.e(it)
                }
            ).addTo(disposable)
    }

    /**
     * Cancelling before clearing removes any notification left up by a release that has not
     * completed yet.
     */
    override fun stop() {
        notificationManager.cancel(NOTIFICATION_ID)
        disposable.clear()
    }

    private fun sendPinEventData(
        location: Location,
        it: WarningEvent.ReleasableWarningEvent
    ) {
        val address = it.item.address
        val locationToPoint = it.item.asLocation
        eventReceiveWarning.setData(
            ReceiveWarningData(
                pinId = it.item.pinId,
                userLocationLongitude = location.longitude,
                userLocationLatitude = location.latitude,
                optionalData = buildLocationData(location),
                coDriverVersion = cyriniaDeviceStateProvider.connection.run {
                    // Built from the serial number and device name of the current device
                    // connection.
                    serialNumber.hardwareVersion(deviceName)
                },
                pinType = it.item.type,
                pinSubtype = it.item.subType,
                pinDirection = it.item.typeAttributes?.direction ?: -1,
                pinDirectionType = it.item.typeAttributes?.directionType ?: -1,
                pinAllowedSpeed = it.item.typeAttributes?.speed?.toFloat(),
                pinLocationLongitude = locationToPoint.longitude,
                pinLocationLatitude = locationToPoint.latitude,
                pinAddress = it.item.address,
                pinCreatedAt = it.item.createdAt,
                pinCountry = it.item.countryCode,
                pinZipCode = it.item.zipCode,
                pinSource = it.item.src,
                pinSourceId = it.item.srcId
            )
        )
    }

    private fun aggregateDriveEvent() {
        eventDriveReport.aggregate(EventDriveReportImpl.ActionTypes.WARNING)
    }

    /**
     * Each value the Location does not carry becomes -1f. For example, a fix without speed reports
     * speed = -1f.
     */
    private fun buildLocationData(userLocation: Location) =
        OptionalData(
            userDirection = if (userLocation.hasBearing()) userLocation.bearing else -1f,
            userSpeed = if (userLocation.hasSpeed()) userLocation.speed else -1f,
            locationHorizontalAccuracy = if (userLocation.hasAccuracy()) userLocation.accuracy else -1f,
            locationVerticalAccuracy = if (userLocation.hasVerticalAccuracy()) userLocation.verticalAccuracyMeters else -1f,
            speedAccuracy = if (userLocation.hasSpeedAccuracy()) userLocation.speedAccuracyMetersPerSecond else -1f,
            directionAccuracy = if (userLocation.hasBearingAccuracy()) userLocation.bearingAccuracyDegrees else -1f
        )

    /**
     * Reads the repository on every call, so a pin ignored between showing and release is checked
     * again at release time.
     */
    private fun isPinIgnored(pinId: String) =
        ignoredPinsRepository.getIgnoredPinsList().contains(pinId)

    private fun describeItem(
        item: Warning,
        userLocation: Location
    ) = "${item.id}-${item.normalizedType}-${item.subtype} | " +
        "(${item.location.latitude}, ${item.location.longitude}) | ${item.address} | " +
        "Primary:  ${item.lastPrimaryWarningTimestamp}, Secondary:  ${item.lastSecondaryWarningTimestamp}" +
        " | dist: ${userLocation.distanceTo(item.location).toInt()}" +
        run {
            // The primary check comes first, so a subtype matching both is labelled REDLIGHT.
            if (
                Warning.isPrimarySubtype(item.subtype)
            ) {
                " | REDLIGHT"
            } else if (
                Warning.isSecondarySubtype(item.subtype)
            ) {
                " | SECTION CONTROL"
            } else {
                ""
            }
        }

    private fun playAlert(
        itemType: Int,
        location: Location,
        itemSubType: Int,
        itemAddress: String,
        itemLocation: Location
    ) {
        // Speech is used only when all three flags are true. Otherwise the beep plays, including
        // when phone sounds are disabled.
        if (soundLevelRepository.isSpokenWarningsEnabled() &&
            featureManifestRepository.isSpokenWarningsEnabled &&
            soundLevelRepository.isPhoneSoundsEnabled()
        ) {
            val announcement = textToSpeechHelper.buildAnnouncement(
                itemType,
                itemSubType,
                itemAddress,
                location,
                itemLocation
            )

            textToSpeechHelper.speak(
                announcement,
                "warning_"
            )
        } else {
            // Type 1 plays sound 4; every other type plays sound 3.
            if (itemType == 1) {
                cyriniaSoundPlayer.playSound(4)
            } else {
                cyriniaSoundPlayer.playSound(3)
            }
        }
    }

    companion object {
        // Always show only one notification
        private const val NOTIFICATION_ID = 96
    }
}
