package app.di;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Vibrator;

import com.google.common.collect.ImmutableMap;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer;
import com.cyrinia.app.appupdate.AppUpdateWorker;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.enter_token.EnterTokenFragment;
import com.cyrinia.app.main.mapbox.helper.MapHelper;
import com.cyrinia.app.main.mapbox.helper.MapHelperImpl;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelperImpl;
import com.cyrinia.app.main.mapbox.remote.DirectionApi;
import com.cyrinia.app.main.mapbox.route.DirectionRepository;
import com.cyrinia.app.main.settings.AdvancedSettingsRepositoryImpl;
import com.cyrinia.app.main.settings.AdvancedSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.DeveloperSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.IgnoredPinsRepositoryImpl;
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl;
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.TrackingSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository_Factory;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository_Factory;
import com.cyrinia.app.preventive_warning.service.PreventiveWarningServiceImpl;
import com.cyrinia.app.service.notification.push.PushNotificationFactoryImpl;
import com.cyrinia.app.service.warnings.combined.MarkerSynchronizer;
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker;
import com.cyrinia.app.utils.bluetooth.BluetoothModule;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl;
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor;
import com.cyrinia.app.utils.network.news.NewsRepositoryImpl;
import com.cyrinia.app.utils.network.settings.SettingsRepositoryImpl;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the app component implementation and the subcomponent factories. All nested classes are
 * private, so outside code reaches them only through the component interfaces.
 */
public final class DaggerAppComponent {

    /**
     * Builds the enter-token subcomponent inside a utility activity. It keeps both the app
     * component and the activity subcomponent so the child can use bindings from either level.
     */
    private static final class EnterTokenSubcomponentFactory implements com.cyrinia.app.utilityactivity.EnterTokenSubcomponent.Factory {
        private final AppComponentImpl component;
        private final UtilityActivitySubcomponentImpl activitySubcomponent;

        @Override
        public com.cyrinia.app.utilityactivity.EnterTokenSubcomponent create(EnterTokenFragment fragment) {
            // A null fragment throws NullPointerException here, before any subcomponent object is
            // created.
            Preconditions.checkNotNull(fragment);
            // Each call builds a new subcomponent. Nothing is cached between fragments.
            return new EnterTokenSubcomponentImpl(component, activitySubcomponent, fragment);
        }

        /**
         * Private, so only code inside DaggerAppComponent can create this factory.
         */
        private EnterTokenSubcomponentFactory(AppComponentImpl component, UtilityActivitySubcomponentImpl activitySubcomponent) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }
    }

    /**
     * Same shape as EnterTokenSubcomponentFactory, for the change-name fragment.
     */
    private static final class ChangeNameSubcomponentFactory implements com.cyrinia.app.utilityactivity.ChangeNameSubcomponent.Factory {
        private final AppComponentImpl component;
        private final UtilityActivitySubcomponentImpl activitySubcomponent;

        @Override
        public com.cyrinia.app.utilityactivity.ChangeNameSubcomponent create(ChangeNameFragment fragment) {
            // A null fragment fails here with NullPointerException, so ChangeNameComponent never
            // sees one.
            Preconditions.checkNotNull(fragment);
            // The object built here is a ChangeNameComponent, a new one on every call.
            return new ChangeNameComponent(component, activitySubcomponent, fragment);
        }

        private ChangeNameSubcomponentFactory(AppComponentImpl component, UtilityActivitySubcomponentImpl activitySubcomponent) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }
    }

    /**
     * Holds one Provider field per application-level binding. initialize() fills these fields;
     * until it runs they are null. Any helper below that calls get() on one of them before then
     * throws NullPointerException.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider<com.cyrinia.app.service.warnings.trackers.AppStateTracker> appStateTrackerProvider;
        private Provider<NetworkConnectionStateTracker> networkConnectionStateTrackerProvider;
        private Provider<storage.UserPreferencesRepository> userPreferencesRepositoryProvider;
        private Provider<routing.RouteSettings> routeSettingsProvider;
        private Provider<IgnoredPinsRepositoryImpl> ignoredPinsRepositoryImplProvider;
        private Provider<commands.CommandDispatcher> commandDispatcherProvider;
        private Provider<CyriniaDeviceStateProviderInitializer> deviceStateInitializerProvider;
        private Provider<Retrofit> retrofitDirectionsProvider;
        private Provider<analytics.AnalyticsEventFilter> analyticsEventFilterProvider;
        private Provider<com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationsRepository> favoriteDestinationsRepositoryProvider;
        private Provider<DirectionApi> directionApiProvider;
        private Provider<analytics.RemoteAnalyticsTracker> remoteAnalyticsTrackerFactory;
        private Provider<preventive.PreventiveWarningSettingsRepositoryImpl> preventiveWarningSettingsRepositoryFactory;
        private Provider<maps.MapStyleRepository> mapStyleRepositoryProvider;
        /**
         * Three providers share the AnalyticsTracker type: this remote one, the log one and the
         * composite analyticsTrackerProvider. The composite is the one that reaches both others.
         */
        private Provider<analytics.AnalyticsTracker> remoteAnalyticsTrackerProvider;
        private Provider<geo.LocationSettings> locationSettingsFactory;
        private Provider<MapHelperImpl> mapHelperImplProvider;
        private Provider<analytics.AnalyticsTracker> logAnalyticsTrackerProvider;
        private Provider<com.cyrinia.app.utils.location.LocationSourceImpl> locationSourceImplFactory;
        private Provider<MapHelper> mapHelperProvider;
        private Provider<Set<analytics.AnalyticsTracker>> analyticsTrackerSetProvider;
        private Provider<com.cyrinia.app.utils.location.LocationSource> locationSourceProvider;
        private Provider<com.cyrinia.app.utils.location.LocationTracker> locationTrackerProvider;
        private Provider<analytics.CompositeAnalyticsTracker> compositeAnalyticsTrackerFactory;
        private Provider<com.cyrinia.app.utils.analytics.events.EventPropertiesProvider> eventPropertiesProvider;
        private Provider<audio.AudioFocusHelper> audioFocusHelperProvider;
        /**
         * Filled with the composite built over the remote and log trackers in initialize(), not
         * with either single tracker.
         */
        private Provider<analytics.AnalyticsTracker> analyticsTrackerProvider;
        private Provider<SettingsRepositoryImpl> settingsRepositoryImplFactory;
        private Provider<app.sound.SoundPlayer> soundPlayerProvider;
        private Provider<Intent> serviceIntentProvider;
        private Provider<com.cyrinia.app.utils.network.settings.SettingsRepository> settingsRepositoryProvider;
        private Provider<voice.VoiceGuidanceImpl> voiceGuidanceImplProvider;
        private Provider<com.cyrinia.app.service.ServiceLauncherImpl> serviceLauncherImplFactory;
        private Provider<com.cyrinia.app.utils.network.news.NewsApi> newsApiProvider;
        private Provider<voice.VoiceGuidance> voiceGuidanceProvider;
        private Provider<com.cyrinia.app.service.ServiceLauncher> serviceLauncherProvider;
        private Provider<NewsRepositoryImpl> newsRepositoryImplFactory;
        private Provider<DirectionRepository> directionRepositoryProvider;
        private Provider<com.cyrinia.app.app.initializers.ServiceInitializer> serviceInitializerProvider;
        private Provider<com.cyrinia.app.utils.network.news.NewsRepository> newsRepositoryProvider;
        private Provider<com.cyrinia.app.utils.device.CyriniaDeviceRepository> cyriniaDeviceRepositoryProvider;
        private Provider<com.cyrinia.app.appupdate.AppUpdateManagerImpl> appUpdateManagerImplFactory;
        private Provider<DeviceWhitelistRepositoryImpl> deviceWhitelistRepositoryImplProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.TripEventTracker> tripEventTrackerProvider;
        private Provider<parking.ParkingRepository> parkingRepositoryProvider;
        private Provider<com.cyrinia.app.appupdate.AppUpdateManager> appUpdateManagerProvider;
        private Provider<battery.BatteryMonitor> batteryMonitorProvider;
        private Provider<com.cyrinia.app.utils.analytics.events.NavigationEventTracker> navigationEventTrackerProvider;
        private Provider<AppUpdateWorker.AppUpdateWorkerFactory> appUpdateWorkerFactoryProvider;
        private Provider<OkHttpClient> mapboxHttpClientProvider;
        private Provider<NavigationHelperImpl> navigationHelperImplProvider;
        private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
        private Provider<SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
        private Provider<Vibrator> vibratorProvider;
        private Provider<NavigationActivitySubcomponent.Factory> navigationActivitySubcomponentFactoryProvider;
        private Provider<pins.PinSynchronizer> pinSynchronizerProvider;
        private Provider<MarkerSynchronizer> markerSynchronizerProvider;
        private Provider<pins.PinRepository> pinRepositoryProvider;
        private Provider<com.cyrinia.preventive_warning.manager.PreventiveWarningManager> preventiveWarningManagerProvider;
        private Provider<FirebaseMessageComponent.Factory> firebaseMessageComponentFactoryProvider;
        private Provider<AdvancedSettingsRepositoryImpl> advancedSettingsRepositoryImplProvider;
        private Provider<permissions.PermissionStateRepository> permissionStateRepositoryProvider;
        private Provider<ForegroundServiceAlarmSubcomponent.Factory> foregroundServiceAlarmSubcomponentFactoryProvider;
        private Provider<GlobalLocationStateSubcomponent.Factory> globalLocationStateSubcomponentFactoryProvider;
        private Provider<NavigationSettingsRepositoryImpl> navigationSettingsRepositoryImplProvider;
        private Provider<RoadHazardNotificationRepository> roadHazardNotificationRepositoryProvider;
        private Provider<prefs.KeyValueStore> keyValueStoreProvider;
        private Provider<alerts.AlertSoundRepository> alertSoundRepositoryProvider;
        private Provider<com.cyrinia.app.utils.network.auth.AuthSessionStore> authSessionStoreProvider;
        private Provider<PushNotificationFactoryImpl> pushNotificationFactoryImplProvider;
        private Provider<com.cyrinia.app.service.notification.push.PushNotificationFactory> pushNotificationFactoryProvider;
        private Provider<PreventiveWarningServiceImpl> preventiveWarningServiceImplProvider;
        private Provider<com.cyrinia.app.utils.location.LastKnownLocationStore> lastKnownLocationStoreProvider;
        private Provider<com.cyrinia.app.utils.network.tracking.TrackingRepository> trackingRepositoryProvider;
        /**
         * Set once at construction. bluetoothAdapter() passes it straight to BluetoothModule.
         */
        private final BaseApplication application;

        /**
         * Helpers of this kind build a new object on every call; only the KeyValueStore they wrap
         * comes from a provider. Two calls give two repositories over the same store.
         */
        private AdvancedSettingsRepositoryImpl advancedSettingsRepositoryImpl() {
            return new AdvancedSettingsRepositoryImpl(keyValueStoreProvider.get());
        }

        private display.DisplaySettings displaySettings() {
            return new display.DisplaySettings(keyValueStoreProvider.get());
        }

        private com.cyrinia.app.appupdate.AppUpdatePreferences appUpdatePreferences() {
            return new com.cyrinia.app.appupdate.AppUpdatePreferences(keyValueStoreProvider.get());
        }

        /**
         * Builds a new interceptor per call and reads the session store and app state tracker
         * providers at call time. Both must already be assigned.
         */
        private AuthenticationInterceptor authenticationInterceptor() {
            return new AuthenticationInterceptor(authSessionStoreProvider.get(), appStateTrackerProvider.get());
        }

        /**
         * Each call goes through newInstance again with a fresh interceptor, so callers of this
         * method do not share one client through it.
         */
        private OkHttpClient okHttpClient() {
            return com.cyrinia.app.utils.network.AuthenticatedOkHttpClientFactory_Factory.newInstance(baseOkHttpClientFactory(), authenticationInterceptor(), networkConnectionStateTracker());
        }

        private BluetoothAdapter bluetoothAdapter() {
            return BluetoothModule.provideBluetoothAdapter(application);
        }

        private theme.ColorSchemeSettings colorSchemeSettings() {
            return new theme.ColorSchemeSettings(keyValueStoreProvider.get());
        }

        /**
         * Wraps whatever workManager() returns at call time, in a new scheduler per call.
         */
        private com.cyrinia.app.appupdate.AppUpdateScheduler appUpdateScheduler() {
            return new com.cyrinia.app.appupdate.AppUpdateScheduler(workManager());
        }

        private com.cyrinia.app.service.warnings.WarningPreferences warningPreferences() {
            return new com.cyrinia.app.service.warnings.WarningPreferences(keyValueStoreProvider.get());
        }

        /**
         * Reads the same KeyValueStore as the settings helpers. The Gson instance comes from a
         * static call, not from a provider field.
         */
        private DeviceWhitelistRepositoryImpl deviceWhitelistRepositoryImpl() {
            return new DeviceWhitelistRepositoryImpl(keyValueStoreProvider.get(), com.cyrinia.app.utils.network.GsonFactory_Factory.provideGson());
        }

        /**
         * The direction API, map helper and last known location providers must all be assigned
         * before the first call. Otherwise get() fails on a null field.
         */
        private DirectionRepository directionRepository() {
            return new DirectionRepository(directionApiProvider.get(), mapHelperProvider.get(), lastKnownLocationStoreProvider.get());
        }

        /**
         * ImmutableMap.of() leaves the string-keyed factory map empty, so every dispatch goes
         * through androidInjectorFactories(). A new injector is built on each call.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), ImmutableMap.of());
        }

        private com.cyrinia.app.utils.location.LocationTracker locationTracker() {
            return new com.cyrinia.app.utils.location.LocationTracker(locationSourceProvider.get());
        }

        /**
         * Takes the same four inputs in the same order as the requestHeadersFactory built in
         * initialize(). Keep the two in step so both paths build headers from the same sources.
         */
        private headers.RequestHeaders requestHeaders() {
            return new headers.RequestHeaders(keyValueStoreProvider.get(), authSessionStoreProvider.get(), locale.LocaleProvider_Factory.provideLocale(), lastKnownLocationStoreProvider.get());
        }

        private intro.IntroPreferences introPreferences() {
            return new intro.IntroPreferences(keyValueStoreProvider.get());
        }

        private IgnoredPinsRepositoryImpl ignoredPinsRepositoryImpl() {
            return new IgnoredPinsRepositoryImpl(keyValueStoreProvider.get(), com.cyrinia.app.utils.network.GsonFactory_Factory.provideGson());
        }

        /**
         * Creates the providers of the application-wide bindings; the subcomponent factories
         * are only built when their provider is first asked for one.
         */
        private void initialize(final app.command.CommandModule commandModule, final AnalyticsModule analyticsModule, final BaseApplication application) {
            // The subcomponent factory providers come first because they read no other field when
            // created. Each get() returns a new factory wrapping self, not a shared instance.
            this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponent.Factory>() {
                @Override
                public MainActivitySubcomponent.Factory get() {
                    return new MainActivitySubcomponentFactory(self);
                }
            };
            this.splashActivitySubcomponentFactoryProvider = new Provider<SplashActivitySubcomponent.Factory>() {
                @Override
                public SplashActivitySubcomponent.Factory get() {
                    return new SplashActivitySubcomponentFactory(self);
                }
            };
            this.onboardingActivitySubcomponentFactoryProvider = new Provider<OnboardingActivitySubcomponent.Factory>() {
                @Override
                public OnboardingActivitySubcomponent.Factory get() {
                    return new OnboardingActivitySubcomponentFactory(self);
                }
            };
            this.utilityActivitySubcomponentFactoryProvider = new Provider<UtilityActivitySubcomponent.Factory>() {
                @Override
                public UtilityActivitySubcomponent.Factory get() {
                    return new UtilityActivitySubcomponentFactory(self);
                }
            };
            this.navigationActivitySubcomponentFactoryProvider = new Provider<NavigationActivitySubcomponent.Factory>() {
                @Override
                public NavigationActivitySubcomponent.Factory get() {
                    return new NavigationActivitySubcomponentFactory(self);
                }
            };
            this.preventiveWarningActivitySubcomponentFactoryProvider = new Provider<PreventiveWarningActivitySubcomponent.Factory>() {
                @Override
                public PreventiveWarningActivitySubcomponent.Factory get() {
                    return new PreventiveWarningActivitySubcomponentFactory(self);
                }
            };
            this.appUpdateActivitySubcomponentFactoryProvider = new Provider<AppUpdateActivitySubcomponent.Factory>() {
                @Override
                public AppUpdateActivitySubcomponent.Factory get() {
                    return new AppUpdateActivitySubcomponentFactory(self);
                }
            };
            this.bluetoothActivitySubcomponentFactoryProvider = new Provider<BluetoothActivitySubcomponent.Factory>() {
                @Override
                public BluetoothActivitySubcomponent.Factory get() {
                    return new BluetoothActivitySubcomponentFactory(self);
                }
            };
            this.settingsActivitySubcomponentFactoryProvider = new Provider<SettingsActivitySubcomponent.Factory>() {
                @Override
                public SettingsActivitySubcomponent.Factory get() {
                    return new SettingsActivitySubcomponentFactory(self);
                }
            };
            this.cyriniaServiceSubcomponentFactoryProvider = new Provider<CyriniaServiceSubcomponent.Factory>() {
                @Override
                public CyriniaServiceSubcomponent.Factory get() {
                    return new CyriniaServiceSubcomponentFactory(self);
                }
            };
            this.firebaseMessageComponentFactoryProvider = new Provider<FirebaseMessageComponent.Factory>() {
                @Override
                public FirebaseMessageComponent.Factory get() {
                    return new FirebaseMessageComponentFactory(self);
                }
            };
            this.bootReceiverSubcomponentFactoryProvider = new Provider<BootReceiverSubcomponent.Factory>() {
                @Override
                public BootReceiverSubcomponent.Factory get() {
                    return new DaggerAppComponent.BootReceiverSubcomponentFactory(self);
                }
            };
            this.bluetoothReceiverSubcomponentFactoryProvider = new Provider<BluetoothReceiverSubcomponent.Factory>() {
                @Override
                public BluetoothReceiverSubcomponent.Factory get() {
                    return new BluetoothReceiverSubcomponentFactory(self);
                }
            };
            this.foregroundServiceAlarmSubcomponentFactoryProvider = new Provider<ForegroundServiceAlarmSubcomponent.Factory>() {
                @Override
                public ForegroundServiceAlarmSubcomponent.Factory get() {
                    return new ForegroundServiceAlarmSubcomponentFactory(self);
                }
            };
            this.globalLocationStateSubcomponentFactoryProvider = new Provider<GlobalLocationStateSubcomponent.Factory>() {
                @Override
                public GlobalLocationStateSubcomponent.Factory get() {
                    return new GlobalLocationStateSubcomponentFactory(self);
                }
            };
            // InstanceFactory rejects a null application with NullPointerException, so
            // initialize() fails here and not deep inside a later factory.
            this.applicationProvider = InstanceFactory.create(application);
            // Shared preferences depend only on the application provider just above. Everything
            // below that persists data reads through the KeyValueStore built on top of them.
            this.sharedPreferencesProvider = dagger.internal.b_2.a(storage.SharedPreferences_Factory.create(this.applicationProvider));
            // Must be assigned before any factory that takes it. create() captures the field's
            // current value, so a field still null at that moment would be captured as null and
            // fail only on the first get().
            this.keyValueStoreProvider = dagger.internal.b_2.a(storage.KeyValueStore_Factory.create(this.sharedPreferencesProvider, com.cyrinia.app.utils.network.GsonFactory_Factory.create()));
            // The unwrapped factory is kept in its own field next to the wrapped
            // authSessionStoreProvider. Code holding one of them does not go through the other.
            this.authSessionStoreFactory = com.cyrinia.app.utils.network.auth.AuthSessionStoreImpl_Factory.create(this.keyValueStoreProvider);
            this.authSessionStoreProvider = dagger.internal.b_2.a(this.authSessionStoreFactory);
            this.analyticsClientProvider = dagger.internal.b_2.a(AnalyticsModule_ProvideAnalyticsClientFactory.create(analyticsModule));
            this.deviceInfoProvider = dagger.internal.b_2.a(com.cyrinia.app.utils.device.DeviceInfo_Factory.create());
            this.lastKnownLocationStoreProvider = dagger.internal.b_2.a(com.cyrinia.app.utils.location.LastKnownLocationStore_Factory.create());
            // Passed unwrapped into the base HTTP client factory below. requestHeadersProvider
            // wraps the same factory separately later, so these are two different provider objects
            // over one factory.
            this.requestHeadersFactory = headers.RequestHeaders_Factory.create(this.keyValueStoreProvider, this.authSessionStoreProvider, locale.LocaleProvider_Factory.create(), this.lastKnownLocationStoreProvider);
            // Assigned before the network tracker, the authentication interceptor, the update
            // manager and the initializers, all of which take it.
            this.appStateTrackerProvider = dagger.internal.b_2.a(com.cyrinia.app.service.warnings.trackers.AppStateTracker_Factory.create());
            // The raw Provider cast skips the generic check. If a binding's type stops matching
            // what the factory expects, the failure shows up as ClassCastException at get()
            // instead of at compile time. The same holds for every (Provider) cast in this method.
            this.networkConnectionStateTrackerProvider = com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker_Factory.create((Provider) this.applicationProvider, this.appStateTrackerProvider);
            this.baseOkHttpClientFactoryProvider = com.cyrinia.app.utils.network.BaseOkHttpClientFactory_Factory.create(com.cyrinia.app.utils.network.GsonFactory_Factory.create(), this.requestHeadersFactory, this.appStateTrackerProvider, this.networkConnectionStateTrackerProvider);
            // This Retrofit factory sits on the base client, without the authentication
            // interceptor; in this method only appUpdateApi is built on it. The settings, survey,
            // review and news APIs use the authenticated chain built further down.
            this.rxRetrofitFactoryProvider = com.cyrinia.app.utils.network.RxRetrofitFactory_Factory.create(this.baseOkHttpClientFactoryProvider, com.cyrinia.app.utils.threading.TrampolineSchedulerFactory_Factory.create(), com.cyrinia.app.utils.network.GsonFactory_Factory.create());
            this.appUpdateApiProvider = dagger.internal.b_2.a(com.cyrinia.app.utils.network.AppUpdateApi_Factory.create(this.rxRetrofitFactoryProvider));
            this.appUpdatePreferencesFactory = com.cyrinia.app.appupdate.AppUpdatePreferences_Factory.create(this.keyValueStoreProvider);
            this.appUpdateNotifierProvider = dagger.internal.b_2.a(com.cyrinia.app.appupdate.AppUpdateNotifier_Factory.create((Provider) this.applicationProvider));
            this.notificationHelperFactory = notifications.NotificationHelper_Factory.create((Provider) this.applicationProvider);
            this.notificationHelperProvider = dagger.internal.b_2.a(this.notificationHelperFactory);
            this.requestHeadersProvider = dagger.internal.b_2.a(this.requestHeadersFactory);
            this.speedCameraSettingsFactory = com.cyrinia.app.service.warnings.SpeedCameraSettings_Factory.create(this.keyValueStoreProvider);
            // The device state initializer is assigned here because the analytics event filter on
            // the next lines takes it, and so does the Bluetooth initializer later.
            this.deviceStateInitializerProvider = dagger.internal.b_2.a(com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer_Factory.create(this.appStateTrackerProvider));
            this.analyticsEventFilterFactory = analytics.AnalyticsEventFilter_Factory.create((Provider) this.speedCameraSettingsFactory, this.deviceStateInitializerProvider, this.requestHeadersProvider);
            this.analyticsEventFilterProvider = dagger.internal.b_2.a(this.analyticsEventFilterFactory);
            this.remoteAnalyticsTrackerFactory = analytics.RemoteAnalyticsTracker_Factory.create(this.authSessionStoreProvider, this.analyticsEventFilterProvider);
            this.remoteAnalyticsTrackerProvider = dagger.internal.b_2.a(this.remoteAnalyticsTrackerFactory);
            this.logAnalyticsTrackerProvider = dagger.internal.b_2.a(analytics.LogAnalyticsTracker_Factory.create());
            // builder(2, 0) sizes the builder for two single providers and no collection
            // providers. Keep those counts equal to the addProvider calls when a tracker is added
            // or removed.
            this.analyticsTrackerSetProvider = SetFactory.<analytics.AnalyticsTracker>builder(2, 0).addProvider(this.remoteAnalyticsTrackerProvider).addProvider(this.logAnalyticsTrackerProvider).build();
            // The composite gets the remote and log trackers only through this set.
            this.compositeAnalyticsTrackerFactory = analytics.CompositeAnalyticsTracker_Factory.create(this.analyticsTrackerSetProvider);
            this.analyticsTrackerProvider = dagger.internal.b_2.a(this.compositeAnalyticsTrackerFactory);
            this.serviceIntentProvider = dagger.internal.b_2.a(AppModule_ProvideServiceIntentFactory.create((Provider) this.applicationProvider));
            // The service launcher gets the composite tracker, so its events reach both trackers
            // in the set.
            this.serviceLauncherImplFactory = com.cyrinia.app.service.ServiceLauncherImpl_Factory.create(this.analyticsTrackerProvider, (Provider) this.appUpdatePreferencesFactory, this.serviceIntentProvider);
            this.serviceLauncherProvider = dagger.internal.b_2.a(this.serviceLauncherImplFactory);
            this.serviceInitializerProvider = dagger.internal.b_2.a(com.cyrinia.app.app.initializers.ServiceInitializer_Factory.create(this.appStateTrackerProvider, this.serviceLauncherProvider));
            // Every provider passed here is assigned above: notifier, notification helper, request
            // headers, service initializer and service launcher. Moving this call earlier would
            // capture null fields.
            this.appUpdateManagerImplFactory = com.cyrinia.app.appupdate.AppUpdateManagerImpl_Factory.create((Provider) this.applicationProvider,
                    (Provider) this.appUpdatePreferencesFactory, this.appUpdateNotifierProvider, this.notificationHelperProvider, (Provider) this.appUpdatePreferencesFactory,
                    this.appStateTrackerProvider, this.requestHeadersProvider, this.serviceInitializerProvider, this.serviceLauncherProvider);
            this.appUpdateManagerProvider = dagger.internal.b_2.a(this.appUpdateManagerImplFactory);
            // Needs appUpdateManagerProvider from the previous line. It stays unwrapped, so each
            // get() goes straight to the generated factory.
            this.appUpdateWorkerFactoryProvider = com.cyrinia.app.appupdate.AppUpdateWorkerFactory_Factory.create(this.deviceInfoProvider, this.appUpdateApiProvider, this.appUpdateManagerProvider, com.cyrinia.app.utils.threading.WorkerScheduler_Factory.create());
            // The database and its scheduler come before the camera DAO, repository and
            // initializer that take them.
            this.databaseProvider = dagger.internal.b_2.a(storage.AppDatabase_Factory.create((Provider) this.applicationProvider));
            this.databaseSchedulerProvider = dagger.internal.b_2.a(com.cyrinia.app.utils.threading.DatabaseScheduler_Factory.create());
            this.cameraDaoProvider = dagger.internal.b_2.a(com.cyrinia.app.models.database.CameraDao_Factory.create(this.databaseProvider, this.databaseSchedulerProvider));
            this.cameraRepositoryFactory = com.cyrinia.app.service.warnings.cameras.CameraRepository_Factory.create(this.cameraDaoProvider);
            this.cameraRepositoryProvider = dagger.internal.b_2.a(this.cameraRepositoryFactory);
            this.cameraSettingsFactory = com.cyrinia.app.service.warnings.cameras.CameraSettings_Factory.create(this.keyValueStoreProvider);
            // The camera initializer takes the database, the camera repository, the camera
            // settings and the database scheduler. All four are assigned in the lines just above.
            this.cameraInitializerProvider = dagger.internal.b_2.a(com.cyrinia.app.app.initializers.CameraInitializer_Factory.create(this.databaseProvider, this.cameraRepositoryProvider, (Provider) this.cameraSettingsFactory, this.databaseSchedulerProvider));
            this.bluetoothStateReceiverProvider = dagger.internal.b_2.a(com.cyrinia.app.utils.bluetooth.BluetoothStateReceiver_Factory.create((Provider) this.applicationProvider));
            this.bluetoothHelperFactory = com.cyrinia.app.utils.bluetooth.BluetoothHelper_Factory.create((Provider) this.applicationProvider);
            // Takes the device state initializer through a raw cast. It also takes the receiver
            // and helper created on the two lines before it.
            this.bluetoothInitializerProvider = dagger.internal.b_2.a(com.cyrinia.app.app.initializers.BluetoothInitializer_Factory.create(this.appStateTrackerProvider, (Provider) this.deviceStateInitializerProvider, this.bluetoothStateReceiverProvider, this.bluetoothHelperFactory));
            this.analyticsInitializerProvider = dagger.internal.b_2.a(com.cyrinia.app.app.initializers.AnalyticsInitializer_Factory.create(this.analyticsTrackerProvider));
            this.advancedSettingsRepositoryImplProvider = AdvancedSettingsRepositoryImpl_Factory.create(this.keyValueStoreProvider);
            this.warningPreferencesFactory = com.cyrinia.app.service.warnings.WarningPreferences_Factory.create(this.keyValueStoreProvider);
            this.speedWarningSettingsFactory = speedwarning.SpeedWarningSettings_Factory.create(this.keyValueStoreProvider);
            this.displaySettingsFactory = display.DisplaySettings_Factory.create(this.keyValueStoreProvider);
            this.navigationSettingsRepositoryImplProvider = NavigationSettingsRepositoryImpl_Factory.create(this.keyValueStoreProvider);
            this.speedCameraNotificationRepositoryProvider = SpeedCameraNotificationRepository_Factory.create(this.keyValueStoreProvider);
            this.roadHazardNotificationRepositoryProvider = RoadHazardNotificationRepository_Factory.create(this.keyValueStoreProvider);
            this.warningsSettingsFactory = com.cyrinia.app.service.warnings.WarningsSettings_Factory.create(this.keyValueStoreProvider);
            // Start of the authenticated chain: interceptor factory, then the authenticated
            // client, then the alternative Retrofit factory. Each step captures the one before it,
            // so the three must stay in this order.
            this.authenticationInterceptorFactory = com.cyrinia.app.utils.network.auth.AuthenticationInterceptor_Factory.create(this.authSessionStoreProvider, this.appStateTrackerProvider);
            this.authenticatedOkHttpClientProvider = com.cyrinia.app.utils.network.AuthenticatedOkHttpClientFactory_Factory.create(this.baseOkHttpClientFactoryProvider, this.authenticationInterceptorFactory, this.networkConnectionStateTrackerProvider);
            this.altRxRetrofitFactoryProvider = com.cyrinia.app.utils.network.AltRxRetrofitFactory_Factory.create(this.authenticatedOkHttpClientProvider, com.cyrinia.app.utils.threading.TrampolineSchedulerFactory_Factory.create(), com.cyrinia.app.utils.network.GsonFactory_Factory.create());
            // Built on the authenticated Retrofit factory, so its requests carry the
            // authentication interceptor.
            this.settingsSyncApiProvider = dagger.internal.b_2.a(com.cyrinia.app.utils.network.SettingsSyncApi_Factory.create(this.altRxRetrofitFactoryProvider));
            this.developerSettingsRepositoryImplFactory = DeveloperSettingsRepositoryImpl_Factory.create(this.keyValueStoreProvider);
            this.privacySettingsFactory = com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepository_Factory.create(this.keyValueStoreProvider);
            // The user preferences repository takes the composite tracker as well as the store.
            // analyticsTrackerProvider must therefore be assigned before this line, as it is.
            this.userPreferencesRepositoryFactory = storage.UserPreferencesRepository_Factory.create(this.keyValueStoreProvider, this.analyticsTrackerProvider);
            this.userPreferencesRepositoryProvider = dagger.internal.b_2.a(this.userPreferencesRepositoryFactory);
            this.trackingSettingsRepositoryImplFactory = TrackingSettingsRepositoryImpl_Factory.create(this.keyValueStoreProvider);
            this.settingsPreferencesApiProvider = dagger.internal.b_2.a(com.cyrinia.app.utils.network.SettingsPreferencesApi_Factory.create(this.altRxRetrofitFactoryProvider));
            this.settingsApiProvider = dagger.internal.b_2.a(com.cyrinia.app.utils.network.SettingsApi_Factory.create(this.altRxRetrofitFactoryProvider));
            this.surveyApiProvider = dagger.internal.b_2.a(com.cyrinia.app.utils.network.SurveyApi_Factory.create(this.altRxRetrofitFactoryProvider));
            this.colorSchemeSettingsFactory = theme.ColorSchemeSettings_Factory.create(this.keyValueStoreProvider);
            this.reviewApiProvider = dagger.internal.b_2.a(com.cyrinia.app.utils.network.ReviewApi_Factory.create(this.altRxRetrofitFactoryProvider));
            this.deviceParkedRepositoryFactory = com.cyrinia.app.utils.device.DeviceParkedRepository_Factory.create(this.keyValueStoreProvider,
                    com.cyrinia.app.utils.network.GsonFactory_Factory.create());
            this.deviceParkedRepositoryProvider = dagger.internal.b_2.a(this.deviceParkedRepositoryFactory);
            // Needs the review API and the wrapped device-parked repository from the lines just
            // above, plus the store and the application.
            this.reviewRepositoryFactory = com.cyrinia.app.utils.network.review.ReviewRepository_Factory.create(this.reviewApiProvider, this.deviceParkedRepositoryProvider, this.keyValueStoreProvider, (Provider) this.applicationProvider);
            this.reviewRepositoryProvider = dagger.internal.b_2.a(this.reviewRepositoryFactory);
            this.favoriteDestinationsRepositoryFactory = com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationsRepositoryImpl_Factory.create(this.keyValueStoreProvider,
                    com.cyrinia.app.utils.network.GsonFactory_Factory.create());
            this.favoriteDestinationsRepositoryProvider = dagger.internal.b_2.a(this.favoriteDestinationsRepositoryFactory);
            this.preventiveWarningSettingsRepositoryFactory = preventive.PreventiveWarningSettingsRepositoryImpl_Factory.create(this.keyValueStoreProvider);
            this.locationSettingsFactory = geo.LocationSettings_Factory.create(this.keyValueStoreProvider);
            this.locationSourceImplFactory = com.cyrinia.app.utils.location.LocationSourceImpl_Factory.create(this.locationSettingsFactory);
            // Location source is assigned before eventPropertiesProvider, which takes it as its
            // last argument.
            this.locationSourceProvider = dagger.internal.b_2.a(this.locationSourceImplFactory);
            // Needs the review repository and the location source assigned above.
            // settingsRepositoryImplFactory below takes this provider last, so this line cannot
            // move below it.
            this.eventPropertiesProvider = dagger.internal.b_2.a(AnalyticsModule_ProvideEventPropertiesFactory.create(analyticsModule, this.userPreferencesRepositoryProvider, this.authSessionStoreProvider,
                    this.analyticsClientProvider, this.speedCameraNotificationRepositoryProvider, this.roadHazardNotificationRepositoryProvider, this.reviewRepositoryProvider,
                    (Provider) this.preventiveWarningSettingsRepositoryFactory, (Provider) this.speedCameraSettingsFactory, (Provider) this.warningsSettingsFactory, this.locationSourceProvider));
            // Gathers nearly every settings store and API provider built in this method. Each
            // argument must already be assigned here, because a null field would be captured as
            // null and fail only on the first get().
            this.settingsRepositoryImplFactory = com.cyrinia.app.utils.network.settings.SettingsRepositoryImpl_Factory.create((Provider) this.navigationSettingsRepositoryImplProvider,
                    this.speedCameraNotificationRepositoryProvider, this.roadHazardNotificationRepositoryProvider, (Provider) this.advancedSettingsRepositoryImplProvider,
                    (Provider) this.speedCameraSettingsFactory, (Provider) this.warningsSettingsFactory, this.lastKnownLocationStoreProvider, this.settingsSyncApiProvider,
                    (Provider) this.developerSettingsRepositoryImplFactory, (Provider) this.speedWarningSettingsFactory, (Provider) this.privacySettingsFactory,
                    this.userPreferencesRepositoryProvider, (Provider) this.trackingSettingsRepositoryImplFactory, this.appStateTrackerProvider, this.settingsPreferencesApiProvider,
                    this.settingsApiProvider, this.analyticsTrackerProvider, this.surveyApiProvider, (Provider) this.displaySettingsFactory, (Provider) this.colorSchemeSettingsFactory,
                    this.reviewRepositoryProvider, this.favoriteDestinationsRepositoryProvider, (Provider) this.preventiveWarningSettingsRepositoryFactory,
                    this.eventPropertiesProvider);
            // All settings access shares this one wrapped provider. Code that reaches
            // settingsRepositoryImplFactory directly goes around it.
            this.settingsRepositoryProvider = dagger.internal.b_2.a(this.settingsRepositoryImplFactory);
            // Also uses the authenticated Retrofit factory, like the settings, survey and review
            // APIs.
            this.newsApiProvider = dagger.internal.b_2.a(com.cyrinia.app.utils.network.NewsApi_Factory.create(this.altRxRetrofitFactoryProvider));
            // The news repository takes the news API from the previous line, the shared store and
            // a Gson factory.
            this.newsRepositoryImplFactory = com.cyrinia.app.utils.network.news.NewsRepositoryImpl_Factory.create(this.newsApiProvider,
                    this.keyValueStoreProvider, com.cyrinia.app.utils.network.GsonFactory_Factory.create());
            this.newsRepositoryProvider = dagger.internal.b_2.a(this.newsRepositoryImplFactory);
        }
    }

}
