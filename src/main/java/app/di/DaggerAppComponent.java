package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;

import com.cyrinia.app.AbstractTypeApplicationMembersInjector;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.BaseApplicationMembersInjector;
import com.cyrinia.app.app.initializers.Initializer;
import com.cyrinia.app.app.initializers.NoopInitializerFactory;
import com.cyrinia.app.app.initializers.NotificationChannelsInitializerFactory;
import com.cyrinia.app.app.initializers.PlayServicesInitializerFactory;
import com.cyrinia.app.appupdate.AppUpdateManagerFactory;
import com.cyrinia.app.appupdate.AppUpdateRepository;
import com.cyrinia.app.appupdate.AssistedWorkerFactoryMap;
import com.cyrinia.app.appupdate.AssistedWorkerFactoryMapFactory;
import com.cyrinia.app.appupdate.ChildWorkerFactory;
import com.cyrinia.cdp.CdpClient;
import app.analytics.AnalyticsListener;
import app.analytics.AuthClientFactory;
import app.analytics.CompositeAnalyticsListener;
import app.analytics.CrashlyticsAnalyticsListener;
import app.analytics.DefaultAnalyticsPropertyInitializer;
import app.analytics.HandlerFactory;
import app.analytics.SetBoundFactory;
import app.analytics.SingletonFactory;
import app.preferences.PreferenceManager;
import app.preferences.SharedPreferencesManager;
import app.preferences.SharedPreferencesManagerFactory;
import clock.ClockModule_ClockProvider_ProvideClockFactory;
import com.cyrinia.app.app.initializers.BatteryInitializer;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializerFactory;
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider;
import com.cyrinia.app.app.initializers.GlobalLocationStateProviderMembersInjector;
import com.cyrinia.app.app.initializers.SettingsInitializerFactory;
import com.cyrinia.app.app.initializers.StaticCameraInitializer;
import com.cyrinia.app.app.initializers.StaticCameraInitializerFactory;
import com.cyrinia.app.models.database.ScheduledDaoFactory;
import com.cyrinia.app.models.database.TrafikAlarmDatabase;
import com.cyrinia.app.models.database.TransactionalRxRunner;
import com.cyrinia.app.service.IntentServiceFactory;
import com.cyrinia.app.service.IntentServiceMembersInjector;
import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.ServiceLauncherImpl;
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService;
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmServiceMembersInjector;
import com.cyrinia.app.service.warnings.WarningDisplayerFactory;
import com.cyrinia.app.utils.view.WebActivity;
import com.cyrinia.app.service.warnings.WarningPreferencesImpl;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraPreferencesImpl;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraPreferencesImplFactory;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepositoryImpl;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepositoryImplFactory;
import com.cyrinia.app.service.warnings.trackers.EventProviderImplFactory;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.location.LocationHelperFactory;
import com.cyrinia.app.utils.network.GsonFactory;
import com.cyrinia.app.utils.network.auth.AuthRepositoryFactory;
import com.cyrinia.app.utils.network.auth.PreferenceAuthSessionStore;
import com.cyrinia.app.utils.threading.SingleSchedulerFactory;
import io.reactivex.Scheduler;
import registration.UserDataStore;
import registration.UserDataStoreFactory;
import android.content.Intent;
import android.content.SharedPreferences;
import com.cyrinia.cdp.CdpClient_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import di.AppComponent;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import com.cyrinia.app.utils.network.AuthApiFactory;
import com.cyrinia.app.utils.network.AuthApiServiceFactory;
import com.cyrinia.app.utils.network.AuthenticatedOkHttpClientFactory;
import com.cyrinia.app.utils.network.AuthenticatedOkHttpClientFactory2;
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImpl;
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImplFactory;
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor;
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptorFactory;
import com.cyrinia.app.utils.location.CountryCodeValidatorImpl;
import com.cyrinia.app.main.settings.DeveloperSettingsRepositoryImpl_Factory;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryFactory;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl;
import com.cyrinia.app.main.mapbox.remote.DirectionApi;
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationsFactory;
import app.feature.FeatureManifestApi;
import com.cyrinia.app.utils.threading.IoSchedulerFactory;
import com.cyrinia.app.utils.location.LocationProviderFactory;
import com.cyrinia.app.utils.location.LocationRepository;
import com.cyrinia.app.utils.network.auth.LoginRefreshService;
import com.cyrinia.app.utils.network.auth.LoginService;
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl;
import androidx.core.app.NotificationManagerCompat;
import okhttp3.OkHttpClient;
import app.warnings.preventive.PreventiveWarningsSettings;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepositoryImplFactory;
import retrofit2.Retrofit;
import com.cyrinia.app.utils.network.ReviewApiFactory;
import com.cyrinia.app.utils.network.review.ReviewRepositoryFactory;
import com.cyrinia.app.utils.network.review.ReviewRepositoryImpl;
import com.cyrinia.app.utils.network.review.ReviewService;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository_Factory;
import com.cyrinia.app.utils.network.RxRetrofitFactoryV2;
import com.cyrinia.app.utils.network.RxRetrofitFactoryV3;
import com.cyrinia.app.utils.network.SettingsApiFactory;
import com.cyrinia.app.utils.network.SettingsPreferencesApiFactory;
import com.cyrinia.app.utils.network.settings.SettingsRepositoryFactory;
import com.cyrinia.app.utils.network.settings.SettingsRepositoryImpl;
import app.feature.SettingsStore;
import com.cyrinia.app.utils.network.SettingsSyncApiFactory;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository_Factory;
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl;
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl_Factory;
import com.cyrinia.app.utils.network.SurveyApiFactory;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsApi;
import com.cyrinia.app.utils.network.TermsAndConditionsApiFactory;
import com.cyrinia.app.onboarding.terms.TermsRepositoryImpl;
import com.cyrinia.app.onboarding.terms.TermsRepositoryImplFactory;
import app.location.factories.TtsVoiceAnnouncer;
import com.cyrinia.app.utils.network.settings.UserDeleteApi;
import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.network.settings.UserInfoApi;
import userinfo.UserInfoRepositoryImpl;
import com.cyrinia.app.utils.network.settings.UserSettingsApi;
import com.cyrinia.app.service.warnings.WarningSchedulerFactory;
import com.cyrinia.app.service.warnings.WarningSoundSettingsImpl;
import com.cyrinia.app.utils.threading.WorkManagerHelperFactory;
import com.cyrinia.app.utils.threading.WorkManagerHelperImpl;
import localpins.LocalPinsHandler;
import battery.BatteryRepository;
import firmware.FirmwareUpdater_Factory;
import firmware.FirmwareUpdater;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaBluetoothFactory;
import com.cyrinia.app.utils.bluetooth.cyrinia.InMemoryDeviceBlacklistCache;
import com.cyrinia.app.utils.threading.MainHandlerFactory;
import com.cyrinia.app.utils.bluetooth.GattConnectorFactory;
import com.cyrinia.app.utils.bluetooth.GattWriterFactory;
import com.cyrinia.app.utils.bluetooth.DeviceConnectionFactoryProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionFactory;
import com.cyrinia.app.utils.messaging.MessagingRepositoryFactory;
import com.cyrinia.app.utils.messaging.MessagingServiceFactory;
import com.cyrinia.app.utils.messaging.NotificationTokenController;
import com.cyrinia.app.utils.messaging.NotificationService;
import com.cyrinia.app.utils.network.LocationApiFactory;
import app.device3.DeviceApi;
import com.cyrinia.app.utils.network.statistics.UserStatisticsRepositoryFactory;
import com.cyrinia.app.utils.network.statistics.UserStatisticsRepositoryImpl;
import com.cyrinia.app.utils.network.StatisticsApiFactory;
import com.cyrinia.app.utils.network.statistics.StatisticsApi;
import com.cyrinia.app.service.warnings.pins.PinRepositoryImplFactory;
import com.cyrinia.app.service.warnings.pins.PinRepositoryImpl;
import com.cyrinia.app.service.warnings.combined.MarkerSynchronizerFactory;
import com.cyrinia.app.service.warnings.combined.MarkerSynchronizer;
import com.cyrinia.app.utils.network.CombinedWarningsServiceFactory;
import com.cyrinia.app.service.warnings.combined.CombinedPinApi;
import com.cyrinia.app.utils.network.PinsServiceFactory;
import com.cyrinia.app.service.warnings.pins.PinApi;
import com.cyrinia.app.utils.network.PinsV3ServiceFactory;
import com.cyrinia.app.service.warnings.pinsv3.PinsApi;
import com.cyrinia.app.service.warnings.pins.PinModelImplFactory;
import com.cyrinia.app.service.warnings.pins.PinModelImpl;
import com.cyrinia.app.service.warnings.pinsv3.PinV3RepositoryImpl_Factory;
import com.cyrinia.app.service.warnings.pinsv3.PinHandlerImplFactory;
import com.cyrinia.app.service.warnings.pinsv3.PinHandlerImpl;
import com.cyrinia.app.utils.network.TrackingApiFactory;
import com.cyrinia.app.utils.network.tracking.TrackingRepositoryFactory;
import com.cyrinia.app.utils.network.tracking.TrackingRepositoryImpl;
import com.cyrinia.app.main.settings.TrackingSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.TrackingSettingsRepositoryImpl;
import com.cyrinia.app.main.warning.EnabledPinTypeProviderImpl_Factory;
import com.cyrinia.app.main.warning.EnabledPinTypeProviderImpl;
import com.cyrinia.app.service.warnings.pinsv3.NearbyPinsFactory;
import com.cyrinia.app.service.warnings.pinsv3.PinWarningEvaluator;
import com.cyrinia.app.main.settings.IgnoredPinsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.IgnoredPinsRepositoryImpl;
import com.cyrinia.app.service.notification.push.PushNotificationFactoryImplFactory;
import com.cyrinia.app.service.notification.push.PushMessageHandlerFactory;
import com.cyrinia.app.utils.network.AccountApiFactory;
import account.AccountApi;
import app.sound.SoundPlayerImpl;
import app.di.ReportedPinEventsFactory;
import app.di.ConfirmedPinEventsFactory;
import app.di.AlarmEventFactory;
import com.cyrinia.app.utils.analytics.events.DataSink;
import com.cyrinia.app.utils.analytics.events.RouteDataReporter;
import com.cyrinia.app.utils.analytics.events.DataUpdateReporter;
import app.tracking.LocationCollectorImpl;
import com.cyrinia.app.service.warnings.WarningsMonitorFactory;
import com.cyrinia.app.service.warnings.BoundsFactoryImpl;
import com.cyrinia.app.appupdate.NotificationManagerCompatFactory;
import app.warnings.notify.AndroidAutoWarningNotifier_Factory;
import app.warnings.notify.AndroidAutoWarningNotifier;
import app.warnings.notify.SpeedCameraWarningFormatter;
import app.warnings.notify.WarningFormatter;
import com.cyrinia.app.utils.device.VibratorProvider;
import com.cyrinia.app.utils.device.DeviceFactory;
import com.cyrinia.app.utils.network.AppUpdateApiFactory;
import com.cyrinia.app.appupdate.AppUpdateNotifierFactory;
import com.cyrinia.app.appupdate.AppUpdateResponseHandlerImpl;
import com.cyrinia.app.appupdate.AppUpdateNotifierMembersInjector;
import com.cyrinia.app.appupdate.AppUpdateWorkerFactoryFactory;
import com.cyrinia.app.appupdate.AppUpdateWorker;
import com.cyrinia.app.utils.network.auth.LogoutTrackerFactory;
import com.cyrinia.app.utils.network.auth.LogoutTracker;
import com.cyrinia.app.main.settings.AdvancedSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.AdvancedSettingsRepositoryImpl;
import com.cyrinia.app.service.warnings.WarningCheckerFactory;
import com.cyrinia.app.service.warnings.VersionStoreImpl;
import com.cyrinia.app.utils.device.DeviceParkedRepositoryFactory;
import com.cyrinia.app.utils.device.DeviceParkedRepositoryImpl;
import notification.OfflineNotificationFactory;
import notification.ConnectedNotificationFactory;
import notification.DefaultNotificationFactory;
import notification.DfuNotificationFactory;
import notification.MinPriorityNotificationFactory;
import app.notification.warnings.ParkingWarningNotificationFactory;
import app.notification.ReviewPinsNotificationProvider;
import app.notification2.TermsNotificationFactory;
import app.notifications.NotificationHelper;
import context.ContextBoundFactory;
import com.cyrinia.app.service.BeaconManagerFactory;
import com.cyrinia.app.service.RegionFactory;
import com.cyrinia.app.service.BeaconProviderFactory;
import com.cyrinia.app.utils.beacon.BeaconScannerImplFactory;
import com.cyrinia.app.utils.beacon.BeaconScannerImpl;
import com.cyrinia.app.utils.beacon.BluetoothScannerImplFactory;
import com.cyrinia.app.utils.beacon.BluetoothScannerImpl;
import com.cyrinia.app.service.WarningTrackerFactory;
import com.cyrinia.app.service.ServiceTrackerFactory;
import com.cyrinia.app.service.ServiceProviderFactory;
import com.cyrinia.app.service.warnings.trackers.EmptyTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.PinWarningTracker;
import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService;
import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageServiceMembersInjector;
import com.cyrinia.app.utils.device.DeviceStateProvider;
import app.settings2.SudoSettingsStore;
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl_Factory;
import app.colorscheme.ColorSchemeStoreImpl;
import app.command.LevelAlertCommand;
import app.command.LevelLightCommand;
import app.command.LevelSoundCommand;
import app.command.SilenceCommand;
import app.feature.SettingsStoreImpl;
import app.location.DefaultLocationFilter;
import app.location.factories.NavigationLocationFactory;
import app.mapmatching.MapMatcherImpl;
import app.mapmatching.MathServiceImpl;
import app.warnings.preventive.PreventiveWarningsSettingsImpl;
import com.cyrinia.app.app.initializers.BluetoothStateInitializer;
import com.cyrinia.app.app.initializers.BluetoothStateInitializerFactory;
import com.cyrinia.app.main.mapbox.helper.MapHelperImpl_Factory;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelperImpl_Factory;
import com.cyrinia.app.main.mapbox.route.DirectionRepository_Factory;
import com.cyrinia.app.preventive_warning.repository.PreventiveWarningApiRepositoryImplFactory;
import com.cyrinia.app.utils.analytics.events.NavigationStatsTrackerImpl;
import com.cyrinia.app.utils.bluetooth.BluetoothAdapterFactory;
import com.cyrinia.app.utils.bluetooth.BluetoothLeChecker;
import com.cyrinia.app.utils.bluetooth.BluetoothLeCheckerFactory;
import com.cyrinia.app.utils.bluetooth.CameraConfirmCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.CameraWarningCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.HazardCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.HazardConfirmCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier;
import com.cyrinia.app.utils.device.DeviceStateFactory;
import com.cyrinia.app.utils.location.LocationManagerFactory;
import com.cyrinia.app.utils.location.LocationServiceFactory;
import com.cyrinia.app.utils.location.LocationTrackerFactory;
import com.cyrinia.app.utils.network.DirectionApiFactory;
import com.cyrinia.app.utils.network.FeedbackApiFactory;
import com.cyrinia.app.utils.network.OkHttpClientFactory;
import com.cyrinia.app.utils.network.RetrofitFactoryB;
import com.cyrinia.preventive_warning.data_tracking.JsonLocationParser;
import com.cyrinia.preventive_warning.data_tracking.PreventiveWarningsDataTrackerImpl;
import com.cyrinia.preventive_warning.manager.AlertPolicyImpl;
import com.cyrinia.preventive_warning.manager.PreventiveWarningManagerImpl;
import com.cyrinia.preventive_warning.manager.WarningStateImpl;
import com.cyrinia.preventive_warning.models.AlarmState;
import com.cyrinia.preventive_warning.models.PreventiveWarningsManagerConfig;
import speed.SpeedService;
import com.cyrinia.app.app.initializers.ActivityLifecycleInitializer;
import com.cyrinia.app.app.initializers.InitializerMembersInjector;
import com.cyrinia.app.app.initializers.WarningTrackerInitializerFactory;
import com.cyrinia.app.service.BootCompletedBroadcastReceiver;
import com.cyrinia.app.service.BootCompletedBroadcastReceiverMembersInjector;
import com.cyrinia.app.service.CyriniaService;
import com.cyrinia.app.service.CyriniaServiceMembersInjector;
import com.cyrinia.app.service.warnings.TrackerAggregatorFactory;
import com.cyrinia.app.service.warnings.WarningLifecycleImpl;
import com.cyrinia.app.service.warnings.trackers.AnalyticsTracker;
import com.cyrinia.app.service.warnings.trackers.AnalyticsTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.BeaconTracker;
import com.cyrinia.app.service.warnings.trackers.BeaconTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.BluetoothTracker;
import com.cyrinia.app.service.warnings.trackers.BluetoothTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.ConnectionStateNotificationTracker;
import com.cyrinia.app.service.warnings.trackers.ConnectionStateNotificationTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.EventReleaseTracker;
import com.cyrinia.app.service.warnings.trackers.EventReleaseTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.EventReleaseTrackerMembersInjector;
import com.cyrinia.app.service.warnings.trackers.LocalBoundsTracker;
import com.cyrinia.app.service.warnings.trackers.LocalBoundsTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.LocalPinsTracker;
import com.cyrinia.app.service.warnings.trackers.LocalPinsTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.LocationTracker;
import com.cyrinia.app.service.warnings.trackers.NearbyPinTracker;
import com.cyrinia.app.service.warnings.trackers.NearbyPinTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker;
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.PinEventTracker;
import com.cyrinia.app.service.warnings.trackers.PinEventTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.PushNotificationTracker;
import com.cyrinia.app.service.warnings.trackers.PushNotificationTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.ReleasableEventTracker;
import com.cyrinia.app.service.warnings.trackers.ReleasableEventTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.ReportTracker;
import com.cyrinia.app.service.warnings.trackers.ReportTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.ReportTrackerMembersInjector;
import com.cyrinia.app.service.warnings.trackers.VibrationTracker;
import com.cyrinia.app.service.warnings.trackers.VibrationTrackerFactory;
import com.cyrinia.app.service.warnings.trackers.WarnEventNotificationTracker;
import com.cyrinia.app.service.warnings.trackers.WarnEventNotificationTrackerFactory;
import com.cyrinia.app.main.mapbox.helper.MapHelperImpl;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelperImpl;
import com.cyrinia.app.main.mapbox.route.DirectionRepository;
import com.cyrinia.app.main.mapbox.remote.DirectionApi;
import com.cyrinia.app.preventive_warning.service.PreventiveWarningServiceImpl;
import com.cyrinia.app.preventive_warning.service.PreventiveWarningServiceImplFactory;
import com.cyrinia.app.utils.location.LocationManagerImpl;
import com.cyrinia.app.utils.location.DistanceFormatter;
import com.cyrinia.app.utils.analytics.events.EventDriveReportImpl;
import com.cyrinia.app.utils.analytics.events.TripEventTrackerImpl;
import app.common.ResourceProvider;
import app.tracking.LocationCollector;
import app.settings2.SudoSettings;
import app.notification3.AppUpdateNotificationFactory;
import app.warnings.notify.WarningFormatterContract;
import android.bluetooth.BluetoothAdapter;
import notification.NotificationFactory;
import java.util.Timer;

/**
 * Root of the application's object graph. It is reached only through builder(), and its nested
 * classes create the subcomponents that share the application-level bindings.
 */
public final class DaggerAppComponent {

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
     * Service and receiver factories hold only the app component, so their injections can use
     * app-wide bindings only.
     */
    private static final class LocationStateFactory implements GlobalLocationStateSubcomponent.Factory {
      private final AppComponentImpl component;

      private LocationStateFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public GlobalLocationStateSubcomponent create(GlobalLocationStateProvider globalLocationStateProvider) {
        // The argument is only null-checked. The injector fills whichever instance is later passed
        // to inject.
        Preconditions.checkNotNull(globalLocationStateProvider);
        return new GlobalLocationStateInjector(component, globalLocationStateProvider);
      }
    }

    private static final class GlobalLocationStateInjector implements GlobalLocationStateSubcomponent {
      private final AppComponentImpl component;

      private final GlobalLocationStateInjector self = this;

      private GlobalLocationStateInjector(AppComponentImpl app, GlobalLocationStateProvider globalLocationStateProvider) {
        this.component = app;
      }

      @Override
      public void inject(GlobalLocationStateProvider globalLocationStateProvider) {
        injectProvider(globalLocationStateProvider);
      }

      private GlobalLocationStateProvider injectProvider(GlobalLocationStateProvider provider) {
        // Only the event provider field is filled. It is fetched from the app component's
        // provider at injection time.
        GlobalLocationStateProviderMembersInjector.injectWarningTracker(provider,
            (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
        return provider;
      }
    }

    /**
     * create() rejects a null service with a NullPointerException before any injector is built.
     */
    private static final class AlarmServiceComponentBuilder implements ForegroundServiceAlarmSubcomponent.Factory {
      private final AppComponentImpl component;

      private AlarmServiceComponentBuilder(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public ForegroundServiceAlarmSubcomponent create(ForegroundServiceAlarmService foregroundServiceAlarmService) {
        Preconditions.checkNotNull(foregroundServiceAlarmService);
        return new ForegroundServiceAlarmInjector(component, foregroundServiceAlarmService);
      }
    }

    private static final class ForegroundServiceAlarmInjector implements ForegroundServiceAlarmSubcomponent {
      private final AppComponentImpl component;

      private final ForegroundServiceAlarmInjector self = this;

      private ForegroundServiceAlarmInjector(AppComponentImpl app, ForegroundServiceAlarmService foregroundServiceAlarmService) {
        this.component = app;
      }

      @Override
      public void inject(ForegroundServiceAlarmService foregroundServiceAlarmService) {
        injectReceiver(foregroundServiceAlarmService);
      }

      private ForegroundServiceAlarmService injectReceiver(ForegroundServiceAlarmService receiver) {
        // The launcher is the application's one, so the service this alarm starts is the one the
        // screens bind.
        ForegroundServiceAlarmServiceMembersInjector.injectServiceHelper(receiver,
            (ServiceHelper) AppComponentImpl.getServiceHelperProvider(component).get());
        return receiver;
      }
    }

    private static final class WebActivityFactory implements WebActivitySubcomponent.Factory {
      private final AppComponentImpl component;

      private WebActivityFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public WebActivitySubcomponent create(WebActivity webActivity) {
        Preconditions.checkNotNull(webActivity);
        return new WebActivitySubcomponentImpl(component, webActivity);
      }
    }

    private static final class WebActivitySubcomponentImpl implements WebActivitySubcomponent {
      private final WebActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private WebActivity injectWebActivity(WebActivity activity) {
        // WebActivity receives only the app-wide injector and has no presenter.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        return activity;
      }

      @Override
      public void inject(WebActivity activity) {
        injectWebActivity(activity);
      }

      private WebActivitySubcomponentImpl(AppComponentImpl componentImpl, WebActivity activity) {
        component = componentImpl;
      }
    }

    /**
     * create() rejects a null receiver with a NullPointerException.
     */
    private static final class BootCompletedReceiverSubcomponentFactory implements BootCompletedSubcomponent.Factory {
      private final AppComponentImpl component;

      private BootCompletedReceiverSubcomponentFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public BootCompletedSubcomponent create(BootCompletedBroadcastReceiver bootCompletedBroadcastReceiver) {
        Preconditions.checkNotNull(bootCompletedBroadcastReceiver);
        return new BootCompletedReceiverInjector(component, bootCompletedBroadcastReceiver);
      }
    }

    private static final class BootCompletedReceiverInjector implements BootCompletedSubcomponent {
      private final AppComponentImpl component;

      private final BootCompletedReceiverInjector self = this;

      private BootCompletedReceiverInjector(AppComponentImpl app, BootCompletedBroadcastReceiver bootCompletedBroadcastReceiver) {
        this.component = app;
      }

      @Override
      public void inject(BootCompletedBroadcastReceiver bootCompletedBroadcastReceiver) {
        injectReceiver(bootCompletedBroadcastReceiver);
      }

      private BootCompletedBroadcastReceiver injectReceiver(BootCompletedBroadcastReceiver receiver) {
        // Every field comes from the app component; the launcher is the application's one.
        BootCompletedBroadcastReceiverMembersInjector.injectInitializers(receiver, component.activityLifecycleInitializerProvider.get());
        BootCompletedBroadcastReceiverMembersInjector.injectAppUpdate(receiver, component.appUpdateRepository());
        BootCompletedBroadcastReceiverMembersInjector.injectAuth(receiver, component.preferenceAuthSessionStore());
        BootCompletedBroadcastReceiverMembersInjector.injectSettings(receiver, component.settingsStore());
        BootCompletedBroadcastReceiverMembersInjector.injectHandler(receiver, MainHandlerFactory.newInstance());
        BootCompletedBroadcastReceiverMembersInjector.injectAnalytics(receiver, component.userIdentifier());
        BootCompletedBroadcastReceiverMembersInjector.injectDeviceService(receiver,
            (ServiceHelper) AppComponentImpl.getServiceHelperProvider(component).get());
        BootCompletedBroadcastReceiverMembersInjector.injectRecentDestinations(receiver, component.settingsRepositoryImpl());
        BootCompletedBroadcastReceiverMembersInjector.injectTerms(receiver, component.termsRepositoryImpl());
        return receiver;
      }
    }

    private static final class CyriniaServiceFactory implements CyriniaServiceSubcomponent.Factory {
      private final AppComponentImpl component;

      private CyriniaServiceFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public CyriniaServiceSubcomponent create(CyriniaService cyriniaService) {
        Preconditions.checkNotNull(cyriniaService);
        return new CyriniaServiceSubcomponentImpl(component, cyriniaService);
      }
    }

    /**
     * Graph for one CyriniaService instance: ServiceModule's bindings, the trackers and the warning
     * lifecycle that starts them. Each binding is built when the lifecycle is built, at injection.
     */
    private static final class CyriniaServiceSubcomponentImpl implements CyriniaServiceSubcomponent {
        private final CyriniaService service;
        private final CyriniaServiceSubcomponentImpl cyriniaServiceSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private CyriniaServiceSubcomponentImpl(AppComponentImpl appComponentImpl, CyriniaService service) {
            this.appComponentImpl = appComponentImpl;
            this.service = service;
        }

        private NotificationFactory passiveNotificationFactory() {
            return new OfflineNotificationFactory(appComponentImpl.context());
        }

        private NotificationFactory connectingNotificationFactory() {
            return new DefaultNotificationFactory(appComponentImpl.context());
        }

        private NotificationFactory connectedNotificationFactory() {
            return new ConnectedNotificationFactory(appComponentImpl.context());
        }

        private NotificationFactory dfuErrorNotificationFactory() {
            return new DfuNotificationFactory(appComponentImpl.context());
        }

        private NotificationFactory minPriorityNotificationFactory() {
            return new MinPriorityNotificationFactory(appComponentImpl.context());
        }

        private BluetoothScannerImpl bluetoothScannerImpl() {
            return BluetoothScannerImplFactory.newInstance(appComponentImpl.bluetoothAdapter(), appComponentImpl.scheduler(),
                    appComponentImpl.preferenceManager(), appComponentImpl.compositeAnalyticsListener(),
                    appComponentImpl.deviceWhitelistRepositoryImpl(), appComponentImpl.storyRepositoryImpl(),
                    appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get());
        }

        private BeaconScannerImpl beaconScannerImpl() {
            return BeaconScannerImplFactory.newInstance(BeaconManagerFactory.provideBeaconManager(appComponentImpl.context()),
                    RegionFactory.provideRegion(), MainHandlerFactory.newInstance(),
                    BeaconProviderFactory.provideBeacon(appComponentImpl.context()), minPriorityNotificationFactory());
        }

        private BeaconTracker beaconTracker() {
            return BeaconTrackerFactory.newInstance(bluetoothScannerImpl(), beaconScannerImpl(),
                    appComponentImpl.eventProviderImplProvider.get(), appComponentImpl.versionStoreImpl(),
                    appComponentImpl.firmwareUpdater(), appComponentImpl.bluetoothAdapter(), appComponentImpl.context(),
                    appComponentImpl.deviceWhitelistRepositoryImpl(), appComponentImpl.settingsStore(),
                    appComponentImpl.storyRepositoryImpl(), appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get());
        }

        private BluetoothTracker bluetoothTracker() {
            return BluetoothTrackerFactory.newInstance(appComponentImpl.context(), MainHandlerFactory.newInstance(),
                    appComponentImpl.eventProviderImplProvider.get(), appComponentImpl.cyriniaConnectionFactory(),
                    appComponentImpl.versionStoreImpl(), appComponentImpl.firmwareUpdater(),
                    appComponentImpl.inMemoryDeviceBlacklistCache(), appComponentImpl.preferenceManager(),
                    appComponentImpl.batteryRepositoryProvider.get(), appComponentImpl.advancedSettingsRepositoryImpl(),
                    appComponentImpl.warningSoundSettingsImpl(), appComponentImpl.compositeAnalyticsListener(),
                    appComponentImpl.settingsRepositoryImpl(), appComponentImpl.userInfoRepositoryImpl(),
                    appComponentImpl.preferenceAuthSessionStore(), appComponentImpl.notificationTokenController(),
                    appComponentImpl.appUpdateRepository(), appComponentImpl.deviceWhitelistRepositoryImpl(),
                    appComponentImpl.deviceApi(), appComponentImpl.deviceParkedRepositoryImpl(), appComponentImpl.settingsStore(),
                    appComponentImpl.soundLevelModifier(), appComponentImpl.workManagerHelperImpl(),
                    appComponentImpl.userStatisticsRepositoryImpl(), appComponentImpl.eventDriveReportImpl(),
                    appComponentImpl.storyRepositoryImpl(), appComponentImpl.locationManagerImplProvider.get());
        }

        private LogoutTracker logoutTracker() {
            return LogoutTrackerFactory.provideLogoutTracker(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.authenticationHandlerImpl(), appComponentImpl.context(),
                    appComponentImpl.notificationManagerCompat(), appComponentImpl.appUpdateNotificationFactory(),
                    appComponentImpl.navigationSettingsRepositoryImpl());
        }

        private VibrationTracker vibrationTracker() {
            return VibrationTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    VibratorProvider.provideVibrator(appComponentImpl.context()));
        }

        private ReleasableEventTracker releasableEventTracker() {
            return ReleasableEventTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.cameraWarningCommandFactory(), appComponentImpl.hazardCommandFactory(),
                    ServiceTrackerFactory.provideTracker(EmptyTrackerFactory.newInstance()),
                    appComponentImpl.ignoredPinsRepositoryImpl(), appComponentImpl.settingsStore(),
                    appComponentImpl.levelAlertCommand(), appComponentImpl.levelLightCommand());
        }

        private EventReleaseTracker eventReleaseTracker() {
            EventReleaseTracker instance = EventReleaseTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.scheduler(), appComponentImpl.context(), appComponentImpl.settingsStore());
            EventReleaseTrackerMembersInjector.injectTrackerDependency(instance, appComponentImpl.preferenceManager());
            return instance;
        }

        private LocalBoundsTracker localBoundsTracker() {
            return LocalBoundsTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.locationManagerImplProvider.get(), appComponentImpl.boundsFactoryImpl(),
                    appComponentImpl.scheduler(), ClockModule_ClockProvider_ProvideClockFactory.provideClock(),
                    appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get(),
                    appComponentImpl.activityLifecycleInitializerProvider.get(), appComponentImpl.preferenceAuthSessionStore(),
                    appComponentImpl.settingsStore());
        }

        private PinWarningTracker pinWarningTracker() {
            return WarningTrackerFactory.newInstance(ClockModule_ClockProvider_ProvideClockFactory.provideClock(),
                    appComponentImpl.warningPreferencesImpl(), appComponentImpl.speedCameraNotificationRepository(),
                    appComponentImpl.roadHazardNotificationRepository(), appComponentImpl.countryCodeValidatorImpl(),
                    appComponentImpl.navigationHelperImplProvider.get(), appComponentImpl.settingsStore(),
                    appComponentImpl.storyRepositoryImpl());
        }

        private NearbyPinTracker nearbyPinTracker() {
            return NearbyPinTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.locationManagerImplProvider.get(), pinWarningTracker(),
                    appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get(), appComponentImpl.enabledPinTypeProviderImpl(),
                    appComponentImpl.pinWarningEvaluator(), appComponentImpl.pinHandlerImpl(), appComponentImpl.scheduler(),
                    appComponentImpl.userStatisticsRepositoryImpl());
        }

        private LocalPinsTracker localPinsTracker() {
            return LocalPinsTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.pinRepositoryImpl(), appComponentImpl.speedCameraRepositoryImpl(),
                    appComponentImpl.markerSynchronizer(), appComponentImpl.pinHandlerImpl(),
                    appComponentImpl.localPinsHandlerProvider.get(), appComponentImpl.networkConnectionStateTracker());
        }

        private PinEventTracker pinEventTracker() {
            return PinEventTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.pinRepositoryImpl(), appComponentImpl.speedCameraRepositoryImpl(),
                    appComponentImpl.userStatisticsRepositoryImpl(), appComponentImpl.scheduler());
        }

        private NotificationHelper notificationHelper() {
            return new NotificationHelper(appComponentImpl.context(), appComponentImpl.notificationManagerCompat(),
                    appComponentImpl.scheduler());
        }

        private ReportTracker reportTracker() {
            ReportTracker instance = ReportTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.locationManagerImplProvider.get(), ClockModule_ClockProvider_ProvideClockFactory.provideClock(),
                    appComponentImpl.pinModelImpl(), appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get(),
                    notificationHelper(), appComponentImpl.cameraConfirmCommandFactory(), appComponentImpl.hazardConfirmCommandFactory(),
                    appComponentImpl.compositeAnalyticsListener(), appComponentImpl.notificationManagerCompat(),
                    new ParkingWarningNotificationFactory(appComponentImpl.context()), appComponentImpl.context(),
                    appComponentImpl.accountApi(), appComponentImpl.soundPlayerImpl(), appComponentImpl.userStatisticsRepositoryImpl(),
                    appComponentImpl.pinRepositoryImpl(), appComponentImpl.storyRepositoryImpl(), appComponentImpl.pinHandlerImpl(),
                    appComponentImpl.settingsStore(), appComponentImpl.mapHelperImplProvider.get(), appComponentImpl.levelSoundCommand(),
                    appComponentImpl.silenceCommand(), appComponentImpl.dataSink(), appComponentImpl.eventDriveReportImpl(),
                    appComponentImpl.routeDataReporter(), appComponentImpl.localPinsHandlerProvider.get(),
                    appComponentImpl.deviceWhitelistRepositoryImpl(), appComponentImpl.preventiveWarningsSettings());
            ReportTrackerMembersInjector.injectReporter(instance, appComponentImpl.preferenceManager());
            return instance;
        }

        private ConnectionStateNotificationTracker connectionStateNotificationTracker() {
            return ConnectionStateNotificationTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(), service,
                    passiveNotificationFactory(), connectingNotificationFactory(), connectedNotificationFactory(),
                    dfuErrorNotificationFactory(), appComponentImpl.appUpdateNotificationFactory(),
                    new TermsNotificationFactory(appComponentImpl.context()),
                    new ReviewPinsNotificationProvider(appComponentImpl.context()), appComponentImpl.notificationManagerCompat(),
                    appComponentImpl.activityLifecycleInitializerProvider.get(), appComponentImpl.storyRepositoryImpl(),
                    appComponentImpl.termsRepositoryImpl(), appComponentImpl.reviewRepositoryImpl(), appComponentImpl.settingsStore(),
                    appComponentImpl.deviceParkedRepositoryImpl(), appComponentImpl.locationManagerImplProvider.get(),
                    appComponentImpl.preferenceAuthSessionStore());
        }

        private WarningFormatterContract warningFormatterContract() {
            return ServiceProviderFactory.provideService(new SpeedCameraWarningFormatter(appComponentImpl.distanceFormatter(),
                    appComponentImpl.context(), new WarningFormatter(appComponentImpl.distanceFormatter(), appComponentImpl.context())));
        }

        private WarnEventNotificationTracker warnEventNotificationTracker() {
            return WarnEventNotificationTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.androidAutoWarningNotifier(), appComponentImpl.notificationManagerCompat(),
                    warningFormatterContract(), appComponentImpl.locationManagerImplProvider.get(), appComponentImpl.scheduler(),
                    appComponentImpl.ignoredPinsRepositoryImpl(), appComponentImpl.ttsVoiceAnnouncer(), appComponentImpl.soundPlayerImpl(),
                    appComponentImpl.settingsStore(), appComponentImpl.warningSoundSettingsImpl(), appComponentImpl.dataUpdateReporter(),
                    appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get(), appComponentImpl.eventDriveReportImpl());
        }

        private AnalyticsTracker analyticsTracker() {
            return AnalyticsTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.compositeAnalyticsListener(), DeviceStateProvider.newInstance(appComponentImpl.context()),
                    appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get(),
                    appComponentImpl.activityLifecycleInitializerProvider.get(), appComponentImpl.locationManagerImplProvider.get(),
                    appComponentImpl.storyRepositoryImpl());
        }

        private PushNotificationTracker pushNotificationTracker() {
            return PushNotificationTrackerFactory.newInstance(
                    PushNotificationFactoryImplFactory.newInstance(appComponentImpl.context(), appComponentImpl.storyRepositoryImpl()),
                    PushMessageHandlerFactory.newInstance(appComponentImpl.context(), GsonFactory.provideGson()),
                    appComponentImpl.scheduler(), appComponentImpl.notificationManagerCompat(),
                    appComponentImpl.eventProviderImplProvider.get(), appComponentImpl.context(), GsonFactory.provideGson(),
                    appComponentImpl.settingsRepositoryImpl());
        }

        private LocationTracker locationTracker() {
            return com.cyrinia.app.service.warnings.trackers.LocationTrackerFactory.newInstance(
                    appComponentImpl.eventProviderImplProvider.get(), appComponentImpl.trackingRepositoryImpl(),
                    appComponentImpl.trackingSettingsRepositoryImpl());
        }

        /**
         * The trackers in the order WarningLifecycleImpl starts them.
         */
        private WarningLifecycleImpl warningLifecycleImpl() {
            return TrackerAggregatorFactory.newInstance(passiveNotificationFactory(), service, beaconTracker(), bluetoothTracker(),
                    logoutTracker(), vibrationTracker(), releasableEventTracker(), eventReleaseTracker(), localBoundsTracker(),
                    nearbyPinTracker(), localPinsTracker(), pinEventTracker(), reportTracker(),
                    connectionStateNotificationTracker(), warnEventNotificationTracker(), analyticsTracker(),
                    appComponentImpl.networkConnectionStateTracker(), pushNotificationTracker(), locationTracker());
        }

        @Override
        public void inject(CyriniaService service) {
            injectCyriniaService(service);
        }

        private CyriniaService injectCyriniaService(CyriniaService instance) {
            CyriniaServiceMembersInjector.injectSettings(instance, appComponentImpl.advancedSettingsRepositoryImpl());
            CyriniaServiceMembersInjector.injectAnalytics(instance, appComponentImpl.compositeAnalyticsListener());
            CyriniaServiceMembersInjector.injectController(instance, warningLifecycleImpl());
            CyriniaServiceMembersInjector.injectWarningService(instance, appComponentImpl.eventProviderImplProvider.get());
            CyriniaServiceMembersInjector.injectNotificationManager(instance, appComponentImpl.notificationManagerCompat());
            CyriniaServiceMembersInjector.injectPreventiveWarningService(instance,
                    appComponentImpl.preventiveWarningServiceImplProvider.get());
            return instance;
        }
    }

    private static final class FirebaseMessageFactory implements FirebaseMessageServiceSubcomponent.Factory {
      private final AppComponentImpl component;

      private FirebaseMessageFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public FirebaseMessageServiceSubcomponent create(CyriniaFirebaseMessageService cyriniaFirebaseMessageService) {
        Preconditions.checkNotNull(cyriniaFirebaseMessageService);
        return new FirebaseMessageServiceInjector(component, cyriniaFirebaseMessageService);
      }
    }

    private static final class FirebaseMessageServiceInjector implements FirebaseMessageServiceSubcomponent {
      private final AppComponentImpl component;

      private final FirebaseMessageServiceInjector self = this;

      private FirebaseMessageServiceInjector(AppComponentImpl app, CyriniaFirebaseMessageService cyriniaFirebaseMessageService) {
        this.component = app;
      }

      @Override
      public void inject(CyriniaFirebaseMessageService cyriniaFirebaseMessageService) {
        injectFields(cyriniaFirebaseMessageService);
      }

      private CyriniaFirebaseMessageService injectFields(CyriniaFirebaseMessageService instance) {
        // The token controller and the event bus both come straight from the app component. This
        // service has no parent subcomponent.
        CyriniaFirebaseMessageServiceMembersInjector.injectController(instance,
            AppComponentImpl.provideMessagingClient(component));
        CyriniaFirebaseMessageServiceMembersInjector.injectEventProvider(instance,
            (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
        return instance;
      }
    }

    /**
     * The application-level bindings, with the application passed in from the builder. Unscoped
     * bindings are built anew by their methods on each use; singletons sit behind DoubleCheck.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final AppModule appModule;
        /**
         * The application passed to the builder. It is final, so it is set exactly once for the
         * life of this component.
         */
        private final BaseApplication application;
        /**
         * A self-reference, so code written against appComponentImpl works the same inside this
         * class and in the subcomponents that receive it.
         */
        private final DaggerAppComponent.AppComponentImpl appComponentImpl = this;
        private Provider<BaseApplication> applicationProvider;
        private Provider<Context> contextProvider;
        private Provider<TrafikAlarmDatabase> provideDatabaseProvider;
        private Provider<CdpClient> cdpClientProvider;
        /**
         * The event bus: one for the whole graph, so every publisher and observer share it.
         */
        private Provider<WarningEventProvider> eventProviderImplProvider;
        /**
         * One instance, both in the initializer set and wherever the device state is read.
         */
        private Provider<CyriniaDeviceStateProviderInitializer> cyriniaDeviceStateProviderInitializerProvider;
        private Provider<GlobalLocationStateSubcomponent.Factory> globalLocationStateSubcomponentFactoryProvider;
        private Provider<ForegroundServiceAlarmSubcomponent.Factory> foregroundServiceAlarmSubcomponentFactoryProvider;
        private Provider<WebActivitySubcomponent.Factory> webActivitySubcomponentFactoryProvider;
        private Provider<CyriniaServiceSubcomponent.Factory> cyriniaServiceSubcomponentFactoryProvider;
        private Provider<BootCompletedSubcomponent.Factory> bootCompletedSubcomponentFactoryProvider;
        private Provider<FirebaseMessageServiceSubcomponent.Factory> firebaseMessageServiceSubcomponentFactoryProvider;
        private Provider<ActivityLifecycleInitializer> activityLifecycleInitializerProvider;
        private Provider<LocationManagerImpl> locationManagerImplProvider;
        private Provider<MapHelperImpl> mapHelperImplProvider;
        private Provider<NavigationHelperImpl> navigationHelperImplProvider;
        private Provider<PreventiveWarningServiceImpl> preventiveWarningServiceImplProvider;
        private Provider<LocalPinsHandler> localPinsHandlerProvider;
        private Provider<BatteryRepository> batteryRepositoryProvider;
        private Provider<AppUpdateWorker.AppUpdateWorkerFactory> appUpdateWorkerFactoryProvider;
        private final AnalyticsModule analyticsModule = new AnalyticsModule();
        /**
         * BatteryFeatureModule binds ServiceLauncherImpl as the ServiceHelper; one launcher for the
         * application, since it keeps the connection it bound the service with.
         */
        private Provider<ServiceHelper> bindServiceHelperProvider;

        private AppComponentImpl(audio.AudioModule audioModuleParam, AppModule appModuleParam,
                BaseApplication applicationParam) {
            this.appModule = appModuleParam;
            this.application = applicationParam;
            initialize(audioModuleParam, appModuleParam, applicationParam);
        }

        /**
         * The event bus's provider, for the subcomponents that inject it.
         */
        static Provider getWarningEventProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.eventProviderImplProvider;
        }

        /**
         * The application's injector, which the activities hand on to their fragments.
         */
        static DispatchingAndroidInjector<Object> getAndroidInjector(DaggerAppComponent.AppComponentImpl component) {
            return component.dispatchingAndroidInjectorOfObject();
        }

        static Provider getServiceHelperProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.bindServiceHelperProvider;
        }

        private Context context() {
            return AppModule_ProvideContextFactory.provideContext(appModule, application);
        }

        private SharedPreferences sharedPreferences() {
            return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appModule, context());
        }

        private SharedPreferencesManager sharedPreferencesManager() {
            return SharedPreferencesManagerFactory.newInstance(sharedPreferences(), GsonFactory.provideGson());
        }

        private PreferenceManager preferenceManager() {
            return AppModule_ProvidePreferenceManagerFactory.providePreferenceManager(appModule, sharedPreferencesManager());
        }

        private PreferenceAuthSessionStore preferenceAuthSessionStore() {
            return AuthRepositoryFactory.provideAuthRepository(preferenceManager());
        }

        /**
         * Database and file work runs on the io scheduler.
         */
        private Scheduler scheduler() {
            return SingleSchedulerFactory.newInstance();
        }

        private TransactionalRxRunner transactionalRxRunner() {
            return ScheduledDaoFactory.newInstance(provideDatabaseProvider.get(), scheduler());
        }

        private SpeedCameraRepositoryImpl speedCameraRepositoryImpl() {
            return SpeedCameraRepositoryImplFactory.newInstance(transactionalRxRunner());
        }

        private SpeedCameraPreferencesImpl speedCameraPreferencesImpl() {
            return SpeedCameraPreferencesImplFactory.newInstance(preferenceManager());
        }

        private StaticCameraInitializer staticCameraInitializer() {
            return StaticCameraInitializerFactory.newInstance(provideDatabaseProvider.get(), speedCameraRepositoryImpl(),
                    speedCameraPreferencesImpl(), scheduler());
        }

        private WarningPreferencesImpl warningPreferencesImpl() {
            return WarningDisplayerFactory.newInstance(preferenceManager());
        }

        private UserDataStore userDataStore() {
            return UserDataStoreFactory.newInstance(preferenceManager(), preferenceAuthSessionStore(),
                    ClockModule_ClockProvider_ProvideClockFactory.provideClock(),
                    LocationHelperFactory.newInstance());
        }

        private DefaultAnalyticsPropertyInitializer defaultAnalyticsPropertyInitializer() {
            return HandlerFactory.newInstance(warningPreferencesImpl(), cyriniaDeviceStateProviderInitializerProvider.get(),
                    userDataStore());
        }

        private CrashlyticsAnalyticsListener crashlyticsAnalyticsListener() {
            return AuthClientFactory.newInstance(preferenceAuthSessionStore(), defaultAnalyticsPropertyInitializer());
        }

        /**
         * The listeners CompositeAnalyticsListener passes every call to.
         */
        private Set<AnalyticsListener> setOfAnalyticsListener() {
            return SetBuilder.<AnalyticsListener>newSetBuilder(2)
                    .add(SingletonFactory.newInstance())
                    .add(crashlyticsAnalyticsListener())
                    .build();
        }

        private CompositeAnalyticsListener compositeAnalyticsListener() {
            return SetBoundFactory.newInstance(setOfAnalyticsListener());
        }

        private AppUpdateRepository appUpdateRepository() {
            return AppModule_ProvideAppUpdateRepositoryFactory.provideAppUpdateRepository(appModule,
                    AppUpdateManagerFactory.newInstance(preferenceManager()));
        }

        private Intent serviceIntent() {
            return AppModule_ProvideServiceIntentFactory.provideServiceIntent(appModule, context());
        }

        private ServiceLauncherImpl serviceLauncherImpl() {
            ServiceLauncherImpl instance = IntentServiceFactory.newInstance(compositeAnalyticsListener(), appUpdateRepository());
            IntentServiceMembersInjector.injectIntent(instance, serviceIntent());
            return instance;
        }

        private BatteryInitializer batteryInitializer() {
            return SettingsInitializerFactory.newInstance(compositeAnalyticsListener());
        }

        private NetworkConnectionStateTracker networkConnectionStateTracker() {
            return NetworkConnectionStateTrackerFactory.newInstance(context(), eventProviderImplProvider.get());
        }

        /**
         * The base client: connectivity check, logging, no timeouts.
         */
        private OkHttpClient okHttpClient() {
            return AuthenticatedOkHttpClientFactory2.provideAuthenticatedOkHttpClient(GsonFactory.provideGson(),
                    userDataStore(), eventProviderImplProvider.get(), networkConnectionStateTracker());
        }

        private AuthenticationInterceptor authenticationInterceptor() {
            return AuthenticationInterceptorFactory.provideAuthenticationInterceptor(preferenceAuthSessionStore(),
                    eventProviderImplProvider.get());
        }

        /**
         * The base client with the session's bearer token on every call.
         */
        private OkHttpClient authenticatedOkHttpClient() {
            return AuthenticatedOkHttpClientFactory.provideAuthenticatedOkHttpClient(okHttpClient(),
                    authenticationInterceptor(), networkConnectionStateTracker());
        }

        private Retrofit apiV2Retrofit() {
            return RxRetrofitFactoryV2.provideRxRetrofitV2(authenticatedOkHttpClient(), IoSchedulerFactory.newInstance(),
                    GsonFactory.provideGson());
        }

        private Retrofit apiV3Retrofit() {
            return RxRetrofitFactoryV3.provideRxRetrofitV3(authenticatedOkHttpClient(), IoSchedulerFactory.newInstance(),
                    GsonFactory.provideGson());
        }

        private LoginService loginService() {
            return AuthApiFactory.provideAuthApi(apiV2Retrofit());
        }

        private LoginRefreshService loginRefreshService() {
            return AuthApiServiceFactory.provideAuthApiService(apiV2Retrofit());
        }

        private TermsAndConditionsApi termsAndConditionsApi() {
            return TermsAndConditionsApiFactory.provideTermsAndConditionsApi(apiV2Retrofit());
        }

        private UserSettingsApi userSettingsApi() {
            return SettingsSyncApiFactory.provideSettingsSyncApi(apiV3Retrofit());
        }

        private UserInfoApi userInfoApi() {
            return SettingsPreferencesApiFactory.provideSettingsPreferencesApi(apiV2Retrofit());
        }

        private UserDeleteApi userDeleteApi() {
            return SettingsApiFactory.provideSettingsApi(apiV2Retrofit());
        }

        private FeatureManifestApi featureManifestApi() {
            return SurveyApiFactory.provideSurveyApi(apiV3Retrofit());
        }

        private ReviewService reviewService() {
            return ReviewApiFactory.provideReviewApi(apiV3Retrofit());
        }

        private UserInfoRepositoryImpl userInfoRepositoryImpl() {
            return new UserInfoRepositoryImpl(preferenceManager());
        }

        private StoryRepositoryImpl storyRepositoryImpl() {
            return StoryRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        private TermsRepositoryImpl termsRepositoryImpl() {
            return TermsRepositoryImplFactory.newInstance(preferenceManager(), termsAndConditionsApi());
        }

        private WorkManagerHelperImpl workManagerHelperImpl() {
            return WorkManagerHelperFactory.newInstance(context());
        }

        private SettingsStore settingsStore() {
            return AppModule_ProvideSettingsStoreFactory.provideSettingsStore(appModule, new SettingsStoreImpl(preferenceManager()));
        }

        private DeviceWhitelistRepositoryImpl deviceWhitelistRepositoryImpl() {
            return DeviceWhitelistRepositoryFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        private SpeedCameraNotificationRepository speedCameraNotificationRepository() {
            return SpeedCameraNotificationRepository_Factory.newInstance(preferenceManager());
        }

        private RoadHazardNotificationRepository roadHazardNotificationRepository() {
            return RoadHazardNotificationRepository_Factory.newInstance(preferenceManager());
        }

        private WarningSoundSettingsImpl warningSoundSettingsImpl() {
            return WarningSchedulerFactory.newInstance(preferenceManager());
        }

        private PreventiveWarningsSettings preventiveWarningsSettings() {
            return AppModule_ProvidePreventiveWarningsSettingsFactory.providePreventiveWarningsSettings(appModule,
                    new PreventiveWarningsSettingsImpl(preferenceManager()));
        }

        private ReviewRepositoryImpl reviewRepositoryImpl() {
            return ReviewRepositoryFactory.newInstance(reviewService(),
                    DeviceParkedRepositoryFactory.newInstance(preferenceManager(), GsonFactory.provideGson()), preferenceManager(),
                    context());
        }

        private CountryCodeValidatorImpl countryCodeValidatorImpl() {
            return LocationProviderFactory.newInstance(new LocationRepository(preferenceManager()));
        }

        private UserIdentifier userIdentifier() {
            return IdentifyUserFactory.provideEvent(analyticsModule, userInfoRepositoryImpl(), preferenceAuthSessionStore(),
                    cdpClientProvider.get(), speedCameraNotificationRepository(), roadHazardNotificationRepository(),
                    reviewRepositoryImpl(), preventiveWarningsSettings(), warningPreferencesImpl(), warningSoundSettingsImpl(),
                    countryCodeValidatorImpl());
        }

        private SettingsRepositoryImpl settingsRepositoryImpl() {
            return SettingsRepositoryFactory.newInstance(NavigationSettingsRepositoryImpl_Factory.newInstance(preferenceManager()),
                    speedCameraNotificationRepository(), roadHazardNotificationRepository(),
                    AdvancedSettingsRepositoryImpl_Factory.newInstance(preferenceManager()), warningPreferencesImpl(),
                    warningSoundSettingsImpl(), LocationHelperFactory.newInstance(), userSettingsApi(),
                    DeveloperSettingsRepositoryImpl_Factory.newInstance(preferenceManager()),
                    AppModule_ProvideSudoSettingsFactory.provideSudoSettings(appModule, new SudoSettingsStore(preferenceManager())),
                    PrivacySettingsRepositoryImplFactory.newInstance(preferenceManager()), userInfoRepositoryImpl(),
                    TrackingSettingsRepositoryImpl_Factory.newInstance(preferenceManager()), eventProviderImplProvider.get(),
                    userInfoApi(), userDeleteApi(), compositeAnalyticsListener(), featureManifestApi(), settingsStore(),
                    AppModule_ProvideColorSchemeStoreFactory.provideColorSchemeStore(appModule, new ColorSchemeStoreImpl(preferenceManager())),
                    reviewRepositoryImpl(), FavoriteDestinationsFactory.newInstance(preferenceManager(), GsonFactory.provideGson()),
                    preventiveWarningsSettings(), userIdentifier());
        }

        private AuthenticationHandlerImpl authenticationHandlerImpl() {
            return AuthenticationHandlerImplFactory.provideAuthenticationHandlerImpl(loginService(), loginRefreshService(),
                    userInfoRepositoryImpl(), settingsRepositoryImpl(), preferenceAuthSessionStore(), userDataStore(),
                    compositeAnalyticsListener(), storyRepositoryImpl(), preferenceManager(), termsRepositoryImpl(), context(),
                    LocationHelperFactory.newInstance(), bindServiceHelperProvider.get(), eventProviderImplProvider.get());
        }

        private BluetoothLeChecker bluetoothLeChecker() {
            return BluetoothLeCheckerFactory.provideInstance(context());
        }

        private BluetoothAdapter bluetoothAdapter() {
            return BluetoothAdapterFactory.provideInstance(context());
        }

        private BluetoothStateInitializer bluetoothStateInitializer() {
            return BluetoothStateInitializerFactory.newInstance(eventProviderImplProvider.get(),
                    cyriniaDeviceStateProviderInitializerProvider.get(), bluetoothLeChecker(), bluetoothAdapter());
        }

        private SoundLevelModifier soundLevelModifier() {
            return new SoundLevelModifier(cyriniaDeviceStateProviderInitializerProvider.get(), warningSoundSettingsImpl(), preferenceManager());
        }

        private LightAndSoundPayload.PayloadFactory cameraWarningCommandFactory() {
            return CameraWarningCommandFactoryProvider.provideInstance(cyriniaDeviceStateProviderInitializerProvider.get(), soundLevelModifier());
        }

        private LightAndSoundPayload.PayloadFactory hazardCommandFactory() {
            return HazardCommandFactoryProvider.provideInstance(cyriniaDeviceStateProviderInitializerProvider.get(), soundLevelModifier());
        }

        /**
         * CommandModule hands each command on unchanged under its name: warning, speedWarning and
         * confirmation.
         */
        private LevelAlertCommand levelAlertCommand() {
            return new LevelAlertCommand(warningSoundSettingsImpl());
        }

        private LevelLightCommand levelLightCommand() {
            return new LevelLightCommand(warningSoundSettingsImpl());
        }

        private LevelSoundCommand levelSoundCommand() {
            return new LevelSoundCommand(warningSoundSettingsImpl());
        }

        private NavigationSettingsRepositoryImpl navigationSettingsRepositoryImpl() {
            return NavigationSettingsRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        /**
         * The service helper is set after construction, as the lifecycle watcher's members injector
         * does.
         */
        private ActivityLifecycleInitializer activityLifecycleInitializer() {
            ActivityLifecycleInitializer instance = WarningTrackerInitializerFactory.newInstance(eventProviderImplProvider.get());
            InitializerMembersInjector.injectWarningService(instance, bindServiceHelperProvider.get());
            return instance;
        }

        private EventDriveReportImpl eventDriveReportImpl() {
            return new EventDriveReportImpl(cdpClientProvider.get(), activityLifecycleInitializerProvider.get(), context());
        }

        private LocationManagerImpl locationManagerImpl() {
            return LocationManagerFactory.newInstance(LocationServiceFactory.provideLocationService(context()), scheduler(),
                    eventProviderImplProvider.get(), preferenceManager(), activityLifecycleInitializerProvider.get(),
                    navigationSettingsRepositoryImpl(),
                    AppModule_ProvideLocationCollectorFactory.provideLocationCollector(appModule, new LocationCollectorImpl()),
                    eventDriveReportImpl(), preventiveWarningsSettings(), cyriniaDeviceStateProviderInitializerProvider.get());
        }

        private ResourceProvider resourceProvider() {
            return new ResourceProvider(context());
        }

        private MapHelperImpl mapHelperImpl() {
            return MapHelperImpl_Factory.newInstance(context(), locationManagerImplProvider.get(), GsonFactory.provideGson(),
                    navigationSettingsRepositoryImpl(), resourceProvider(), speedCameraNotificationRepository(),
                    roadHazardNotificationRepository());
        }

        private DistanceFormatter distanceFormatter() {
            return LocationTrackerFactory.newInstance(countryCodeValidatorImpl());
        }

        private TtsVoiceAnnouncer ttsVoiceAnnouncer() {
            return NavigationLocationFactory.provideLocation(distanceFormatter(), context(),
                    new SoundPlayerImpl(context(), warningSoundSettingsImpl()), LocationHelperFactory.newInstance(),
                    navigationSettingsRepositoryImpl());
        }

        /**
         * The routing host takes the API key header on top of the base client.
         */
        private DirectionApi directionApi() {
            return DirectionApiFactory.provideDirectionApi(RetrofitFactoryB.provideRetrofitB(
                    OkHttpClientFactory.provideOkHttpClient(okHttpClient())));
        }

        private DirectionRepository directionRepository() {
            return DirectionRepository_Factory.newInstance(directionApi(), mapHelperImplProvider.get(),
                    LocationHelperFactory.newInstance());
        }

        private NavigationHelperImpl navigationHelperImpl() {
            return NavigationHelperImpl_Factory.newInstance(context(), resourceProvider(), ttsVoiceAnnouncer(),
                    navigationSettingsRepositoryImpl(), settingsStore(), warningSoundSettingsImpl(), GsonFactory.provideGson(),
                    directionRepository(), locationManagerImplProvider.get(), deviceWhitelistRepositoryImpl(),
                    DeviceStateFactory.newInstance(), preferenceAuthSessionStore(), deviceWhitelistRepositoryImpl(),
                    compositeAnalyticsListener(), eventProviderImplProvider.get(),
                    new NavigationStatsTrackerImpl(cdpClientProvider.get()), new TripEventTrackerImpl(cdpClientProvider.get()));
        }

        private PreventiveWarningManagerImpl preventiveWarningManagerImpl() {
            return new PreventiveWarningManagerImpl(
                    AppModule_ProvideMapMatcherFactory.provideMapMatcher(appModule,
                            new MapMatcherImpl(AppModule_ProvideMathServiceFactory.provideMathService(appModule, new MathServiceImpl()))),
                    new WarningStateImpl(new PreventiveWarningsManagerConfig()),
                    AppModule_ProvideLocationFilterFactory.provideLocationFilter(appModule, new DefaultLocationFilter()),
                    new Timer(), new AlertPolicyImpl(new AlarmState(), new SpeedService()),
                    new PreventiveWarningsDataTrackerImpl(new JsonLocationParser()));
        }

        private PreventiveWarningServiceImpl preventiveWarningServiceImpl() {
            return PreventiveWarningServiceImplFactory.newInstance(preventiveWarningManagerImpl(),
                    PreventiveWarningApiRepositoryImplFactory.newInstance(FeedbackApiFactory.provideFeedbackApi(apiV3Retrofit())),
                    preventiveWarningsSettings(), eventProviderImplProvider.get(), cdpClientProvider.get(), settingsStore());
        }


        private AdvancedSettingsRepositoryImpl advancedSettingsRepositoryImpl() {
            return AdvancedSettingsRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        private VersionStoreImpl versionStoreImpl() {
            return WarningCheckerFactory.newInstance(preferenceManager());
        }

        private NotificationManagerCompat notificationManagerCompat() {
            return NotificationManagerCompatFactory.newInstance(context());
        }

        private FirmwareUpdater firmwareUpdater() {
            return FirmwareUpdater_Factory.newInstance(context(), eventProviderImplProvider.get(), compositeAnalyticsListener(),
                    appUpdateRepository());
        }

        private InMemoryDeviceBlacklistCache inMemoryDeviceBlacklistCache() {
            return CyriniaBluetoothFactory.newInstance();
        }

        private DeviceParkedRepositoryImpl deviceParkedRepositoryImpl() {
            return DeviceParkedRepositoryFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        /**
         * The legacy pin, statistics, tracking, device and push hosts take the v2 client.
         */
        private StatisticsApi statisticsApi() {
            return StatisticsApiFactory.provideStatisticsApi(apiV2Retrofit());
        }

        private UserStatisticsRepositoryImpl userStatisticsRepositoryImpl() {
            return UserStatisticsRepositoryFactory.newInstance(statisticsApi(), preferenceManager(), eventProviderImplProvider.get());
        }

        private DeviceApi deviceApi() {
            return LocationApiFactory.provideLocationApi(apiV2Retrofit());
        }

        private NotificationService notificationService() {
            return MessagingServiceFactory.provideMessagingApi(apiV2Retrofit());
        }

        private NotificationTokenController notificationTokenController() {
            return MessagingRepositoryFactory.newInstance(preferenceAuthSessionStore(), notificationService(), compositeAnalyticsListener());
        }

        static NotificationTokenController provideMessagingClient(DaggerAppComponent.AppComponentImpl component) {
            return component.notificationTokenController();
        }

        /**
         * The Bluetooth connection factory: one GATT connector and write queue per connection it makes.
         */
        private CyriniaConnectionFactory cyriniaConnectionFactory() {
            return DeviceConnectionFactoryProvider.provideInstance(GattConnectorFactory.provideInstance(context()),
                    GattWriterFactory.provideInstance(), MainHandlerFactory.newInstance(), inMemoryDeviceBlacklistCache(),
                    eventProviderImplProvider.get(), compositeAnalyticsListener(), DeviceStateProvider.newInstance(context()),
                    appUpdateRepository(), preferenceManager(), batteryRepositoryProvider.get(), deviceWhitelistRepositoryImpl());
        }

        private LightAndSoundPayload.PayloadFactory cameraConfirmCommandFactory() {
            return CameraConfirmCommandFactoryProvider.provideInstance(cyriniaDeviceStateProviderInitializerProvider.get(), soundLevelModifier());
        }

        private LightAndSoundPayload.PayloadFactory hazardConfirmCommandFactory() {
            return HazardConfirmCommandFactoryProvider.provideInstance(cyriniaDeviceStateProviderInitializerProvider.get(), soundLevelModifier());
        }

        private SilenceCommand silenceCommand() {
            return new SilenceCommand();
        }

        private PinRepositoryImpl pinRepositoryImpl() {
            return PinRepositoryImplFactory.provideInstance(transactionalRxRunner());
        }

        private PinApi pinApi() {
            return PinsServiceFactory.providePinsService(apiV2Retrofit());
        }

        private PinsApi pinsApi() {
            return PinsV3ServiceFactory.providePinsV3Api(apiV3Retrofit());
        }

        private CombinedPinApi combinedPinApi() {
            return CombinedWarningsServiceFactory.provideCombinedWarningsService(apiV2Retrofit());
        }

        private PinModelImpl pinModelImpl() {
            return PinModelImplFactory.provideInstance(pinApi(), pinRepositoryImpl(), userStatisticsRepositoryImpl());
        }

        private PinHandlerImpl pinHandlerImpl() {
            return PinHandlerImplFactory.provideInstance(pinsApi(), PinV3RepositoryImpl_Factory.newInstance(transactionalRxRunner()),
                    userStatisticsRepositoryImpl(), settingsRepositoryImpl());
        }

        private SudoSettings sudoSettings() {
            return AppModule_ProvideSudoSettingsFactory.provideSudoSettings(appModule, new SudoSettingsStore(preferenceManager()));
        }

        private MarkerSynchronizer markerSynchronizer() {
            return MarkerSynchronizerFactory.provideInstance(combinedPinApi(), pinRepositoryImpl(), speedCameraRepositoryImpl(),
                    speedCameraPreferencesImpl(), preferenceManager(), cyriniaDeviceStateProviderInitializerProvider.get(),
                    eventProviderImplProvider.get(), compositeAnalyticsListener(), sudoSettings(), settingsRepositoryImpl(),
                    activityLifecycleInitializerProvider.get(), batteryRepositoryProvider.get());
        }

        private BoundsFactoryImpl boundsFactoryImpl() {
            return WarningsMonitorFactory.newInstance(sudoSettings());
        }

        private TrackingRepositoryImpl trackingRepositoryImpl() {
            return TrackingRepositoryFactory.newInstance(TrackingApiFactory.provideTrackingApi(apiV2Retrofit()));
        }

        private TrackingSettingsRepositoryImpl trackingSettingsRepositoryImpl() {
            return TrackingSettingsRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        private EnabledPinTypeProviderImpl enabledPinTypeProviderImpl() {
            return EnabledPinTypeProviderImpl_Factory.newInstance(versionStoreImpl(), cyriniaDeviceStateProviderInitializerProvider.get(),
                    deviceWhitelistRepositoryImpl());
        }

        private PinWarningEvaluator pinWarningEvaluator() {
            return NearbyPinsFactory.newInstance(ClockModule_ClockProvider_ProvideClockFactory.provideClock(), warningPreferencesImpl(),
                    speedCameraNotificationRepository(), roadHazardNotificationRepository(), countryCodeValidatorImpl(),
                    navigationHelperImplProvider.get(), settingsStore(), cyriniaDeviceStateProviderInitializerProvider.get(),
                    storyRepositoryImpl());
        }

        private IgnoredPinsRepositoryImpl ignoredPinsRepositoryImpl() {
            return IgnoredPinsRepositoryImpl_Factory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        private SoundPlayerImpl soundPlayerImpl() {
            return new SoundPlayerImpl(context(), warningSoundSettingsImpl());
        }

        private AccountApi accountApi() {
            return AccountApiFactory.provideAccountApi(apiV2Retrofit());
        }

        private LocationCollector locationCollector() {
            return AppModule_ProvideLocationCollectorFactory.provideLocationCollector(appModule, new LocationCollectorImpl());
        }

        private DataSink dataSink() {
            return ReportedPinEventsFactory.provideEvent(analyticsModule, cdpClientProvider.get(), locationCollector());
        }

        private RouteDataReporter routeDataReporter() {
            return ConfirmedPinEventsFactory.provideEvent(analyticsModule, cdpClientProvider.get(), locationCollector());
        }

        private DataUpdateReporter dataUpdateReporter() {
            return AlarmEventFactory.provideEvent(analyticsModule, cdpClientProvider.get(), locationCollector());
        }

        private AndroidAutoWarningNotifier androidAutoWarningNotifier() {
            return AndroidAutoWarningNotifier_Factory.newInstance(context(), deviceWhitelistRepositoryImpl());
        }

        private AppUpdateNotificationFactory appUpdateNotificationFactory() {
            return ContextBoundFactory.newInstance(context());
        }

        /**
         * The response handler restarts the service through the application's one launcher.
         */
        private AppUpdateResponseHandlerImpl appUpdateResponseHandlerImpl() {
            AppUpdateResponseHandlerImpl instance = AppUpdateNotifierFactory.newInstance(context(), appUpdateRepository(),
                    notificationManagerCompat(), appUpdateNotificationFactory(), appUpdateRepository(),
                    eventProviderImplProvider.get(), userDataStore(), activityLifecycleInitializerProvider.get());
            AppUpdateNotifierMembersInjector.injectWarningService(instance, bindServiceHelperProvider.get());
            return instance;
        }

        private AppUpdateWorker.AppUpdateWorkerFactory appUpdateWorkerFactory() {
            return AppUpdateWorkerFactoryFactory.newInstance(DeviceFactory.newInstance(),
                    AppUpdateApiFactory.provideAppUpdateApi(apiV2Retrofit()), appUpdateResponseHandlerImpl(), scheduler());
        }

        /**
         * The subcomponent factories of the activities, fragments, services and receivers, by
         * class; each joins as its class comes into the build.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(6)
                    .put(GlobalLocationStateProvider.class, (Provider) globalLocationStateSubcomponentFactoryProvider)
                    .put(ForegroundServiceAlarmService.class, (Provider) foregroundServiceAlarmSubcomponentFactoryProvider)
                    .put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider)
                    .put(CyriniaService.class, (Provider) cyriniaServiceSubcomponentFactoryProvider)
                    .put(BootCompletedBroadcastReceiver.class, (Provider) bootCompletedSubcomponentFactoryProvider)
                    .put(CyriniaFirebaseMessageService.class, (Provider) firebaseMessageServiceSubcomponentFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /**
         * The worker factories by worker class; AppUpdateWorker's joins with its factory.
         */
        private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory() {
            return Collections.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>singletonMap(AppUpdateWorker.class,
                    (Provider) appUpdateWorkerFactoryProvider);
        }

        private AssistedWorkerFactoryMap assistedWorkerFactoryMap() {
            return AssistedWorkerFactoryMapFactory.newInstance(mapOfClassOfAndProviderOfChildWorkerFactory());
        }

        /**
         * The initializers in the set's order, which BaseApplication keeps among equal orders.
         */
        private Set<Initializer> setOfInitializer() {
            return SetBuilder.<Initializer>newSetBuilder(9)
                    .add(staticCameraInitializer())
                    .add(NotificationChannelsInitializerFactory.newInstance())
                    .add(activityLifecycleInitializerProvider.get())
                    .add(bluetoothStateInitializer())
                    .add(cyriniaDeviceStateProviderInitializerProvider.get())
                    .add(PlayServicesInitializerFactory.newInstance())
                    .add(batteryInitializer())
                    .add(NoopInitializerFactory.newInstance())
                    .add(NoopInitializerFactory.newInstance())
                    .build();
        }

        @SuppressWarnings("unchecked")
        private void initialize(final audio.AudioModule audioModuleParam, final AppModule appModuleParam,
                final BaseApplication applicationParam) {
            this.applicationProvider = InstanceFactory.create(applicationParam);
            this.contextProvider = AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider);
            this.provideDatabaseProvider = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(appModuleParam, contextProvider));
            this.cdpClientProvider = DoubleCheck.provider(CdpClient_Factory.create());
            this.eventProviderImplProvider = DoubleCheck.provider((Provider) EventProviderImplFactory.create());
            this.cyriniaDeviceStateProviderInitializerProvider = DoubleCheck.provider(
                    CyriniaDeviceStateProviderInitializerFactory.create(eventProviderImplProvider));
            this.globalLocationStateSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 0);
            this.foregroundServiceAlarmSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 1);
            this.webActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 3);
            this.cyriniaServiceSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 100);
            this.bootCompletedSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 101);
            this.firebaseMessageServiceSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 102);
            this.activityLifecycleInitializerProvider = DoubleCheck.provider(new SwitchingProvider<ActivityLifecycleInitializer>(appComponentImpl, 103));
            this.locationManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<LocationManagerImpl>(appComponentImpl, 104));
            this.mapHelperImplProvider = DoubleCheck.provider(new SwitchingProvider<MapHelperImpl>(appComponentImpl, 105));
            this.navigationHelperImplProvider = DoubleCheck.provider(new SwitchingProvider<NavigationHelperImpl>(appComponentImpl, 106));
            this.preventiveWarningServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<PreventiveWarningServiceImpl>(appComponentImpl, 107));
            this.localPinsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<LocalPinsHandler>(appComponentImpl, 108));
            this.batteryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BatteryRepository>(appComponentImpl, 109));
            this.appUpdateWorkerFactoryProvider = new SwitchingProvider<>(appComponentImpl, 110);
            this.bindServiceHelperProvider = DoubleCheck.provider(new SwitchingProvider<ServiceHelper>(appComponentImpl, 2));
        }

        /**
         * Builds what each numbered binding needs when its provider is first asked; the numbers are
         * only this class's own.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // GlobalLocationStateSubcomponent.Factory
                        return (T) new LocationStateFactory(appComponentImpl);

                    case 1: // ForegroundServiceAlarmSubcomponent.Factory
                        return (T) new AlarmServiceComponentBuilder(appComponentImpl);

                    case 2: // ServiceHelper
                        return (T) appComponentImpl.serviceLauncherImpl();

                    case 3: // WebActivitySubcomponent.Factory
                        return (T) new WebActivityFactory(appComponentImpl);

                    case 100: // CyriniaServiceSubcomponent.Factory
                        return (T) new CyriniaServiceFactory(appComponentImpl);

                    case 101: // BootCompletedSubcomponent.Factory
                        return (T) new BootCompletedReceiverSubcomponentFactory(appComponentImpl);

                    case 102: // FirebaseMessageServiceSubcomponent.Factory
                        return (T) new FirebaseMessageFactory(appComponentImpl);

                    case 103: // ActivityLifecycleInitializer
                        return (T) appComponentImpl.activityLifecycleInitializer();

                    case 104: // LocationManagerImpl
                        return (T) appComponentImpl.locationManagerImpl();

                    case 105: // MapHelperImpl
                        return (T) appComponentImpl.mapHelperImpl();

                    case 106: // NavigationHelperImpl
                        return (T) appComponentImpl.navigationHelperImpl();

                    case 107: // PreventiveWarningServiceImpl
                        return (T) appComponentImpl.preventiveWarningServiceImpl();

                    case 108: // LocalPinsHandler
                        return (T) new LocalPinsHandler();

                    case 109: // BatteryRepository
                        return (T) new BatteryRepository();

                    case 110: // AppUpdateWorker.AppUpdateWorkerFactory
                        return (T) appComponentImpl.appUpdateWorkerFactory();

                    default: throw new AssertionError(id);
                }
            }
        }

        @Override
        public void inject(BaseApplication arg0) {
            injectBaseApplication(arg0);
        }

        /**
         * Fields first, the DaggerApplication's injector before the app's own, then the injected
         * method, which runs the initializers.
         */
        private BaseApplication injectBaseApplication(BaseApplication instance) {
            DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            AbstractTypeApplicationMembersInjector.injectAuthManager(instance, preferenceAuthSessionStore());
            AbstractTypeApplicationMembersInjector.injectCdpClient(instance, cdpClientProvider.get());
            BaseApplicationMembersInjector.injectCustomWorkerFactory(instance, assistedWorkerFactoryMap());
            BaseApplicationMembersInjector.injectRunInitializers(instance, setOfInitializer());
            return instance;
        }
    }
}
