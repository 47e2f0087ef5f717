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
import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;
import android.os.PowerManager;
import androidx.core.app.NotificationManagerCompat;
import app.battery.BatterySaverFeature;
import app.battery.IgnoreBatteryOptimizationFeature;
import app.battery.SamsungSleepFeature;
import app.colorscheme.ColorSchemeStore;
import app.colorscheme.ColorSchemeStoreImpl;
import app.command.LevelAlertCommand;
import app.command.LevelLightCommand;
import app.command.LevelSoundCommand;
import app.feature.FeatureManifestApi;
import app.feature.SettingsStore;
import app.feature.SettingsStoreImpl;
import app.settings.SettingsRepositoryImpl2;
import app.settings2.SudoSettings;
import app.settings2.SudoSettingsStore;
import app.warnings.preventive.PreventiveWarningsSettings;
import app.warnings.preventive.PreventiveWarningsSettingsImpl;
import com.cyrinia.app.app.initializers.BluetoothStateInitializer;
import com.cyrinia.app.app.initializers.BluetoothStateInitializerFactory;
import com.cyrinia.app.appupdate.AppUpdateFragment;
import com.cyrinia.app.appupdate.AppUpdateFragmentMembersInjector;
import com.cyrinia.app.appupdate.AppUpdateModelImpl;
import com.cyrinia.app.appupdate.AppUpdatePresenter;
import com.cyrinia.app.appupdate.NotificationManagerCompatFactory;
import com.cyrinia.app.main.settings.AdvancedSettingsRepositoryImpl;
import com.cyrinia.app.main.settings.AdvancedSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.DeveloperSettingsRepositoryImpl;
import com.cyrinia.app.main.settings.DeveloperSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl;
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.TrackingSettingsRepositoryImpl;
import com.cyrinia.app.main.settings.TrackingSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.stories.StoriesActivity;
import com.cyrinia.app.main.stories.StoriesActivity_MembersInjector;
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl;
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl_Factory;
import com.cyrinia.app.main.stories.story.StoryFragment;
import com.cyrinia.app.main.stories.story.StoryFragment_MembersInjector;
import com.cyrinia.app.main.stories.story.StoryPresenter;
import com.cyrinia.app.main.stories.story.StoryPresenter_Factory;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository_Factory;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository_Factory;
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepositoryImpl;
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationsFactory;
import com.cyrinia.app.onboarding.AppUpdateSubcomponent;
import com.cyrinia.app.onboarding.DevicePickerSubcomponent;
import com.cyrinia.app.onboarding.OnboardingActivity;
import com.cyrinia.app.onboarding.OnboardingActivityMembersInjector;
import com.cyrinia.app.onboarding.OnboardingChecker2;
import com.cyrinia.app.onboarding.OnboardingPresenter;
import com.cyrinia.app.onboarding.PermissionsSubcomponent;
import com.cyrinia.app.onboarding.StorySubcomponent;
import com.cyrinia.app.onboarding.TermsAndConditionsSubcomponent;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragmentMembersInjector;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerPresenter;
import com.cyrinia.app.onboarding.permissions.PermissionsFragment;
import com.cyrinia.app.onboarding.permissions.PermissionsFragmentMembersInjector;
import com.cyrinia.app.onboarding.permissions.PermissionsPresenter;
import com.cyrinia.app.onboarding.terms.TermsRepositoryImpl;
import com.cyrinia.app.onboarding.terms.TermsRepositoryImplFactory;
import com.cyrinia.app.service.warnings.WarningSchedulerFactory;
import com.cyrinia.app.service.warnings.WarningSoundSettingsImpl;
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker;
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTrackerFactory;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepositoryImpl;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepositoryImplFactory;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsApi;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragment;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragmentMembersInjector;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenterFactory;
import com.cyrinia.app.utils.analytics.events.OnboardingEventsImpl;
import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.bluetooth.BluetoothAdapterFactory;
import com.cyrinia.app.utils.bluetooth.BluetoothLeChecker;
import com.cyrinia.app.utils.bluetooth.BluetoothLeCheckerFactory;
import com.cyrinia.app.utils.bluetooth.CameraWarningCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.HazardCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier;
import com.cyrinia.app.utils.device.DeviceFactory;
import com.cyrinia.app.utils.device.DeviceParkedRepositoryFactory;
import com.cyrinia.app.utils.device.DeviceParkedRepositoryImpl;
import com.cyrinia.app.utils.device.DeviceStateProvider;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryFactory;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl;
import com.cyrinia.app.utils.device.PowerManagerProvider;
import com.cyrinia.app.utils.location.CountryCodeValidatorImpl;
import com.cyrinia.app.utils.location.LanguageProviderImpl;
import com.cyrinia.app.utils.location.LocationProviderFactory;
import com.cyrinia.app.utils.location.LocationRepository;
import com.cyrinia.app.utils.network.AuthApiFactory;
import com.cyrinia.app.utils.network.AuthApiServiceFactory;
import com.cyrinia.app.utils.network.AuthenticatedOkHttpClientFactory;
import com.cyrinia.app.utils.network.AuthenticatedOkHttpClientFactory2;
import com.cyrinia.app.utils.network.OnboardingProgressApiFactory;
import com.cyrinia.app.utils.network.OnboardingProgressStoreFactory;
import com.cyrinia.app.utils.network.ReviewApiFactory;
import com.cyrinia.app.utils.network.RxRetrofitFactoryV2;
import com.cyrinia.app.utils.network.SettingsApiFactory;
import com.cyrinia.app.utils.network.SettingsPreferencesApiFactory;
import com.cyrinia.app.utils.network.SettingsSyncApiFactory;
import com.cyrinia.app.utils.network.SurveyApiFactory;
import com.cyrinia.app.utils.network.TermsAndConditionsApiFactory;
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImpl;
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImplFactory;
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor;
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptorFactory;
import com.cyrinia.app.utils.network.auth.LoginRefreshService;
import com.cyrinia.app.utils.network.auth.LoginService;
import com.cyrinia.app.utils.network.review.ReviewRepositoryFactory;
import com.cyrinia.app.utils.network.review.ReviewRepositoryImpl;
import com.cyrinia.app.utils.network.review.ReviewService;
import com.cyrinia.app.utils.network.settings.SettingsRepositoryFactory;
import com.cyrinia.app.utils.network.settings.SettingsRepositoryImpl;
import com.cyrinia.app.utils.network.settings.UserDeleteApi;
import com.cyrinia.app.utils.network.settings.UserInfoApi;
import com.cyrinia.app.utils.network.settings.UserSettingsApi;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressFactory;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressService;
import com.cyrinia.app.utils.permission.DefaultPermissionProvider;
import com.cyrinia.app.utils.permission.PermissionController;
import com.cyrinia.app.utils.permission.PermissionControllerFactory;
import com.cyrinia.app.utils.threading.NewThreadSchedulerFactory;
import com.cyrinia.app.utils.view.ContentPaddingProvider;
import dagger.android.support.DaggerFragment_MembersInjector;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import startup.FirstStartupRepository;
import stories.StoriesPresenter;
import userinfo.UserInfoRepositoryImpl;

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
            return new AppComponentImpl(new audio.AudioModule(), new AppModule(), new AnalyticsModule(), application);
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
     * Builds the OnboardingComponentImpl that the onboarding fragment factories below take as
     * their parent. A new one is made for each OnboardingActivity.
     */
    private static final class OnboardingSubcomponentFactory
        implements OnboardingComponent.Factory {
      private final AppComponentImpl appComponentImpl;

      @Override
      public OnboardingComponent create(OnboardingActivity onboardingActivity) {
        Preconditions.checkNotNull(onboardingActivity);
        return new OnboardingComponentImpl(appComponentImpl, onboardingActivity);
      }

      private OnboardingSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }
    }

    /**
     * Subcomponent for one OnboardingActivity. Its memoized providers live exactly as long as this
     * instance, so a new activity instance gets a new PermissionController.
     */
    private static final class OnboardingComponentImpl implements OnboardingComponent {
      private final AppComponentImpl appComponent;

      private final OnboardingActivity onboardingActivity;

      private final OnboardingComponentImpl onboardingComponent = this;

      private Provider<AppUpdateSubcomponent.AppUpdateSubcomponentFactory> appUpdateSubcomponentFactoryProvider;

      private Provider<TermsAndConditionsSubcomponent.TermsAndConditionsSubcomponentFactory> termsAndConditionsSubcomponentFactoryProvider;

      private Provider<PermissionsSubcomponent.PermissionsSubcomponentFactory> permissionsSubcomponentFactoryProvider;

      private Provider<StorySubcomponent.StorySubcomponentFactory> storySubcomponentFactoryProvider;

      private Provider<DevicePickerSubcomponent.DevicePickerSubcomponentFactory> devicePickerSubcomponentFactoryProvider;

      private Provider<PermissionController> permissionControllerProvider;

      private Provider<OnboardingActivity> activityProvider;

      private Provider<ContentPaddingProvider> contentPaddingProvider;

      private OnboardingComponentImpl(AppComponentImpl appComponent,
          OnboardingActivity onboardingActivityParam) {
        this.appComponent = appComponent;
        this.onboardingActivity = onboardingActivityParam;
        // Must run before any inject call. The provider fields are not final and stay null until
        // this assigns them, and both injectOnboardingActivity and createInjectorMap read them.
        initProviders(onboardingActivityParam);
      }

      /**
       * Static accessors let the anonymous providers and sibling subcomponents read this component's
       * state.
       */
      static AppComponentImpl getComponent(OnboardingComponentImpl instance) {
        return instance.appComponent;
      }

      static OnboardingActivity getActivity(OnboardingComponentImpl instance) {
        return instance.onboardingActivity;
      }

      static Provider getContentPaddingProvider(OnboardingComponentImpl instance) {
        return instance.contentPaddingProvider;
      }

      static OnboardingComponentImpl getSelf(OnboardingComponentImpl instance) {
        return instance.onboardingComponent;
      }

      /**
       * Builds a new dispatching injector on every call rather than returning a stored one.
       */
      static DispatchingAndroidInjector getInjector(OnboardingComponentImpl instance) {
        return instance.createInjector();
      }

      /**
       * A new dispatching injector with a freshly built map is made on every call. The string-keyed
       * map is empty, so lookups go by class only.
       */
      private DispatchingAndroidInjector<Object> createInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(),
            Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
      }

      @SuppressWarnings("unchecked")
      private void initProviders(OnboardingActivity onboardingActivityParam) {
        // Each get() builds a new factory holding both the app component and this component, so
        // onboarding fragment subcomponents can reach bindings from either graph. The fields are
        // read only when get() runs, after construction has finished.
        this.appUpdateSubcomponentFactoryProvider = new Provider<AppUpdateSubcomponent.AppUpdateSubcomponentFactory>() {
          @Override
          public AppUpdateSubcomponent.AppUpdateSubcomponentFactory get() {
            return new AppUpdateSubcomponentFactory(getComponent(onboardingComponent), getSelf(onboardingComponent));
            }
          };
        this.termsAndConditionsSubcomponentFactoryProvider = new Provider<TermsAndConditionsSubcomponent.TermsAndConditionsSubcomponentFactory>() {
          @Override
          public TermsAndConditionsSubcomponent.TermsAndConditionsSubcomponentFactory get() {
            return new TermsAndConditionsSubcomponentFactory(getComponent(onboardingComponent), getSelf(onboardingComponent));
            }
          };
        this.permissionsSubcomponentFactoryProvider = new Provider<PermissionsSubcomponent.PermissionsSubcomponentFactory>() {
          @Override
          public PermissionsSubcomponent.PermissionsSubcomponentFactory get() {
            return new PermissionsSubcomponentFactory(getComponent(onboardingComponent), getSelf(onboardingComponent));
            }
          };
        this.storySubcomponentFactoryProvider = new Provider<StorySubcomponent.StorySubcomponentFactory>() {
          @Override
          public StorySubcomponent.StorySubcomponentFactory get() {
            return new OnboardingStorySubcomponentFactory(getComponent(onboardingComponent), getSelf(onboardingComponent));
            }
          };
        this.devicePickerSubcomponentFactoryProvider = new Provider<DevicePickerSubcomponent.DevicePickerSubcomponentFactory>() {
          @Override
          public DevicePickerSubcomponent.DevicePickerSubcomponentFactory get() {
            return new DevicePickerSubcomponentFactory(getComponent(onboardingComponent), getSelf(onboardingComponent));
            }
          };
        // DoubleCheck memoizes per OnboardingComponentImpl, so the activity and every
        // OnboardingChecker2 built by createDependencies share one PermissionController for the
        // life of this component.
        this.permissionControllerProvider = DoubleCheck.provider((Provider) PermissionControllerFactory.create());
        this.activityProvider = InstanceFactory.create(onboardingActivityParam);
        // The onboarding activity itself serves as the ContentPaddingProvider. The raw cast reuses
        // the activity's provider under that type, and DoubleCheck keeps returning the activity
        // passed to the constructor.
        this.contentPaddingProvider = DoubleCheck.provider((Provider) activityProvider);
      }

      private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
        // Fragments of this activity resolve through this component's map, which adds the five
        // onboarding fragments to the app-wide entries.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, createInjector());
        OnboardingActivityMembersInjector.injectAnalytics(instance, createOnboardingPresenter());
        OnboardingActivityMembersInjector.injectWarningService(instance, appComponent.eventProviderImplProvider.get());
        OnboardingActivityMembersInjector.injectNetworkAuth(instance, appComponent.authenticationHandlerImpl());
        OnboardingActivityMembersInjector.injectApiClient(instance, appComponent.preferenceManager());
        // Same PermissionController instance that createDependencies hands to OnboardingChecker2,
        // because the provider is memoized.
        OnboardingActivityMembersInjector.injectPermissions(instance, permissionControllerProvider.get());
        return instance;
      }

      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createInjectorMap() {
        // The app-wide activities, services and receivers plus the 5 onboarding fragments. Each
        // injectable class appears only once.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
                .putAll(appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
                .put(AppUpdateFragment.class, (Provider) appUpdateSubcomponentFactoryProvider)
                .put(TermsAndConditionsFragment.class, (Provider) termsAndConditionsSubcomponentFactoryProvider)
                .put(PermissionsFragment.class, (Provider) permissionsSubcomponentFactoryProvider)
                .put(StoryFragment.class, (Provider) storySubcomponentFactoryProvider)
                .put(DevicePickerFragment.class, (Provider) devicePickerSubcomponentFactoryProvider)
                .build();
      }

      /**
       * Builds a new OnboardingChecker2 on each call, with a new DefaultPermissionProvider. Only the
       * PermissionController is shared across calls, through the memoized provider.
       */
      private OnboardingChecker2 createDependencies() {
        return new OnboardingChecker2(permissionControllerProvider.get(), new DefaultPermissionProvider(), appComponent.bluetoothStateInitializerProvider.get(), appComponent.bluetoothLeChecker(), appComponent.termsRepositoryImpl(), appComponent.settingsRepositoryImpl2(), appComponent.speedCameraNotificationRepository(), appComponent.roadHazardNotificationRepository(), appComponent.batterySaverFeature(), appComponent.ignoreBatteryOptimizationFeature(), appComponent.samsungSleepFeature(), appComponent.appUpdateRepository(), new FirstStartupRepository(), appComponent.storyRepositoryImpl(), appComponent.notificationManagerCompat(), appComponent.sudoSettings());
      }

      /**
       * A new presenter per injection, each with its own OnboardingChecker2.
       */
      private OnboardingPresenter createOnboardingPresenter() {
        return new OnboardingPresenter(createDependencies(), appComponent.settingsStore(), appComponent.storyRepositoryImpl(), appComponent.onboardingEventsImpl());
      }

      @Override
      public void inject(OnboardingActivity activity) {
        injectOnboardingActivity(activity);
      }
    }

    /**
     * Onboarding fragment factories hold an OnboardingComponentImpl in place of the UtilityActivity
     * parent. Their children therefore see onboarding-level bindings, not the utility activity's.
     */
    private static final class DevicePickerSubcomponentFactory
        implements DevicePickerSubcomponent.DevicePickerSubcomponentFactory {
      private final AppComponentImpl appComponentImpl;

      private final OnboardingComponentImpl onboardingComponentImpl;

      @Override
      public DevicePickerSubcomponent create(Object devicePickerFragment) {
        Preconditions.checkNotNull(devicePickerFragment);
        return new DevicePickerComponent(appComponentImpl, onboardingComponentImpl, (DevicePickerFragment) devicePickerFragment);
      }

      private DevicePickerSubcomponentFactory(
          AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.onboardingComponentImpl = onboardingComponentImpl;
      }
    }

    /**
     * The onboarding package has its own StorySubcomponent, separate from the utilityactivity one,
     * so this factory uses the fully qualified name.
     */
    private static final class OnboardingStorySubcomponentFactory
        implements com.cyrinia.app.onboarding.StorySubcomponent.StorySubcomponentFactory {
      private final AppComponentImpl appComponentImpl;

      private final OnboardingComponentImpl onboardingComponentImpl;

      /**
       * Handles the StoryFragment bound under onboarding. A null fragment fails here, as it does in
       * the other two StoryFragment factories.
       */
      @Override
      public com.cyrinia.app.onboarding.StorySubcomponent create(Object storyFragment) {
        Preconditions.checkNotNull(storyFragment);
        return new StoryInjectorImpl(appComponentImpl, onboardingComponentImpl, (StoryFragment) storyFragment);
      }

      private OnboardingStorySubcomponentFactory(
          AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.onboardingComponentImpl = onboardingComponentImpl;
      }
    }

    /**
     * Onboarding fragment factory for PermissionsFragment.
     */
    private static final class PermissionsSubcomponentFactory
        implements PermissionsSubcomponent.PermissionsSubcomponentFactory {
      private final AppComponentImpl appComponentImpl;

      private final OnboardingComponentImpl onboardingComponentImpl;

      @Override
      public PermissionsSubcomponent create(Object permissionsFragment) {
        Preconditions.checkNotNull(permissionsFragment);
        return new PermissionsFragmentSubcomponentImpl(appComponentImpl, onboardingComponentImpl, (PermissionsFragment) permissionsFragment);
      }

      private PermissionsSubcomponentFactory(
          AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.onboardingComponentImpl = onboardingComponentImpl;
      }
    }

    /**
     * Onboarding fragment factory for TermsAndConditionsFragment.
     */
    private static final class TermsAndConditionsSubcomponentFactory
        implements TermsAndConditionsSubcomponent.TermsAndConditionsSubcomponentFactory {
      private final AppComponentImpl appComponentImpl;

      private final OnboardingComponentImpl onboardingComponentImpl;

      @Override
      public TermsAndConditionsSubcomponent create(
          Object termsAndConditionsFragment) {
        Preconditions.checkNotNull(termsAndConditionsFragment);
        return new TermsAndConditionsFragmentSubcomponentImpl(appComponentImpl, onboardingComponentImpl, (TermsAndConditionsFragment) termsAndConditionsFragment);
      }

      private TermsAndConditionsSubcomponentFactory(
          AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.onboardingComponentImpl = onboardingComponentImpl;
      }
    }

    /**
     * Onboarding fragment factory for AppUpdateFragment.
     */
    private static final class AppUpdateSubcomponentFactory
        implements AppUpdateSubcomponent.AppUpdateSubcomponentFactory {
      private final AppComponentImpl appComponentImpl;

      private final OnboardingComponentImpl onboardingComponentImpl;

      @Override
      public AppUpdateSubcomponent create(Object appUpdateFragment) {
        Preconditions.checkNotNull(appUpdateFragment);
        return new AppUpdateFragmentSubcomponentImpl(appComponentImpl, onboardingComponentImpl, (AppUpdateFragment) appUpdateFragment);
      }

      private AppUpdateSubcomponentFactory(
          AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.onboardingComponentImpl = onboardingComponentImpl;
      }
    }

    /**
     * Subcomponent for one DevicePickerFragment inside onboarding.
     */
    private static final class DevicePickerComponent implements DevicePickerSubcomponent {
      private final AppComponentImpl appComponent;

      private final DevicePickerComponent devicePickerComponent = this;

      private final OnboardingComponentImpl onboardingComponent;

      private DevicePickerComponent(AppComponentImpl appComponent,
          OnboardingComponentImpl onboardingComponent, DevicePickerFragment fragment) {
        this.appComponent = appComponent;
        this.onboardingComponent = onboardingComponent;

      }

      /**
       * A new presenter per injection, reading onboarding progress through the app component's
       * store.
       */
      private DevicePickerPresenter createPresenter() {
        return new DevicePickerPresenter(appComponent.eventProviderImplProvider.get(), appComponent.deviceWhitelistRepositoryImpl(), appComponent.storyRepositoryImpl(), appComponent.onboardingProgress());
      }

      private DevicePickerFragment injectDevicePickerFragment(DevicePickerFragment instance) {
        // Nested fragments resolve through a freshly built onboarding injector, which also knows the
        // five onboarding fragments.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, OnboardingComponentImpl.getInjector(onboardingComponent));
        DevicePickerFragmentMembersInjector.injectAnalytics(instance, createPresenter());
        // The fragment's device service is the application's one service launcher.
        DevicePickerFragmentMembersInjector.injectDeviceService(instance, appComponent.bindServiceHelperProvider.get());
        return instance;
      }

      @Override
      public void inject(DevicePickerFragment fragment) {
        injectDevicePickerFragment(fragment);
      }
    }

    /**
     * Injects the story fragment when the onboarding component is its parent. The main activity
     * binds the same fragment class through its own story factory instead.
     */
    private static final class StoryInjectorImpl implements StorySubcomponent {
        private StoryPresenter createStoryPresenter() {
            // A new presenter is built on every call from app-level bindings only. The two payload
            // factories share a type, and so do the three command sources, so swapping a camera,
            // hazard, warning, speed warning or confirmation argument here would still compile.
            return StoryPresenter_Factory.newInstance(component.storyRepositoryImpl(), component.eventProviderImplProvider.get(), component.compositeAnalyticsListener(), component.preferenceManager(), component.onboardingProgress(), component.cyriniaDeviceStateProviderInitializerProvider.get(), component.deviceWhitelistRepositoryImpl(), component.cameraWarningCommandFactory(), component.hazardCommandFactory(), component.levelAlertCommand(), component.levelLightCommand(), component.levelSoundCommand(), component.audioManager(), component.onboardingEventsImpl());
        }

        private StoryFragment injectStoryFragment(StoryFragment storyFragment) {
            // The fragment's own android injector is the onboarding parent's, so children it
            // injects resolve through the onboarding graph, not the main one.
            DaggerFragment_MembersInjector.injectAndroidInjector(storyFragment, OnboardingComponentImpl.getInjector(parentSubcomponent));
            // A fresh presenter is made per injection, so injecting the same fragment twice
            // replaces its presenter with a new one.
            StoryFragment_MembersInjector.injectPresenter(storyFragment, createStoryPresenter());
            StoryFragment_MembersInjector.injectServiceHelper(storyFragment, component.bindServiceHelperProvider.get());
            StoryFragment_MembersInjector.injectFeatureManifestRepository(storyFragment, component.settingsStore());
            StoryFragment_MembersInjector.injectStoryRepository(storyFragment, component.storyRepositoryImpl());
            return storyFragment;
        }

        @Override
        public void inject(StoryFragment storyFragment) {
            injectStoryFragment(storyFragment);
        }

        private final OnboardingComponentImpl parentSubcomponent;
        private final StoryInjectorImpl self = this;
        private final AppComponentImpl component;

        private StoryInjectorImpl(AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponent, StoryFragment storyFragment) {
            this.component = appComponentImpl;
            this.parentSubcomponent = onboardingComponent;
        }
    }

    private static final class PermissionsFragmentSubcomponentImpl implements PermissionsSubcomponent {
        private PermissionsPresenter createPermissionsPresenter() {
            // Each call builds a new presenter with a new DefaultPermissionProvider; only the
            // controller comes from the cached provider.
            return new PermissionsPresenter(component.bluetoothStateInitializerProvider.get(), component.eventProviderImplProvider.get(), new DefaultPermissionProvider(), component.onboardingProgress(), permissionManagerProvider.get(), component.notificationManagerCompat(), component.sudoSettings(), component.context(), component.bluetoothAdapter());
        }

        private PermissionsFragment injectPermissionsFragment(PermissionsFragment permissionsFragment) {
            DaggerFragment_MembersInjector.injectAndroidInjector(permissionsFragment, OnboardingComponentImpl.getInjector(parentSubcomponent));
            PermissionsFragmentMembersInjector.injectAnalytics(permissionsFragment, createPermissionsPresenter());
            PermissionsFragmentMembersInjector.injectNavigator(permissionsFragment, OnboardingComponentImpl.getActivity(parentSubcomponent));
            // The object from the parent's content padding provider is the onboarding activity,
            // which implements ContentPaddingProvider.
            PermissionsFragmentMembersInjector.injectViewHelper(permissionsFragment, (ContentPaddingProvider) OnboardingComponentImpl.getContentPaddingProvider(parentSubcomponent).get());
            PermissionsFragmentMembersInjector.injectWarningService(permissionsFragment, component.eventProviderImplProvider.get());
            // This is the same cached controller the presenter received above.
            PermissionsFragmentMembersInjector.injectPermissions(permissionsFragment, permissionManagerProvider.get());
            return permissionsFragment;
        }

        @Override
        public void inject(PermissionsFragment permissionsFragment) {
            injectPermissionsFragment(permissionsFragment);
        }

        private final OnboardingComponentImpl parentSubcomponent;
        /**
         * Assigned only by initialize, and null until the constructor has run it.
         */
        private Provider<PermissionController> permissionManagerProvider;
        private final PermissionsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private void initialize(PermissionsFragment permissionsFragment) {
            // DoubleCheck caches the first controller, so the presenter and the fragment's
            // permissions field receive the same instance. That instance is separate from the
            // controller cached in the onboarding component. The fragment argument is not read.
            this.permissionManagerProvider = DoubleCheck.provider((Provider) PermissionControllerFactory.create());
        }

        private PermissionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponent, PermissionsFragment permissionsFragment) {
            this.component = appComponentImpl;
            this.parentSubcomponent = onboardingComponent;
            // This must run in the constructor, since inject reads permissionManagerProvider and
            // would otherwise see null.
            initialize(permissionsFragment);
        }
    }

    private static final class TermsAndConditionsFragmentSubcomponentImpl implements TermsAndConditionsSubcomponent {
        private TermsAndConditionsPresenter createTermsAndConditionsPresenter() {
            // A new presenter is built on each injection, from app-level bindings only.
            return TermsAndConditionsPresenterFactory.newInstance(component.termsRepositoryImpl(), component.authenticationHandlerImpl(), component.onboardingProgress());
        }

        private TermsAndConditionsFragment injectTermsAndConditionsFragment(TermsAndConditionsFragment termsAndConditionsFragment) {
            DaggerFragment_MembersInjector.injectAndroidInjector(termsAndConditionsFragment, OnboardingComponentImpl.getInjector(parentSubcomponent));
            TermsAndConditionsFragmentMembersInjector.injectPresenter(termsAndConditionsFragment, createTermsAndConditionsPresenter());
            TermsAndConditionsFragmentMembersInjector.injectOnboardingListener(termsAndConditionsFragment, OnboardingComponentImpl.getActivity(parentSubcomponent));
            TermsAndConditionsFragmentMembersInjector.injectStoryRepository(termsAndConditionsFragment, component.storyRepositoryImpl());
            return termsAndConditionsFragment;
        }

        @Override
        public void inject(TermsAndConditionsFragment termsAndConditionsFragment) {
            injectTermsAndConditionsFragment(termsAndConditionsFragment);
        }

        private final OnboardingComponentImpl parentSubcomponent;
        private final TermsAndConditionsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private TermsAndConditionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponent, TermsAndConditionsFragment termsAndConditionsFragment) {
            this.component = appComponentImpl;
            this.parentSubcomponent = onboardingComponent;
        }
    }

    private static final class AppUpdateFragmentSubcomponentImpl implements AppUpdateSubcomponent {
        private AppUpdateModelImpl createAppUpdateInteractor() {
            // A new model wraps the app update repository for each presenter, so no model is shared
            // between injections.
            return new AppUpdateModelImpl(component.appUpdateRepository());
        }

        private AppUpdatePresenter createAppUpdatePresenter() {
            // The scheduler and the model are created per presenter, while the event provider and
            // analytics listener come from app-level bindings.
            return new AppUpdatePresenter(createAppUpdateInteractor(), component.eventProviderImplProvider.get(), NewThreadSchedulerFactory.newInstance(), component.compositeAnalyticsListener());
        }

        private AppUpdateFragment injectAppUpdateFragment(AppUpdateFragment appUpdateFragment) {
            DaggerFragment_MembersInjector.injectAndroidInjector(appUpdateFragment, OnboardingComponentImpl.getInjector(parentSubcomponent));
            AppUpdateFragmentMembersInjector.injectNotifier(appUpdateFragment, createAppUpdatePresenter());
            AppUpdateFragmentMembersInjector.injectOnboardingHelper(appUpdateFragment, OnboardingComponentImpl.getActivity(parentSubcomponent));
            // As with the permissions fragment, the parent's content padding provider yields the
            // onboarding activity.
            AppUpdateFragmentMembersInjector.injectViewUtils(appUpdateFragment, (ContentPaddingProvider) OnboardingComponentImpl.getContentPaddingProvider(parentSubcomponent).get());
            return appUpdateFragment;
        }

        @Override
        public void inject(AppUpdateFragment appUpdateFragment) {
            injectAppUpdateFragment(appUpdateFragment);
        }

        private final OnboardingComponentImpl parentSubcomponent;
        private final AppUpdateFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private AppUpdateFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponent, AppUpdateFragment appUpdateFragment) {
            this.component = appComponentImpl;
            this.parentSubcomponent = onboardingComponent;
        }
    }

    private static final class StoriesActivitySubcomponentFactory implements StoriesActivitySubcomponent.Factory {
      private final AppComponentImpl component;

      private StoriesActivitySubcomponentFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public StoriesActivitySubcomponent create(StoriesActivity storiesActivity) {
        Preconditions.checkNotNull(storiesActivity);
        return new StoriesActivitySubcomponentImpl(component, storiesActivity);
      }
    }

    private static final class StoriesActivitySubcomponentImpl implements StoriesActivitySubcomponent {
      private final StoriesActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private StoriesActivity injectStoriesActivity(StoriesActivity activity) {
        // StoriesActivity receives the app-wide injector and its presenter.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        StoriesActivity_MembersInjector.injectPresenter(activity, new StoriesPresenter());
        return activity;
      }

      @Override
      public void inject(StoriesActivity activity) {
        injectStoriesActivity(activity);
      }

      private StoriesActivitySubcomponentImpl(AppComponentImpl componentImpl, StoriesActivity activity) {
        component = componentImpl;
      }
    }

    /**
     * The application-level bindings, with the application passed in from the builder. Unscoped
     * bindings are built anew by their methods on each use; singletons sit behind DoubleCheck.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final AppModule appModule;
        private final audio.AudioModule audioModule;
        private final AnalyticsModule analyticsModule;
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
        private Provider<OnboardingComponent.Factory> onboardingComponentFactoryProvider;
        private Provider<StoriesActivitySubcomponent.Factory> storiesActivitySubcomponentFactoryProvider;
        /**
         * One Bluetooth state for the application: the initializer keeps it, the screens read it.
         */
        private Provider<BluetoothStateInitializer> bluetoothStateInitializerProvider;
        /**
         * BatteryFeatureModule binds ServiceLauncherImpl as the ServiceHelper; one launcher for the
         * application, since it keeps the connection it bound the service with.
         */
        private Provider<ServiceHelper> bindServiceHelperProvider;

        private AppComponentImpl(audio.AudioModule audioModuleParam, AppModule appModuleParam,
                AnalyticsModule analyticsModuleParam, BaseApplication applicationParam) {
            this.appModule = appModuleParam;
            this.audioModule = audioModuleParam;
            this.analyticsModule = analyticsModuleParam;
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
         * The base client; the authenticated one adds the session's interceptor on top of it.
         */
        private OkHttpClient okHttpClient() {
            return AuthenticatedOkHttpClientFactory2.provideAuthenticatedOkHttpClient(GsonFactory.provideGson(), userDataStore(),
                    eventProviderImplProvider.get(), networkConnectionStateTracker());
        }

        private AuthenticationInterceptor authenticationInterceptor() {
            return AuthenticationInterceptorFactory.provideAuthenticationInterceptor(preferenceAuthSessionStore(), eventProviderImplProvider.get());
        }

        private OkHttpClient authenticatedOkHttpClient() {
            return AuthenticatedOkHttpClientFactory.provideAuthenticatedOkHttpClient(okHttpClient(), authenticationInterceptor(),
                    networkConnectionStateTracker());
        }

        private Retrofit retrofit() {
            return RxRetrofitFactoryV2.provideRxRetrofitV2(authenticatedOkHttpClient(), scheduler(), GsonFactory.provideGson());
        }

        private LoginService loginService() {
            return AuthApiFactory.provideAuthApi(retrofit());
        }

        private LoginRefreshService loginRefreshService() {
            return AuthApiServiceFactory.provideAuthApiService(retrofit());
        }

        private TermsAndConditionsApi termsAndConditionsApi() {
            return TermsAndConditionsApiFactory.provideTermsAndConditionsApi(retrofit());
        }

        private OnboardingProgressService onboardingProgressService() {
            return OnboardingProgressApiFactory.provideOnboardingProgressApi(retrofit());
        }

        private UserSettingsApi userSettingsApi() {
            return SettingsSyncApiFactory.provideSettingsSyncApi(retrofit());
        }

        private UserInfoApi userInfoApi() {
            return SettingsPreferencesApiFactory.provideSettingsPreferencesApi(retrofit());
        }

        private UserDeleteApi userDeleteApi() {
            return SettingsApiFactory.provideSettingsApi(retrofit());
        }

        private FeatureManifestApi featureManifestApi() {
            return SurveyApiFactory.provideSurveyApi(retrofit());
        }

        private ReviewService reviewService() {
            return ReviewApiFactory.provideReviewApi(retrofit());
        }

        private StoryRepositoryImpl storyRepositoryImpl() {
            return StoryRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        private TermsRepositoryImpl termsRepositoryImpl() {
            return TermsRepositoryImplFactory.newInstance(preferenceManager(), termsAndConditionsApi());
        }

        private UserInfoRepositoryImpl userInfoRepositoryImpl() {
            return new UserInfoRepositoryImpl(preferenceManager());
        }

        private LanguageProviderImpl languageProviderImpl() {
            return LocationHelperFactory.newInstance();
        }

        private NavigationSettingsRepositoryImpl navigationSettingsRepositoryImpl() {
            return NavigationSettingsRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        private SpeedCameraNotificationRepository speedCameraNotificationRepository() {
            return SpeedCameraNotificationRepository_Factory.newInstance(preferenceManager());
        }

        private RoadHazardNotificationRepository roadHazardNotificationRepository() {
            return RoadHazardNotificationRepository_Factory.newInstance(preferenceManager());
        }

        private AdvancedSettingsRepositoryImpl advancedSettingsRepositoryImpl() {
            return AdvancedSettingsRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        private WarningSoundSettingsImpl warningSoundSettingsImpl() {
            return WarningSchedulerFactory.newInstance(preferenceManager());
        }

        private DeveloperSettingsRepositoryImpl developerSettingsRepositoryImpl() {
            return DeveloperSettingsRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        private SudoSettings sudoSettings() {
            return AppModule_ProvideSudoSettingsFactory.provideSudoSettings(appModule, new SudoSettingsStore(preferenceManager()));
        }

        private PrivacySettingsRepositoryImpl privacySettingsRepositoryImpl() {
            return PrivacySettingsRepositoryImplFactory.newInstance(preferenceManager());
        }

        private TrackingSettingsRepositoryImpl trackingSettingsRepositoryImpl() {
            return TrackingSettingsRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        private SettingsStore settingsStore() {
            return AppModule_ProvideSettingsStoreFactory.provideSettingsStore(appModule, new SettingsStoreImpl(preferenceManager()));
        }

        private ColorSchemeStore colorSchemeStore() {
            return AppModule_ProvideColorSchemeStoreFactory.provideColorSchemeStore(appModule, new ColorSchemeStoreImpl(preferenceManager()));
        }

        private DeviceParkedRepositoryImpl deviceParkedRepositoryImpl() {
            return DeviceParkedRepositoryFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        private ReviewRepositoryImpl reviewRepositoryImpl() {
            return ReviewRepositoryFactory.newInstance(reviewService(), deviceParkedRepositoryImpl(), preferenceManager(), context());
        }

        private FavoriteDestinationRepositoryImpl favoriteDestinationRepositoryImpl() {
            return FavoriteDestinationsFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        private PreventiveWarningsSettings preventiveWarningsSettings() {
            return AppModule_ProvidePreventiveWarningsSettingsFactory.providePreventiveWarningsSettings(appModule,
                    new PreventiveWarningsSettingsImpl(preferenceManager()));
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
            return SettingsRepositoryFactory.newInstance(navigationSettingsRepositoryImpl(), speedCameraNotificationRepository(),
                    roadHazardNotificationRepository(), advancedSettingsRepositoryImpl(), warningPreferencesImpl(),
                    warningSoundSettingsImpl(), languageProviderImpl(), userSettingsApi(), developerSettingsRepositoryImpl(),
                    sudoSettings(), privacySettingsRepositoryImpl(), userInfoRepositoryImpl(), trackingSettingsRepositoryImpl(),
                    eventProviderImplProvider.get(), userInfoApi(), userDeleteApi(), compositeAnalyticsListener(),
                    featureManifestApi(), settingsStore(), colorSchemeStore(), reviewRepositoryImpl(),
                    favoriteDestinationRepositoryImpl(), preventiveWarningsSettings(), userIdentifier());
        }

        private AuthenticationHandlerImpl authenticationHandlerImpl() {
            return AuthenticationHandlerImplFactory.provideAuthenticationHandlerImpl(loginService(), loginRefreshService(),
                    userInfoRepositoryImpl(), settingsRepositoryImpl(), preferenceAuthSessionStore(), userDataStore(),
                    compositeAnalyticsListener(), storyRepositoryImpl(), preferenceManager(), termsRepositoryImpl(), context(),
                    languageProviderImpl(), bindServiceHelperProvider.get(), eventProviderImplProvider.get());
        }

        private OnboardingProgress onboardingProgress() {
            return OnboardingProgressStoreFactory.provideOnboardingProgressStore(OnboardingProgressFactory.newInstance(
                    preferenceManager(), onboardingProgressService(), DeviceStateProvider.newInstance(context()),
                    languageProviderImpl(), DeviceFactory.newInstance(), settingsStore()));
        }

        private OnboardingEventsImpl onboardingEventsImpl() {
            return new OnboardingEventsImpl(cdpClientProvider.get(), cyriniaDeviceStateProviderInitializerProvider.get());
        }

        private DeviceWhitelistRepositoryImpl deviceWhitelistRepositoryImpl() {
            return DeviceWhitelistRepositoryFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        private NotificationManagerCompat notificationManagerCompat() {
            return NotificationManagerCompatFactory.newInstance(context());
        }

        private SettingsRepositoryImpl2 settingsRepositoryImpl2() {
            return new SettingsRepositoryImpl2(preferenceManager());
        }

        private PowerManager powerManager() {
            return PowerManagerProvider.providePowerManager(context());
        }

        private BatterySaverFeature batterySaverFeature() {
            return new BatterySaverFeature(context(), powerManager());
        }

        private IgnoreBatteryOptimizationFeature ignoreBatteryOptimizationFeature() {
            return new IgnoreBatteryOptimizationFeature(context(), powerManager());
        }

        private SamsungSleepFeature samsungSleepFeature() {
            return new SamsungSleepFeature(context());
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

        private AudioManager audioManager() {
            return audioModule.provideAudioManager(context());
        }

        /**
         * The subcomponent factories of the activities, fragments, services and receivers, by
         * class; each joins as its class comes into the build.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
                    .put(GlobalLocationStateProvider.class, (Provider) globalLocationStateSubcomponentFactoryProvider)
                    .put(ForegroundServiceAlarmService.class, (Provider) foregroundServiceAlarmSubcomponentFactoryProvider)
                    .put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class, (Provider) onboardingComponentFactoryProvider)
                    .put(StoriesActivity.class, (Provider) storiesActivitySubcomponentFactoryProvider)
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
            return Collections.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>emptyMap();
        }

        private AssistedWorkerFactoryMap assistedWorkerFactoryMap() {
            return AssistedWorkerFactoryMapFactory.newInstance(mapOfClassOfAndProviderOfChildWorkerFactory());
        }

        /**
         * The initializers in the set's order, which BaseApplication keeps among equal orders.
         */
        private Set<Initializer> setOfInitializer() {
            return SetBuilder.<Initializer>newSetBuilder(8)
                    .add(staticCameraInitializer())
                    .add(NotificationChannelsInitializerFactory.newInstance())
                    .add(cyriniaDeviceStateProviderInitializerProvider.get())
                    .add(bluetoothStateInitializerProvider.get())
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
            this.bindServiceHelperProvider = DoubleCheck.provider(new SwitchingProvider<ServiceHelper>(appComponentImpl, 2));
            this.onboardingComponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 300);
            this.storiesActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 301);
            this.bluetoothStateInitializerProvider = DoubleCheck.provider(new SwitchingProvider<BluetoothStateInitializer>(appComponentImpl, 302));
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

                    case 300: // OnboardingComponent.Factory
                        return (T) new OnboardingSubcomponentFactory(appComponentImpl);

                    case 301: // StoriesActivitySubcomponent.Factory
                        return (T) new StoriesActivitySubcomponentFactory(appComponentImpl);

                    case 302: // BluetoothStateInitializer
                        return (T) appComponentImpl.bluetoothStateInitializer();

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
