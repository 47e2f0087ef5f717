/*
 * Wires the service's Dagger graph. @Binds methods tell Dagger which implementation to hand out
 * wherever an interface is requested, and the companion @Provides methods build the objects that
 * need arguments or a factory call. Where several classes share one interface, such as the
 * scanners and notification factories, a @Named qualifier picks which one a consumer gets, so the
 * injection site must use the same string. @JvmStatic makes the companion methods static, so
 * Dagger calls them without an instance of the abstract module. None of the bindings here carry a
 * scope annotation.
 */
package com.cyrinia.app.service

import android.content.Context
import clock.Clock
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.service.warnings.WarningLifecycle
import com.cyrinia.app.service.warnings.WarningLifecycleImpl
import com.cyrinia.app.service.warnings.WarningPreferences
import com.cyrinia.app.service.warnings.pins.PinModelImpl
import com.cyrinia.app.service.warnings.pins.PinTracker
import com.cyrinia.app.service.warnings.pinsv3.PinHandler
import com.cyrinia.app.service.warnings.pinsv3.PinHandlerImpl
import com.cyrinia.app.service.warnings.trackers.AnalyticsTracker
import com.cyrinia.app.service.warnings.trackers.BeaconTracker
import com.cyrinia.app.service.warnings.trackers.BluetoothTracker
import com.cyrinia.app.service.warnings.trackers.ConnectionStateNotificationTracker
import com.cyrinia.app.service.warnings.trackers.DefaultWarningFilter
import com.cyrinia.app.service.warnings.trackers.EventReleaseTracker
import com.cyrinia.app.service.warnings.trackers.LocalBoundsTracker
import com.cyrinia.app.service.warnings.trackers.LocalPinsTracker
import com.cyrinia.app.service.warnings.trackers.NearbyPinTracker
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker
import com.cyrinia.app.service.warnings.trackers.PinEventTracker
import com.cyrinia.app.service.warnings.trackers.PinWarningTracker
import com.cyrinia.app.service.warnings.trackers.PushNotificationTracker
import com.cyrinia.app.service.warnings.trackers.ReleasableEventTracker
import com.cyrinia.app.service.warnings.trackers.ReportTracker
import com.cyrinia.app.service.warnings.trackers.Tracker
import com.cyrinia.app.service.warnings.trackers.VibrationTracker
import com.cyrinia.app.service.warnings.trackers.WarnEventNotificationTracker
import com.cyrinia.app.service.warnings.trackers.WarningFilter
import com.cyrinia.app.utils.beacon.BeaconConnectionFactory
import com.cyrinia.app.utils.beacon.BeaconConnectionFactoryImpl
import com.cyrinia.app.utils.beacon.BeaconManagerProvider
import com.cyrinia.app.utils.beacon.BeaconScannerImpl
import com.cyrinia.app.utils.beacon.BluetoothScanner
import com.cyrinia.app.utils.beacon.BluetoothScannerImpl
import com.cyrinia.app.utils.location.CountryCodeValidator
import com.cyrinia.app.utils.permission.PermissionRequester
import com.cyrinia.app.utils.permission.ServicePermissionHandler
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import app.warnings.notify.SpeedCameraWarningFormatter
import app.warnings.notify.WarningFormatterContract
import app.feature.SettingsStore
import notification.ConnectedNotificationFactory
import notification.DefaultNotificationFactory
import notification.DfuNotificationFactory
import notification.MinPriorityNotificationFactory
import notification.NotificationFactory
import notification.OfflineNotificationFactory
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import app.notification.warnings.ParkingWarningNotificationFactory
import app.notification.warnings.WarningNotificationFactory
import app.notifications.NotificationHelper
import app.notifications.ReminderNotifier
import app.notification.NotificationProvider
import app.notification.ReviewPinsNotificationProvider

@Module
internal abstract class ServiceModule {

    /**
     * CyriniaService.controller receives this WarningLifecycleImpl.
     */
    @Binds
    abstract fun bindController(controller: WarningLifecycleImpl): WarningLifecycle

    @Binds
    abstract fun bindPinModel(model: PinModelImpl): PinTracker

    /**
     * The pin handler interface uses the same aliasing.
     */
    @Binds
    abstract fun bindPinHandler(pinHandler: PinHandlerImpl): PinHandler

    /**
     * Each method from here to bindLocalPinsTracker maps one concrete tracker class to Tracker.
     */
    @Binds
    abstract fun bindEventReleaseTracker(tracker: EventReleaseTracker): Tracker

    @Binds
    abstract fun bindReleasableEventTracker(tracker: ReleasableEventTracker): Tracker

    @Binds
    abstract fun bindReportTracker(tracker: ReportTracker): Tracker

    @Binds
    abstract fun bindLocalBoundsTracker(tracker: LocalBoundsTracker): Tracker

    @Binds
    abstract fun bindNearbyPinTracker(tracker: NearbyPinTracker): Tracker

    @Binds
    abstract fun bindAnalyticsTracker(tracker: AnalyticsTracker): Tracker

    @Binds
    abstract fun bindNetworkConnectionStateTracker(tracker: NetworkConnectionStateTracker): Tracker

    @Binds
    abstract fun bindConnectionStateNotificationTracker(tracker: ConnectionStateNotificationTracker): Tracker

    @Binds
    abstract fun bindPinEventTracker(tracker: PinEventTracker): Tracker

    @Binds
    abstract fun bindWarnEventNotificationTracker(tracker: WarnEventNotificationTracker): Tracker

    @Binds
    abstract fun bindBluetoothTracker(tracker: BluetoothTracker): Tracker

    @Binds
    abstract fun bindBeaconTracker(tracker: BeaconTracker): Tracker

    @Binds
    abstract fun bindPushNotificationTracker(tracker: PushNotificationTracker): Tracker

    @Binds
    abstract fun bindVibrationTracker(tracker: VibrationTracker): Tracker

    @Binds
    abstract fun bindLocalPinsTracker(tracker: LocalPinsTracker): Tracker

    /**
     * Both scanners implement BluetoothScanner, so the name is the only thing that tells them
     * apart at injection.
     */
    @Binds
    @Named("bluetoothScanner")
    abstract fun bindBluetoothScanner(scanner: BluetoothScannerImpl): BluetoothScanner

    @Binds
    @Named("beaconScanner")
    abstract fun bindBeaconScanner(scanner: BeaconScannerImpl): BluetoothScanner

    /**
     * ReminderNotifier requests receive NotificationHelper.
     */
    @Binds
    abstract fun bindNotifier(notifier: NotificationHelper): ReminderNotifier

    // -------------------------- Notification Factories --------------------------
    //region -------------------------- Notification Factories --------------------------
    @Binds
    @Named("connected")
    abstract fun bindConnectedNotificationFactory(factory: ConnectedNotificationFactory): NotificationFactory

    /**
     * The name does not follow the class: "connecting" yields DefaultNotificationFactory, so
     * consumers ask by name, not by class.
     */
    @Binds
    @Named("connecting")
    abstract fun bindDefaultNotificationFactory(factory: DefaultNotificationFactory): NotificationFactory

    /**
     * "dfuError" yields DfuNotificationFactory.
     */
    @Binds
    @Named("dfuError")
    abstract fun bindDfuNotificationFactory(factory: DfuNotificationFactory): NotificationFactory

    /**
     * Likewise, "passive" yields OfflineNotificationFactory.
     */
    @Binds
    @Named("passive")
    abstract fun bindOfflineNotificationFactory(factory: OfflineNotificationFactory): NotificationFactory

    /**
     * "minPriority" yields MinPriorityNotificationFactory.
     */
    @Binds
    @Named("minPriority")
    abstract fun bindMinPriorityNotificationFactory(factory: MinPriorityNotificationFactory): NotificationFactory

    /**
     * Unlike the NotificationFactory bindings above, this one is unqualified, so consumers inject
     * WarningNotificationFactory without a name.
     */
    @Binds
    abstract fun bindParkingWarningNotificationFactory(factory: ParkingWarningNotificationFactory): WarningNotificationFactory

    /**
     * This binding is also unqualified: a NotificationProvider request gets
     * ReviewPinsNotificationProvider.
     */
    @Binds
    abstract fun bindReviewPinsNotificationProvider(factory: ReviewPinsNotificationProvider): NotificationProvider

    /**
     * app.notification2 and app.notification3 NotificationFactory are separate types from
     * notification.NotificationFactory despite the shared simple name, so both sides are written
     * fully qualified.
     */
    @Binds
    abstract fun bindTermsNotificationFactory(factory: app.notification2.TermsNotificationFactory): app.notification2.NotificationFactory

    /**
     * This follows the same pattern as the terms factory, for the third NotificationFactory type.
     */
    @Binds
    abstract fun bindAppUpdateNotificationFactory(factory: app.notification3.AppUpdateNotificationFactory): app.notification3.NotificationFactory
    //endregion

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun providePermissionChecker(service: CyriniaService): PermissionRequester {
            // Built on the service instance, so this binding needs CyriniaService in the graph;
            // being unscoped, every injection gets a new handler.
            return ServicePermissionHandler(service)
        }

        @Provides
        @JvmStatic
        fun provideHocValidator(hocValidator: DefaultWarningFilter): WarningFilter {
            return hocValidator
        }

        /**
         * This is the same pass-through: WarningFormatterContract requests receive the injected
         * SpeedCameraWarningFormatter.
         */
        @Provides
        @JvmStatic
        fun provideValidator(hocValidator: SpeedCameraWarningFormatter): WarningFormatterContract {
            return hocValidator
        }

        @Provides
        @JvmStatic
        fun provideBeaconScanner(context: Context): BeaconConnectionFactory {
            // The factory is given the application context rather than the incoming one, so it
            // receives no service or activity context.
            val appContext = context.applicationContext
            return BeaconConnectionFactoryImpl(appContext)
        }

        @Provides
        @JvmStatic
        fun provideBeaconManager(context: Context): BeaconManager {
            // Unlike provideBeaconScanner, this hands the incoming context to
            // BeaconManagerProvider unchanged.
            return BeaconManagerProvider.createBeaconManager(context)
        }

        @Provides
        @JvmStatic
        fun provideBeaconRegion(): Region {
            // Each injection gets a new Region built by BeaconManagerProvider, equal to the others.
            return BeaconManagerProvider.getRegion()
        }

        /**
         * The tracker is built by hand, so the arguments must stay in PinWarningTracker's
         * constructor order. All eight come from the graph, and because the binding is unscoped,
         * each injection gets a new tracker.
         */
        @Provides
        @JvmStatic
        fun provideWarningTracker(
            dateProvider: Clock,
            warningTimeRepository: WarningPreferences,
            speedCameraNotificationRepository: SpeedCameraNotificationRepository,
            roadHazardNotificationRepository: RoadHazardNotificationRepository,
            countryCodeValidator: CountryCodeValidator,
            navigationHelper: NavigationHelper,
            appFeatureManifestRepository: SettingsStore,
            storyRepository: StoryRepository
        ): PinWarningTracker {
            return PinWarningTracker(
                dateProvider,
                warningTimeRepository,
                speedCameraNotificationRepository,
                roadHazardNotificationRepository,
                countryCodeValidator,
                navigationHelper,
                appFeatureManifestRepository,
                storyRepository
            )
        }
    }
}
