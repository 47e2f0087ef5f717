package app.di;

import androidx.core.app.NotificationManagerCompat;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.cyrinia.app.android_auto.AndroidAutoService;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider;
import com.cyrinia.app.appupdate.AppUpdateFragment;
import com.cyrinia.app.change_email.ChangeEmailActivity;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.create_account.CreateAccountActivity;
import com.cyrinia.app.enter_token.EnterTokenFragment;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity;
import com.cyrinia.app.main.MainActivity;
import com.cyrinia.app.main.settings.device_volume.DeviceVolumeFragment;
import com.cyrinia.app.main.user_settings.UserSettingsActivity;
import com.cyrinia.app.main.user_settings.UserSettingsActivityContract;
import com.cyrinia.app.main.user_settings.UserSettingsActivityContract_Module_BindEnterTokenFragment;
import com.cyrinia.app.main.user_settings.UserSettingsActivityPresenter;
import com.cyrinia.app.main.user_settings.UserSettingsActivityPresenter_Factory;
import com.cyrinia.app.main.user_settings.UserSettingsActivity_MembersInjector;
import com.cyrinia.app.main.user_settings.UserSettingsFragment;
import com.cyrinia.app.onboarding.OnboardingActivity;
import com.cyrinia.app.service.BootCompletedBroadcastReceiver;
import com.cyrinia.app.service.CyriniaService;
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService;
import com.cyrinia.app.service.warnings.pins.PinModelImpl;
import com.cyrinia.app.service.warnings.pinsv3.PinHandlerImpl;
import com.cyrinia.app.service.warnings.trackers.AnalyticsTracker;
import com.cyrinia.app.service.warnings.trackers.BeaconTracker;
import com.cyrinia.app.service.warnings.trackers.BluetoothTracker;
import com.cyrinia.app.service.warnings.trackers.ConnectionStateNotificationTracker;
import com.cyrinia.app.service.warnings.trackers.EventReleaseTracker;
import com.cyrinia.app.service.warnings.trackers.LocalBoundsTracker;
import com.cyrinia.app.service.warnings.trackers.LocalPinsTracker;
import com.cyrinia.app.service.warnings.trackers.LocationTracker;
import com.cyrinia.app.service.warnings.trackers.NearbyPinTracker;
import com.cyrinia.app.service.warnings.trackers.PinEventTracker;
import com.cyrinia.app.service.warnings.trackers.PushNotificationTracker;
import com.cyrinia.app.service.warnings.trackers.ReleasableEventQueue;
import com.cyrinia.app.service.warnings.trackers.ReleasableEventTracker;
import com.cyrinia.app.service.warnings.trackers.ReportTracker;
import com.cyrinia.app.service.warnings.trackers.ReportTracker_Factory;
import com.cyrinia.app.service.warnings.trackers.VibrationTracker;
import com.cyrinia.app.service.warnings.trackers.VibrationTracker_Factory;
import com.cyrinia.app.service.warnings.trackers.WarnEventNotificationTracker;
import com.cyrinia.app.service.warnings.trackers.WarnEventNotificationTracker_Factory;
import com.cyrinia.app.signup.SignupSplashActivity;
import com.cyrinia.app.utilityactivity.UtilityActivity;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;
import com.cyrinia.app.utils.beacon.BeaconScannerImpl;
import com.cyrinia.app.utils.beacon.BluetoothScannerImpl;
import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService;
import com.cyrinia.app.utils.network.auth.LogoutTracker;
import com.cyrinia.app.utils.view.WebActivity;

import app.command.CommandModule;

import dagger.android.DispatchingAndroidInjector;

import java.util.Map;

import javax.inject.Provider;

import org.altbeacon.beacon.BeaconManager;

public final class DaggerAppComponent {

    /**
     * Builder for the root component. build() succeeds only after application() has been given a
     * non-null value.
     */
    private static final class Builder extends AppComponent.Builder {
        private BaseApplication application;

        @Override
        public AppComponent build() {
            // Fails if application() was never called. Calling application() more than once keeps
            // the last value.
            dagger.internal.Preconditions.checkBuilderRequirement(application, BaseApplication.class);
            // Each build() call makes a new, independent root graph with its own CommandModule and
            // AnalyticsModule. Two calls share no scoped instances.
            return new AppComponentImpl(new CommandModule(), new AnalyticsModule(), application);
        }

        @Override
        public void application(BaseApplication application) {
            // A null application is rejected here with a NullPointerException, so the failure
            // shows up where the bad value is passed in, not later in build().
            this.application = dagger.internal.Preconditions.checkNotNull(application);
        }
    }

    /**
     * Per-injection subcomponent for the Firebase messaging service. It has no provider fields of
     * its own and takes both dependencies from the root component.
     */
    private static final class CyriniaFirebaseMessageServiceSubcomponentImpl implements FirebaseMessageServiceSubcomponent {
        private final CyriniaFirebaseMessageServiceSubcomponentImpl cyriniaFirebaseMessageServiceSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @CanIgnoreReturnValue
        private CyriniaFirebaseMessageService injectCyriniaFirebaseMessageService(CyriniaFirebaseMessageService service) {
            com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService_MembersInjector.injectTrackerEventBus(service,
                    (com.cyrinia.app.service.warnings.trackers.TrackerEventBus) AppComponentImpl.trackerEventBusProvider(appComponentImpl).get());
            com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService_MembersInjector.injectPushMessageHandler(service,
                    AppComponentImpl.pushMessageHandler(appComponentImpl));
            return service;
        }

        @Override
        public void inject(CyriniaFirebaseMessageService service) {
            injectCyriniaFirebaseMessageService(service);
        }

        private CyriniaFirebaseMessageServiceSubcomponentImpl(AppComponentImpl appComponentImpl, CyriniaFirebaseMessageService service) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Each create() call returns a new subcomponent bound to the given receiver. A null receiver
     * throws before anything is built.
     */
    private static final class BootCompletedBroadcastReceiverSubcomponentFactory implements BootCompletedBroadcastReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public BootCompletedBroadcastReceiverSubcomponent create(BootCompletedBroadcastReceiver receiver) {
            dagger.internal.Preconditions.checkNotNull(receiver);
            return new BootCompletedBroadcastReceiverSubcomponentImpl(appComponentImpl, receiver);
        }

        private BootCompletedBroadcastReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Same contract as the other factories here: null is rejected, and each call yields a fresh
     * subcomponent.
     */
    private static final class ChangeEmailActivitySubcomponentFactory implements ChangeEmailActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public ChangeEmailActivitySubcomponent create(ChangeEmailActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new ChangeEmailActivitySubcomponentImpl(appComponentImpl, activity);
        }

        private ChangeEmailActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class CreateAccountActivitySubcomponentFactory implements CreateAccountActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public CreateAccountActivitySubcomponent create(CreateAccountActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new CreateAccountActivitySubcomponentImpl(appComponentImpl, activity);
        }

        private CreateAccountActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }


    /**
     * Fragment-level factory. It holds the enclosing UtilityActivity subcomponent so the fragment
     * subcomponent can reach bindings scoped to that activity as well as root bindings.
     */
    private static final class DeviceVolumeFragmentSubcomponentFactory implements com.cyrinia.app.utilityactivity.DeviceVolumeSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

        @Override
        public com.cyrinia.app.utilityactivity.DeviceVolumeSubcomponent create(DeviceVolumeFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DeviceVolumeFragmentSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, fragment);
        }

        private DeviceVolumeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
        }
    }

    private static final class EnterTokenFragmentSubcomponentFactory implements com.cyrinia.app.utilityactivity.EnterTokenSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

        @Override
        public com.cyrinia.app.utilityactivity.EnterTokenSubcomponent create(EnterTokenFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new EnterTokenFragmentSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, fragment);
        }

        private EnterTokenFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
        }
    }

    private static final class ChangeNameFragmentSubcomponentFactory implements com.cyrinia.app.utilityactivity.ChangeNameSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

        @Override
        public com.cyrinia.app.utilityactivity.ChangeNameSubcomponent create(ChangeNameFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new ChangeNameFragmentSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, fragment);
        }

        private ChangeNameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
        }
    }

    /**
     * Holds the enclosing onboarding subcomponent for the same reason. The fragment graph is a
     * child of that activity's graph, not of the root.
     */
    private static final class AppUpdateFragmentSubcomponentFactory implements com.cyrinia.app.onboarding.AppUpdateSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

        @Override
        public com.cyrinia.app.onboarding.AppUpdateSubcomponent create(AppUpdateFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new AppUpdateFragmentSubcomponentImpl(appComponentImpl, onboardingActivitySubcomponentImpl, fragment);
        }

        private AppUpdateFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
        }
    }

    /**
     * Graph for one CyriniaService instance. Providers wrapped in DoubleCheck hand out a single
     * instance for the life of this subcomponent. Plain factories build a new instance on every
     * get().
     */
    private static final class CyriniaServiceSubcomponentImpl implements CyriniaServiceSubcomponent {
        private Provider<PinEventTracker> pinEventTrackerProvider;
        private Provider<PinModelImpl> pinModelImplProvider;
        private Provider<com.cyrinia.app.service.warnings.pins.PinModel> pinModelProvider;
        private Provider<reportnotification.ReportNotifierImpl> reportNotifierImplProvider;
        private Provider<reportnotification.ReportNotifier> reportNotifierProvider;
        private Provider<reportfeedback.ReportFeedbackImpl> reportFeedbackImplProvider;
        private Provider<reportfeedback.ReportFeedback> reportFeedbackProvider;
        private Provider<ReportTracker> reportTrackerProvider;
        private Provider<connectionstate.ConnectedStateHandler> connectedStateHandlerProvider;
        private Provider<connectionstate.ConnectionStateHandler> connectedStateHandlerBindingProvider;
        private Provider<connectionstate.ConnectingStateHandler> connectingStateHandlerProvider;
        private Provider<connectionstate.ConnectionStateHandler> connectingStateHandlerBindingProvider;
        private Provider<connectionstate.DisconnectedStateHandler> disconnectedStateHandlerProvider;
        private Provider<connectionstate.ConnectionStateHandler> disconnectedStateHandlerBindingProvider;
        private Provider<soundalert.SoundAlertImpl> soundAlertImplProvider;
        private Provider<soundalert.SoundAlert> soundAlertProvider;
        private Provider<speechalert.SpeechAlertImpl> speechAlertImplProvider;
        private Provider<speechalert.SpeechAlert> speechAlertProvider;
        private Provider<vibrationalert.VibrationAlertImpl> vibrationAlertImplProvider;
        private Provider<vibrationalert.VibrationAlert> vibrationAlertProvider;
        private Provider<ConnectionStateNotificationTracker> connectionStateNotificationTrackerProvider;
        private Provider<warnnotification.WarnNotificationChannels> warnNotificationChannelsProvider;
        private Provider<warnnotification.WarnNotificationBuilderImpl> warnNotificationBuilderImplProvider;
        private Provider<warnnotification.WarnNotificationBuilder> warnNotificationBuilderProvider;
        private Provider<WarnEventNotificationTracker> warnEventNotificationTrackerProvider;
        private Provider<AnalyticsTracker> analyticsTrackerProvider;
        private Provider<PushNotificationTracker> pushNotificationTrackerProvider;
        private Provider<LocationTracker> locationTrackerProvider;
        private Provider<connectionstate.DefaultConnectionStateHandler> defaultConnectionStateHandlerProvider;
        private Provider<com.cyrinia.app.service.warnings.WarningLifecycleImpl> warningLifecycleImplProvider;
        private Provider<connectionstate.ConnectionStateHandler> connectionStateHandlerProvider;
        private Provider<com.cyrinia.app.service.warnings.WarningLifecycle> warningLifecycleProvider;
        private Provider<CyriniaService> cyriniaServiceProvider;
        private Provider<BluetoothScannerImpl> bluetoothScannerImplProvider;
        private Provider<com.cyrinia.app.utils.beacon.DeviceScanner> bluetoothScannerProvider;
        private Provider<BeaconManager> beaconManagerProvider;
        private Provider<com.cyrinia.app.utils.beacon.BeaconSettings> beaconSettingsProvider;
        private Provider<BeaconScannerImpl> beaconScannerImplProvider;
        private Provider<com.cyrinia.app.utils.beacon.DeviceScanner> beaconScannerProvider;
        private Provider<devicealert.DeviceAlertHandler> deviceAlertHandlerProvider;
        private Provider<BeaconTracker> beaconTrackerProvider;
        private Provider<BluetoothTracker> bluetoothTrackerProvider;
        private Provider<LogoutTracker> logoutTrackerProvider;
        private Provider<VibrationTracker> vibrationTrackerProvider;
        private Provider<ReleasableEventQueue> releasableEventQueueProvider;
        private Provider<ReleasableEventTracker> releasableEventTrackerProvider;
        private Provider<EventReleaseTracker> eventReleaseTrackerProvider;
        private Provider<LocalBoundsTracker> localBoundsTrackerProvider;
        private Provider<com.cyrinia.app.service.warnings.trackers.PinFetcher> pinFetcherProvider;
        private Provider<com.cyrinia.app.service.warnings.pinsv3.PinFetcherV3> pinFetcherV3Provider;
        private Provider<PinHandlerImpl> pinHandlerImplProvider;
        private Provider<com.cyrinia.app.service.warnings.pinsv3.PinHandler> pinHandlerProvider;
        private Provider<NearbyPinTracker> nearbyPinTrackerProvider;
        private Provider<LocalPinsTracker> localPinsTrackerProvider;
        private final CyriniaServiceSubcomponentImpl cyriniaServiceSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * Order matters. Each factory keeps the provider object held in the field at the moment it
         * is created. A dependency must be assigned before any later line passes it on, or that
         * consumer captures null. Field declaration order above has no effect.
         */
        private void initialize(CyriniaService service) {
            // Scoped and assigned first. This one handler is shared by the beacon scanner, the
            // connection-state notification tracker and the warning lifecycle, so they all see the
            // same connection state.
            connectionStateHandlerProvider = dagger.internal.DoubleCheck.provider(defaultConnectionStateHandlerProvider =
                    connectionstate.DefaultConnectionStateHandler_Factory.create(AppComponentImpl.contextProvider(appComponentImpl)));
            // Wraps the service being injected. Every get() returns that same instance; no new
            // service is ever created.
            cyriniaServiceProvider = dagger.internal.InstanceFactory.create(service);
            // Scoped, so beacon and Bluetooth tracking share one scanner. The field keeps the
            // interface-typed provider; the Impl provider is kept only as the unscoped inner
            // factory.
            bluetoothScannerProvider = dagger.internal.DoubleCheck.provider(bluetoothScannerImplProvider = com.cyrinia.app.utils.beacon.BluetoothScannerImpl_Factory.create(
                    AppComponentImpl.bluetoothAdapterProvider(appComponentImpl),
                    com.cyrinia.app.utils.threading.ThreadingModule_ProvideIoSchedulerFactory.create(),
                    AppComponentImpl.deviceRepositoryProvider(appComponentImpl), AppComponentImpl.appAnalyticsProvider(appComponentImpl),
                    AppComponentImpl.appSettingsProvider(appComponentImpl), AppComponentImpl.remoteConfigProvider(appComponentImpl),
                    AppComponentImpl.locationRepositoryProvider(appComponentImpl)));
            // Scoped, so one BeaconManager is created per service subcomponent.
            beaconManagerProvider = dagger.internal.DoubleCheck.provider(
                    com.cyrinia.app.service.ServiceModule_ProvideBeaconManagerFactory.create(AppComponentImpl.contextProvider(appComponentImpl)));
            // Unscoped. Each get() builds fresh BeaconSettings from the context.
            beaconSettingsProvider = com.cyrinia.app.service.ServiceModule_ProvideBeaconSettingsFactory.create(AppComponentImpl.contextProvider(appComponentImpl));
            // Needs beaconManagerProvider, beaconSettingsProvider and
            // connectionStateHandlerProvider already assigned above. Moving this line earlier
            // would pass nulls.
            beaconScannerProvider = dagger.internal.DoubleCheck.provider(beaconScannerImplProvider = com.cyrinia.app.utils.beacon.BeaconScannerImpl_Factory.create(
                    beaconManagerProvider, com.cyrinia.app.service.ServiceModule_ProvideBeaconRegionFactory.create(),
                    com.cyrinia.app.utils.threading.ThreadingModule_ProvideMainSchedulerFactory.create(), beaconSettingsProvider,
                    connectionStateHandlerProvider));
            // Unscoped. The beacon and Bluetooth trackers each receive their own
            // DeviceAlertHandler rather than a shared one.
            deviceAlertHandlerProvider = devicealert.DeviceAlertHandler_Factory.create(AppComponentImpl.contextProvider(appComponentImpl),
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl), AppComponentImpl.appAnalyticsProvider(appComponentImpl),
                    AppComponentImpl.userRepositoryProvider(appComponentImpl), AppComponentImpl.applicationScopeProvider(appComponentImpl),
                    AppComponentImpl.deviceConnectionProvider(appComponentImpl));
            // Unscoped tracker. Its scanner arguments are the scoped ones above, so all
            // BeaconTracker instances use the same two scanners.
            beaconTrackerProvider = com.cyrinia.app.service.warnings.trackers.BeaconTracker_Factory.create(bluetoothScannerProvider, beaconScannerProvider,
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl), AppComponentImpl.deviceConnectionProvider(appComponentImpl),
                    deviceAlertHandlerProvider, AppComponentImpl.bluetoothAdapterProvider(appComponentImpl),
                    AppComponentImpl.contextProvider(appComponentImpl), AppComponentImpl.appSettingsProvider(appComponentImpl),
                    AppComponentImpl.applicationScopeProvider(appComponentImpl), AppComponentImpl.remoteConfigProvider(appComponentImpl),
                    AppComponentImpl.locationRepositoryProvider(appComponentImpl));
            bluetoothTrackerProvider = com.cyrinia.app.service.warnings.trackers.BluetoothTracker_Factory.create(AppComponentImpl.contextProvider(appComponentImpl),
                    com.cyrinia.app.utils.threading.ThreadingModule_ProvideMainSchedulerFactory.create(),
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl), AppComponentImpl.firmwareRepositoryProvider(appComponentImpl),
                    AppComponentImpl.deviceConnectionProvider(appComponentImpl), deviceAlertHandlerProvider,
                    AppComponentImpl.bluetoothManagerProvider(appComponentImpl), AppComponentImpl.deviceRepositoryProvider(appComponentImpl),
                    AppComponentImpl.audioManagerProvider(appComponentImpl), AppComponentImpl.deviceStateRepositoryProvider(appComponentImpl),
                    AppComponentImpl.soundPlayerProvider(appComponentImpl), AppComponentImpl.appAnalyticsProvider(appComponentImpl),
                    AppComponentImpl.deviceSettingsRepositoryProvider(appComponentImpl), AppComponentImpl.volumeRepositoryProvider(appComponentImpl),
                    AppComponentImpl.sessionRepositoryProvider(appComponentImpl), AppComponentImpl.batteryRepositoryProvider(appComponentImpl),
                    AppComponentImpl.userRepositoryProvider(appComponentImpl), AppComponentImpl.appSettingsProvider(appComponentImpl),
                    AppComponentImpl.firmwareUpdateRepositoryProvider(appComponentImpl), AppComponentImpl.notificationPreferencesProvider(appComponentImpl),
                    AppComponentImpl.applicationScopeProvider(appComponentImpl), AppComponentImpl.deviceInfoRepositoryProvider(appComponentImpl),
                    AppComponentImpl.buttonEventRepositoryProvider(appComponentImpl), AppComponentImpl.pinsRepositoryProvider(appComponentImpl),
                    AppComponentImpl.warningSettingsProvider(appComponentImpl), AppComponentImpl.remoteConfigProvider(appComponentImpl),
                    AppComponentImpl.locationStateProvider(appComponentImpl));
            // Unscoped. It depends only on root-level providers, so its place in this sequence is
            // free.
            logoutTrackerProvider = com.cyrinia.app.utils.network.auth.LogoutTracker_Factory.create(AppComponentImpl.trackerEventBusProvider(appComponentImpl),
                    AppComponentImpl.authRepositoryProvider(appComponentImpl), AppComponentImpl.contextProvider(appComponentImpl),
                    AppComponentImpl.notificationManagerCompatProvider(appComponentImpl), AppComponentImpl.accountRepositoryProvider(appComponentImpl),
                    AppComponentImpl.tokenStoreProvider(appComponentImpl));
            vibrationTrackerProvider = VibrationTracker_Factory.create(AppComponentImpl.trackerEventBusProvider(appComponentImpl),
                    AppComponentImpl.vibratorProvider(appComponentImpl));
            // Scoped through the module method, so every ReleasableEventTracker built from this
            // graph pushes to and drains one shared queue.
            releasableEventQueueProvider = dagger.internal.DoubleCheck.provider(com.cyrinia.app.service.ServiceModule_ProvideReleasableEventQueueFactory.create(
                    com.cyrinia.app.service.warnings.trackers.ReleasableEventQueueImpl_Factory.create()));
            // Must follow releasableEventQueueProvider, which it captures.
            releasableEventTrackerProvider = com.cyrinia.app.service.warnings.trackers.ReleasableEventTracker_Factory.create(
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl), AppComponentImpl.releasableEventRepositoryProvider(appComponentImpl),
                    AppComponentImpl.eventReleaseSettingsProvider(appComponentImpl), releasableEventQueueProvider,
                    AppComponentImpl.clockProvider(appComponentImpl), AppComponentImpl.applicationScopeProvider(appComponentImpl),
                    AppComponentImpl.releasableEventApiProvider(appComponentImpl), AppComponentImpl.releaseConfigProvider(appComponentImpl));
            eventReleaseTrackerProvider = com.cyrinia.app.service.warnings.trackers.EventReleaseTracker_Factory.create(
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl),
                    com.cyrinia.app.utils.threading.ThreadingModule_ProvideComputationSchedulerFactory.create(),
                    AppComponentImpl.contextProvider(appComponentImpl), AppComponentImpl.applicationScopeProvider(appComponentImpl),
                    AppComponentImpl.deviceRepositoryProvider(appComponentImpl));
            localBoundsTrackerProvider = com.cyrinia.app.service.warnings.trackers.LocalBoundsTracker_Factory.create(
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl), AppComponentImpl.locationStateProvider(appComponentImpl),
                    AppComponentImpl.localBoundsRepositoryProvider(appComponentImpl),
                    com.cyrinia.app.utils.threading.ThreadingModule_ProvideIoSchedulerFactory.create(),
                    dispatchers.DispatcherModule_ProvideIoDispatcherFactory.create(), AppComponentImpl.locationRepositoryProvider(appComponentImpl),
                    AppComponentImpl.navigationStateProvider(appComponentImpl), AppComponentImpl.sessionRepositoryProvider(appComponentImpl),
                    AppComponentImpl.applicationScopeProvider(appComponentImpl));
            // Scoped: one PinFetcher per service subcomponent. Compare the V3 fetcher below, which
            // is unscoped.
            pinFetcherProvider = dagger.internal.DoubleCheck.provider(com.cyrinia.app.service.ServiceModule_ProvidePinFetcherFactory.create(
                    dispatchers.DispatcherModule_ProvideIoDispatcherFactory.create(), AppComponentImpl.pinApiProvider(appComponentImpl),
                    AppComponentImpl.pinCacheProvider(appComponentImpl), AppComponentImpl.pinMapperProvider(appComponentImpl),
                    AppComponentImpl.pinFilterProvider(appComponentImpl), AppComponentImpl.pinConfigProvider(appComponentImpl),
                    AppComponentImpl.applicationScopeProvider(appComponentImpl), AppComponentImpl.remoteConfigProvider(appComponentImpl)));
            // Unscoped. Each consumer get() builds a new PinFetcherV3, so V3 fetchers share
            // nothing through this graph.
            pinFetcherV3Provider = com.cyrinia.app.service.warnings.pinsv3.PinFetcherV3_Factory.create(
                    dispatchers.DispatcherModule_ProvideIoDispatcherFactory.create(), AppComponentImpl.pinApiProvider(appComponentImpl),
                    AppComponentImpl.pinCacheProvider(appComponentImpl), AppComponentImpl.pinMapperProvider(appComponentImpl),
                    AppComponentImpl.pinFilterProvider(appComponentImpl), AppComponentImpl.pinConfigProvider(appComponentImpl),
                    AppComponentImpl.applicationScopeProvider(appComponentImpl), AppComponentImpl.locationRepositoryProvider(appComponentImpl),
                    AppComponentImpl.remoteConfigProvider(appComponentImpl));
            // Scoped. The nearby-pin, local-pins and report trackers all get this one PinHandler,
            // so state held in it is shared between them. It must be assigned before those three
            // lines.
            pinHandlerProvider = dagger.internal.DoubleCheck.provider(pinHandlerImplProvider = com.cyrinia.app.service.warnings.pinsv3.PinHandlerImpl_Factory.create(
                    AppComponentImpl.pinHandlerRepositoryProvider(appComponentImpl), AppComponentImpl.pinStorageProvider(appComponentImpl),
                    AppComponentImpl.pinsRepositoryProvider(appComponentImpl), AppComponentImpl.deviceSettingsRepositoryProvider(appComponentImpl)));
            // Captures pinFetcherProvider, pinFetcherV3Provider and pinHandlerProvider, so all
            // three must already be set.
            nearbyPinTrackerProvider = com.cyrinia.app.service.warnings.trackers.NearbyPinTracker_Factory.create(
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl), AppComponentImpl.locationStateProvider(appComponentImpl),
                    pinFetcherProvider, AppComponentImpl.locationRepositoryProvider(appComponentImpl),
                    AppComponentImpl.nearbyPinSettingsProvider(appComponentImpl), pinFetcherV3Provider, pinHandlerProvider,
                    com.cyrinia.app.utils.threading.ThreadingModule_ProvideComputationSchedulerFactory.create(),
                    AppComponentImpl.pinsRepositoryProvider(appComponentImpl));
            // Reuses the scoped PinHandler assigned just above.
            localPinsTrackerProvider = com.cyrinia.app.service.warnings.trackers.LocalPinsTracker_Factory.create(
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl), AppComponentImpl.pinEventRepositoryProvider(appComponentImpl),
                    AppComponentImpl.pinEventApiProvider(appComponentImpl), AppComponentImpl.localPinsRepositoryProvider(appComponentImpl),
                    pinHandlerProvider, AppComponentImpl.pinVoteRepositoryProvider(appComponentImpl),
                    AppComponentImpl.speedCameraRepositoryProvider(appComponentImpl));
            // Unscoped. It depends only on root providers and could move freely within this
            // method.
            pinEventTrackerProvider = com.cyrinia.app.service.warnings.trackers.PinEventTracker_Factory.create(
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl), AppComponentImpl.pinEventRepositoryProvider(appComponentImpl),
                    AppComponentImpl.pinEventApiProvider(appComponentImpl), AppComponentImpl.pinsRepositoryProvider(appComponentImpl),
                    com.cyrinia.app.utils.threading.ThreadingModule_ProvideComputationSchedulerFactory.create());
            // Scoped PinModel. It must be assigned before reportTrackerProvider, which captures
            // it.
            pinModelProvider = dagger.internal.DoubleCheck.provider(pinModelImplProvider = com.cyrinia.app.service.warnings.pins.PinModelImpl_Factory.create(
                    AppComponentImpl.pinModelRepositoryProvider(appComponentImpl), AppComponentImpl.pinEventRepositoryProvider(appComponentImpl),
                    AppComponentImpl.pinsRepositoryProvider(appComponentImpl)));
            // Scoped notifier and feedback (next statement). The report tracker uses them, so both
            // must precede it.
            reportNotifierProvider = dagger.internal.DoubleCheck.provider(reportNotifierImplProvider = reportnotification.ReportNotifierImpl_Factory.create(
                    AppComponentImpl.contextProvider(appComponentImpl), AppComponentImpl.notificationManagerCompatProvider(appComponentImpl),
                    com.cyrinia.app.utils.threading.ThreadingModule_ProvideIoSchedulerFactory.create()));
            reportFeedbackProvider = dagger.internal.DoubleCheck.provider(reportFeedbackImplProvider = reportfeedback.ReportFeedbackImpl_Factory.create(
                    AppComponentImpl.contextProvider(appComponentImpl)));
            // The widest consumer here. It captures pinModelProvider, reportNotifierProvider,
            // reportFeedbackProvider and pinHandlerProvider, so all four must be assigned above
            // this line.
            reportTrackerProvider = ReportTracker_Factory.create(AppComponentImpl.trackerEventBusProvider(appComponentImpl),
                    AppComponentImpl.locationStateProvider(appComponentImpl), dispatchers.DispatcherModule_ProvideIoDispatcherFactory.create(),
                    pinModelProvider, AppComponentImpl.locationRepositoryProvider(appComponentImpl), reportNotifierProvider,
                    AppComponentImpl.reportRepositoryProvider(appComponentImpl), AppComponentImpl.reportApiProvider(appComponentImpl),
                    AppComponentImpl.appAnalyticsProvider(appComponentImpl), AppComponentImpl.notificationManagerCompatProvider(appComponentImpl),
                    reportFeedbackProvider, AppComponentImpl.contextProvider(appComponentImpl),
                    AppComponentImpl.reportPictureRepositoryProvider(appComponentImpl), AppComponentImpl.reportSettingsProvider(appComponentImpl),
                    AppComponentImpl.pinsRepositoryProvider(appComponentImpl), AppComponentImpl.pinEventRepositoryProvider(appComponentImpl),
                    AppComponentImpl.remoteConfigProvider(appComponentImpl), pinHandlerProvider,
                    AppComponentImpl.applicationScopeProvider(appComponentImpl), AppComponentImpl.reportTypeRepositoryProvider(appComponentImpl),
                    AppComponentImpl.reportCacheProvider(appComponentImpl), AppComponentImpl.reportFeedbackSettingsProvider(appComponentImpl),
                    AppComponentImpl.reportVoiceProvider(appComponentImpl), AppComponentImpl.warningSettingsProvider(appComponentImpl),
                    AppComponentImpl.reportLimitProvider(appComponentImpl), AppComponentImpl.pinVoteRepositoryProvider(appComponentImpl),
                    AppComponentImpl.appSettingsProvider(appComponentImpl), AppComponentImpl.reportConfirmationProvider(appComponentImpl),
                    AppComponentImpl.deviceRepositoryProvider(appComponentImpl));
            // The three per-state handlers are scoped and distinct from the default handler at the
            // top. The notification tracker receives all four separately.
            connectedStateHandlerBindingProvider = dagger.internal.DoubleCheck.provider(connectedStateHandlerProvider =
                    connectionstate.ConnectedStateHandler_Factory.create(AppComponentImpl.contextProvider(appComponentImpl)));
            connectingStateHandlerBindingProvider = dagger.internal.DoubleCheck.provider(connectingStateHandlerProvider =
                    connectionstate.ConnectingStateHandler_Factory.create(AppComponentImpl.contextProvider(appComponentImpl)));
            disconnectedStateHandlerBindingProvider = dagger.internal.DoubleCheck.provider(disconnectedStateHandlerProvider =
                    connectionstate.DisconnectedStateHandler_Factory.create(AppComponentImpl.contextProvider(appComponentImpl)));
            // Sound, speech and vibration alerts are each scoped, so one instance of each serves
            // the notification tracker for the life of this subcomponent.
            soundAlertProvider = dagger.internal.DoubleCheck.provider(soundAlertImplProvider =
                    soundalert.SoundAlertImpl_Factory.create(AppComponentImpl.contextProvider(appComponentImpl)));
            speechAlertProvider = dagger.internal.DoubleCheck.provider(speechAlertImplProvider =
                    speechalert.SpeechAlertImpl_Factory.create(AppComponentImpl.contextProvider(appComponentImpl)));
            vibrationAlertProvider = dagger.internal.DoubleCheck.provider(vibrationAlertImplProvider =
                    vibrationalert.VibrationAlertImpl_Factory.create(AppComponentImpl.contextProvider(appComponentImpl)));
            // Must follow every state handler and alert provider above, plus cyriniaServiceProvider.
            // It receives the service itself through the instance wrapper.
            connectionStateNotificationTrackerProvider = com.cyrinia.app.service.warnings.trackers.ConnectionStateNotificationTracker_Factory.create(
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl), cyriniaServiceProvider, connectionStateHandlerProvider,
                    connectedStateHandlerBindingProvider, connectingStateHandlerBindingProvider, disconnectedStateHandlerBindingProvider,
                    soundAlertProvider, speechAlertProvider, vibrationAlertProvider,
                    AppComponentImpl.notificationManagerCompatProvider(appComponentImpl), AppComponentImpl.navigationStateProvider(appComponentImpl),
                    AppComponentImpl.remoteConfigProvider(appComponentImpl), AppComponentImpl.userSettingsProvider(appComponentImpl),
                    AppComponentImpl.connectionNotificationSettingsProvider(appComponentImpl),
                    AppComponentImpl.applicationScopeProvider(appComponentImpl), AppComponentImpl.notificationPreferencesProvider(appComponentImpl),
                    AppComponentImpl.locationStateProvider(appComponentImpl), AppComponentImpl.sessionRepositoryProvider(appComponentImpl));
            // Unscoped channels. A new instance is built whenever the builder impl factory asks
            // for one; with the builder scoped below, that happens once per builder instance.
            warnNotificationChannelsProvider = warnnotification.WarnNotificationChannels_Factory.create(
                    AppComponentImpl.notificationChannelRepositoryProvider(appComponentImpl), AppComponentImpl.contextProvider(appComponentImpl));
            // The Impl factory goes through the module method that binds the interface, and
            // DoubleCheck wraps the module's result. The scoped object is whatever the module
            // returns.
            warnNotificationBuilderProvider = dagger.internal.DoubleCheck.provider(com.cyrinia.app.service.ServiceModule_ProvideWarnNotificationBuilderFactory.create(
                    warnNotificationBuilderImplProvider = warnnotification.WarnNotificationBuilderImpl_Factory.create(
                            AppComponentImpl.notificationChannelRepositoryProvider(appComponentImpl), AppComponentImpl.contextProvider(appComponentImpl),
                            warnNotificationChannelsProvider)));
            // Must follow warnNotificationBuilderProvider, which it captures.
            warnEventNotificationTrackerProvider = WarnEventNotificationTracker_Factory.create(AppComponentImpl.trackerEventBusProvider(appComponentImpl),
                    AppComponentImpl.warnEventRepositoryProvider(appComponentImpl), AppComponentImpl.notificationManagerCompatProvider(appComponentImpl),
                    warnNotificationBuilderProvider, AppComponentImpl.locationStateProvider(appComponentImpl),
                    com.cyrinia.app.utils.threading.ThreadingModule_ProvideIoSchedulerFactory.create(), AppComponentImpl.clockProvider(appComponentImpl),
                    AppComponentImpl.warnSoundProvider(appComponentImpl), AppComponentImpl.reportSettingsProvider(appComponentImpl),
                    AppComponentImpl.applicationScopeProvider(appComponentImpl), AppComponentImpl.soundPlayerProvider(appComponentImpl),
                    AppComponentImpl.warnVoiceProvider(appComponentImpl), AppComponentImpl.locationRepositoryProvider(appComponentImpl),
                    AppComponentImpl.warningSettingsProvider(appComponentImpl));
            analyticsTrackerProvider = com.cyrinia.app.service.warnings.trackers.AnalyticsTracker_Factory.create(
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl), AppComponentImpl.appAnalyticsProvider(appComponentImpl),
                    AppComponentImpl.analyticsEventsProvider(appComponentImpl), AppComponentImpl.locationRepositoryProvider(appComponentImpl),
                    AppComponentImpl.navigationStateProvider(appComponentImpl), AppComponentImpl.locationStateProvider(appComponentImpl),
                    AppComponentImpl.remoteConfigProvider(appComponentImpl));
            pushNotificationTrackerProvider = com.cyrinia.app.service.warnings.trackers.PushNotificationTracker_Factory.create(
                    AppComponentImpl.pushRepositoryProvider(appComponentImpl), AppComponentImpl.pushTokenProvider(appComponentImpl),
                    com.cyrinia.app.utils.threading.ThreadingModule_ProvideIoSchedulerFactory.create(),
                    AppComponentImpl.notificationManagerCompatProvider(appComponentImpl), AppComponentImpl.trackerEventBusProvider(appComponentImpl),
                    AppComponentImpl.contextProvider(appComponentImpl), com.cyrinia.app.utils.network.NetworkModule_ProvideApiServiceFactory.create(),
                    AppComponentImpl.deviceSettingsRepositoryProvider(appComponentImpl));
            locationTrackerProvider = com.cyrinia.app.service.warnings.trackers.LocationTracker_Factory.create(
                    AppComponentImpl.trackerEventBusProvider(appComponentImpl), AppComponentImpl.locationUpdatesProvider(appComponentImpl),
                    AppComponentImpl.locationHistoryProvider(appComponentImpl));
            // Assigned last because it captures nearly every tracker provider above. Scoped, so
            // get() builds the lifecycle once and later calls return it.
            warningLifecycleProvider = dagger.internal.DoubleCheck.provider(warningLifecycleImplProvider =
                    com.cyrinia.app.service.warnings.WarningLifecycleImpl_Factory.create(connectionStateHandlerProvider, cyriniaServiceProvider,
                            beaconTrackerProvider, bluetoothTrackerProvider, logoutTrackerProvider, vibrationTrackerProvider,
                            releasableEventTrackerProvider, eventReleaseTrackerProvider, localBoundsTrackerProvider, nearbyPinTrackerProvider,
                            localPinsTrackerProvider, pinEventTrackerProvider, reportTrackerProvider, connectionStateNotificationTrackerProvider,
                            warnEventNotificationTrackerProvider, analyticsTrackerProvider,
                            AppComponentImpl.speedCameraRepositoryProvider(appComponentImpl), pushNotificationTrackerProvider,
                            locationTrackerProvider));
        }

        @CanIgnoreReturnValue
        private CyriniaService injectCyriniaService(CyriniaService service) {
            // The first get() here builds the warning lifecycle and whatever of its dependency
            // chain it pulls. Construction happens at injection time, not when the subcomponent is
            // created.
            com.cyrinia.app.service.CyriniaService_MembersInjector.injectWarningLifecycle(service, warningLifecycleProvider.get());
            // The root accessors' get() results are not typed at this point, hence the casts. A
            // binding of another type would fail here with a ClassCastException at run time.
            com.cyrinia.app.service.CyriniaService_MembersInjector.injectNotificationManager(service,
                    (NotificationManagerCompat) AppComponentImpl.notificationManagerCompatProvider(appComponentImpl).get());
            com.cyrinia.app.service.CyriniaService_MembersInjector.injectAppAnalytics(service,
                    (analytics.AppAnalytics) AppComponentImpl.appAnalyticsProvider(appComponentImpl).get());
            com.cyrinia.app.service.CyriniaService_MembersInjector.injectTrackerEventBus(service,
                    (com.cyrinia.app.service.warnings.trackers.TrackerEventBus) AppComponentImpl.trackerEventBusProvider(appComponentImpl).get());
            // The foreground notifier comes from a root accessor method, not a provider, so no
            // cast or get() is involved.
            com.cyrinia.app.service.CyriniaService_MembersInjector.injectForegroundServiceNotifier(service,
                    AppComponentImpl.foregroundServiceNotifier(appComponentImpl));
            return service;
        }

        @Override
        public void inject(CyriniaService service) {
            injectCyriniaService(service);
        }

        /**
         * initialize runs eagerly in the constructor. All provider fields are set before inject()
         * can be called, and the service passed here is the one the instance wrapper returns.
         */
        private CyriniaServiceSubcomponentImpl(AppComponentImpl appComponentImpl, CyriniaService service) {
            this.appComponentImpl = appComponentImpl;
            initialize(service);
        }
    }

}
