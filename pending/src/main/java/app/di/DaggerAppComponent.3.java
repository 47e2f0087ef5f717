package app.di;

import account.AccountApi;

import android.media.AudioManager;

import appinfo.AppInfoProvider;
import appinfo.AppInfoProviderImpl;
import appinfo.AppInfoProviderImpl_Factory;

import attribution.AttributionStore;
import attribution.AttributionStore_Factory;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.cyrinia.app.ApplicationInjector;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.initializers.ActivityLifecycleInitializer;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.main.mapbox.helper.MapHelper;
import com.cyrinia.app.main.mapbox.helper.MapHelperImpl;
import com.cyrinia.app.main.mapbox.helper.MapHelperImpl_Factory;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelperImpl;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelperImpl_Factory;
import com.cyrinia.app.main.mapbox.remote.DirectionApi;
import com.cyrinia.app.main.mapbox.route.DirectionRepository;
import com.cyrinia.app.main.mapbox.route.DirectionRepository_Factory;
import com.cyrinia.app.main.settings.IgnoredPinsRepositoryImpl;
import com.cyrinia.app.main.settings.IgnoredPinsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl;
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl_Factory;
import com.cyrinia.app.main.warning.EnabledPinTypeProvider;
import com.cyrinia.app.main.warning.EnabledPinTypeProviderImpl;
import com.cyrinia.app.main.warning.EnabledPinTypeProviderImpl_Factory;
import com.cyrinia.app.main.warning.WarnItemsProvider;
import com.cyrinia.app.main.warning.WarnItemsProviderImpl;
import com.cyrinia.app.main.warning.WarnItemsProviderImpl_Factory;
import com.cyrinia.app.models.database.AppDatabase;
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepository;
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepositoryImpl;
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepositoryImpl_Factory;
import com.cyrinia.app.navigation.search_destination.SearchDestinationRepository;
import com.cyrinia.app.navigation.search_destination.SearchDestinationRepositoryImpl;
import com.cyrinia.app.navigation.search_destination.SearchDestinationRepositoryImpl_Factory;
import com.cyrinia.app.onboarding.terms.TermsRepositoryImpl;
import com.cyrinia.app.onboarding.terms.TermsRepositoryImpl_Factory;
import com.cyrinia.app.preventive_warning.repository.PreventiveWarningRepositoryImpl_Factory;
import com.cyrinia.app.preventive_warning.service.PreventiveWarningService_Factory;
import com.cyrinia.app.service.ServiceLauncher;
import com.cyrinia.app.service.notification.push.PushPayloadParser_Factory;
import com.cyrinia.app.service.notification.push.StoryNotificationHandler_Factory;
import com.cyrinia.app.service.warnings.WarningSoundResolver_Factory;
import com.cyrinia.app.service.warnings.WarningsService;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepositoryImpl;
import com.cyrinia.app.service.warnings.combined.CombinedWarningsRepository_Factory;
import com.cyrinia.app.service.warnings.pins.PinRepository;
import com.cyrinia.app.service.warnings.pins.PinRepositoryImpl;
import com.cyrinia.app.service.warnings.pins.PinRepositoryImpl_Factory;
import com.cyrinia.app.service.warnings.pinsv3.PinV3Api;
import com.cyrinia.app.service.warnings.pinsv3.PinV3Repository;
import com.cyrinia.app.service.warnings.pinsv3.PinV3RepositoryImpl;
import com.cyrinia.app.service.warnings.pinsv3.PinV3RepositoryImpl_Factory;
import com.cyrinia.app.service.warnings.trackers.TrackerManager;
import com.cyrinia.app.utilityactivity.ChangeNameSubcomponent;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsApi;
import com.cyrinia.app.utils.analytics.events.DeviceEventTracker;
import com.cyrinia.app.utils.analytics.events.NavigationEventTracker;
import com.cyrinia.app.utils.analytics.events.RouteEventTracker;
import com.cyrinia.app.utils.analytics.events.UserEventTracker;
import com.cyrinia.app.utils.bluetooth.BluetoothAdapterProvider_Factory;
import com.cyrinia.app.utils.bluetooth.BluetoothConnectionManager_Factory;
import com.cyrinia.app.utils.bluetooth.ProvideDeviceConnectionListenerFactory;
import com.cyrinia.app.utils.bluetooth.ProvideScanSettingsFactory;
import com.cyrinia.app.utils.bluetooth.ProvideSettingsConnectionListenerFactory;
import com.cyrinia.app.utils.bluetooth.ProvideStatusConnectionListenerFactory;
import com.cyrinia.app.utils.bluetooth.ProvideWarningConnectionListenerFactory;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaMessageHandler;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaMessageHandler_Factory;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaPacketParser_Factory;
import com.cyrinia.app.utils.device.DeviceIdProvider;
import com.cyrinia.app.utils.device.DeviceIdProvider_Factory;
import com.cyrinia.app.utils.device.DeviceInfoProviderImpl_Factory;
import com.cyrinia.app.utils.device.DeviceSettingsChecker_Factory;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl_Factory;
import com.cyrinia.app.utils.device.ProvidePowerManagerFactory;
import com.cyrinia.app.utils.location.LocationManagerImpl_Factory;
import com.cyrinia.app.utils.location.LocationRepository;
import com.cyrinia.app.utils.location.LocationRepository_Factory;
import com.cyrinia.app.utils.location.LocationSource;
import com.cyrinia.app.utils.location.ProvideLocationClientFactory;
import com.cyrinia.app.utils.messaging.ProvideMessagingApiFactory;
import com.cyrinia.app.utils.messaging.PushTokenUploader_Factory;
import com.cyrinia.app.utils.network.ProvideAccountApiFactory;
import com.cyrinia.app.utils.network.ProvideAccountOkHttpClientFactory;
import com.cyrinia.app.utils.network.ProvideAccountRetrofitFactory;
import com.cyrinia.app.utils.network.ProvideCombinedWarningsApiFactory;
import com.cyrinia.app.utils.network.ProvideDirectionApiFactory;
import com.cyrinia.app.utils.network.ProvideDirectionsOkHttpClientFactory;
import com.cyrinia.app.utils.network.ProvideDirectionsRetrofitFactory;
import com.cyrinia.app.utils.network.ProvideEmailServiceFactory;
import com.cyrinia.app.utils.network.ProvideFeedbackApiFactory;
import com.cyrinia.app.utils.network.ProvideGsonFactory;
import com.cyrinia.app.utils.network.ProvideLoginRefreshServiceFactory;
import com.cyrinia.app.utils.network.ProvideLoginServiceFactory;
import com.cyrinia.app.utils.network.ProvideOnboardingProgressApiFactory;
import com.cyrinia.app.utils.network.ProvideOnboardingProgressRepositoryFactory;
import com.cyrinia.app.utils.network.ProvidePinV3ApiFactory;
import com.cyrinia.app.utils.network.ProvidePreventiveWarningApiFactory;
import com.cyrinia.app.utils.network.ProvideSearchApiFactory;
import com.cyrinia.app.utils.network.ProvideSearchRetrofitFactory;
import com.cyrinia.app.utils.network.ProvideStatisticsApiFactory;
import com.cyrinia.app.utils.network.ProvideTermsAndConditionsApiFactory;
import com.cyrinia.app.utils.network.ProvideTrackingApiFactory;
import com.cyrinia.app.utils.network.ProvideWarningReportApiFactory;
import com.cyrinia.app.utils.network.ProvideWarningVoteApiFactory;
import com.cyrinia.app.utils.network.ProvideWarningsRetrofitFactory;
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImpl_Factory;
import com.cyrinia.app.utils.network.auth.EmailService;
import com.cyrinia.app.utils.network.auth.EmailServiceImpl;
import com.cyrinia.app.utils.network.auth.LoginRefreshService;
import com.cyrinia.app.utils.network.auth.LoginService;
import com.cyrinia.app.utils.network.settings.SettingsRepository;
import com.cyrinia.app.utils.network.statistics.StatisticsUploader_Factory;
import com.cyrinia.app.utils.network.tracking.TrackingRepositoryImpl_Factory;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressRepositoryImpl_Factory;
import com.cyrinia.app.utils.threading.ProvideBackgroundExecutorFactory;
import com.cyrinia.app.utils.threading.ProvideBluetoothExecutorFactory;
import com.cyrinia.app.utils.threading.ProvideMainExecutorFactory;
import com.cyrinia.app.utils.threading.WorkManagerHelper;
import com.cyrinia.app.utils.threading.WorkManagerHelperImpl;
import com.cyrinia.app.utils.threading.WorkManagerHelperImpl_Factory;
import com.cyrinia.preventive_warning.data_tracking.DataTrackingStorage_Factory;
import com.cyrinia.preventive_warning.data_tracking.WarningDataTracker_Factory;
import com.cyrinia.preventive_warning.manager.PreventiveWarningManager_Factory;

import commands.Command;
import app.command.CommandModule;
import commands.CommandModule_ProvideHelpCommandFactory;
import commands.CommandModule_ProvideStartWarningsCommandFactory;
import commands.CommandModule_ProvideStopWarningsCommandFactory;
import commands.CommandModule_ProvideToggleWarningsCommandFactory;
import commands.HelpCommand_Factory;
import commands.StartWarningsCommand;
import commands.StartWarningsCommand_Factory;
import commands.StopWarningsCommand;
import commands.StopWarningsCommand_Factory;
import commands.ToggleWarningsCommand;
import commands.ToggleWarningsCommand_Factory;

import cooldown.CooldownTracker_Factory;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import entitlement.EntitlementManager_Factory;

import eventtracking.EventTracker;

import features.FeatureFlags;

import geometry.GeoCalculator_Factory;

import guidance.GuidanceManager;
import guidance.GuidanceManagerImpl;
import guidance.GuidanceManagerImpl_Factory;

import javax.inject.Provider;

import mapmatching.MapMatcher_Factory;
import mapmatching.RoadGraph_Factory;

import mapstyle.MapStyleRepository;
import mapstyle.MapStyleRepository_Factory;

import okhttp3.OkHttpClient;

import pairing.PairingManager_Factory;

import power.BatteryOptimizationChecker;
import power.BatteryOptimizationChecker_Factory;
import power.PowerHelper_Factory;
import power.PowerSaveChecker;
import power.PowerSaveChecker_Factory;
import power.PowerStateChecker;

import preferences.AppPreferences;

import profile.ProfileRepository;

import retrofit2.Retrofit;

import search.SearchApi;

import session.SessionStore;

import sound.SoundPlayer_Factory;

import speed.SpeedSource;

import startup.WorkerInjection;

import stats.StatisticsHelper_Factory;

import timesource.TimeSource_Factory;

import trip.TripTracker_Factory;

import app.location.factories.VoiceAnnouncer;
import voice.VoiceAnnouncerImpl;
import voice.VoiceAnnouncerImpl_Factory;

/**
 * Holds the application-wide dependency graph. Nothing here is built eagerly: each field is a
 * Provider, and objects are created on the first get() call.
 */
public final class DaggerAppComponent {

    /**
     * Every binding lives in a Provider field. A binding wrapped in DoubleCheck.provider creates
     * its object on the first get() and returns that same object for the life of the component,
     * using thread-safe double-checked locking. An unwrapped factory builds a new object on every
     * get(). A factory keeps the Provider references it is given at create time. So any field
     * passed to create() must already be assigned by then, or the factory holds null and fails
     * when it is first used.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider<TrackerManager> trackerManager;
        private Provider<EnabledPinTypeProviderImpl> enabledPinTypeProviderImpl;
        private Provider<AppInfoProviderImpl> appInfoProviderImpl;
        private Provider<SessionStore> sessionStore;
        private Provider<EnabledPinTypeProvider> enabledPinTypeProvider;
        private Provider<AppInfoProvider> appInfoProvider;
        private Provider<OkHttpClient> okHttpClient;
        private Provider<WarnItemsProviderImpl> warnItemsProviderImpl;
        private Provider<CyriniaMessageHandler> cyriniaMessageHandler;
        private Provider<Retrofit> authRetrofit;
        private Provider<WarnItemsProvider> warnItemsProvider;
        private Provider<CyriniaConnection.Listener> deviceConnectionListener;
        private Provider<IgnoredPinsRepositoryImpl> ignoredPinsRepositoryImpl;
        private Provider<CyriniaConnection.Listener> settingsConnectionListener;
        private Provider<RecentDestinationsRepositoryImpl> recentDestinationsRepositoryImpl;
        private Provider<StartWarningsCommand> startWarningsCommand;
        private Provider<RecentDestinationsRepository> recentDestinationsRepository;
        private Provider<Command> startWarningsCommandBinding;
        private Provider<Retrofit> searchRetrofit;
        private Provider<StopWarningsCommand> stopWarningsCommand;
        private Provider<SearchApi> searchApi;
        private Provider<Command> stopWarningsCommandBinding;
        private Provider<ProfileRepository> profileRepository;
        private Provider<SearchDestinationRepositoryImpl> searchDestinationRepositoryImpl;
        private Provider<ToggleWarningsCommand> toggleWarningsCommand;
        private Provider<SearchDestinationRepository> searchDestinationRepository;
        private Provider<Command> toggleWarningsCommandBinding;
        private Provider<CyriniaDeviceStateProviderInitializer> cyriniaDeviceStateProviderInitializer;
        private Provider<OkHttpClient> directionsOkHttpClient;
        private Provider<AudioManager> audioManager;
        private Provider<Retrofit> directionsRetrofit;
        private Provider<DeviceEventTracker> deviceEventTracker;
        private Provider<DirectionApi> directionApi;
        private Provider<PowerSaveChecker> powerSaveChecker;
        private Provider<SpeedSource> speedSource;
        private Provider<MapStyleRepository> mapStyleRepository;
        private Provider<PowerStateChecker> powerSaveStateChecker;
        private Provider<MapHelperImpl> mapHelperImpl;
        private Provider<BatteryOptimizationChecker> batteryOptimizationChecker;
        private Provider<MapHelper> mapHelper;
        private Provider<PowerStateChecker> batteryOptimizationStateChecker;
        private Provider<LocationSource> locationSource;
        private Provider<LocationRepository> locationRepository;
        private Provider<WorkManagerHelperImpl> workManagerHelperImpl;
        private Provider<VoiceAnnouncerImpl> voiceAnnouncerImpl;
        private Provider<WorkManagerHelper> workManagerHelper;
        private Provider<EventTracker> eventTracker;
        private Provider<VoiceAnnouncer> voiceAnnouncer;
        private Provider<EmailService> emailService;
        private Provider<SettingsRepository> settingsRepository;
        private Provider<GuidanceManagerImpl> guidanceManagerImpl;
        private Provider<GuidanceManager> guidanceManager;
        private Provider<ServiceLauncher> serviceLauncher;
        private Provider<DirectionRepository> directionRepository;
        private Provider<ActivityLifecycleInitializer> initializerProvider;
        private Provider<DeviceIdProvider> deviceIdProvider;
        private Provider<DeviceWhitelistRepositoryImpl> deviceWhitelistRepository;
        private Provider<NavigationEventTracker> navigationEventTracker;
        private Provider<AttributionStore> attributionStore;
        private Provider<RouteEventTracker> routeEventTracker;
        private Provider<OkHttpClient> accountOkHttpClient;
        private Provider<NavigationHelperImpl> navigationHelperImpl;
        private Provider<Retrofit> accountRetrofit;
        private Provider<NavigationHelper> navigationHelper;
        private Provider<AccountApi> accountApi;
        private Provider<PinV3Api> pinV3Api;
        private Provider<AppDatabase> appDatabase;
        private Provider<UserEventTracker> userEventTracker;
        private Provider<PinV3RepositoryImpl> pinV3RepositoryImpl;
        private Provider<SpeedCameraRepositoryImpl> speedCameraRepository;
        private Provider<TermsAndConditionsApi> termsAndConditionsApi;
        private Provider<PinV3Repository> pinV3Repository;
        private Provider<TermsRepositoryImpl> termsRepository;
        private Provider<PinRepositoryImpl> pinRepositoryImpl;
        private Provider<LoginService> loginService;
        private Provider<PinRepository> pinRepository;
        private Provider<LoginRefreshService> loginRefreshService;
        private Provider<WarningsService> warningsService;
        private Provider<EmailServiceImpl> emailServiceImpl;

        /**
         * These static accessors return the field as it is when they are called. Called before the
         * field has been assigned, they return null.
         */
        static Provider initializersProvider(AppComponentImpl component) {
            return component.initializerProvider;
        }

        /**
         * Returns emailServiceImpl, whatever the method name suggests.
         */
        static Provider authProvider(AppComponentImpl component) {
            return component.emailServiceImpl;
        }

        static Provider warningsServiceProvider(AppComponentImpl component) {
            return component.warningsService;
        }

        /**
         * Must run before initializeSecondBindings. That method passes emailService,
         * cyriniaMessageHandler, pinRepository, tripTracker, statisticsHelper, storyRepositoryImpl,
         * deviceInfoProvider and deviceWhitelistRepository into new factories, and all of them are
         * assigned here. Within this method, each assignment precedes every factory that receives
         * it.
         */
        private void initializeFirstBindings(CommandModule commandModule, AnalyticsModule analyticsModule, BaseApplication application) {
            // This is unscoped: each get() builds a new DeviceWhitelistRepositoryImpl. It is
            // assigned first because the pin-type, navigation, bluetooth and pairing bindings
            // below all capture this provider.
            deviceWhitelistRepository = DeviceWhitelistRepositoryImpl_Factory.create(appPreferences, ProvideGsonFactory.create());
            attributionStore = DoubleCheck.provider(AttributionStore_Factory.create());
            // Builds the chain client -> Retrofit -> API from the inside out, so each outer
            // factory captures an inner provider that is already assigned. None of the three is
            // scoped. Each get() on accountApi runs the whole chain again.
            ProvideAccountApiFactory accountApiFactory = (ProvideAccountApiFactory) (accountApi = ProvideAccountApiFactory.create(accountRetrofit = ProvideAccountRetrofitFactory.create(accountOkHttpClient = ProvideAccountOkHttpClientFactory.create(okHttpClient))));
            // Scoped, so the tracker and the AccountApi it receives on first use are fixed for the
            // component's life.
            userEventTracker = DoubleCheck.provider(AnalyticsModule_ProvideUserEventTrackerFactory.create(analyticsModule, (Provider) applicationProvider, cdpClient, attributionStore, accountApiFactory, emailServiceImpl));
            // Only the API is scoped. The terms repository on the next line is unscoped, but every
            // instance it creates shares this one API.
            Provider scopedTermsApi = termsAndConditionsApi = DoubleCheck.provider(ProvideTermsAndConditionsApiFactory.create(apiRetrofit));
            termsRepository = TermsRepositoryImpl_Factory.create(appPreferences, scopedTermsApi);
            loginService = ProvideLoginServiceFactory.create(apiRetrofit);
            loginRefreshService = ProvideLoginRefreshServiceFactory.create(authRetrofit);
            StoryRepositoryImpl_Factory storyRepositoryFactory = (StoryRepositoryImpl_Factory) (storyRepositoryImpl = StoryRepositoryImpl_Factory.create(appPreferences));
            // Needs loginService, loginRefreshService, termsRepository and the story repository
            // factory from the lines above. Moving this line earlier would capture null providers.
            authenticationHandler = DoubleCheck.provider(authenticationHandlerImpl = AuthenticationHandlerImpl_Factory.create(loginService, loginRefreshService, sessionStore, settingsRepository, emailServiceImpl, profileRepository, eventTracker,
                    (Provider) storyRepositoryFactory, appPreferences, (Provider) termsRepository, (Provider) applicationProvider, currentLocationProvider, serviceLauncher, trackerManager));
            // Must be assigned before the onboarding repository below, which captures it.
            onboardingProgressApi = DoubleCheck.provider(ProvideOnboardingProgressApiFactory.create(apiRetrofit));
            // deviceInfoProvider is scoped here and reused by the bluetooth connection manager in
            // initializeSecondBindings.
            Provider scopedDeviceInfo = deviceInfoProvider = DoubleCheck.provider(deviceInfoProviderImpl = DeviceInfoProviderImpl_Factory.create((Provider) applicationProvider));
            onboardingProgressRepository = DoubleCheck.provider(ProvideOnboardingProgressRepositoryFactory.create(onboardingProgressRepositoryImpl = OnboardingProgressRepositoryImpl_Factory.create(appPreferences,
                    onboardingProgressApi, scopedDeviceInfo, currentLocationProvider, userSettings, (Provider) this.featureFlags)));
            // locationClient, tripTracker and lifecycleEventTracker are created before
            // locationManager because its factory captures all three.
            locationClient = DoubleCheck.provider(ProvideLocationClientFactory.create((Provider) applicationProvider));
            tripTracker = DoubleCheck.provider(TripTracker_Factory.create());
            lifecycleEventTracker = DoubleCheck.provider(AnalyticsModule_ProvideLifecycleEventTrackerFactory.create(analyticsModule, cdpClient, (Provider) initializerProvider, (Provider) applicationProvider));
            locationManager = DoubleCheck.provider(locationManagerImpl = LocationManagerImpl_Factory.create(locationClient,
                    ProvideMainExecutorFactory.create(), trackerManager, appPreferences, (Provider) initializerProvider, (Provider) navigationSettingsRepository, tripTracker, lifecycleEventTracker, (Provider) speedSource,
                    (Provider) cyriniaDeviceStateProviderInitializer));
            // powerManager is scoped and shared. Both powerHelper below and powerSaveChecker in
            // this method capture it, so both see the same instance.
            Provider scopedPowerManager = powerManager = DoubleCheck.provider(ProvidePowerManagerFactory.create((Provider) applicationProvider));
            powerHelper = DoubleCheck.provider(powerHelperImpl = PowerHelper_Factory.create((Provider) applicationProvider, scopedPowerManager));
            // Unscoped: each get() creates a new uploader. The statistics API provider is built
            // inline and is not stored anywhere else.
            statisticsUploader = StatisticsUploader_Factory.create(statisticsApi = ProvideStatisticsApiFactory.create(apiRetrofit), appPreferences, trackerManager);
            // Must precede warnItemsProvider, which captures the scoped pin-type provider.
            Provider scopedEnabledPinTypes = enabledPinTypeProvider = DoubleCheck.provider(enabledPinTypeProviderImpl = EnabledPinTypeProviderImpl_Factory.create((Provider) pinTypeSettings,
                    (Provider) cyriniaDeviceStateProviderInitializer, (Provider) deviceWhitelistRepository));
            warnItemsProvider = DoubleCheck.provider(warnItemsProviderImpl = WarnItemsProviderImpl_Factory.create(trackerManager, scopedEnabledPinTypes));
            // Unscoped: each get() yields a new repository reading from appPreferences.
            ignoredPinsRepositoryImpl = IgnoredPinsRepositoryImpl_Factory.create(appPreferences, ProvideGsonFactory.create());
            recentDestinationsRepository = DoubleCheck.provider(recentDestinationsRepositoryImpl = RecentDestinationsRepositoryImpl_Factory.create(appPreferences,
                    ProvideGsonFactory.create()));
            // The Retrofit provider is unscoped, but the scoped SearchApi asks for it only on its
            // own first get(). Through this chain the Retrofit is therefore built once.
            Provider scopedSearchApi = searchApi = DoubleCheck.provider(ProvideSearchApiFactory.create(searchRetrofit = ProvideSearchRetrofitFactory.create(okHttpClient,
                    ProvideBackgroundExecutorFactory.create(), ProvideGsonFactory.create())));
            // Captures locationManager, so it has to come after that assignment.
            searchDestinationRepository = DoubleCheck.provider(searchDestinationRepositoryImpl = SearchDestinationRepositoryImpl_Factory.create((Provider) applicationProvider, scopedSearchApi, locationManager));
            // The same client -> Retrofit -> API nesting as the account chain. Only the outer
            // DirectionApi is scoped, so the client and Retrofit behind it are requested once.
            directionApi = DoubleCheck.provider(ProvideDirectionApiFactory.create(directionsRetrofit = ProvideDirectionsRetrofitFactory.create(directionsOkHttpClient = ProvideDirectionsOkHttpClientFactory.create(okHttpClient))));
            // Unscoped. mapHelper and navigationHelper each receive this provider and may get
            // separate instances.
            mapStyleRepository = MapStyleRepository_Factory.create((Provider) applicationProvider);
            mapHelper = DoubleCheck.provider(mapHelperImpl = MapHelperImpl_Factory.create((Provider) applicationProvider, locationManager,
                    ProvideGsonFactory.create(), (Provider) navigationSettingsRepository, mapStyleRepository, speedCameraNotificationRepository, mapSettings));
            locationRepository = LocationRepository_Factory.create(locationSource);
            // voiceAnnouncer is scoped and passed to guidanceManager. Every guidance use shares
            // one announcer.
            Provider scopedVoiceAnnouncer = voiceAnnouncer = DoubleCheck.provider(voiceAnnouncerImpl = VoiceAnnouncerImpl_Factory.create((Provider) applicationProvider, (Provider) warningsService));
            guidanceManager = DoubleCheck.provider(guidanceManagerImpl = GuidanceManagerImpl_Factory.create(locationRepository, (Provider) applicationProvider, scopedVoiceAnnouncer, currentLocationProvider, (Provider) navigationSettingsRepository));
            // Unscoped. It needs directionApi and mapHelper, which are assigned just above.
            directionRepository = DirectionRepository_Factory.create(directionApi, mapHelper, currentLocationProvider);
            deviceIdProvider = DoubleCheck.provider(DeviceIdProvider_Factory.create());
            navigationEventTracker = DoubleCheck.provider(AnalyticsModule_ProvideNavigationEventTrackerFactory.create(analyticsModule, cdpClient));
            routeEventTracker = DoubleCheck.provider(AnalyticsModule_ProvideRouteEventTrackerFactory.create(analyticsModule, cdpClient));
            // These locals only alias fields assigned above, so the long factory call below reads
            // more easily. They hold the same provider objects.
            Provider<BaseApplication> appBinding = applicationProvider;
            Provider<MapStyleRepository> mapStyleBinding = mapStyleRepository;
            Provider<GuidanceManager> guidanceBinding = guidanceManager;
            Provider<NavigationSettingsRepositoryImpl> navigationSettingsBinding = navigationSettingsRepository;
            Provider<FeatureFlags> featureFlagsBinding = this.featureFlags;
            Provider<WarningsService> warningsBinding = warningsService;
            ProvideGsonFactory gsonFactory = ProvideGsonFactory.create();
            Provider<DirectionRepository> directionsBinding = directionRepository;
            Provider<com.cyrinia.app.utils.location.LocationManager> locationBinding = locationManager;
            Provider whitelistBinding;
            // whitelistBinding and secondWhitelistBinding are the same provider, and it is
            // unscoped. The two parameters it feeds each get their own
            // DeviceWhitelistRepositoryImpl when resolved.
            Provider secondWhitelistBinding = whitelistBinding = deviceWhitelistRepository;
            // This must come after guidanceManager, directionRepository, deviceIdProvider and both
            // event trackers. Its factory captures every one of them.
            navigationHelper = DoubleCheck.provider(navigationHelperImpl = NavigationHelperImpl_Factory.create((Provider) appBinding, mapStyleBinding, guidanceBinding,
                    (Provider) navigationSettingsBinding, (Provider) featureFlagsBinding, (Provider) warningsBinding, gsonFactory, directionsBinding, locationBinding, whitelistBinding, deviceIdProvider, emailServiceImpl, secondWhitelistBinding,
                    eventTracker, trackerManager, navigationEventTracker, routeEventTracker));
            // Unscoped: each get() builds a new PinV3Api from apiRetrofit.
            pinV3Api = ProvidePinV3ApiFactory.create(apiRetrofit);
            pinV3Repository = DoubleCheck.provider(pinV3RepositoryImpl = PinV3RepositoryImpl_Factory.create(appDatabase));
            // pinRepository is scoped and is later passed into combinedWarningsRepository in
            // initializeSecondBindings.
            pinRepository = DoubleCheck.provider(pinRepositoryImpl = PinRepositoryImpl_Factory.create(appDatabase));
            preventiveWarningEventTracker = DoubleCheck.provider(AnalyticsModule_ProvidePreventiveWarningEventTrackerFactory.create(analyticsModule, cdpClient));
            // roadGraph is scoped on its own and fed only into the map matcher here.
            mapMatcher = DoubleCheck.provider(mapMatcherImpl = MapMatcher_Factory.create(roadGraph = DoubleCheck.provider(RoadGraph_Factory.create())));
            warningScheduler = DoubleCheck.provider(ProvideWarningSchedulerFactory.create());
            geoCalculator = DoubleCheck.provider(GeoCalculator_Factory.create());
            timer = DoubleCheck.provider(ProvideTimerFactory.create());
            warningQueue = DoubleCheck.provider(ProvideWarningQueueFactory.create());
            // dataTrackingStorage is scoped and given only to the data tracker. The scoped tracker
            // then goes to preventiveWarningManager on the next line.
            Provider scopedDataTracker = this.warningDataTracker = DoubleCheck.provider(warningDataTrackerImpl = WarningDataTracker_Factory.create(dataTrackingStorage = DoubleCheck.provider(DataTrackingStorage_Factory.create())));
            preventiveWarningManager = DoubleCheck.provider(preventiveWarningManagerImpl = PreventiveWarningManager_Factory.create(mapMatcher, warningScheduler, geoCalculator, timer, warningQueue, scopedDataTracker));
            // The preventive warning API provider is unscoped, but the scoped repository asks for
            // it only once, on first use.
            Provider scopedPreventiveRepository = preventiveWarningRepository = DoubleCheck.provider(preventiveWarningRepositoryImpl = PreventiveWarningRepositoryImpl_Factory.create(preventiveWarningApi = ProvidePreventiveWarningApiFactory.create(apiRetrofit)));
            preventiveWarningService = DoubleCheck.provider(preventiveWarningServiceImpl = PreventiveWarningService_Factory.create(preventiveWarningManager, scopedPreventiveRepository,
                    (Provider) speedSource, trackerManager, cdpClient, (Provider) this.featureFlags));
            // Unscoped. The bluetooth manager and the combined warnings repository in
            // initializeSecondBindings both capture this provider.
            statisticsHelper = StatisticsHelper_Factory.create(appPreferences);
            appInfoProvider = DoubleCheck.provider(appInfoProviderImpl = AppInfoProviderImpl_Factory.create((Provider) applicationProvider));
            // cyriniaMessageHandler is not wrapped in DoubleCheck. Each of the four scoped
            // connection listeners built from it, here and in initializeSecondBindings, therefore
            // gets its own CyriniaMessageHandler.
            CyriniaMessageHandler_Factory messageHandlerFactory = (CyriniaMessageHandler_Factory) (cyriniaMessageHandler = CyriniaMessageHandler_Factory.create((Provider) cyriniaDeviceStateProviderInitializer,
                    (Provider) warningsService, appPreferences));
            deviceConnectionListener = DoubleCheck.provider(ProvideDeviceConnectionListenerFactory.create((Provider) cyriniaDeviceStateProviderInitializer, messageHandlerFactory));
            settingsConnectionListener = DoubleCheck.provider(ProvideSettingsConnectionListenerFactory.create((Provider) cyriniaDeviceStateProviderInitializer, cyriniaMessageHandler));
            // Each command class is unscoped. The Command binding around it is scoped, so there is
            // one start, one stop and one toggle command per component.
            startWarningsCommandBinding = DoubleCheck.provider(CommandModule_ProvideStartWarningsCommandFactory.create(commandModule, startWarningsCommand = StartWarningsCommand_Factory.create((Provider) warningsService)));
            stopWarningsCommandBinding = DoubleCheck.provider(CommandModule_ProvideStopWarningsCommandFactory.create(commandModule, stopWarningsCommand = StopWarningsCommand_Factory.create((Provider) warningsService)));
            toggleWarningsCommandBinding = DoubleCheck.provider(CommandModule_ProvideToggleWarningsCommandFactory.create(commandModule, toggleWarningsCommand = ToggleWarningsCommand_Factory.create((Provider) warningsService)));
            audioManager = DoubleCheck.provider(ProvideAudioManagerFactory.create((Provider) applicationProvider));
            deviceEventTracker = DoubleCheck.provider(AnalyticsModule_ProvideDeviceEventTrackerFactory.create(analyticsModule, cdpClient, (Provider) cyriniaDeviceStateProviderInitializer));
            // Both checkers are kept in separate PowerStateChecker fields. Each field is its own
            // scoped instance, and they are never swapped for one another.
            powerSaveStateChecker = DoubleCheck.provider(powerSaveChecker = PowerSaveChecker_Factory.create((Provider) applicationProvider, powerManager));
            batteryOptimizationStateChecker = DoubleCheck.provider(batteryOptimizationChecker = BatteryOptimizationChecker_Factory.create((Provider) applicationProvider));
            workManagerHelper = DoubleCheck.provider(workManagerHelperImpl = WorkManagerHelperImpl_Factory.create((Provider) applicationProvider));
            // Assigned here because entitlementManager in initializeSecondBindings captures it.
            emailService = DoubleCheck.provider(ProvideEmailServiceFactory.create(apiRetrofit));
        }

        static Provider appUpdateProvider(AppComponentImpl component) {
            return component.appUpdateDownloader;
        }

        static Provider bluetoothManagerProvider(AppComponentImpl component) {
            return component.bluetoothAdapterHelper;
        }

        static Provider settingsProvider(AppComponentImpl component) {
            return component.warningSoundSettings;
        }

        /**
         * Must run after initializeFirstBindings. Almost every line here captures providers
         * assigned there, and reading them earlier would capture null.
         */
        private void initializeSecondBindings(CommandModule commandModule, AnalyticsModule analyticsModule, BaseApplication application) {
            // Captures emailService, which is assigned at the end of initializeFirstBindings.
            entitlementManager = DoubleCheck.provider(entitlementManagerImpl = EntitlementManager_Factory.create(currentLocationProvider, emailService));
            soundPlayer = DoubleCheck.provider(soundPlayerImpl = SoundPlayer_Factory.create((Provider) applicationProvider));
            feedbackApi = ProvideFeedbackApiFactory.create(apiRetrofit);
            // Unscoped: every bluetooth connection manager built below gets a fresh adapter
            // provider.
            bluetoothAdapterProvider = BluetoothAdapterProvider_Factory.create((Provider) applicationProvider);
            cyriniaPacketParser = DoubleCheck.provider(CyriniaPacketParser_Factory.create());
            // Unscoped: each get() builds a new connection manager. Its inputs, such as
            // cyriniaPacketParser and deviceInfoProvider, are scoped and shared between those
            // managers.
            bluetoothConnectionManager = BluetoothConnectionManager_Factory.create(bluetoothAdapterProvider, ProvideScanSettingsFactory.create(),
                    ProvideBluetoothExecutorFactory.create(), cyriniaPacketParser, trackerManager, eventTracker, deviceInfoProvider, (Provider) appUpdateDownloader, appPreferences, (Provider) statisticsHelper, (Provider) deviceWhitelistRepository);
            // The messaging API is unscoped. Each new push token uploader asks apiRetrofit for a
            // new API.
            ProvideMessagingApiFactory messagingApiFactory = (ProvideMessagingApiFactory) (messagingApi = ProvideMessagingApiFactory.create(apiRetrofit));
            pushTokenUploader = PushTokenUploader_Factory.create(emailServiceImpl, messagingApiFactory, eventTracker);
            deviceSettingsChecker = DoubleCheck.provider(DeviceSettingsChecker_Factory.create((Provider) applicationProvider));
            warningSoundResolver = WarningSoundResolver_Factory.create((Provider) warningSoundSettings);
            // warningsRetrofit is assigned inside this call, so it has to stay before
            // warningReportApi and warningVoteApi below, which capture it. It also needs
            // pinRepository and statisticsHelper from initializeFirstBindings.
            combinedWarningsRepository = DoubleCheck.provider(CombinedWarningsRepository_Factory.create(combinedWarningsApi = ProvideCombinedWarningsApiFactory.create(warningsRetrofit = ProvideWarningsRetrofitFactory.create(warningsOkHttpClient,
                    ProvideBackgroundExecutorFactory.create(), ProvideGsonFactory.create())), pinRepository, speedCameraDataSource, (Provider) speedCameraPreferences,
                    appPreferences, (Provider) cyriniaDeviceStateProviderInitializer, trackerManager, eventTracker, (Provider) warningSoundSettings, settingsRepository, (Provider) initializerProvider, (Provider) statisticsHelper));
            // TimeSource is unscoped, but the cooldown tracker is scoped, so it keeps the single
            // time source it receives.
            cooldownTracker = DoubleCheck.provider(cooldownTrackerImpl = CooldownTracker_Factory.create(TimeSource_Factory.create()));
            warningReportApi = ProvideWarningReportApiFactory.create(warningsRetrofit);
            // Like the listeners in initializeFirstBindings, this one gets its own
            // CyriniaMessageHandler because the handler provider is unscoped.
            warningConnectionListener = DoubleCheck.provider(ProvideWarningConnectionListenerFactory.create((Provider) cyriniaDeviceStateProviderInitializer, cyriniaMessageHandler));
            statusConnectionListener = DoubleCheck.provider(ProvideStatusConnectionListenerFactory.create((Provider) cyriniaDeviceStateProviderInitializer, cyriniaMessageHandler));
            warningVoteApi = ProvideWarningVoteApiFactory.create(warningsRetrofit);
            helpCommandBinding = DoubleCheck.provider(CommandModule_ProvideHelpCommandFactory.create(commandModule, HelpCommand_Factory.create()));
            // The speed, trip and location trackers all capture the one scoped tripTracker created
            // in initializeFirstBindings.
            speedEventTracker = DoubleCheck.provider(AnalyticsModule_ProvideSpeedEventTrackerFactory.create(analyticsModule, cdpClient, tripTracker));
            tripEventTracker = DoubleCheck.provider(AnalyticsModule_ProvideTripEventTrackerFactory.create(analyticsModule, cdpClient, tripTracker));
            pairingManager = DoubleCheck.provider(pairingManagerImpl = PairingManager_Factory.create((Provider) applicationProvider, (Provider) deviceWhitelistRepository));
            locationEventTracker = DoubleCheck.provider(AnalyticsModule_ProvideLocationEventTrackerFactory.create(analyticsModule, cdpClient, tripTracker));
            // Unscoped. It captures storyRepositoryImpl, which is assigned in
            // initializeFirstBindings.
            storyNotificationHandler = StoryNotificationHandler_Factory.create((Provider) applicationProvider, (Provider) storyRepositoryImpl);
            pushPayloadParser = PushPayloadParser_Factory.create((Provider) applicationProvider, ProvideGsonFactory.create());
            // trackingApi is scoped separately from the repository. Other users of that field
            // share the same API instance.
            trackingRepository = DoubleCheck.provider(trackingRepositoryImpl = TrackingRepositoryImpl_Factory.create(trackingApi = DoubleCheck.provider(ProvideTrackingApiFactory.create(apiRetrofit))));
        }

        static Provider analyticsProvider(AppComponentImpl component) {
            return component.statisticsHelper;
        }

        static Provider pinPrefsProvider(AppComponentImpl component) {
            return component.pinPrefs;
        }

        static Provider speedCameraNotificationProvider(AppComponentImpl component) {
            return component.speedCameraNotificationRepository;
        }

        static Provider trackerProvider(AppComponentImpl component) {
            return component.eventTracker;
        }

        static Provider bluetoothConnectionProvider(AppComponentImpl component) {
            return component.warningConnectionListener;
        }

        static Provider storyRepositoryProvider(AppComponentImpl component) {
            return component.storyRepositoryImpl;
        }

        /**
         * Returns the same application it was given. Callers may ignore the return value.
         */
        @CanIgnoreReturnValue
        private BaseApplication injectApplication(BaseApplication application) {
            // Calling get() here forces the email service and the CDP client to be created now, at
            // injection time, rather than on first use.
            DaggerApplication_MembersInjector.injectAndroidInjector(application, createInjector());
            ApplicationInjector.injectEmailService(application, emailServiceImpl.get());
            ApplicationInjector.injectCdpClient(application, cdpClient.get());
            WorkerInjection.injectAppUpdateManager(application, createUpdateSource());
            // The initializer set is injected last, after every other member of the application
            // has been set.
            WorkerInjection.injectInitializers(application, initializerSet());
            return application;
        }

        static Provider audioManagerProvider(AppComponentImpl component) {
            return component.audioManager;
        }

        static Provider deviceConnectionListenerProvider(AppComponentImpl component) {
            return component.deviceConnectionListener;
        }

        static Provider termsRepositoryProvider(AppComponentImpl component) {
            return component.termsRepository;
        }
    }

    /**
     * Creates one ChangeNameSubcomponent per call. Each keeps references to the app component and
     * the utility activity subcomponent, so it can reach their bindings.
     */
    private static final class ChangeNameSubcomponentFactory implements ChangeNameSubcomponent.Factory {
        private final AppComponentImpl component;
        private final UtilityActivitySubcomponentImpl fragmentComponent;

        @Override
        public ChangeNameSubcomponent create(ChangeNameFragment fragment) {
            // Throws NullPointerException at creation for a null fragment, instead of failing
            // later when the fragment is used.
            Preconditions.checkNotNull(fragment);
            return new ChangeNameComponent(component, fragmentComponent, fragment);
        }

        private ChangeNameSubcomponentFactory(AppComponentImpl component, UtilityActivitySubcomponentImpl fragmentComponent) {
            this.component = component;
            this.fragmentComponent = fragmentComponent;
        }
    }
}
