package app.di;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.PowerManager;
import android.os.Vibrator;

import androidx.core.app.NotificationManagerCompat;
import com.cyrinia.app.android_auto.AndroidAutoService;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer;
import com.cyrinia.app.app.initializers.StaticCameraInitializer;
import com.cyrinia.app.appupdate.AppUpdateWorker;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.main.mapbox.helper.MapHelper;
import com.cyrinia.app.main.mapbox.helper.MapHelperImpl;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelperImpl;
import com.cyrinia.app.main.mapbox.remote.DirectionApi;
import com.cyrinia.app.main.mapbox.route.DirectionRepository;
import com.cyrinia.app.main.settings.AdvancedSettingsRepositoryImpl;
import com.cyrinia.app.main.settings.DeveloperSettingsRepositoryImpl;
import com.cyrinia.app.main.settings.IgnoredPinsRepositoryImpl;
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl;
import com.cyrinia.app.main.settings.TrackingSettingsRepositoryImpl;
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl;
import com.cyrinia.app.main.warning.EnabledPinTypeProvider;
import com.cyrinia.app.main.warning.EnabledPinTypeProviderImpl;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository;
import com.cyrinia.app.main.warning.WarnItemsProvider;
import com.cyrinia.app.main.warning.WarnItemsProviderImpl;
import com.cyrinia.app.models.database.TrafikAlarmDatabase;
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepositoryImpl;
import com.cyrinia.app.navigation.search_destination.SearchDestinationRepositoryImpl;
import com.cyrinia.app.onboarding.terms.TermsRepositoryImpl;
import com.cyrinia.app.preventive_warning.repository.PreventiveWarningApiRepositoryImpl;
import com.cyrinia.app.preventive_warning.service.PreventiveWarningServiceImpl;
import com.cyrinia.app.service.BootCompletedBroadcastReceiver;
import com.cyrinia.app.service.notification.push.PushNotificationFactoryImpl;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraPreferencesImpl;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepositoryImpl;
import com.cyrinia.app.service.warnings.combined.MarkerSynchronizer;
import com.cyrinia.app.service.warnings.pins.PinRepositoryImpl;
import com.cyrinia.app.service.warnings.pinsv3.PinV3RepositoryImpl;
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker;
import com.cyrinia.app.utils.device.DeviceParkedRepositoryImpl;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl;
import com.cyrinia.app.utils.location.LocationManagerImpl;
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImpl;
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor;
import com.cyrinia.app.utils.network.news.NewsRepositoryImpl;
import com.cyrinia.app.utils.network.review.ReviewRepositoryImpl;
import com.cyrinia.app.utils.network.settings.SettingsRepositoryImpl;
import com.cyrinia.app.utils.network.statistics.UserStatisticsRepositoryImpl;
import com.cyrinia.app.utils.network.tracking.TrackingRepositoryImpl;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressImpl;
import com.cyrinia.app.utils.threading.WorkManagerHelperImpl;
import com.cyrinia.preventive_warning.data_tracking.PreventiveWarningsDataTrackerImpl;
import com.cyrinia.preventive_warning.manager.PreventiveWarningManagerImpl;
import java.util.Set;
import java.util.Timer;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root of the application's object graph. It is reached only through builder(), and its nested
 * classes create the subcomponents that share the application-level bindings.
 */
public final class DaggerAppComponent {

    /**
     * Creates one BootCompletedReceiverSubcomponent per receiver instance. It keeps the parent
     * component so the child resolves shared bindings from the same graph rather than a new one.
     */
    private static final class BootCompletedReceiverSubcomponentFactory implements BootCompletedReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public BootCompletedReceiverSubcomponent create(BootCompletedBroadcastReceiver receiver) {
            // A null receiver fails here with a NullPointerException, before any subcomponent
            // exists, so no subcomponent ever holds a null receiver.
            dagger.internal.Preconditions.checkNotNull(receiver);
            // Each call returns a new subcomponent. Two receivers never share one, but both see
            // the same parent appComponentImpl.
            return new BootCompletedReceiverSubcomponentImpl(appComponentImpl, receiver);
        }

        private BootCompletedReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Same pattern as the boot receiver factory: one subcomponent per AndroidAutoService instance,
     * all backed by the same parent component.
     */
    private static final class AndroidAutoServiceSubcomponentFactory implements AndroidAutoServiceSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public AndroidAutoServiceSubcomponent create(AndroidAutoService service) {
            // Rejects a null service up front, so the subcomponent can assume its service instance
            // is present.
            dagger.internal.Preconditions.checkNotNull(service);
            return new AndroidAutoServiceSubcomponentImpl(appComponentImpl, service);
        }

        private AndroidAutoServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * This factory sits two levels down. A change-name subcomponent needs both the application
     * component and the enclosing utility-activity subcomponent, so both are captured at
     * construction.
     */
    private static final class ChangeNameSubcomponentFactory implements com.cyrinia.app.utilityactivity.ChangeNameSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

        @Override
        public com.cyrinia.app.utilityactivity.ChangeNameSubcomponent create(ChangeNameFragment fragment) {
            // A null fragment is rejected before anything is built.
            dagger.internal.Preconditions.checkNotNull(fragment);
            // Both parents are passed on unchanged. Bindings from either level resolve against the
            // exact instances this factory was created with.
            return new ChangeNameSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, fragment);
        }

        /**
         * Both parents are fixed for the factory's lifetime. To reach a different utility-activity
         * subcomponent, a new factory is needed.
         */
        private ChangeNameSubcomponentFactory(AppComponentImpl appComponentImpl,
                UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
        }
    }
    /**
     * No instances. The class only hosts builder() and the nested implementations.
     */
    private DaggerAppComponent() {}

    /**
     * Each call hands out a fresh builder, and each build() on it produces an independent graph.
     * Calling this twice means two separate sets of every binding.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    private static final class AppComponentBuilder extends AppComponent.Builder {
        private BaseApplication application;

        /**
         * Assembles the component. Only the application is required from the caller; both modules
         * are created here.
         */
        @Override
        public AppComponent build() {
            // If application() was never called, this throws IllegalStateException naming
            // BaseApplication. No component is built without it.
            dagger.internal.Preconditions.checkBuilderRequirement(application, BaseApplication.class);
            // New AudioModule and AppModule instances are made on every build(). No module state
            // carries over between components.
            return new AppComponentImpl(new audio.AudioModule(), new AppModule(), application);
        }

        /**
         * Sets the single required input. Calling it again replaces the earlier value; only the
         * last one reaches build().
         */
        @Override
        public void application(BaseApplication application) {
            // A null argument throws here, at the call site, rather than later inside build().
            this.application = dagger.internal.Preconditions.checkNotNull(application);
        }
    }

    /**
     * Holds one Provider field per binding, with the application passed in from the builder.
     * Several types appear under more than one field, such as OkHttpClient, Retrofit, SoundPlayer,
     * Initializer, LifecycleListener and CyriniaEvent.Listener. Each of those fields is a separate
     * binding, so exchanging one for another changes which instance a consumer receives.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider<com.cyrinia.app.service.warnings.trackers.LocationStateTracker> locationStateTrackerProvider;
        private Provider<developer.DeveloperOptionsImpl> developerOptionsImplProvider;
        private Provider<EnabledPinTypeProviderImpl> enabledPinTypeProviderImplProvider;
        private Provider<speed.SpeedLimitProviderImpl> speedLimitProviderImplProvider;
        private Provider<NetworkConnectionStateTracker> networkConnectionStateTrackerProvider;
        /**
         * Stored next to developerOptionsImplProvider but as a distinct field. Code that asks for
         * the interface goes through this field, not the Impl one, and the same split holds for
         * the other Impl/interface pairs below.
         */
        private Provider<developer.DeveloperOptions> developerOptionsProvider;
        private Provider<EnabledPinTypeProvider> enabledPinTypeProviderProvider;
        private Provider<speed.SpeedLimitProvider> speedLimitProviderProvider;
        /**
         * One of several OkHttpClient providers, alongside directions, api and auth. They are told
         * apart only by field, so the client used for app updates is not the one used for the API
         * or for auth.
         */
        private Provider<OkHttpClient> appUpdateOkHttpClientProvider;
        private Provider<TrackingSettingsRepositoryImpl> trackingSettingsRepositoryImplProvider;
        private Provider<WarnItemsProviderImpl> warnItemsProviderImplProvider;
        private Provider<com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaScanner> cyriniaScannerProvider;
        /**
         * The Retrofit for app updates. It is distinct from the search, directions, api, markers
         * and auth Retrofit fields.
         */
        private Provider<Retrofit> appUpdateRetrofitProvider;
        private Provider<com.cyrinia.app.utils.network.settings.TrackingSettingsRepository> trackingSettingsRepositoryProvider;
        private Provider<WarnItemsProvider> warnItemsProviderProvider;
        private Provider<com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaEvent.Listener> cyriniaEventListenerProvider;
        private Provider<com.cyrinia.app.appupdate.AppUpdateApi> appUpdateApiProvider;
        private Provider<com.cyrinia.app.utils.network.settings.SettingsSyncer> settingsSyncerProvider;
        private Provider<IgnoredPinsRepositoryImpl> ignoredPinsRepositoryImplProvider;
        /**
         * A second binding of the same listener type. The numbered CyriniaEvent.Listener fields each
         * hold their own provider and are not interchangeable.
         */
        private Provider<com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaEvent.Listener> secondCyriniaEventListenerProvider;
        private Provider<com.cyrinia.app.appupdate.AppUpdateRepository> appUpdateRepositoryProvider;
        private Provider<preferences.PreferencesMigration> preferencesMigrationProvider;
        private Provider<RecentDestinationsRepositoryImpl> recentDestinationsRepositoryImplProvider;
        private Provider<audio.AudioFocusHandler> audioFocusHandlerProvider;
        private Provider<NotificationManagerCompat> notificationManagerCompatProvider;
        private Provider<rating.RatingPrompt> ratingPromptProvider;
        private Provider<com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepository> recentDestinationsRepositoryProvider;
        private Provider<app.sound.SoundPlayer> soundPlayerProvider;
        private Provider<notifications.NotificationHelperImpl> notificationHelperImplProvider;
        private Provider<com.cyrinia.app.utils.network.review.ReviewApi> reviewApiProvider;
        private Provider<Retrofit> searchRetrofitProvider;
        private Provider<audio.VoicePlayer> voicePlayerProvider;
        private Provider<notifications.NotificationHelper> notificationHelperProvider;
        private Provider<DeviceParkedRepositoryImpl> deviceParkedRepositoryImplProvider;
        private Provider<search.SearchApi> searchApiProvider;
        /**
         * SoundPlayer has four separate providers (plain, second, third, fourth). Subcomponents
         * reach the second and fourth through the static accessors below.
         */
        private Provider<app.sound.SoundPlayer> secondSoundPlayerProvider;
        private Provider<devicestate.DeviceStateProvider> deviceStateProviderProvider;
        private Provider<com.cyrinia.app.utils.device.DeviceParkedRepository> deviceParkedRepositoryProvider;
        private Provider<SearchDestinationRepositoryImpl> searchDestinationRepositoryImplProvider;
        private Provider<audio.TonePlayer> tonePlayerProvider;
        private Provider<com.cyrinia.app.service.warnings.WarningSettings> warningSettingsProvider;
        private Provider<ReviewRepositoryImpl> reviewRepositoryImplProvider;
        private Provider<com.cyrinia.app.navigation.search_destination.SearchDestinationRepository> searchDestinationRepositoryProvider;
        private Provider<app.sound.SoundPlayer> thirdSoundPlayerProvider;
        private Provider<CyriniaDeviceStateProviderInitializer> cyriniaDeviceStateProviderInitializerProvider;
        private Provider<com.cyrinia.app.utils.network.review.ReviewRepository> reviewRepositoryProvider;
        private Provider<OkHttpClient> directionsOkHttpClientProvider;
        private Provider<AudioManager> audioManagerProvider;
        private Provider<startup.StartupStateImpl> startupStateImplProvider;
        private Provider<com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationsRepositoryImpl> favoriteDestinationsRepositoryImplProvider;
        private Provider<Retrofit> directionsRetrofitProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.AudioEvents> audioEventsProvider;
        private Provider<startup.StartupState> startupStateProvider;
        private Provider<com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationsRepository> favoriteDestinationsRepositoryProvider;
        private Provider<DirectionApi> directionApiProvider;
        private Provider<lifecycle.LifecycleCallbacks> lifecycleCallbacksProvider;
        private Provider<startup.StartupStateInitializer> startupStateInitializerProvider;
        private Provider<favorites.FavoriteDestinationsSynchronizer> favoriteDestinationsSynchronizerProvider;
        private Provider<route.RouteMapper> routeMapperProvider;
        private Provider<lifecycle.LifecycleListener> secondLifecycleListenerProvider;
        /**
         * Initializer is bound three times individually, and a Set of Initializer is kept as its
         * own binding further down.
         */
        private Provider<startup.Initializer> initializerProvider;
        private Provider<gps.GpsStatusProvider> gpsStatusProviderProvider;
        private Provider<MapHelperImpl> mapHelperImplProvider;
        private Provider<lifecycle.LifecycleDispatcher> lifecycleDispatcherProvider;
        private Provider<startup.Initializer> secondInitializerProvider;
        private Provider<com.cyrinia.app.utils.location.LocationSettingsImpl> locationSettingsImplProvider;
        private Provider<MapHelper> mapHelperProvider;
        private Provider<lifecycle.LifecycleListener> thirdLifecycleListenerProvider;
        /**
         * A Set-typed binding, separate from the single Initializer fields. Consumers of the Set
         * receive a collection, not any one of the individual providers.
         */
        private Provider<Set<startup.Initializer>> setOfInitializerProvider;
        private Provider<com.cyrinia.app.utils.location.LocationSettings> locationSettingsProvider;
        private Provider<com.cyrinia.app.utils.location.LocationUpdatesProvider> locationUpdatesProviderProvider;
        private Provider<WorkManagerHelperImpl> workManagerHelperImplProvider;
        private Provider<startup.InitializerRunner> initializerRunnerProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.SettingsEvents> settingsEventsProvider;
        private Provider<map.MapStyleRepositoryImpl> mapStyleRepositoryImplProvider;
        private Provider<com.cyrinia.app.utils.threading.WorkManagerHelper> workManagerHelperProvider;
        private Provider<startup.Initializer> thirdInitializerProvider;
        private Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;
        private Provider<map.MapStyleRepository> mapStyleRepositoryProvider;
        private Provider<com.cyrinia.app.utils.network.auth.TokenRefreshScheduler> tokenRefreshSchedulerProvider;
        /**
         * A plain Intent binding. Every consumer of this field gets whatever this one provider
         * yields.
         */
        private Provider<Intent> serviceIntentProvider;
        private Provider<com.cyrinia.app.utils.network.settings.SettingsRepository> settingsRepositoryProvider;
        private Provider<camera.CameraPositionProviderImpl> cameraPositionProviderImplProvider;
        private Provider<volume.VolumeControllerImpl> volumeControllerImplProvider;
        private Provider<com.cyrinia.app.service.ServiceStarterImpl> serviceStarterImplProvider;
        private Provider<com.cyrinia.app.utils.network.news.NewsApi> newsApiProvider;
        private Provider<camera.CameraPositionProvider> cameraPositionProviderProvider;
        private Provider<volume.VolumeController> volumeControllerProvider;
        private Provider<com.cyrinia.app.service.ServiceStarter> serviceStarterProvider;
        private Provider<NewsRepositoryImpl> newsRepositoryImplProvider;
        private Provider<DirectionRepository> directionRepositoryProvider;
        private Provider<alerts.AlertSchedulerImpl> alertSchedulerImplProvider;
        private Provider<com.cyrinia.app.app.initializers.ServiceInitializer> serviceInitializerProvider;
        private Provider<com.cyrinia.app.utils.network.news.NewsRepository> newsRepositoryProvider;
        private Provider<com.cyrinia.app.utils.device.ParkedDetector> parkedDetectorProvider;
        private Provider<alerts.AlertScheduler> alertSchedulerProvider;
        private Provider<com.cyrinia.app.appupdate.AppUpdateCheckerImpl> appUpdateCheckerImplProvider;
        private Provider<DeviceWhitelistRepositoryImpl> deviceWhitelistRepositoryImplProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.NavigationEventsImpl> navigationEventsImplProvider;
        private Provider<recap.WeekRecapProvider> weekRecapProviderProvider;
        private Provider<com.cyrinia.app.appupdate.AppUpdateChecker> appUpdateCheckerProvider;
        private Provider<whitelist.DeviceWhitelistRepository> deviceWhitelistRepositoryProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.NavigationEvents> navigationEventsProvider;
        private Provider<com.cyrinia.app.utils.bluetooth.BluetoothConnectionManager> bluetoothConnectionManagerProvider;
        private Provider<AppUpdateWorker.Factory> appUpdateWorkerFactoryProvider;
        private Provider<OkHttpClient> apiOkHttpClientProvider;
        private Provider<NavigationHelperImpl> navigationHelperImplProvider;
        private Provider<com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaDeviceManagerImpl> cyriniaDeviceManagerImplProvider;
        private Provider<TrafikAlarmDatabase> trafikAlarmDatabaseProvider;
        private Provider<Retrofit> apiRetrofitProvider;
        private Provider<NavigationHelper> navigationHelperProvider;
        private Provider<com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaDeviceManager> cyriniaDeviceManagerProvider;
        private Provider<NavigationActivitySubcomponent.Factory> navigationActivitySubcomponentFactoryProvider;
        /**
         * Scheduler binding for database work, held under the type io.reactivex.w_2 as it stands.
         */
        private Provider<io.reactivex.w_2> databaseSchedulerProvider;
        private Provider<api.CyriniaApi> cyriniaApiProvider;
        private Provider<com.cyrinia.app.service.warnings.pinsv3.PinV3Api> pinV3ApiProvider;
        private Provider<com.cyrinia.app.utils.messaging.MessagingTokenRepositoryImpl> messagingTokenRepositoryImplProvider;
        private Provider<StoriesActivitySubcomponent.Factory> storiesActivitySubcomponentFactoryProvider;
        private Provider<com.cyrinia.app.models.database.SpeedCameraDao> speedCameraDaoProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.AuthEvents> authEventsProvider;
        private Provider<PinV3RepositoryImpl> pinV3RepositoryImplProvider;
        private Provider<com.cyrinia.app.utils.messaging.MessagingTokenRepository> messagingTokenRepositoryProvider;
        private Provider<SettingsActivitySubcomponent.Factory> settingsActivitySubcomponentFactoryProvider;
        private Provider<SpeedCameraRepositoryImpl> speedCameraRepositoryImplProvider;
        private Provider<com.cyrinia.app.utilityactivity.terms_and_conditions.TermsApi> termsApiProvider;
        private Provider<com.cyrinia.app.service.warnings.pinsv3.PinV3Repository> pinV3RepositoryProvider;
        private Provider<Vibrator> vibratorProvider;
        private Provider<UtilityActivitySubcomponent.Factory> utilityActivitySubcomponentFactoryProvider;
        private Provider<com.cyrinia.app.service.warnings.cameras.SpeedCameraRepository> speedCameraRepositoryProvider;
        private Provider<TermsRepositoryImpl> termsRepositoryImplProvider;
        private Provider<PinRepositoryImpl> pinRepositoryImplProvider;
        private Provider<com.cyrinia.app.service.warnings.WarningVibrator> warningVibratorProvider;
        private Provider<OnboardingActivitySubcomponent.Factory> onboardingActivitySubcomponentFactoryProvider;
        private Provider<SpeedCameraPreferencesImpl> speedCameraPreferencesImplProvider;
        private Provider<com.cyrinia.app.utils.network.auth.AuthApi> authApiProvider;
        private Provider<com.cyrinia.app.service.warnings.pins.PinRepository> pinRepositoryProvider;
        private Provider<Retrofit> markersRetrofitProvider;
        private Provider<PushMessagingServiceSubcomponent.Factory> pushMessagingServiceSubcomponentFactoryProvider;
        private Provider<StaticCameraInitializer> staticCameraInitializerProvider;
        private Provider<com.cyrinia.app.utils.network.auth.AuthApiRepository> authApiRepositoryProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.PinEvents> pinEventsProvider;
        private Provider<com.cyrinia.app.service.warnings.combined.CombinedMarkersApi> combinedMarkersApiProvider;
        private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
        private Provider<com.cyrinia.app.utils.bluetooth.BluetoothStateProvider> bluetoothStateProviderProvider;
        private Provider<StoryRepositoryImpl> storyRepositoryImplProvider;
        private Provider<zones.ZoneApi> zoneApiProvider;
        private Provider<MarkerSynchronizer> markerSynchronizerProvider;
        private Provider<SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
        private Provider<BluetoothAdapter> bluetoothAdapterProvider;
        private Provider<AuthenticationHandlerImpl> authenticationHandlerImplProvider;
        private Provider<zones.ZoneRepositoryImpl> zoneRepositoryImplProvider;
        private Provider<car.CarConnectionTrackerImpl> carConnectionTrackerImplProvider;
        private Provider<WarningServiceSubcomponent.Factory> warningServiceSubcomponentFactoryProvider;
        private Provider<com.cyrinia.app.app.initializers.BluetoothInitializer> bluetoothInitializerProvider;
        private Provider<com.cyrinia.app.utils.network.auth.AuthenticationHandler> authenticationHandlerProvider;
        private Provider<zones.ZoneRepository> zoneRepositoryProvider;
        private Provider<car.CarConnectionTracker> carConnectionTrackerProvider;
        private Provider<CarSessionSubcomponent.Factory> carSessionSubcomponentFactoryProvider;
        private Provider<com.cyrinia.app.app.initializers.SettingsInitializer> settingsInitializerProvider;
        private Provider<com.cyrinia.app.utils.onboarding_progress.OnboardingProgressStore> onboardingProgressStoreProvider;
        private Provider<com.cyrinia.preventive_warning.manager.PreventiveWarningStateStore> preventiveWarningStateStoreProvider;
        private Provider<com.cyrinia.app.service.warnings.pins.PinSynchronizer> pinSynchronizerProvider;
        private Provider<CarAppServiceSubcomponent.Factory> carAppServiceSubcomponentFactoryProvider;
        private Provider<AdvancedSettingsRepositoryImpl> advancedSettingsRepositoryImplProvider;
        private Provider<com.cyrinia.app.utils.device.DeviceRegistrationImpl> deviceRegistrationImplProvider;
        private Provider<timing.WarningTimerFactory> warningTimerFactoryProvider;
        private Provider<com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaEvent.Listener> thirdCyriniaEventListenerProvider;
        private Provider<AndroidAutoServiceSubcomponent.Factory> androidAutoServiceSubcomponentFactoryProvider;
        private Provider<com.cyrinia.app.service.warnings.AdvancedWarningSettings> advancedWarningSettingsProvider;
        private Provider<com.cyrinia.app.utils.device.DeviceRegistration> deviceRegistrationProvider;
        private Provider<Timer> timerProvider;
        private Provider<com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaEvent.Listener> fourthCyriniaEventListenerProvider;
        private Provider<BootCompletedReceiverSubcomponent.Factory> bootCompletedReceiverSubcomponentFactoryProvider;
        private Provider<units.UnitSettings> unitSettingsProvider;
        private Provider<OnboardingProgressImpl> onboardingProgressImplProvider;
        private Provider<com.cyrinia.preventive_warning.manager.PreventiveWarningConfig> preventiveWarningConfigProvider;
        private Provider<app.location.factories.VoiceAnnouncer> voiceAnnouncerProvider;
        private Provider<AppUpdateReceiverSubcomponent.Factory> appUpdateReceiverSubcomponentFactoryProvider;
        private Provider<preferences.PreferencesStore> preferencesStoreProvider;
        private Provider<com.cyrinia.app.utils.onboarding_progress.OnboardingProgress> onboardingProgressProvider;
        private Provider<com.cyrinia.preventive_warning.data_tracking.PreventiveWarningsDataStore> preventiveWarningsDataStoreProvider;
        private Provider<app.sound.SoundPlayer> fourthSoundPlayerProvider;
        private Provider<LocationServiceSubcomponent.Factory> locationServiceSubcomponentFactoryProvider;
        private Provider<NavigationSettingsRepositoryImpl> navigationSettingsRepositoryImplProvider;
        private Provider<consent.ConsentManager> consentManagerProvider;
        private Provider<PreventiveWarningsDataTrackerImpl> preventiveWarningsDataTrackerImplProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.PushEventsImpl> pushEventsImplProvider;
        private Provider<BaseApplication> applicationProvider;
        private Provider<SpeedCameraNotificationRepository> speedCameraNotificationRepositoryProvider;
        private Provider<welcome.WelcomeFlow> welcomeFlowProvider;
        private Provider<com.cyrinia.preventive_warning.data_tracking.PreventiveWarningsDataTracker> preventiveWarningsDataTrackerProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.PushEvents> pushEventsProvider;
        private Provider<SharedPreferences> sharedPreferencesProvider;
        private Provider<RoadHazardNotificationRepository> roadHazardNotificationRepositoryProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.AppEvents> appEventsProvider;
        private Provider<PreventiveWarningManagerImpl> preventiveWarningManagerImplProvider;
        private Provider<push.PushTokenRegistrarImpl> pushTokenRegistrarImplProvider;
        private Provider<prefs.AppPreferences> appPreferencesProvider;
        private Provider<com.cyrinia.app.service.warnings.WarningNotificationRepository> warningNotificationRepositoryProvider;
        private Provider<LocationManagerImpl> locationManagerImplProvider;
        private Provider<com.cyrinia.preventive_warning.manager.PreventiveWarningManager> preventiveWarningManagerProvider;
        private Provider<push.PushTokenRegistrar> pushTokenRegistrarProvider;
        private Provider<com.cyrinia.app.utils.network.auth.AuthTokenStoreImpl> authTokenStoreImplProvider;
        private Provider<AuthenticationInterceptor> authenticationInterceptorProvider;
        private Provider<com.cyrinia.app.utils.location.LocationManager> locationManagerProvider;
        private Provider<preventive.PreventiveWarningApi> preventiveWarningApiProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.AlarmEvents> alarmEventsProvider;
        private Provider<com.cyrinia.app.utils.network.auth.AuthTokenStore> authTokenStoreProvider;
        private Provider<OkHttpClient> authOkHttpClientProvider;
        private Provider<PowerManager> powerManagerProvider;
        private Provider<PreventiveWarningApiRepositoryImpl> preventiveWarningApiRepositoryImplProvider;
        private Provider<PushNotificationFactoryImpl> pushNotificationFactoryImplProvider;
        private Provider<com.cyrinia.cdp.CdpClient> cdpClientProvider;
        private Provider<Retrofit> authRetrofitProvider;
        private Provider<lifecycle.AppLifecycleObserver> appLifecycleObserverProvider;
        private Provider<com.cyrinia.app.preventive_warning.repository.PreventiveWarningApiRepository> preventiveWarningApiRepositoryProvider;
        private Provider<com.cyrinia.app.service.notification.push.PushNotificationFactory> pushNotificationFactoryProvider;
        private Provider<com.cyrinia.app.utils.device.DeviceInfoProvider> deviceInfoProviderProvider;
        private Provider<com.cyrinia.app.utils.network.settings.SettingsApi> settingsApiProvider;
        private Provider<lifecycle.LifecycleListener> lifecycleListenerProvider;
        private Provider<PreventiveWarningServiceImpl> preventiveWarningServiceImplProvider;
        private Provider<com.cyrinia.app.utils.network.tracking.TrackingApi> trackingApiProvider;
        private Provider<com.cyrinia.app.utils.location.LocationPermissionProvider> locationPermissionProviderProvider;
        private Provider<DeveloperSettingsRepositoryImpl> developerSettingsRepositoryImplProvider;
        private Provider<com.cyrinia.app.utils.network.statistics.UserStatisticsApi> userStatisticsApiProvider;
        private Provider<com.cyrinia.app.preventive_warning.service.PreventiveWarningService> preventiveWarningServiceProvider;
        private Provider<TrackingRepositoryImpl> trackingRepositoryImplProvider;
        private Provider<devicestate.DeviceStateSource> deviceStateSourceProvider;
        private Provider<com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepository> privacySettingsRepositoryProvider;
        private Provider<UserStatisticsRepositoryImpl> userStatisticsRepositoryImplProvider;
        private Provider<routing.RouteProgressTracker> routeProgressTrackerProvider;
        private Provider<com.cyrinia.app.utils.network.tracking.TrackingRepository> trackingRepositoryProvider;
        /**
         * A self-reference, so code written against appComponentImpl works the same inside this
         * class and in the subcomponents that receive it.
         */
        private final DaggerAppComponent.AppComponentImpl appComponentImpl = this;
        /**
         * The application passed to the builder. It is final, so it is set exactly once for the
         * life of this component.
         */
        private final BaseApplication application;

        // Static accessors used by the subcomponents to reach this component's bindings.
        static Provider getRecentDestinationsRepositoryProvider(DaggerAppComponent.AppComponentImpl component) {
            // Returns the provider itself, not an instance. Each get() by the caller follows that
            // binding's own scope. The return type is the raw Provider, so the caller must cast,
            // and a wrong cast only fails when the value is used.
            return component.recentDestinationsRepositoryProvider;
        }

        static Provider getNavigationHelperProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.navigationHelperProvider;
        }

        static IgnoredPinsRepositoryImpl getIgnoredPinsRepositoryImpl(DaggerAppComponent.AppComponentImpl component) {
            // Unlike the Provider accessors, this returns the result of a single call to
            // ignoredPinsRepositoryImpl(). Callers receive an object, not a way to fetch one
            // later.
            return component.ignoredPinsRepositoryImpl();
        }

        /**
         * Builds a Retrofit from okHttpClient(), a scheduler from SchedulerFactory and a converter
         * factory. Nothing here caches the result; every call runs RetrofitFactory.provide again
         * with fresh arguments.
         */
        private Retrofit retrofit() {
            return com.cyrinia.app.utils.network.RetrofitFactory.provide(okHttpClient(),
                    com.cyrinia.app.utils.threading.SchedulerFactory.provide(),
                    com.cyrinia.app.utils.network.ConverterFactoryProvider.provide());
        }

        static Provider getSearchDestinationRepositoryProvider(DaggerAppComponent.AppComponentImpl component) {
            // Raw Provider again; the caller is responsible for casting to the search destination
            // repository type.
            return component.searchDestinationRepositoryProvider;
        }

        static Provider getNewsRepositoryProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.newsRepositoryProvider;
        }

        static NavigationSettingsRepositoryImpl getNavigationSettingsRepositoryImpl(DaggerAppComponent.AppComponentImpl component) {
            // Returns one instance from navigationSettingsRepositoryImpl() per call, not a
            // provider.
            return component.navigationSettingsRepositoryImpl();
        }

        /**
         * Creates a new WarningSettings on every call, reading appPreferencesProvider at that
         * moment. If appPreferencesProvider is still null, this throws a NullPointerException. It
         * is separate from warningSettingsProvider, so code using that field does not go through
         * this method.
         */
        private com.cyrinia.app.service.warnings.WarningSettings warningSettings() {
            return new com.cyrinia.app.service.warnings.WarningSettings(appPreferencesProvider.get());
        }

        static Provider getServiceStarterProvider(DaggerAppComponent.AppComponentImpl component) {
            // Hands out the ServiceStarter provider so subcomponents share the same binding as the
            // application component.
            return component.serviceStarterProvider;
        }

        static Provider getNotificationManagerCompatProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.notificationManagerCompatProvider;
        }

        static com.cyrinia.app.utils.messaging.MessagingTokenRepository getMessagingTokenRepository(DaggerAppComponent.AppComponentImpl component) {
            // Returns an instance, not the provider. getMessagingTokenRepositoryProvider below
            // exposes the same type as a Provider, for callers that need to defer or repeat
            // lookups.
            return component.messagingTokenRepository();
        }

        static Provider getMapStyleRepositoryProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.mapStyleRepositoryProvider;
        }

        static Provider getMessagingTokenRepositoryProvider(DaggerAppComponent.AppComponentImpl component) {
            // The Provider form of the messaging token repository. Each get() follows the
            // binding's scope rather than reusing the object from getMessagingTokenRepository.
            return component.messagingTokenRepositoryProvider;
        }

        static favorites.FavoriteDestinationsSynchronizer getFavoriteDestinationsSynchronizer(DaggerAppComponent.AppComponentImpl component) {
            // A direct instance from favoriteDestinationsSynchronizer(); its lifetime is whatever
            // that method gives, not a shared provider.
            return component.favoriteDestinationsSynchronizer();
        }

        static Provider getSpeedCameraRepositoryProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.speedCameraRepositoryProvider;
        }

        static Provider getOnboardingProgressProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.onboardingProgressProvider;
        }

        static com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepository getPrivacySettingsRepository(DaggerAppComponent.AppComponentImpl component) {
            // Returns the result of privacySettingsRepository(); there is no matching Provider
            // field for this type.
            return component.privacySettingsRepository();
        }

        static Provider getWarnItemsProviderProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.warnItemsProviderProvider;
        }

        static Provider getCyriniaDeviceManagerProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.cyriniaDeviceManagerProvider;
        }

        static RoadHazardNotificationRepository getRoadHazardNotificationRepository(DaggerAppComponent.AppComponentImpl component) {
            // One instance per call of roadHazardNotificationRepository(). Callers that hold on to
            // it keep that object, not a live lookup.
            return component.roadHazardNotificationRepository();
        }

        static Provider getWorkManagerHelperProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.workManagerHelperProvider;
        }

        static Provider getPinSynchronizerProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.pinSynchronizerProvider;
        }

        static com.cyrinia.app.service.warnings.WarningNotificationRepository getWarningNotificationRepository(DaggerAppComponent.AppComponentImpl component) {
            // The general warning notification repository. It is separate from the speed camera
            // and road hazard accessors, so each accessor returns its own type.
            return component.warningNotificationRepository();
        }

        static Provider getBluetoothInitializerProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.bluetoothInitializerProvider;
        }

        static Provider getPinV3ApiProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.pinV3ApiProvider;
        }

        static units.UnitSettings getUnitSettings(DaggerAppComponent.AppComponentImpl component) {
            return component.unitSettings();
        }

        static Provider getBootCompletedReceiverSubcomponentFactoryProvider(DaggerAppComponent.AppComponentImpl component) {
            // Subcomponents reach the boot receiver factory through its Provider field, not by
            // constructing BootCompletedReceiverSubcomponentFactory themselves.
            return component.bootCompletedReceiverSubcomponentFactoryProvider;
        }

        static Provider getAppPreferencesProvider(DaggerAppComponent.AppComponentImpl component) {
            // Exposes the same appPreferencesProvider that warningSettings() reads, so
            // subcomponents and this component see one preferences binding.
            return component.appPreferencesProvider;
        }

        static SpeedCameraNotificationRepository getSpeedCameraNotificationRepository(DaggerAppComponent.AppComponentImpl component) {
            return component.speedCameraNotificationRepository();
        }

        static Provider getWarningVibratorProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.warningVibratorProvider;
        }

        static Provider getFourthSoundPlayerProvider(DaggerAppComponent.AppComponentImpl component) {
            // The fourth SoundPlayer binding. Its type matches the other SoundPlayer fields, so
            // only the accessor name decides which player a subcomponent gets.
            return component.fourthSoundPlayerProvider;
        }

        static StoryRepositoryImpl getStoryRepositoryImpl(DaggerAppComponent.AppComponentImpl component) {
            // Returns a StoryRepositoryImpl, the implementation type rather than an interface,
            // produced by one call to storyRepositoryImpl().
            return component.storyRepositoryImpl();
        }

        static Provider getSplashActivitySubcomponentFactoryProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.splashActivitySubcomponentFactoryProvider;
        }

        static Provider getReviewRepositoryProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.reviewRepositoryProvider;
        }

        static TermsRepositoryImpl getTermsRepositoryImpl(DaggerAppComponent.AppComponentImpl component) {
            // Returns the implementation type from termsRepositoryImpl(); callers depend on
            // TermsRepositoryImpl directly.
            return component.termsRepositoryImpl();
        }

        static Provider getMainActivitySubcomponentFactoryProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.mainActivitySubcomponentFactoryProvider;
        }

        static Provider getSettingsRepositoryProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.settingsRepositoryProvider;
        }

        static UserStatisticsRepositoryImpl getUserStatisticsRepositoryImpl(DaggerAppComponent.AppComponentImpl component) {
            // An instance from userStatisticsRepositoryImpl() per call; no Provider form is
            // offered here.
            return component.userStatisticsRepositoryImpl();
        }

        static Provider getAdvancedWarningSettingsProvider(DaggerAppComponent.AppComponentImpl component) {
            // Hands the AdvancedWarningSettings provider to subcomponents. Each get() there
            // follows that binding's scope.
            return component.advancedWarningSettingsProvider;
        }

        static Provider getSecondSoundPlayerProvider(DaggerAppComponent.AppComponentImpl component) {
            // The second SoundPlayer provider. It is not the same binding as
            // getFourthSoundPlayerProvider, even though both carry the same type.
            return component.secondSoundPlayerProvider;
        }
    }
}
