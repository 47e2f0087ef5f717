/*
 * Turns warning events into pin reports, confirmations and dismissals, and answers each with light
 * and sound commands to the connected device, notifications, map marker changes, statistics and
 * analytics. Once start() has subscribed, the latest releasable events are kept in two pending
 * fields, and the button and connection handlers read them to choose between filing a new report
 * and acting on the pending pin. Each handler checks featureManifestRepository.isPinsV3Enabled to
 * choose between the pinV3Handler path and the older pinModel path. Three millisecond timestamps
 * hold the cooldowns that decide whether a report or confirmation reaches the backend or is only
 * stored and logged locally.
 */
package com.cyrinia.app.service.warnings.trackers

import account.AccountApi
import app.analytics.AnalyticsListener
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import clock.Clock
import com.cyrinia.app.R
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import app.command.CommandSource
import app.command.ProCommand
import com.cyrinia.app.main.mapbox.helper.MapHelper
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.models.warnings.EventNotificationPinData
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.models.warnings.PinV3
import app.notification.warnings.WarningNotificationFactory
import app.notifications.ReminderNotifier
import app.preferences.PreferenceManager
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.pins.PinRepository
import com.cyrinia.app.service.warnings.pins.PinTracker
import com.cyrinia.app.service.warnings.pinsv3.PinHandler
import app.sound.SoundPlayer
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.analytics.events.EventDriveReportImpl
import com.cyrinia.app.utils.analytics.events.EventDriveReporter
import com.cyrinia.app.utils.analytics.events.DataSink
import com.cyrinia.app.utils.analytics.events.RouteDataReporter
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.app.utils.location.LocationService
import com.cyrinia.app.utils.location.speedKph
import com.cyrinia.app.utils.network.statistics.StatisticsRepository
import app.rx.addTo
import app.feature.SettingsStore
import app.utils.hardwareVersion
import localpins.LocalPinsHandler
import app.warnings.preventive.PreventiveWarningsSettings
import pin.GenericPinData
import pin.OptionalData
import pin.ConfirmPinData
import app.pins.PinRequest
import app.userdata.UserReportModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.Date
import javax.inject.Inject
import javax.inject.Named

/**
 * Holds mutable state (pending events and cooldown timestamps) that the subscriptions made in
 * start() write and the click and connection handlers read. stop() only clears the subscriptions
 * made in start(); the fields keep their values.
 */
class ReportTracker @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val locationManager: LocationService,
    private val timeProvider: Clock,
    private val pinModel: PinTracker,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val buttonActionNotifier: ReminderNotifier,
    @Named("cameraConfirm") private val confirmCameraCommandFactory: LightAndSoundPayload.PayloadFactory,
    @Named("hazardConfirm") private val confirmHazardCommandFactory: LightAndSoundPayload.PayloadFactory,
    private val analytics: AnalyticsListener,
    private val notificationManager: NotificationManagerCompat,
    private val notificationFactory: WarningNotificationFactory,
    private val context: Context,
    private val buttonService: AccountApi,
    private val cyriniaSoundPlayer: SoundPlayer,
    private val userStatisticsRepository: StatisticsRepository,
    private val pinRepository: PinRepository,
    private val storyRepository: StoryRepository,
    private val pinV3Handler: PinHandler,
    private val featureManifestRepository: SettingsStore,

    private val mapHelper: MapHelper,

    @Named("confirmation") private val confirmationCommand: CommandSource,
    @Named("preventiveWarning") private val preventiveWarningCommand: CommandSource,

    private val eventUserReportedPin: DataSink,
    private val eventDriveReport: EventDriveReporter,
    private val eventUserConfirmedPin: RouteDataReporter,
    private val localPinsHandler: LocalPinsHandler,
    private val deviceWhitelistRepository: WhitelistRepository,
    private val preventiveWarningsRepository: PreventiveWarningsSettings,
) : Tracker {
    // Set only after a report body in reportAtCurrentLocation completes, and checked against the
    // full TIME_OUT_REPORT window. Because it starts at 0, the first report passes the check
    // whenever the clock reads at least 120000 ms.
    private var lastPrimaryWarningTimestamp: Long = 0L
    // The latest event for the older pin path, set by start(). It is released in
    // confirmButtonEvent and on dismissal, and a null or released value counts as no pending
    // report.
    private var pendingReportEvent: WarningEvent.ReleasableItemEvent<Warning>? = null

    // The latest event for the v3 path, set by start(). confirmV32 releases it before it asks for
    // a location, so it stops counting as pending even when that request later fails.
    private var pendingV3Event: WarningEvent.ReleasableWarningEvent? = null
    // Written only after a send in reportV32 completes. reportV32 checks isWithinTypeCooldown(2,
    // ...) for every pin type, so all v3 reports share this timer.
    private var lastTypeTwoReportTime: Long = 0L
    // Written by confirmV32 before the backend call starts, and checked with the quarter window of
    // 30000 ms.
    private var lastReportTime: Long = 0L

    @Inject
    lateinit var injectedService: PreferenceManager

    // Holds the subscriptions made in start(); both start() and stop() clear it.
    private val buttonDisposable = CompositeDisposable()
    // Holds the save and log subscriptions from saveLocalPinV3. A failed save clears every entry
    // in it.
    private val dbDisposable = CompositeDisposable()
    // Holds the save and log subscriptions from saveLocalPin. A failed save clears every entry in
    // it.
    private val timeoutDisposable = CompositeDisposable()
    // Holds the dismissal confirmations from the connection handler. stop() does not clear it.
    private val confirmDisposable = CompositeDisposable()

    // CYRINIA2 devices use the shared confirmation command
    private fun createConfirmHazardCommand() = when (cyriniaDeviceStateProvider.connection.serialNumber) {
        "CYRINIA2" -> confirmationCommand.toCommand()
        else -> confirmHazardCommandFactory.create()
    }

    // Uses the same serial check as the hazard variant but falls back to the camera factory. The
    // result goes to sendCommand, which picks the write method by runtime type.
    private fun createConfirmCameraCommand() = when (cyriniaDeviceStateProvider.connection.serialNumber) {
        "CYRINIA2" -> confirmationCommand.toCommand()
        else -> confirmCameraCommandFactory.create()
    }

    // Dismiss takes precedence over double click. For example, (true, true) gives 0, (false, true)
    // gives 6 and (false, false) gives 1. confirmV32 passes the result as the actionType in
    // ConfirmPinData.
    private fun resolveActionType(isDismiss: Boolean, isDoubleClick: Boolean) = when {
        isDismiss -> 0
        isDoubleClick -> 6
        else -> 1
    }

    // Values the location does not provide are sent as -1
    private fun Location.toLocationData() = OptionalData(
        if (hasBearing()) bearing else -1f,
        if (hasSpeed()) speed else -1f,
        if (hasAccuracy()) accuracy else -1f,
        if (hasVerticalAccuracy()) verticalAccuracyMeters else -1f,
        if (hasSpeedAccuracy()) speedAccuracyMetersPerSecond else -1f,
        if (hasBearingAccuracy()) bearingAccuracyDegrees else -1f,
    )

    // Example: with lastPrimaryWarningTimestamp at 1_000_000, a tap at 1_100_000 gives 100_000 <
    // 120_000, so it is still in cooldown. A tap at 1_120_000 gives exactly 120_000 and is
    // allowed.
    private fun isWithinPrimaryCooldown(currentTimestamp: Long): Boolean {
        return currentTimestamp - lastPrimaryWarningTimestamp < TIME_OUT_REPORT
    }

    // Type 2 uses the full report cooldown, all other types a quarter of it
    private fun isWithinTypeCooldown(type: Int, currentTimestamp: Long): Boolean {
        // Example: with lastReportTime at 1_000_000, a confirmation at 1_025_000 gives 25_000 <
        // 30_000 and is held back. A type 2 check uses lastTypeTwoReportTime and the full 120_000
        // instead.
        return when(type) {
            2 -> currentTimestamp - lastTypeTwoReportTime < TIME_OUT_REPORT
            else -> currentTimestamp - lastReportTime < TIME_OUT_REPORT / 4
        }
    }

    // Reads the pending field that matches the current pin mode and returns true when it is null
    // or already released. The button handler uses that as the sign to file a new report instead
    // of acting on an existing pin.
    private fun isNoPendingReport(): Boolean {
        return if (featureManifestRepository.isPinsV3Enabled) {
            // apply only logs and passes the same nullable event on to let, which makes the
            // decision.
            pendingV3Event.apply {
                Timber.d("qqq button report v3: ${this?.released},  ${this?.item}")
            }.let {
                it == null || it.released
            }
        } else {
            pendingReportEvent.apply {
                Timber.d("qqq button reportn: ${this?.released},  ${this?.item}")
            }.let {
                it == null || it.released
            }
        }
    }


    // Uses notification id 1021, the same id as the camera confirmation and the reporting
    // notifications, so on Android each of these replaces the previous one.
    private fun showConfirmingHazardNotification(){
        val templateBody = context.getString(R.string.notification_title_confirming_road_hazards)
        val speedInfo = context.getString(R.string.notification_description_confirming_road_hazards)
        notificationFactory.createNotification(EventNotificationPinData(templateBody,speedInfo)).apply {
            notificationManager.notify(1021, this)
        }
    }



    // Shares id 1021 with the hazard and reporting notifications, so only the latest of them is
    // shown.
    private fun showConfirmingCameraNotification(){
        val templateBody = context.getString(R.string.notification_title_confirming_speed_camera)
        val speedInfo = context.getString(R.string.notification_description_confirming_speed_camera)
        notificationFactory.createNotification(EventNotificationPinData(templateBody,speedInfo)).apply {
            notificationManager.notify(1021, this)
        }
    }

    // isDismiss is true only when an unreleased pin was pending, and it selects the dismiss texts
    // over the no-pin texts. Id 1022 keeps this notification apart from the reporting ones under
    // 1021.
    private fun showDismissNotification(isDismiss:Boolean) {
        val templateBody = if(isDismiss) context.getString(R.string.notification_title_dismiss) else context.getString(R.string.notification_title_dismiss_no_pin)
        val speedInfo = if(isDismiss) context.getString(R.string.notification_description_dismiss) else context.getString(R.string.notification_description_dismiss_no_pin)
        notificationFactory.createNotification(EventNotificationPinData(templateBody,speedInfo))
            .apply {
                notificationManager.notify(1022, this)
            }
    }

    // reconnect() runs before any write. A LightAndSoundPayload goes through writePayload, and any
    // other non-null value is cast to ProCommand, so callers must pass one of those two types. The
    // sound plays even when command is null, which the preventive alert handler relies on.
    private fun sendCommand(command: Any? = null, priority: Int, sound: Boolean = true) {
        cyriniaDeviceStateProvider.connection.run {
            reconnect()

            command?.let {
                if (command is LightAndSoundPayload) {
                    writePayload(command)
                } else {
                    writePro(command as ProCommand)
                }
            }

            if (sound) {
                cyriniaSoundPlayer.playSound(priority)
            }
        }
    }

    // The time is taken before the location request, so the cooldown is measured from the tap and
    // not from the fix. A location error is tracked with no coordinates. A fix without accuracy is
    // filtered out, so the chain completes with no report and no analytics, and onErrorComplete
    // means callers never see an error.
    @SuppressLint("MissingPermission")
    private fun reportAtCurrentLocation(type: Int, body: (Location)->Completable):Completable {
        val time = timeProvider.systemMillis()
        return locationManager.requestLocation(4)
            .doOnSuccess { Timber.d("qqq button report location: $it") }
            .doOnEvent { _, error ->
                if (error != null) {
                    // With a null location, trackLocationEvent sends 0.0 coordinates and -13.0 as
                    // the speed.
                    trackLocationEvent(type, null)
                }
            }
            .filter { it.hasAccuracy() }
            .flatMapCompletable { location ->
                when {
                    isWithinPrimaryCooldown(time) -> {
                        Timber.d("qqq button in timeout")
                        Completable.complete()
                    }
                    else -> {
                        Timber.d("qqq button send report")
                        body.invoke(location)
                            .andThen(Completable.fromAction {
                                // Runs only if the body completes. Both report bodies in this
                                // class end in onErrorComplete, so a failed fetch still starts the
                                // cooldown.
                                lastPrimaryWarningTimestamp = time
                            })
                            .doOnComplete {
                                trackLocationEvent(type, location)
                            }
                    }
                }
            }
            .onErrorComplete()
    }

    // The notification and the REPORT aggregation happen before the location request and the
    // cooldown check, so they also occur when the report is later skipped.
    private fun reportSpeedCamera(isFromApp: Boolean):Completable {
        val templateBody = context.getString(R.string.notification_title_reporting_speed_camera)
        val speedInfo = context.getString(R.string.notification_description_reporting_speed_camera)

        notificationFactory.createNotification(EventNotificationPinData(templateBody,speedInfo)).apply {
            notificationManager.notify(1021, this)
        }

        aggregateDriveEvent(EventDriveReportImpl.ActionTypes.REPORT)

        // Passes a null subtype straight to reportPinV32. The subtype that reportV32 derives (0
        // for type 1) is used only when a report is held back by the cooldown.
        val reportPinV3=  {it:Location ->
                Timber.d("qqq pinv3 reportCamera: ${it.latitude}, ${it.longitude}, ${it.speed}, ${it.bearing}")
            reportPinV32(1, null,it, isFromApp)

        }

        // The fetch callback only logs, and ignoreElement discards the result. Errors become
        // completion, so the cooldown timestamp is still written.
        val reportPin =  {it:Location ->
            Timber.d("qqq reportCamera: ${it.latitude}, ${it.longitude}, ${it.speed}, ${it.bearing}")
            pinModel.fetchNearestPin(it.latitude, it.longitude, it.speed, it.bearing) { result, _ ->
                Timber.d("qqq reportCamera result: $result")
            }
                .ignoreElement()
                .onErrorComplete()
        }

        return if(featureManifestRepository.isPinsV3Enabled) {
            reportV32(1, isFromApp, null, reportPinV3)
        } else {
            reportAtCurrentLocation(1, reportPin)
        }
    }

    // Same flow as reportSpeedCamera, but with pin type 6. In the v3 path a null subtype is
    // derived as -1.
    private fun reportRoadHazard(isFromApp:Boolean):Completable {
        val templateBody = context.getString(R.string.notification_title_reporting_road_hazards)
        val speedInfo = context.getString(R.string.notification_description_reporting_road_hazards)
        notificationFactory.createNotification(EventNotificationPinData(templateBody,speedInfo)).apply {
            notificationManager.notify(1021, this)
        }

        aggregateDriveEvent(EventDriveReportImpl.ActionTypes.REPORT)

        val reportPinV3 = {it: Location ->
            Timber.d("qqq pinsv3 reportHazard: ${it.latitude}, ${it.longitude}, ${it.speed}, ${it.bearing}")
            reportPinV32(6, null,it, isFromApp)
        }

        // Uses fetchPinAt where the camera path uses fetchNearestPin. The result is dropped and
        // errors become completion.
        val reportPin = {it: Location ->
            Timber.d("qqq reportHazard: ${it.latitude}, ${it.longitude}, ${it.speed}, ${it.bearing}")
            pinModel.fetchPinAt(it.latitude, it.longitude, it.speed, it.bearing) { result, _ ->
                Timber.d("qqq reportHazard result: $result")
            }
                .ignoreElement()
                .onErrorComplete()
        }

        return if(featureManifestRepository.isPinsV3Enabled) {
            reportV32(6, isFromApp, null, reportPinV3)
        } else {
            reportAtCurrentLocation(6, reportPin)
        }
    }




    // Sends the location, speed and bearing as strings, with reportedFrom set to "app" or the
    // device name. A null pin in the callback is stored locally with country "undefined", and a
    // returned pin is stored through saveLocalPinV3. Pins with expiresAt are added to
    // localPinsHandler, which makes a later click on them re-report instead of confirm.
    private fun reportPinV32(
        type: Int,
        subType: Int? = null,
        location: Location,
        isFromApp: Boolean = false,
    ) = pinV3Handler.reportPin(
        PinRequest(
            pinId = null,
            longitude = location.longitude.toString(),
            latitude = location.latitude.toString(),
            type = type.toString(),
            subType = subType?.toString(),
            speed = location.speed.toString(),
            direction = location.bearing.toString(),
            reportedFrom = if (isFromApp) "app" else cyriniaDeviceStateProvider.deviceName,
        )
    ) { pin ->
        when (pin) {
            null -> saveLocalPin(location, type, subType, "undefined")
            else -> saveLocalPinV3(pin)
        }

        // isSentToBackend is true here even when no pin came back. sendPinReportAnalytics then
        // marks isConfirmation false, because the pinId is null.
        sendPinReportAnalytics(isFromApp,location, type, subType, pin?.pinId, true, pin?.countryCode)

        pin?.let {
            if (it.expiresAt!=null) {
                localPinsHandler.addPin(it)
            }
        }
    }
        .ignoreElement()
        .onErrorComplete()
        .doOnComplete {
            // onErrorComplete comes before this step, so trackLocationEvent also runs when the
            // backend call failed.
            trackLocationEvent(type, location)
        }

    // The subtype is derived as follows: pinType 1 with no subtype gives 0, pinType 6 gives -1,
    // and an explicit 3 stays 3. Every pin type is checked against the type 2 timer, so one sent
    // report holds back all v3 reports for 120 s.
    private fun reportV32(
        pinType: Int,
        isFromApp: Boolean = false,
        pinSubType: Int? = null,
        sendReport: (Location) -> Completable,
    ): Completable {
        val subType = pinSubType ?: when(pinType) {
            1 -> 0
            else -> -1
        }
        val time = timeProvider.systemMillis()
        return locationManager.requestLocation(5)
            .doOnEvent { _, error ->
                if (error != null) {
                    Timber.d("qqq report pinv3 location error: $pinType, $subType, $error")
                    trackLocationEvent(pinType, null)
                }
            }
            .filter { it.hasAccuracy() }
            .flatMapCompletable { location ->
                when {
                    // In cooldown, the pin is saved only locally and logged with isSentToBackend
                    // false, and the timestamp is not moved. The window therefore runs from the
                    // last report that was actually sent.
                    isWithinTypeCooldown(2, time) -> {
                        // Only shown on staging builds
                        if("4.1.3".equals("staging", ignoreCase = true)) {
                            Toast.makeText(context, "Is in timeout - Not sent to backend", Toast.LENGTH_LONG).show()
                        }

                        saveLocalPin(location, pinType, subType, "undefined")

                        // The raw pinSubType is passed here, not the derived one, so a null
                        // subtype appears as 0 in analytics.
                        sendPinReportAnalytics(isFromApp, location, pinType, pinSubType, null, false, "undefined")

                        Timber.d("qqq report pinv3 timeout")
                        Completable.complete()
                    }
                    else -> {
                        Timber.d("qqq report pinv3 send report")
                        sendReport.invoke(location)
                            .andThen(Completable.fromAction {
                                // Written after sendReport completes. The reportPinV32 chain
                                // swallows errors, so a failed backend call still starts the
                                // cooldown.
                                lastTypeTwoReportTime = time
                            })
                    }
                }
            }
            .onErrorComplete()
    }

    // Builds an empty PinV3 at the given location, with subtype -1 when none is given. On success,
    // getAllPins is read once to log every stored pin. On failure, timeoutDisposable is cleared,
    // which also disposes other pending saves held in it.
    private fun saveLocalPin(
        location: Location,
        pinType: Int,
        subType: Int?,
        pinCountry: String,
    ) {
        val savedPin = pinV3Handler.updatePin(
            PinV3.empty(
                location = location,
                pinType = pinType,
                subtype = subType ?: -1,
                countryCode = pinCountry,
            )
        )

        savedPin.subscribe(
            {
                // Each successful save logs the stored pins once through a subscription held in
                // timeoutDisposable.
                pinV3Handler.getAllPins().take(1).flatMapIterable { it }
                    .subscribe(
                        {
                            Timber.d("qqq pin stored: ${it.pinId}, ${it.asLocation.longitude}, ${it.asLocation.latitude}")
                        },
                        {},
                    )
                    .addTo(timeoutDisposable)
            },
            {
                timeoutDisposable.apply { clear() }
                Timber.d("qqq error savePinLocally error = $it")
            }
        )
            .addTo(timeoutDisposable)
    }

    // Changes the passed pin in place, stamping lastPrimaryWarningTimestamp with the current time
    // before saving. Apart from that it mirrors saveLocalPin, using dbDisposable.
    private fun saveLocalPinV3(pin: PinV3) {
        pin.lastPrimaryWarningTimestamp = Date()
        val savedPin = pinV3Handler.updatePin(pin)
        savedPin.subscribe(
            {
                pinV3Handler.getAllPins().take(1).flatMapIterable { it }
                    .subscribe({
                        Timber.d("qqq pin stored: ${it.pinId}, ${it.asLocation.longitude}, ${it.asLocation.latitude}")
                    },
                        {})
                    .addTo(dbDisposable)
            },
            {
                dbDisposable.apply { clear() }
                Timber.d("qqq error savePinLocally error = $it")
            })
            .addTo(dbDisposable)
    }

    private fun aggregateDriveEvent(types: EventDriveReportImpl.ActionTypes) {
        eventDriveReport.aggregate(types)
    }

    // Sends the confirmation analytics for confirmV32. The pin's own fields supply the type,
    // subtype and ConfirmPinData, while the user's location supplies the coordinates and the
    // OptionalData.
    private fun sendPinReportEvent(isFromApp: Boolean,
                                   location: Location,
                                   pin: PinV3,
                                   isSentToBackend: Boolean,
                                   isConfirmation: Boolean,
                                   pinCountry: String,
                                   actionType: Int
    ) {
        cyriniaDeviceStateProvider.connection.run {
            val data = GenericPinData(pin.pinId,
                location.longitude,
                location.latitude,
                location.toLocationData(),
                pin.type,
                pin.subType,
                when {
                    // The hardware version is null only when the action came from the app while no
                    // device is connected. A device action always reads it from the serial number
                    // and device name.
                    isFromApp -> when {
                        isConnected -> serialNumber.hardwareVersion(deviceName)
                        else -> null
                    }
                    else -> serialNumber.hardwareVersion(deviceName)
                },
                if (isFromApp) "app" else "codriver",
                isSentToBackend,
                isConfirmation,
                pinCountry
            )

            // A missing createdAt is sent as "undefined". The other pin attributes may be null.
            val numbers = ConfirmPinData(pin.typeAttributes?.direction,
                pin.typeAttributes?.directionType,
                pin.asLocation.longitude,pin.asLocation.latitude,
                pin.address,
                pin.zipCode,
                pin.typeAttributes?.speed,
                pin.createdAt ?: "undefined",
                actionType)
            eventUserConfirmedPin.setData(data, numbers)
        }
    }

    // Sends the analytics for new reports. A null subtype becomes 0, and isConfirmation is true
    // exactly when the backend returned a pin id.
    private fun sendPinReportAnalytics(isFromApp: Boolean,
                                       userLocation: Location,
                                       pinType: Int,
                                       pinSubType: Int?,
                                       pinId: String?,
                                       isSentToBackend: Boolean,
                                       pinCountry: String?,
    ) {
        cyriniaDeviceStateProvider.connection.run {

            val data = GenericPinData(pinId,
                userLocation.longitude,
                userLocation.latitude,
                userLocation.toLocationData(),
                pinType,
                pinSubType ?: 0,
                when {
                    isFromApp -> when {
                        isConnected -> serialNumber.hardwareVersion(deviceName)
                        else -> null
                    }
                    else -> serialNumber.hardwareVersion(deviceName)
                },
                if (isFromApp) "app" else "codriver",
                isSentToBackend,
                pinId !=null,
                pinCountry
            )

            eventUserReportedPin.setData(data)
        }
    }

    // A null location gives 0.0 for latitude and longitude. A null location or a null speedKph
    // gives -13.0 for speed.
    private fun trackLocationEvent(
        type: Int,
        location: Location?
    ) {
        analytics.trackEvent(
            AnalyticsEvent.ReportPinEvent(
                type,
                location?.latitude ?: 0.0,
                location?.longitude ?: 0.0,
                location?.speedKph?.toDouble() ?: -13.0
            )
        )
    }

    // Releases pendingReportEvent before anything else; the caller passes that same event. Only a
    // Pin warning moves the stored pin to the current location and logs RatePin after the update.
    // Other warnings complete at once, and location or update errors are swallowed.
    @SuppressLint("MissingPermission")
    private fun confirmButtonEvent(event: WarningEvent.ReleasableItemEvent<Warning>): Completable {
        val warning = event.item
        pendingReportEvent?.release()
        return when (warning) {
            is Pin -> {
                locationManager.requestLocation(1)
                    .doOnSuccess { Timber.d("qqq confirm location: $it") }
                    .flatMapCompletable {
                        pinModel.updatePinPosition(
                            warning,
                            it.latitude,
                            it.longitude,
                            it.speed,
                            it.bearing
                        ).doOnComplete {
                            analytics.trackEvent(AnalyticsEvent.RatePin(warning, location = it))
                        }
                    }
                    .onErrorComplete()
            }
            else -> {
                Completable.complete()
            }
        }
    }

    // Confirms or dismisses a v3 pin. In the 30 s cooldown, only a confirmation analytics event is
    // sent, with isSentToBackend false and country "undefined". Otherwise the pin id is reported
    // with the action as its type.
    private fun confirmV32(
        event: WarningEvent.ReleasableWarningEvent,
        isDismiss: Boolean = false,
        isFromApp: Boolean = false,
        isDoubleClick: Boolean = false,
    ): Completable {
        val pinId = event.item.pinId
        val time = timeProvider.systemMillis()
        pendingV3Event?.release()

        return locationManager.requestLocation(1)
            .doOnSuccess { Timber.d("qqq confirmV3 location: $it") }
            .flatMapCompletable { location ->
                when {
                    // Confirmations and dismissals share this window with each other, not with new
                    // reports.
                    isWithinTypeCooldown(1, time) -> {
                        // Only shown on staging builds
                        if("4.1.3".equals("staging", ignoreCase = true)) {
                            Toast.makeText(context, "Is in timeout - Not sent to backend", Toast.LENGTH_LONG).show()
                        }

                        Timber.d("qqq isInTimeoutV3")

                        val actionType = resolveActionType(isDismiss, isDoubleClick)

                        sendPinReportEvent(isFromApp, location, event.item,false, false, "undefined", actionType)

                        Completable.complete()
                    }
                    else -> {
                        // Written before the request runs, so a confirmation that fails still
                        // blocks the next one for 30 s.
                        lastReportTime = time

                        pinV3Handler.reportPin(
                            PinRequest(
                                pinId = pinId,
                                longitude = location.longitude.toString(),
                                latitude = location.latitude.toString(),
                                type = if (isDoubleClick) "6" else "1",
                                speed = location.speed.toString(),
                                direction = location.bearing.toString(),
                                dismissPin = isDismiss,
                                reportedFrom = if (isFromApp) "app" else {
                                    cyriniaDeviceStateProvider.deviceName
                                }
                            )
                        ) { pin ->
                            sendPinReportEvent(
                                isFromApp,
                                location,
                                pin ?: event.item,
                                true,
                                true,
                                pin?.countryCode ?: "undefined",
                                resolveActionType(isDismiss, isDoubleClick)
                            )
                        }
                            .ignoreElement()
                            .onErrorComplete()
                            .doOnComplete {
                                // Because onErrorComplete comes first, RatePinV3 is also logged
                                // when the backend call failed.
                                analytics.trackEvent(AnalyticsEvent.RatePinV3(event.item, location = location))
                            }
                    }
                }
            }
            .onErrorComplete()
    }

    @SuppressLint("MissingPermission", "CheckResult")
    override fun start() {
        Timber.d("qqq button start tracker")
        // Clearing first makes a repeated start() replace the old subscriptions instead of
        // doubling them.
        buttonDisposable.clear()

        buttonDisposable.addAll(
            eventProvider.observeEvents(
                WarningEvent.ReleasableItemEvent::class,
                BackpressureStrategy.LATEST
            )
                .subscribe {
                    // The filter only matches on the class, so the generic item type is assumed to
                    // be Warning.
                    @Suppress("UNCHECKED_CAST")
                    pendingReportEvent = it as WarningEvent.ReleasableItemEvent<Warning>
                },
            eventProvider.observeEvents(
                WarningEvent.ReleasableWarningEvent::class,
                BackpressureStrategy.LATEST
            )
                .subscribe {
                    // BackpressureStrategy.LATEST together with plain assignment means only the
                    // most recent event is ever kept as pending.
                    pendingV3Event = it
                },

            eventProvider.observeEvents(
                WarningEvent.PinRequested::class,
                BackpressureStrategy.LATEST
            ).subscribe {
                // Handles requests that come from the app, so isFromApp is always true. The inner
                // subscription is not added to buttonDisposable, so stop() does not cancel an
                // in-flight report.
                aggregateDriveEvent(EventDriveReportImpl.ActionTypes.REPORT)
                reportV32(
                    it.pinRequest.type.toInt(),
                    true,
                    it.pinRequest.subType?.toInt()
                ) { location ->
                    reportPinV32(it.pinRequest.type.toInt(), it.pinRequest.subType?.toInt(), location, true)
                }.subscribe()
            },

            eventProvider.observeEvents(
                WarningEvent.ConnectionRequested::class,
                BackpressureStrategy.LATEST
            ).subscribe(
                {
                    // The confirmation command and sound are sent before any checks, so every
                    // connection request gets device feedback.
                    sendCommand(confirmationCommand.toCommand(), 1, true)
                   if (storyRepository.isStoriesOnboarded() && deviceWhitelistRepository.hasConnectedToPro()) {
                       val isDismiss = when {
                           featureManifestRepository.isPinsV3Enabled -> {
                               when {
                                   // A null or released event gives false, and only an unreleased
                                   // one gives true. For example, a pending event with released
                                   // false selects the dismiss texts.
                                   pendingV3Event?.released != false -> false
                                   else -> true
                               }
                           }
                           else -> {
                               when {
                                   pendingReportEvent?.released != false-> false
                                   else -> true
                               }
                           }
                       }
                       showDismissNotification(isDismiss)
                   }
                    // DISMISS is aggregated even when no pin is pending.
                    aggregateDriveEvent(EventDriveReportImpl.ActionTypes.DISMISS)

                    // The code below acts only when a pin is still pending and unreleased.
                    if (!isNoPendingReport()) {
                        if (featureManifestRepository.isPinsV3Enabled) {
                            pendingV3Event?.let { event ->
                                eventProvider.register(WarningEvent.PinRemoved(event.item.pinId))
                                mapHelper.removeMarker(event.item.pinId)
                                userStatisticsRepository.addReport(UserReportModel(event.item))
                                // The pin is removed from the map and announced as removed before
                                // the backend call, so the UI does not wait for the network.
                                // Each dismissal leaves confirmDisposable once it completes.
                                var dismissal: Disposable? = null
                                // isDismiss true and isDoubleClick false give actionType 0 and
                                // request type "1", and confirmV32 releases pendingV3Event.
                                confirmV32(
                                    event,
                                    true,
                                    it.isFromApp,
                                    false
                                )
                                    .doOnError { error ->
                                        Timber.d("qqq button dismiss error: $error")
                                    }
                                    .subscribe {
                                        dismissal?.let { done -> confirmDisposable.remove(done) }
                                    }
                                    .also { d -> dismissal = d }
                                    .addTo(confirmDisposable)
                            }
                        } else {
                            // The older path only removes the marker and releases the event
                            // locally; no backend call is made.
                            pendingReportEvent?.let { event ->
                                mapHelper.removeMarker(event.item.id.toString())
                                event.release()
                            }
                        }
                    }
                },

                )
            ,
            eventProvider.observeEvents(
                WarningEvent.ButtonClicked::class,
                BackpressureStrategy.LATEST
            )
                .filter {
                    // Before stories onboarding, the device still gets the confirm feedback, but
                    // the click is filtered out and nothing is reported. sendCommand reconnects
                    // again after the explicit reconnect.
                    val storiesOnboarded = storyRepository.isStoriesOnboarded()
                    if(!storiesOnboarded) {
                        cyriniaDeviceStateProvider.connection.reconnect()
                        if(it.isDoubleClick) {
                            sendCommand(createConfirmHazardCommand(), 1)
                        } else {
                            sendCommand(createConfirmCameraCommand(), 1)
                        }
                    }

                    storiesOnboarded
                }
                .switchMapCompletable {
                // switchMapCompletable disposes the work of the previous click when a new one
                // arrives, so a fast second click cancels a report still waiting for location.
                Timber.d("qqq button $it")

                cyriniaDeviceStateProvider.connection.run {
                    reconnect()

                    // With nothing pending, a click files a new report. The report type depends on
                    // the click kind and the device.
                    if (isNoPendingReport()) {
                        val deviceName = this.deviceName

                        // Only device names "2" and "3" or the CYRINIA2 serial report a hazard on
                        // double click. On any other device a double click reports a speed camera.
                        if (it.isDoubleClick
                            && (deviceName =="2" || deviceName =="3" || this.serialNumber == "CYRINIA2")
                        ) {
                            sendCommand(createConfirmHazardCommand(), 1)
                            return@run reportRoadHazard(it.isFromApp)
                        } else {
                            sendCommand(createConfirmCameraCommand(), 1)
                            return@run reportSpeedCamera(it.isFromApp)
                        }
                    } else if (featureManifestRepository.isPinsV3Enabled) {
                        // A pending v3 pin is confirmed. Its marker is switched to hazard (type 6)
                        // or camera (type 1, subtype 0) before any network call.
                        pendingV3Event?.let { event ->
                            if (it.isDoubleClick) {
                                sendCommand(createConfirmHazardCommand(), 1)
                                userStatisticsRepository.addReport(UserReportModel(event.item))
                                showConfirmingHazardNotification()
                                buttonActionNotifier.showWarning()
                                mapHelper.updateMarker(
                                    event.item.pinId,
                                    6,
                                    null,
                                    R.drawable.marker_overlay_hazard
                                )
                            } else {
                                sendCommand(createConfirmCameraCommand(), 1)
                                userStatisticsRepository.addReport(UserReportModel(event.item))
                                showConfirmingCameraNotification()
                                buttonActionNotifier.showReminder()
                                mapHelper.updateMarker(
                                    event.item.pinId,
                                    1,
                                    0,
                                    R.drawable.marker_overlay_camera
                                )
                            }
                            // The selection is announced before the report or confirmation runs.
                            eventProvider.register(WarningEvent.PinIdSelected(event.item.pinId))
                            return@run when {
                                // Pins added locally through reportPinV32 (those with expiresAt)
                                // are reported again as new pins with their own type and subtype,
                                // aggregated as REPORT. Other pins are confirmed and aggregated as
                                // CONFIRM.
                                localPinsHandler.containsPin(event.item.pinId) -> {
                                    aggregateDriveEvent(EventDriveReportImpl.ActionTypes.REPORT)
                                    reportV32(event.item.type, it.isFromApp, event.item.subType) { location ->
                                        reportPinV32(event.item.type, event.item.subType, location, it.isFromApp)
                                    }
                                }
                                else -> {
                                    aggregateDriveEvent(EventDriveReportImpl.ActionTypes.CONFIRM)
                                    confirmV32(event, false, it.isFromApp, it.isDoubleClick)
                                }
                            }
                        }
                    } else {
                        // Mirrors the v3 branch with the integer id turned into a string, then
                        // confirms through confirmButtonEvent.
                        pendingReportEvent?.let { event ->
                            if (it.isDoubleClick) {
                                sendCommand(createConfirmHazardCommand(), 1)
                                userStatisticsRepository.addReport(UserReportModel(event.item))
                                showConfirmingHazardNotification()
                                buttonActionNotifier.showWarning()
                                mapHelper.updateMarker(
                                    event.item.id.toString(),
                                    6,
                                    null,
                                    R.drawable.marker_overlay_hazard
                                )
                            } else {
                                sendCommand(createConfirmCameraCommand(), 1)
                                showConfirmingCameraNotification()
                                userStatisticsRepository.addReport(UserReportModel(event.item))
                                buttonActionNotifier.showReminder()
                                mapHelper.updateMarker(
                                    event.item.id.toString(),
                                    1,
                                    0,
                                    R.drawable.marker_overlay_camera
                                )
                            }
                            aggregateDriveEvent(EventDriveReportImpl.ActionTypes.CONFIRM)
                            eventProvider.register(WarningEvent.PinIdSelected(event.item.id.toString()))
                            return@run confirmButtonEvent(event)
                        }
                    }
                }
            }
                .subscribe(
                {},
                {
                    Timber.d("qqq button error: $it")
                }
            ),
            eventProvider.observeEvents(WarningEvent.PreventiveAlert::class, BackpressureStrategy.LATEST).subscribe {
                // Acts only when connected. The device command is sent only when the device is
                // available and device notifications are on, and the phone sound follows its own
                // setting, at priority 5.
                val device = cyriniaDeviceStateProvider.connection
                if (device.isConnected) {
                    val command = if (device.isAvailable && preventiveWarningsRepository.isPreventiveWarningsDeviceNotificationEnabled) {
                        preventiveWarningCommand.toCommand()
                    } else {
                        null
                    }
                    val phoneEnabled = preventiveWarningsRepository.isPreventiveWarningsPhoneNotificationEnabled
                    sendCommand(command, 5, phoneEnabled)
                }
            }
        )
    }

    // Only the subscriptions from start() are cleared. Pending events, timestamps and the other
    // disposables are kept.
    override fun stop() {
        Timber.d("qqq button stop tracker")
        buttonDisposable.clear()
    }

    companion object {
        /**
         * 120_000 ms is 2 minutes for type 2 and primary reports. Other types use a quarter of it,
         * 30_000 ms.
         */
        private const val TIME_OUT_REPORT = 120_000L
    }
}
