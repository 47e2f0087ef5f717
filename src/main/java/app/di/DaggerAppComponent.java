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
import com.cyrinia.app.android_auto.AndroidAutoService;
import com.cyrinia.app.android_auto.AndroidAutoServiceMembersInjector;
import com.cyrinia.app.app.initializers.ActivityLifecycleInitializer;
import com.cyrinia.app.app.initializers.InitializerMembersInjector;
import com.cyrinia.app.app.initializers.WarningTrackerInitializerFactory;
import com.cyrinia.app.main.mapbox.helper.MapHelperImpl;
import com.cyrinia.app.main.mapbox.helper.MapHelperImpl_Factory;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelperImpl;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelperImpl_Factory;
import com.cyrinia.app.main.mapbox.remote.DirectionApi;
import com.cyrinia.app.main.mapbox.route.DirectionRepository;
import com.cyrinia.app.main.mapbox.route.DirectionRepository_Factory;
import com.cyrinia.app.main.settings.IgnoredPinsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl;
import com.cyrinia.app.main.warning.EnabledPinTypeProviderImpl_Factory;
import com.cyrinia.app.main.warning.WarnItemsProviderImpl;
import com.cyrinia.app.main.warning.WarnItemsProviderImpl_Factory;
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter;
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter_Factory;
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepositoryImpl;
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepositoryImpl;
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepositoryImplFactory;
import com.cyrinia.app.navigation.search_destination.SearchDestinationRepositoryImpl;
import com.cyrinia.app.navigation.search_destination.SearchDestinationRepositoryImplFactory;
import com.cyrinia.app.preventive_warning.repository.PreventiveWarningApiRepositoryImplFactory;
import com.cyrinia.app.preventive_warning.service.PreventiveWarningServiceImpl;
import com.cyrinia.app.preventive_warning.service.PreventiveWarningServiceImplFactory;
import com.cyrinia.app.service.warnings.WarningCheckerFactory;
import com.cyrinia.app.utils.analytics.events.EventDriveReportImpl;
import com.cyrinia.app.utils.analytics.events.NavigationStatsTrackerImpl;
import com.cyrinia.app.utils.analytics.events.TripEventTrackerImpl;
import com.cyrinia.app.utils.device.DeviceStateFactory;
import com.cyrinia.app.utils.location.DistanceFormatter;
import com.cyrinia.app.utils.location.LocationManagerFactory;
import com.cyrinia.app.utils.location.LocationManagerImpl;
import com.cyrinia.app.utils.location.LocationServiceFactory;
import com.cyrinia.app.utils.location.LocationTrackerFactory;
import com.cyrinia.app.utils.network.ConfigApiFactory;
import com.cyrinia.app.utils.network.DirectionApiFactory;
import com.cyrinia.app.utils.network.FeedbackApiFactory;
import com.cyrinia.app.utils.network.OkHttpClientFactory;
import com.cyrinia.app.utils.network.RetrofitFactoryB;
import com.cyrinia.app.utils.network.RxRetrofitFactory;
import com.cyrinia.preventive_warning.data_tracking.JsonLocationParser;
import com.cyrinia.preventive_warning.data_tracking.PreventiveWarningsDataTrackerImpl;
import com.cyrinia.preventive_warning.manager.AlertPolicyImpl;
import com.cyrinia.preventive_warning.manager.PreventiveWarningManagerImpl;
import com.cyrinia.preventive_warning.manager.WarningStateImpl;
import com.cyrinia.preventive_warning.models.AlarmState;
import com.cyrinia.preventive_warning.models.PreventiveWarningsManagerConfig;
import app.common.ResourceProvider;
import app.location.DefaultLocationFilter;
import app.location.factories.NavigationLocationFactory;
import app.location.factories.TtsVoiceAnnouncer;
import app.mapmatching.MapMatcherImpl;
import app.mapmatching.MathServiceImpl;
import app.sound.SoundPlayerImpl;
import app.tracking.LocationCollectorImpl;
import java.util.Timer;
import speed.SpeedService;

import com.cyrinia.app.change_email.ChangeEmailActivity;
import com.cyrinia.app.change_email.ChangeEmailActivity_MembersInjector;
import com.cyrinia.app.change_email.ChangeEmailPresenter;
import com.cyrinia.app.create_account.CreateAccountActivity;
import com.cyrinia.app.create_account.CreateAccountActivity_MembersInjector;
import com.cyrinia.app.create_account.CreateAccountPresenter;
import com.cyrinia.app.enter_token.EnterTokenFragment;
import com.cyrinia.app.enter_token.EnterTokenFragment_MembersInjector;
import com.cyrinia.app.enter_token.EnterTokenPresenter;
import com.cyrinia.app.main.settings.AdvancedSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.DeveloperSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.settings.TrackingSettingsRepositoryImpl_Factory;
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl;
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl_Factory;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository_Factory;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository_Factory;
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationsFactory;
import com.cyrinia.app.onboarding.terms.TermsRepositoryImpl;
import com.cyrinia.app.onboarding.terms.TermsRepositoryImplFactory;
import com.cyrinia.app.service.warnings.WarningSchedulerFactory;
import com.cyrinia.app.service.warnings.WarningSoundSettingsImpl;
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker;
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTrackerFactory;
import com.cyrinia.app.signup.SignupPresenter;
import com.cyrinia.app.signup.SignupSplashActivity;
import com.cyrinia.app.signup.SignupSplashActivityMembersInjector;
import com.cyrinia.app.signup.SignupSplashPresenter;
import com.cyrinia.app.signup.SignupSplashPresenterFactory;
import com.cyrinia.app.utilityactivity.EnterTokenSubcomponent;
import com.cyrinia.app.utilityactivity.LoginSubcomponent;
import com.cyrinia.app.utilityactivity.SuccessSubcomponent;
import com.cyrinia.app.utilityactivity.UtilityActivity;
import com.cyrinia.app.utilityactivity.UtilityActivityMembersInjector;
import com.cyrinia.app.utilityactivity.UtilityPresenter;
import com.cyrinia.app.utilityactivity.UtilityPresenterFactory;
import com.cyrinia.app.utilityactivity.UtilityPresenterMembersInjector;
import com.cyrinia.app.utilityactivity.UtilityView;
import com.cyrinia.app.utilityactivity.login.LoginFragment;
import com.cyrinia.app.utilityactivity.login.LoginFragmentMembersInjector;
import com.cyrinia.app.utilityactivity.login.LoginPresenter;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepositoryImplFactory;
import com.cyrinia.app.utilityactivity.success.SuccessFragment;
import com.cyrinia.app.utilityactivity.success.SuccessFragmentMembersInjector;
import com.cyrinia.app.utilityactivity.success.SuccessPresenterImpl;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsApi;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenterFactory;
import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.device.DeviceFactory;
import com.cyrinia.app.utils.device.DeviceParkedRepositoryFactory;
import com.cyrinia.app.utils.device.DeviceStateProvider;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryFactory;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl;
import com.cyrinia.app.utils.location.CountryCodeValidatorImpl;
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
import com.cyrinia.app.utils.network.RxRetrofitFactoryV3;
import com.cyrinia.app.utils.network.SettingsApiFactory;
import com.cyrinia.app.utils.network.SettingsPreferencesApiFactory;
import com.cyrinia.app.utils.network.SettingsSyncApiFactory;
import com.cyrinia.app.utils.network.SurveyApiFactory;
import com.cyrinia.app.utils.network.TermsAndConditionsApiFactory;
import com.cyrinia.app.utils.network.TokenApiFactory;
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImpl;
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImplFactory;
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor;
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptorFactory;
import com.cyrinia.app.utils.network.auth.EmailService;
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
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressImpl;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressService;
import com.cyrinia.app.utils.threading.IoSchedulerFactory;
import com.cyrinia.app.utils.threading.NewThreadSchedulerFactory;
import com.cyrinia.app.utils.threading.WorkManagerHelperFactory;
import com.cyrinia.app.utils.threading.WorkManagerHelperImpl;
import app.colorscheme.ColorSchemeStoreImpl;
import app.feature.FeatureManifestApi;
import app.feature.SettingsStore;
import app.feature.SettingsStoreImpl;
import app.settings2.SudoSettingsStore;
import app.warnings.preventive.PreventiveWarningsSettings;
import app.warnings.preventive.PreventiveWarningsSettingsImpl;
import dagger.android.support.DaggerFragment_MembersInjector;
import errors.AndroidErrorMessageProvider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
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

    private static final class AndroidAutoServiceSubcomponentFactory implements AutoServiceComponent.AutoServiceComponentBuilder {
      private final AppComponentImpl component;

      @Override
      public AutoServiceComponent create(AndroidAutoService service) {
        // Rejects a null service with NullPointerException.
        Preconditions.checkNotNull(service);
        return new AndroidAutoServiceInjector(component, service);
      }

      private AndroidAutoServiceSubcomponentFactory(AppComponentImpl componentImpl) {
        component = componentImpl;
      }
    }

    /**
     * The car service's injector: every field from the app component, the map and navigation
     * helpers and the location service being the application's single ones.
     */
    private static final class AndroidAutoServiceInjector implements AutoServiceComponent {
      private final AppComponentImpl component;

      private final AndroidAutoServiceInjector self = this;

      private AndroidAutoServiceInjector(AppComponentImpl app, AndroidAutoService androidAutoService) {
        this.component = app;
      }

      @Override
      public void inject(AndroidAutoService androidAutoService) {
        injectAndroidAutoService(androidAutoService);
      }

      private AndroidAutoService injectAndroidAutoService(AndroidAutoService instance) {
        AndroidAutoServiceMembersInjector.injectServiceHelper(instance, component.bindServiceHelperProvider.get());
        AndroidAutoServiceMembersInjector.injectNavigationSettings(instance, component.navigationSettingsRepositoryImpl());
        AndroidAutoServiceMembersInjector.injectSettingsRepository(instance, component.settingsRepositoryImpl());
        AndroidAutoServiceMembersInjector.injectFeatureManifestRepository(instance, component.settingsStore());
        AndroidAutoServiceMembersInjector.injectPreventiveWarningsSettings(instance, component.preventiveWarningsSettings());
        AndroidAutoServiceMembersInjector.injectPreventiveWarningService(instance, component.preventiveWarningServiceImplProvider.get());
        AndroidAutoServiceMembersInjector.injectNavigationHelper(instance, component.navigationHelperImplProvider.get());
        AndroidAutoServiceMembersInjector.injectMapHelper(instance, component.mapHelperImplProvider.get());
        AndroidAutoServiceMembersInjector.injectWarningTracker(instance, component.eventProviderImplProvider.get());
        AndroidAutoServiceMembersInjector.injectStandingWarningConverter(instance, component.standingWarningViewDataConverter());
        AndroidAutoServiceMembersInjector.injectLocationManager(instance, component.locationManagerImplProvider.get());
        AndroidAutoServiceMembersInjector.injectScheduler(instance, component.scheduler());
        AndroidAutoServiceMembersInjector.injectWarnItemsProvider(instance, component.warnItemsProviderImpl());
        AndroidAutoServiceMembersInjector.injectInitializer(instance, component.activityLifecycleInitializerProvider.get());
        AndroidAutoServiceMembersInjector.injectFavoriteDestinationsRepository(instance, component.favoriteDestinationRepositoryImpl());
        AndroidAutoServiceMembersInjector.injectRecentDestinationsRepository(instance, component.recentDestinationsRepositoryImpl());
        AndroidAutoServiceMembersInjector.injectSearchDestinationRepository(instance, component.searchDestinationRepositoryImpl());
        AndroidAutoServiceMembersInjector.injectDirectionRepository(instance, component.directionRepository());
        return instance;
      }
    }

    /**
     * Activity-level factory for SignupSplashActivity, with the app component as its only parent.
     */
    private static final class SignupSplashSubcomponentFactory
        implements SignupSplashComponent.Factory {
      private final AppComponentImpl appComponentImpl;

      @Override
      public SignupSplashComponent create(SignupSplashActivity signupSplashActivity) {
        Preconditions.checkNotNull(signupSplashActivity);
        return new SignupSplashComponentImpl(appComponentImpl, signupSplashActivity);
      }

      private SignupSplashSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }
    }

    /**
     * Subcomponent for one SignupSplashActivity. The splash presenter is memoized per instance.
     */
    private static final class SignupSplashComponentImpl implements SignupSplashComponent {
      private final AppComponentImpl appComponent;

      private final SignupSplashComponentImpl signupSplashComponent = this;

      private Provider<SignupSplashPresenter> signupSplashPresenterProvider;

      private Provider<SignupPresenter> signupPresenterProvider;

      private SignupSplashComponentImpl(AppComponentImpl appComponent,
          SignupSplashActivity signupSplashActivityParam) {
        this.appComponent = appComponent;

        initialize(signupSplashActivityParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(SignupSplashActivity signupSplashActivityParam) {
        this.signupSplashPresenterProvider = new Provider<SignupSplashPresenter>() {
          @Override
          public SignupSplashPresenter get() {
            return SignupSplashPresenterFactory.newInstance(appComponent.compositeAnalyticsListener(), appComponent.preferenceAuthSessionStore(), appComponent.storyRepositoryImpl(), appComponent.userInfoRepositoryImpl(), appComponent.appUpdateRepository(), appComponent.onboardingProgress(), appComponent.workManagerHelperImpl(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(appComponent).get());
          }
        };
        // Memoized so this component hands one SignupSplashPresenter, typed as SignupPresenter, to
        // every get(). The raw cast bridges the two generic types.
        this.signupPresenterProvider = DoubleCheck.provider((Provider) signupSplashPresenterProvider);
      }

      private SignupSplashActivity injectSignupSplashActivity(SignupSplashActivity instance) {
        // Uses the app-wide injector, so fragments of this activity resolve from the app component's
        // map.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(appComponent));
        // The callback is the memoized presenter, so repeated injection on this component reuses it
        // rather than building a new one.
        SignupSplashActivityMembersInjector.injectCallback(instance, signupPresenterProvider.get());
        SignupSplashActivityMembersInjector.injectTrackerSource(instance, (WarningEventProvider) AppComponentImpl.getWarningEventProvider(appComponent).get());
        SignupSplashActivityMembersInjector.injectEventSource(instance, appComponent.settingsStore());
        SignupSplashActivityMembersInjector.injectDeviceSource(instance, appComponent.deviceWhitelistRepositoryImpl());
        return instance;
      }

      @Override
      public void inject(SignupSplashActivity activity) {
        injectSignupSplashActivity(activity);
      }
    }

    /**
     * Activity-level factory. The created subcomponent depends on the app component alone, with no
     * activity parent.
     */
    private static final class CreateAccountActivitySubcomponentFactory
        implements CreateAccountComponent.CreateAccountComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      @Override
      public CreateAccountComponent create(CreateAccountActivity createAccountActivity) {
        Preconditions.checkNotNull(createAccountActivity);
        return new CreateAccountActivitySubcomponentImpl(appComponentImpl, createAccountActivity);
      }

      private CreateAccountActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }
    }

    /**
     * Subcomponent for CreateAccountActivity. Presenter dependencies are resolved when the presenter
     * is created. Its two fragments share the activity's view model and are not injected.
     */
    private static final class CreateAccountActivitySubcomponentImpl implements CreateAccountComponent {
      private final CreateAccountActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private CreateAccountPresenter createCreateAccountPresenter() {
        return new CreateAccountPresenter(component.compositeAnalyticsListener(), component.userInfoRepositoryImpl(), component.emailService(), component.authenticationHandlerImpl(), component.androidErrorMessageProvider(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
      }

      private CreateAccountActivity injectCreateAccountActivity(CreateAccountActivity activity) {
        // Uses the app-wide injector, the same as the other standalone activities.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        CreateAccountActivity_MembersInjector.injectNavigator(activity, component.userInfoRepositoryImpl());
        // Each injection builds a new CreateAccountPresenter from app-level providers.
        CreateAccountActivity_MembersInjector.injectPresenter(activity, createCreateAccountPresenter());
        return activity;
      }

      @Override
      public void inject(CreateAccountActivity activity) {
        injectCreateAccountActivity(activity);
      }

      private CreateAccountActivitySubcomponentImpl(AppComponentImpl componentImpl, CreateAccountActivity activity) {
        component = componentImpl;
      }
    }

    private static final class ChangeEmailActivitySubcomponentBuilder implements ChangeEmailComponent.ChangeEmailComponentBuilder {
      private final AppComponentImpl component;

      @Override
      public ChangeEmailComponent create(ChangeEmailActivity activity) {
        // Rejects a null activity with NullPointerException. A new subcomponent is returned per
        // call.
        Preconditions.checkNotNull(activity);
        return new ChangeEmailSubcomponentImpl(component, activity);
      }

      private ChangeEmailActivitySubcomponentBuilder(AppComponentImpl componentImpl) {
        component = componentImpl;
      }
    }

    /**
     * Subcomponent for ChangeEmailActivity. It keeps only the app component, and the activity
     * argument is not stored.
     */
    private static final class ChangeEmailSubcomponentImpl implements ChangeEmailComponent {
      private final ChangeEmailSubcomponentImpl self = this;

      private final AppComponentImpl component;

      private ChangeEmailPresenter createPresenter() {
        return new ChangeEmailPresenter(component.compositeAnalyticsListener(), component.emailService(), component.androidErrorMessageProvider(), component.userInfoRepositoryImpl(), component.userIdentifier());
      }

      private ChangeEmailActivity injectActivity(ChangeEmailActivity activity) {
        // Uses the app-wide injector, so fragments in this activity resolve only through the
        // app-level map.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        // Each injection creates a new ChangeEmailPresenter. Nothing is cached in this subcomponent.
        ChangeEmailActivity_MembersInjector.injectPresenter(activity, createPresenter());
        ChangeEmailActivity_MembersInjector.injectUserInfoRepository(activity, component.userInfoRepositoryImpl());
        return activity;
      }

      @Override
      public void inject(ChangeEmailActivity activity) {
        injectActivity(activity);
      }

      private ChangeEmailSubcomponentImpl(AppComponentImpl componentImpl, ChangeEmailActivity activity) {
        component = componentImpl;
      }
    }

    /**
     * Builds the UtilityActivitySubcomponentImpl that the utility fragment factories below take as
     * their second parent. Each activity instance gets its own subcomponent.
     */
    private static final class UtilityActivitySubcomponentFactory
        implements UtilityActivitySubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      @Override
      public UtilityActivitySubcomponent create(UtilityActivity utilityActivity) {
        Preconditions.checkNotNull(utilityActivity);
        return new UtilityActivitySubcomponentImpl(appComponentImpl, utilityActivity);
      }

      private UtilityActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }
    }

    /**
     * Subcomponent for one UtilityActivity. It owns the factories for the fragments that activity
     * hosts and a presenter cached per subcomponent.
     */
    private static final class UtilityActivitySubcomponentImpl implements UtilityActivitySubcomponent {
      private Provider<LoginSubcomponent.Factory> loginSubcomponentFactoryProvider;

      private Provider<SuccessSubcomponent.Factory> successSubcomponentFactoryProvider;

      private Provider<EnterTokenSubcomponent.Factory> enterTokenSubcomponentFactoryProvider;

      private Provider<TermsAndConditionsPresenter> termsAndConditionsPresenterProvider;

      private Provider<UtilityPresenter> utilityPresenterProvider;

      private Provider<UtilityView> utilityViewProvider;

      private final UtilityActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      static DispatchingAndroidInjector<Object> getDispatchingAndroidInjector(UtilityActivitySubcomponentImpl subcomponent) {
        return subcomponent.androidInjector();
      }

      private DispatchingAndroidInjector<Object> androidInjector() {
        // Builds a new dispatching injector, and a new factory map, on every call. The second map is
        // empty, so lookups go by class only.
        return DispatchingAndroidInjector_Factory.newInstance(mapInjectorFactories(),
            Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
      }

      /**
       * Must run after component is assigned, because the anonymous providers and the factory calls
       * below read it. Each factory provider returns a new factory on every get(), and each factory
       * carries this subcomponent as the fragments' parent.
       */
      private void initializeProviders(final UtilityActivity activity) {
        this.loginSubcomponentFactoryProvider =
            new Provider<LoginSubcomponent.Factory>() {
              @Override
              public LoginSubcomponent.Factory get() {
                return new LoginSubcomponentFactory(component, self);
              }
            };
        this.successSubcomponentFactoryProvider =
            new Provider<SuccessSubcomponent.Factory>() {
              @Override
              public SuccessSubcomponent.Factory get() {
                return new SuccessSubcomponentFactory(component, self);
              }
            };
        this.enterTokenSubcomponentFactoryProvider =
            new Provider<EnterTokenSubcomponent.Factory>() {
              @Override
              public EnterTokenSubcomponent.Factory get() {
                return new EnterTokenSubcomponentFactory(component, self);
              }
            };
        // Order matters. The terms presenter provider is passed into the utility presenter factory
        // and must be assigned first, or a null provider is captured.
        this.termsAndConditionsPresenterProvider = new Provider<TermsAndConditionsPresenter>() {
          @Override
          public TermsAndConditionsPresenter get() {
            return TermsAndConditionsPresenterFactory.newInstance(component.termsRepositoryImpl(), component.authenticationHandlerImpl(), component.onboardingProgress());
          }
        };
        this.utilityPresenterProvider = new Provider<UtilityPresenter>() {
          @Override
          public UtilityPresenter get() {
            return injectUtilityPresenter(UtilityPresenterFactory.newInstance(component.context()));
          }
        };
        // DoubleCheck caches the first presenter, so every later get() on this subcomponent returns
        // that same instance as UtilityView. The terms presenter is therefore built only once per
        // subcomponent as well.
        this.utilityViewProvider = DoubleCheck.provider((Provider) utilityPresenterProvider);
      }

      private UtilityPresenter injectUtilityPresenter(UtilityPresenter instance) {
        UtilityPresenterMembersInjector.injectTermsPresenter(instance, termsAndConditionsPresenterProvider.get());
        UtilityPresenterMembersInjector.injectTermsSource(instance, component.termsRepositoryImpl());
        UtilityPresenterMembersInjector.injectEventSource(instance, component.settingsStore());
        return instance;
      }

      private UtilityActivity injectUtilityActivity(UtilityActivity activity) {
        // This activity gets its own injector built from mapInjectorFactories(), not the app-wide
        // one. Fragments it hosts can only be injected through the fragment entries of that map.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector());
        UtilityActivityMembersInjector.injectPresenter(activity, utilityViewProvider.get());
        UtilityActivityMembersInjector.injectTrackerSource(activity, (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
        UtilityActivityMembersInjector.injectEventSource(activity, component.settingsStore());
        return activity;
      }

      /**
       * Injector factories of the app-wide components plus the fragments hosted by the utility
       * activity. MapBuilder throws on a repeated class key, so a fragment bound here must not also
       * appear among the app-wide entries.
       */
      @SuppressWarnings({"unchecked", "rawtypes"})
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapInjectorFactories() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> appWide = component.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf();
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(appWide.size() + 3)
            .putAll(appWide)
            .put(LoginFragment.class, (Provider) loginSubcomponentFactoryProvider)
            .put(SuccessFragment.class, (Provider) successSubcomponentFactoryProvider)
            .put(EnterTokenFragment.class, (Provider) enterTokenSubcomponentFactoryProvider)
            .build();
      }

      @Override
      public void inject(UtilityActivity activity) {
        injectUtilityActivity(activity);
      }

      private UtilityActivitySubcomponentImpl(AppComponentImpl componentImpl, UtilityActivity activity) {
        component = componentImpl;
        // component must be assigned before this call, because initializeProviders reads it.
        initializeProviders(activity);
      }
    }

    private static final class LoginSubcomponentFactory implements LoginSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public LoginSubcomponent create(LoginFragment loginFragment) {
        Preconditions.checkNotNull(loginFragment);
        return new LoginComponent(appComponentImpl, utilityActivitySubcomponentImpl, loginFragment);
      }

      private LoginSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one LoginFragment hosted by UtilityActivity.
     */
    private static final class LoginComponent implements LoginSubcomponent {
      private final AppComponentImpl appComponent;

      private final LoginComponent loginComponent = this;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      private LoginComponent(AppComponentImpl appComponent,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl, LoginFragment fragment) {
        this.appComponent = appComponent;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;

      }

      private LoginFragment injectLoginFragment(LoginFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(utilityActivitySubcomponentImpl));
        LoginFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * A new presenter per injection, built from the auth, e-mail and error-message bindings of
       * the app component.
       */
      private LoginPresenter createPresenter() {
        return new LoginPresenter(appComponent.authenticationHandlerImpl(), appComponent.emailService(), appComponent.androidErrorMessageProvider());
      }

      @Override
      public void inject(LoginFragment fragment) {
        injectLoginFragment(fragment);
      }
    }

    private static final class SuccessSubcomponentFactory implements SuccessSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public SuccessSubcomponent create(SuccessFragment successFragment) {
        Preconditions.checkNotNull(successFragment);
        return new SuccessComponent(appComponentImpl, utilityActivitySubcomponentImpl, successFragment);
      }

      private SuccessSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one SuccessFragment hosted by UtilityActivity.
     */
    private static final class SuccessComponent implements SuccessSubcomponent {
      private final AppComponentImpl appComponent;

      private final SuccessComponent successComponent = this;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      private SuccessComponent(AppComponentImpl appComponent,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl,
          SuccessFragment fragment) {
        this.appComponent = appComponent;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;

      }

      private SuccessFragment injectSuccessFragment(SuccessFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(utilityActivitySubcomponentImpl));
        SuccessFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * A new presenter per injection, built only from the story repository.
       */
      private SuccessPresenterImpl createPresenter() {
        return new SuccessPresenterImpl(appComponent.storyRepositoryImpl());
      }

      @Override
      public void inject(SuccessFragment fragment) {
        injectSuccessFragment(fragment);
      }
    }

    /**
     * Fragment factory under UtilityActivity for EnterTokenFragment.
     */
    private static final class EnterTokenSubcomponentFactory
        implements EnterTokenSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public EnterTokenSubcomponent create(EnterTokenFragment enterTokenFragment) {
        Preconditions.checkNotNull(enterTokenFragment);
        return new EnterTokenSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, enterTokenFragment);
      }

      private EnterTokenSubcomponentFactory(
          AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Injects EnterTokenFragment. Apart from the first step, the fragment receives only its
     * presenter. Auth, user info, error messages and email change reach it only through that
     * presenter.
     */
    private static final class EnterTokenSubcomponentImpl implements EnterTokenSubcomponent {
      private final EnterTokenSubcomponentImpl self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private EnterTokenSubcomponentImpl(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, EnterTokenFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(EnterTokenFragment arg0) {
        injectFragment(arg0);
      }

      private EnterTokenFragment injectFragment(EnterTokenFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        EnterTokenFragment_MembersInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      private EnterTokenPresenter createPresenter() {
        return new EnterTokenPresenter(component.authenticationHandlerImpl(), component.userInfoRepositoryImpl(), component.androidErrorMessageProvider(), component.emailService(), component.settingsRepositoryImpl(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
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
        private Provider<AutoServiceComponent.AutoServiceComponentBuilder> androidAutoServiceSubcomponentFactoryProvider;
        /**
         * One lifecycle watcher, both in the initializer set and wherever the foreground state is
         * read.
         */
        private Provider<ActivityLifecycleInitializer> activityLifecycleInitializerProvider;
        /**
         * The location service, map helper and navigation helper are shared by the phone's map
         * and the car's, so each is built once for the application.
         */
        private Provider<LocationManagerImpl> locationManagerImplProvider;
        private Provider<MapHelperImpl> mapHelperImplProvider;
        private Provider<NavigationHelperImpl> navigationHelperImplProvider;
        /**
         * Subscribes to the location events when built, so there is one for the application.
         */
        private Provider<PreventiveWarningServiceImpl> preventiveWarningServiceImplProvider;
        private Provider<SignupSplashComponent.Factory> signupSplashComponentFactoryProvider;
        private Provider<CreateAccountComponent.CreateAccountComponentBuilder> createAccountComponentBuilderProvider;
        private Provider<ChangeEmailComponent.ChangeEmailComponentBuilder> changeEmailComponentBuilderProvider;
        private Provider<UtilityActivitySubcomponent.Factory> utilityActivitySubcomponentFactoryProvider;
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

        private EmailService emailService() {
            return TokenApiFactory.provideTokenApi(apiV2Retrofit());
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

        private OnboardingProgressService onboardingProgressService() {
            return OnboardingProgressApiFactory.provideOnboardingProgressApi(apiV2Retrofit());
        }

        private UserInfoRepositoryImpl userInfoRepositoryImpl() {
            return new UserInfoRepositoryImpl(preferenceManager());
        }

        private AndroidErrorMessageProvider androidErrorMessageProvider() {
            return new AndroidErrorMessageProvider(context());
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

        private OnboardingProgressImpl onboardingProgressImpl() {
            return OnboardingProgressFactory.newInstance(preferenceManager(), onboardingProgressService(),
                    DeviceStateProvider.newInstance(context()), LocationHelperFactory.newInstance(), DeviceFactory.newInstance(),
                    settingsStore());
        }

        private OnboardingProgress onboardingProgress() {
            return OnboardingProgressStoreFactory.provideOnboardingProgressStore(onboardingProgressImpl());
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

        /**
         * Fixes reach their observers on the main thread (the factory named NewThread gives it).
         */
        private LocationManagerImpl locationManagerImpl() {
            return LocationManagerFactory.newInstance(LocationServiceFactory.provideLocationService(context()), NewThreadSchedulerFactory.newInstance(),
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

        private StandingWarningViewDataConverter standingWarningViewDataConverter() {
            return StandingWarningViewDataConverter_Factory.newInstance(distanceFormatter(),
                    IgnoredPinsRepositoryImpl_Factory.newInstance(preferenceManager(), GsonFactory.provideGson()), context());
        }

        private WarnItemsProviderImpl warnItemsProviderImpl() {
            return WarnItemsProviderImpl_Factory.newInstance(eventProviderImplProvider.get(),
                    EnabledPinTypeProviderImpl_Factory.newInstance(WarningCheckerFactory.newInstance(preferenceManager()),
                            cyriniaDeviceStateProviderInitializerProvider.get(), deviceWhitelistRepositoryImpl()));
        }

        private FavoriteDestinationRepositoryImpl favoriteDestinationRepositoryImpl() {
            return FavoriteDestinationsFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        private RecentDestinationsRepositoryImpl recentDestinationsRepositoryImpl() {
            return RecentDestinationsRepositoryImplFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        /**
         * Place suggestions come from the suggestion host on the base client.
         */
        private SearchDestinationRepositoryImpl searchDestinationRepositoryImpl() {
            return SearchDestinationRepositoryImplFactory.newInstance(context(), ConfigApiFactory.provideConfigApi(
                    RxRetrofitFactory.provideRxRetrofit(okHttpClient(), IoSchedulerFactory.newInstance(), GsonFactory.provideGson())),
                    locationManagerImplProvider.get());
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

        private AuthenticationHandlerImpl authenticationHandlerImpl() {
            return AuthenticationHandlerImplFactory.provideAuthenticationHandlerImpl(loginService(), loginRefreshService(),
                    userInfoRepositoryImpl(), settingsRepositoryImpl(), preferenceAuthSessionStore(), userDataStore(),
                    compositeAnalyticsListener(), storyRepositoryImpl(), preferenceManager(), termsRepositoryImpl(), context(),
                    LocationHelperFactory.newInstance(), bindServiceHelperProvider.get(), eventProviderImplProvider.get());
        }

        /**
         * The subcomponent factories of the activities, fragments, services and receivers, by
         * class; each joins as its class comes into the build.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8)
                    .put(GlobalLocationStateProvider.class, (Provider) globalLocationStateSubcomponentFactoryProvider)
                    .put(ForegroundServiceAlarmService.class, (Provider) foregroundServiceAlarmSubcomponentFactoryProvider)
                    .put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider)
                    .put(AndroidAutoService.class, (Provider) androidAutoServiceSubcomponentFactoryProvider)
                    .put(SignupSplashActivity.class, (Provider) signupSplashComponentFactoryProvider)
                    .put(CreateAccountActivity.class, (Provider) createAccountComponentBuilderProvider)
                    .put(ChangeEmailActivity.class, (Provider) changeEmailComponentBuilderProvider)
                    .put(UtilityActivity.class, (Provider) utilityActivitySubcomponentFactoryProvider)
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
                    .add(activityLifecycleInitializerProvider.get())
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
            this.signupSplashComponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 200);
            this.createAccountComponentBuilderProvider = new SwitchingProvider<>(appComponentImpl, 201);
            this.changeEmailComponentBuilderProvider = new SwitchingProvider<>(appComponentImpl, 202);
            this.utilityActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 203);
            this.bindServiceHelperProvider = DoubleCheck.provider(new SwitchingProvider<ServiceHelper>(appComponentImpl, 2));
            this.androidAutoServiceSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 500);
            this.activityLifecycleInitializerProvider = DoubleCheck.provider(new SwitchingProvider<ActivityLifecycleInitializer>(appComponentImpl, 501));
            this.locationManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<LocationManagerImpl>(appComponentImpl, 502));
            this.mapHelperImplProvider = DoubleCheck.provider(new SwitchingProvider<MapHelperImpl>(appComponentImpl, 503));
            this.navigationHelperImplProvider = DoubleCheck.provider(new SwitchingProvider<NavigationHelperImpl>(appComponentImpl, 504));
            this.preventiveWarningServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<PreventiveWarningServiceImpl>(appComponentImpl, 505));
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

                    case 200: // SignupSplashComponent.Factory
                        return (T) new SignupSplashSubcomponentFactory(appComponentImpl);

                    case 201: // CreateAccountComponent.CreateAccountComponentBuilder
                        return (T) new CreateAccountActivitySubcomponentFactory(appComponentImpl);

                    case 202: // ChangeEmailComponent.ChangeEmailComponentBuilder
                        return (T) new ChangeEmailActivitySubcomponentBuilder(appComponentImpl);

                    case 203: // UtilityActivitySubcomponent.Factory
                        return (T) new UtilityActivitySubcomponentFactory(appComponentImpl);

                    case 500: // AutoServiceComponent.AutoServiceComponentBuilder
                        return (T) new AndroidAutoServiceSubcomponentFactory(appComponentImpl);

                    case 501: // ActivityLifecycleInitializer
                        return (T) appComponentImpl.activityLifecycleInitializer();

                    case 502: // LocationManagerImpl
                        return (T) appComponentImpl.locationManagerImpl();

                    case 503: // MapHelperImpl
                        return (T) appComponentImpl.mapHelperImpl();

                    case 504: // NavigationHelperImpl
                        return (T) appComponentImpl.navigationHelperImpl();

                    case 505: // PreventiveWarningServiceImpl
                        return (T) appComponentImpl.preventiveWarningServiceImpl();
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
