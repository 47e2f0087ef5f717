/*
 * Assembles the application's object graph for dependency injection. A builder takes the
 * application, and AppComponentImpl then sets up the shared bindings and one factory provider for
 * each injectable activity, service and receiver class. Once inject(BaseApplication) has installed
 * a DispatchingAndroidInjector keyed by class, each Android object that asks to be injected
 * selects a factory by its class. That factory builds a small subcomponent, which sets the
 * object's fields from app-level methods. Bindings wrapped in DoubleCheck are built once per
 * component and shared, while plain methods build a new object on every call. Activities that host
 * fragments build their own injector maps on top of the app-wide map, so their fragments resolve
 * through the parent activity.
 */
package app.di;

import com.cyrinia.app.add_device.AddDeviceActivity;
import com.cyrinia.app.add_device.AddDeviceActivityMembersInjector;
import com.cyrinia.app.add_device.AddDevicePresenter;
import com.cyrinia.app.add_device.AddDevicePresenterFactory;
import com.cyrinia.app.parking.ParkingPresenter;
import com.cyrinia.app.parking.ParkingPresenterFactory;
import com.cyrinia.app.parking.ParkingStartedActivity;
import com.cyrinia.app.parking.ParkingStartedActivityMembersInjector;
import com.cyrinia.app.utils.bluetooth.ParkingStartedCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier;
import com.cyrinia.app.service.notification.parking.ParkingAreaSearchActivity;
import com.cyrinia.app.service.notification.parking.ParkingAreaSearchActivityMembersInjector;
import easyparkservice.EasyparkModule_ProvideEasypark2ServiceFactory;
import easyparkservice.EasyparkModule_ProvideEasypark3ServiceFactory;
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
import android.media.AudioManager;
import android.os.PowerManager;
import app.battery.BatterySaverFeature;
import app.battery.SamsungSleepFeature;
import app.command.LevelAlertCommand;
import app.command.LevelLightCommand;
import app.command.LevelSoundCommand;
import app.settings.SettingsRepositoryImpl2;
import com.cyrinia.app.appupdate.AppUpdateFragment;
import com.cyrinia.app.appupdate.AppUpdateFragmentMembersInjector;
import com.cyrinia.app.appupdate.AppUpdateModelImpl;
import com.cyrinia.app.appupdate.AppUpdatePresenter;
import com.cyrinia.app.main.stories.StoriesActivity;
import com.cyrinia.app.main.stories.StoriesActivity_MembersInjector;
import com.cyrinia.app.main.stories.story.StoryFragment;
import com.cyrinia.app.main.stories.story.StoryFragment_MembersInjector;
import com.cyrinia.app.main.stories.story.StoryPresenter;
import com.cyrinia.app.main.stories.story.StoryPresenter_Factory;
import com.cyrinia.app.onboarding.AppUpdateSubcomponent;
import com.cyrinia.app.onboarding.OnboardingActivity;
import com.cyrinia.app.onboarding.OnboardingActivityMembersInjector;
import com.cyrinia.app.onboarding.OnboardingCheckerImpl;
import com.cyrinia.app.onboarding.OnboardingPresenter;
import com.cyrinia.app.onboarding.PermissionsSubcomponent;
import com.cyrinia.app.onboarding.TermsAndConditionsSubcomponent;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragmentMembersInjector;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerPresenter;
import com.cyrinia.app.onboarding.permissions.PermissionsFragment;
import com.cyrinia.app.onboarding.permissions.PermissionsFragmentMembersInjector;
import com.cyrinia.app.onboarding.permissions.PermissionsPresenter;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragment;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragmentMembersInjector;
import com.cyrinia.app.utils.analytics.events.OnboardingEventsImpl;
import com.cyrinia.app.utils.bluetooth.BluetoothLeChecker;
import com.cyrinia.app.utils.bluetooth.BluetoothLeCheckerFactory;
import com.cyrinia.app.utils.bluetooth.CameraWarningCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.HazardCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier;
import com.cyrinia.app.utils.location.LanguageProviderImpl;
import com.cyrinia.app.utils.permission.DefaultPermissionProvider;
import com.cyrinia.app.utils.view.ContentPaddingProvider;
import startup.FirstStartupRepository;
import stories.StoriesPresenter;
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
import app.colorscheme.ColorSchemeStore;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.change_name.ChangeNameFragment_MembersInjector;
import com.cyrinia.app.change_name.ChangeNamePresenter;
import com.cyrinia.app.main.settings.SettingsFragment;
import com.cyrinia.app.main.settings.SettingsFragment_MembersInjector;
import com.cyrinia.app.main.settings.SettingsModel;
import com.cyrinia.app.main.settings.SettingsModel_Factory;
import com.cyrinia.app.main.settings.SettingsPresenter;
import com.cyrinia.app.main.settings.SettingsPresenter_Factory;
import com.cyrinia.app.main.settings.map_settings.MapSettingsFragment;
import com.cyrinia.app.main.settings.map_settings.MapSettingsFragment_MembersInjector;
import com.cyrinia.app.main.settings.map_settings.MapSettingsPresenter;
import com.cyrinia.app.main.settings.phone_alarms.PhoneAlarmsFragment;
import com.cyrinia.app.main.settings.phone_alarms.PhoneAlarmsFragment_MembersInjector;
import com.cyrinia.app.main.settings.phone_alarms.PhoneAlarmsPresenter;
import com.cyrinia.app.main.settings.preventive_warnings.PreventiveWarningsFragment;
import com.cyrinia.app.main.settings.preventive_warnings.PreventiveWarningsFragment_MembersInjector;
import com.cyrinia.app.main.settings.preventive_warnings.PreventiveWarningsPresenter;
import com.cyrinia.app.main.settings.warning_types.WarningTypesFragment;
import com.cyrinia.app.main.settings.warning_types.WarningTypesFragment_MembersInjector;
import com.cyrinia.app.main.settings.warning_types.WarningTypesPresenter;
import com.cyrinia.app.main.user_settings.UserSettingsFragment;
import com.cyrinia.app.main.user_settings.UserSettingsFragment_MembersInjector;
import com.cyrinia.app.main.user_settings.UserSettingsPresenter;
import com.cyrinia.app.service.warnings.VersionStoreImpl;
import com.cyrinia.app.utilityactivity.ChangeNameSubcomponent;
import com.cyrinia.app.utilityactivity.DevicePickerSubcomponent;
import com.cyrinia.app.utilityactivity.FullScreenNewsSubcomponent;
import com.cyrinia.app.utilityactivity.MapSettingsSubcomponent;
import com.cyrinia.app.utilityactivity.PhoneAlarmsSubcomponent;
import com.cyrinia.app.utilityactivity.PreventiveWarningsSubcomponent;
import com.cyrinia.app.utilityactivity.PrivacySettingsSubcomponent;
import com.cyrinia.app.utilityactivity.SettingsSubcomponent;
import com.cyrinia.app.utilityactivity.UserSettingsSubcomponent;
import com.cyrinia.app.utilityactivity.WarningTypesSubcomponent;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsFragment;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsFragmentMembersInjector;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsPresenter;
import com.cyrinia.app.utils.network.NewsServiceFactory;
import com.cyrinia.app.utils.network.StatisticsApiFactory;
import com.cyrinia.app.utils.network.news.NewsRepositoryImpl;
import com.cyrinia.app.utils.network.news.NewsRepositoryImplFactory;
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsFragment;
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsFragmentMembersInjector;
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsPresenterImpl;
import com.cyrinia.app.utils.network.statistics.UserStatisticsRepositoryFactory;
import com.cyrinia.app.utils.network.statistics.UserStatisticsRepositoryImpl;
import com.cyrinia.app.utils.threading.MainHandlerFactory;
import android.media.AudioManager;
import app.command.CommandModule;
import app.command.CommandSource;
import app.command.LevelAlertCommand;
import app.command.LevelLightCommand;
import app.command.LevelSoundCommand;
import com.cyrinia.app.main.settings.device_volume.DeviceVolumeFragment;
import com.cyrinia.app.main.settings.device_volume.DeviceVolumeFragment_MembersInjector;
import com.cyrinia.app.main.settings.device_volume.DeviceVolumePresenter;
import com.cyrinia.app.main.stories.story.StoryFragment;
import com.cyrinia.app.main.stories.story.StoryFragment_MembersInjector;
import com.cyrinia.app.main.stories.story.StoryPresenter;
import com.cyrinia.app.utilityactivity.DeviceVolumeSubcomponent;
import com.cyrinia.app.utilityactivity.StorySubcomponent;
import com.cyrinia.app.utils.analytics.events.OnboardingEventsImpl;
import com.cyrinia.app.utils.bluetooth.CameraWarningCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.HazardCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaBluetoothServiceFactory;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier;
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
import localpins.LocalPinsHandler;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaBluetoothFactory;
import com.cyrinia.app.utils.bluetooth.cyrinia.InMemoryDeviceBlacklistCache;
import com.cyrinia.app.utils.bluetooth.GattConnectorFactory;
import com.cyrinia.app.utils.bluetooth.GattWriterFactory;
import com.cyrinia.app.utils.bluetooth.DeviceConnectionFactoryProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionFactory;
import com.cyrinia.app.utils.messaging.MessagingRepositoryFactory;
import com.cyrinia.app.utils.messaging.MessagingServiceFactory;
import com.cyrinia.app.utils.messaging.NotificationTokenController;
import com.cyrinia.app.utils.messaging.NotificationService;
import com.cyrinia.app.service.warnings.combined.MarkerSynchronizerFactory;
import com.cyrinia.app.service.warnings.combined.MarkerSynchronizer;
import com.cyrinia.app.utils.network.CombinedWarningsServiceFactory;
import com.cyrinia.app.service.warnings.combined.CombinedPinApi;
import com.cyrinia.app.utils.network.PinsServiceFactory;
import com.cyrinia.app.service.warnings.pins.PinApi;
import com.cyrinia.app.service.warnings.pins.PinModelImplFactory;
import com.cyrinia.app.service.warnings.pins.PinModelImpl;
import com.cyrinia.app.utils.network.TrackingApiFactory;
import com.cyrinia.app.utils.network.tracking.TrackingRepositoryFactory;
import com.cyrinia.app.utils.network.tracking.TrackingRepositoryImpl;
import com.cyrinia.app.service.warnings.pinsv3.NearbyPinsFactory;
import com.cyrinia.app.service.warnings.pinsv3.PinWarningEvaluator;
import com.cyrinia.app.service.notification.push.PushNotificationFactoryImplFactory;
import com.cyrinia.app.service.notification.push.PushMessageHandlerFactory;
import com.cyrinia.app.utils.network.AccountApiFactory;
import account.AccountApi;
import app.di.ReportedPinEventsFactory;
import app.di.ConfirmedPinEventsFactory;
import app.di.AlarmEventFactory;
import com.cyrinia.app.utils.analytics.events.DataSink;
import com.cyrinia.app.utils.analytics.events.RouteDataReporter;
import com.cyrinia.app.utils.analytics.events.DataUpdateReporter;
import com.cyrinia.app.service.warnings.WarningsMonitorFactory;
import com.cyrinia.app.service.warnings.BoundsFactoryImpl;
import app.warnings.notify.AndroidAutoWarningNotifier_Factory;
import app.warnings.notify.AndroidAutoWarningNotifier;
import app.warnings.notify.SpeedCameraWarningFormatter;
import app.warnings.notify.WarningFormatter;
import com.cyrinia.app.utils.device.VibratorProvider;
import com.cyrinia.app.utils.network.AppUpdateApiFactory;
import com.cyrinia.app.appupdate.AppUpdateNotifierFactory;
import com.cyrinia.app.appupdate.AppUpdateResponseHandlerImpl;
import com.cyrinia.app.appupdate.AppUpdateNotifierMembersInjector;
import com.cyrinia.app.appupdate.AppUpdateWorkerFactoryFactory;
import com.cyrinia.app.appupdate.AppUpdateWorker;
import com.cyrinia.app.utils.network.auth.LogoutTrackerFactory;
import com.cyrinia.app.utils.network.auth.LogoutTracker;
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
import app.command.LevelAlertCommand;
import app.command.LevelLightCommand;
import app.command.LevelSoundCommand;
import app.command.SilenceCommand;
import com.cyrinia.app.utils.bluetooth.BluetoothLeChecker;
import com.cyrinia.app.utils.bluetooth.BluetoothLeCheckerFactory;
import com.cyrinia.app.utils.bluetooth.CameraConfirmCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.CameraWarningCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.HazardCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.HazardConfirmCommandFactoryProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier;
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
import app.notification3.AppUpdateNotificationFactory;
import app.warnings.notify.WarningFormatterContract;
import notification.NotificationFactory;
import alpaca.AlpacaApi;
import android.bluetooth.BluetoothAdapter;
import androidx.core.app.NotificationManagerCompat;
import app.battery.IgnoreBatteryOptimizationFeature;
import app.device.AndroidVersionChecker;
import app.device.AndroidVersionProvider;
import app.device3.DeviceApi;
import app.di.AnalyticsEventFactory;
import app.di.AppModule_ProvideAndroidVersionProviderFactory;
import app.di.AppModule_ProvideColorSchemeStoreFactory;
import app.di.AppModule_ProvideLocationCollectorFactory;
import app.di.AppModule_ProvideLocationFilterFactory;
import app.di.AppModule_ProvideMapMatcherFactory;
import app.di.AppModule_ProvideMathServiceFactory;
import app.di.AppModule_ProvidePreventiveWarningsSettingsFactory;
import app.di.AppModule_ProvideSettingsStoreFactory;
import app.di.AppModule_ProvideSudoSettingsFactory;
import app.di.AppModule_ProvideSupportLinkProviderFactory;
import app.di.IdentifyUserFactory;
import app.di.LoginEventsFactory;
import app.location.LocationFilter;
import app.mapmatching.MapMatcher;
import app.mapmatching.MathService;
import app.settings2.SudoSettings;
import app.tracking.LocationCollector;
import app.zendesk.SupportLinkProvider;
import app.zendesk.ZendeskSupportUrlProvider;
import battery.BatteryRepository;
import com.cyrinia.app.app.initializers.BluetoothStateInitializer;
import com.cyrinia.app.app.initializers.BluetoothStateInitializerFactory;
import com.cyrinia.app.appupdate.NotificationManagerCompatFactory;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity_MembersInjector;
import com.cyrinia.app.firmwareupdate.FirmwareUpdatePresenter;
import com.cyrinia.app.firmwareupdate.FirmwareUpdatePresenterContract;
import com.cyrinia.app.firmwareupdate.FirmwareUpdatePresenter_Factory;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateSubcomponent;
import com.cyrinia.app.main.MainActivity;
import com.cyrinia.app.main.MainActivity_MembersInjector;
import com.cyrinia.app.main.MainContract;
import com.cyrinia.app.main.MainContract_Module_BindMapBoxFragment;
import com.cyrinia.app.main.MainContract_Module_BindMoreFragment;
import com.cyrinia.app.main.MainContract_Module_BindStoryFragment;
import com.cyrinia.app.main.MainContract_Module_BindMyDevicesFragment;
import com.cyrinia.app.main.MainContract_Module_BindProfilePageFragment;
import com.cyrinia.app.main.MainContract_Module_BindSettingsFragment;
import com.cyrinia.app.main.MainPresenter;
import com.cyrinia.app.main.MainPresenter_Factory;
import com.cyrinia.app.main.MainPresenter_MembersInjector;
import com.cyrinia.app.main.mapbox.maplibre.MapLibreFragment;
import com.cyrinia.app.main.mapbox.maplibre.MapLibreFragment_MembersInjector;
import com.cyrinia.app.main.mapbox.maplibre.MapLibrePresenter;
import com.cyrinia.app.main.mapbox.maplibre.MapLibrePresenter_Factory;
import com.cyrinia.app.main.more.MoreFragment;
import com.cyrinia.app.main.more.MoreFragment_MembersInjector;
import com.cyrinia.app.main.more.MorePresenter;
import com.cyrinia.app.main.more.MorePresenter_Factory;
import com.cyrinia.app.main.profilepage.ProfilePageFragment;
import com.cyrinia.app.main.profilepage.ProfilePageFragment_MembersInjector;
import com.cyrinia.app.main.profilepage.ProfilePagePresenter;
import com.cyrinia.app.main.profilepage.ProfilePagePresenter_Factory;
import com.cyrinia.app.main.settings.AdvancedSettingsRepositoryImpl;
import com.cyrinia.app.main.settings.DeveloperSettingsRepositoryImpl;
import com.cyrinia.app.main.settings.IgnoredPinsRepositoryImpl;
import com.cyrinia.app.main.settings.TrackingSettingsRepositoryImpl;
import com.cyrinia.app.main.user_settings.UserSettingsActivity;
import com.cyrinia.app.main.user_settings.UserSettingsActivityContract;
import com.cyrinia.app.main.user_settings.UserSettingsActivityContract_Module_BindEnterTokenFragment;
import com.cyrinia.app.main.user_settings.UserSettingsActivityPresenter;
import com.cyrinia.app.main.user_settings.UserSettingsActivityPresenter_Factory;
import com.cyrinia.app.main.user_settings.UserSettingsActivityPresenter_MembersInjector;
import com.cyrinia.app.main.user_settings.UserSettingsActivity_MembersInjector;
import com.cyrinia.app.main.user_settings.UserSettingsPresenter_Factory;
import com.cyrinia.app.main.warning.EnabledPinTypeProviderImpl;
import com.cyrinia.app.preventive_warning.repository.PreventiveWarningApiRepositoryImpl;
import com.cyrinia.app.service.warnings.pins.PinRepositoryImpl;
import com.cyrinia.app.service.warnings.pins.PinRepositoryImplFactory;
import com.cyrinia.app.service.warnings.pinsv3.PinHandlerImpl;
import com.cyrinia.app.service.warnings.pinsv3.PinHandlerImplFactory;
import com.cyrinia.app.service.warnings.pinsv3.PinV3RepositoryImpl;
import com.cyrinia.app.service.warnings.pinsv3.PinV3RepositoryImpl_Factory;
import com.cyrinia.app.service.warnings.pinsv3.PinsApi;
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesFragment;
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesFragmentMembersInjector;
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesPresenter;
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesPresenterFactory;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepositoryImpl;
import com.cyrinia.app.utils.analytics.events.PermissionStateReporter;
import com.cyrinia.app.utils.analytics.events.ReviewPinTracker;
import com.cyrinia.app.utils.bluetooth.BluetoothAdapterFactory;
import com.cyrinia.app.utils.bluetooth.SystemBluetoothLeChecker;
import com.cyrinia.app.utils.device.AppVersionProviderImpl;
import com.cyrinia.app.utils.device.DeviceIdProviderImpl;
import com.cyrinia.app.utils.device.DeviceInfoProviderImpl;
import com.cyrinia.app.utils.device.DeviceParkedRepositoryImpl;
import com.cyrinia.app.utils.device.PowerManagerProvider;
import com.cyrinia.app.utils.network.AltRxRetrofitFactory;
import com.cyrinia.app.utils.network.ExperimentsApiFactory;
import com.cyrinia.app.utils.network.LocationApiFactory;
import com.cyrinia.app.utils.network.PinsV3ServiceFactory;
import com.cyrinia.app.utils.network.PlainOkHttpClientFactory;
import com.cyrinia.app.utils.network.RetrofitFactoryA;
import com.cyrinia.app.utils.network.news.NewsService;
import com.cyrinia.app.utils.network.statistics.StatisticsApi;
import com.cyrinia.app.utils.permission.PermissionController;
import com.cyrinia.app.utils.permission.PermissionControllerFactory;
import com.cyrinia.app.utils.permission.PermissionFactory;
import com.cyrinia.app.utils.threading.NewThreadSchedulerFactory;
import com.google.android.gms.location.FusedLocationProviderClient;
import config.ConfigApi;
import firmware.FirmwareUpdater;
import firmware.FirmwareUpdater_Factory;
import notifications.LowBatteryProvider;
import notifications.LowBatteryProviderFactory;
import preventive.PreventiveWarningApi;

/**
 * Holds no state of its own. Every nested class is private, so the graph can be reached only
 * through builder() and the AppComponent that the builder returns.
 */
public final class DaggerAppComponent {

    /**
     * Not instantiable, so builder() is the only entry point into this class.
     */
    private DaggerAppComponent() {}

    public static AppComponent.Builder builder() {
        // Returns a new builder on each call, so two separate builder chains produce two
        // independent components, each with its own set of DoubleCheck singletons.
        return new AppComponentBuilder();
    }

    /**
     * Collects the one required input, the application. build() needs it before it can assemble
     * the graph.
     */
    private static final class AppComponentBuilder extends AppComponent.Builder {
        private BaseApplication application;

        @Override
        public AppComponent build() {
            // Throws IllegalStateException when application(...) was never called, so no component
            // can exist without its application. The AudioModule and AppModule are created here
            // rather than supplied by the caller.
            dagger.internal.Preconditions.checkBuilderRequirement(application, BaseApplication.class);
            // Every build() call makes new modules and a new AppComponentImpl. Calling build twice
            // therefore gives two graphs that share no memoized instance, not even the database or
            // the event provider.
            return new AppComponentImpl(new audio.AudioModule(), new AppModule(), application);
        }

        @Override
        public void application(BaseApplication application) {
            // A null application throws NullPointerException here, at the setter, rather than
            // later when build() checks the requirement.
            this.application = dagger.internal.Preconditions.checkNotNull(application);
        }
    }

    /**
     * Returned by SwitchingProvider case 0. That provider is not memoized, so each lookup of the
     * GlobalLocationStateProvider entry makes a new one of these factories.
     */
    private static final class LocationStateFactory implements GlobalLocationStateSubcomponent.Factory {
      private final AppComponentImpl component;

      private LocationStateFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public GlobalLocationStateSubcomponent create(GlobalLocationStateProvider globalLocationStateProvider) {
        // The argument is only null-checked here. The injector does not keep it, because the same
        // object is passed again to inject.
        Preconditions.checkNotNull(globalLocationStateProvider);
        // Each create call yields a new, stateless injector that holds only the app component.
        return new GlobalLocationStateInjector(component, globalLocationStateProvider);
      }
    }

    /**
     * Sets the single injected field of GlobalLocationStateProvider, taking it from the app-level
     * event provider singleton.
     */
    private static final class GlobalLocationStateInjector implements GlobalLocationStateSubcomponent {
      private final AppComponentImpl component;

      private final GlobalLocationStateInjector self = this;

      private GlobalLocationStateInjector(AppComponentImpl app, GlobalLocationStateProvider globalLocationStateProvider) {
        // The provider argument is not stored; inject supplies it again.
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
     * Built by SwitchingProvider case 1, which is not memoized, so each lookup for
     * ForegroundServiceAlarmService returns a new factory.
     */
    private static final class AlarmServiceComponentBuilder implements ForegroundServiceAlarmSubcomponent.Factory {
      private final AppComponentImpl component;

      private AlarmServiceComponentBuilder(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public ForegroundServiceAlarmSubcomponent create(ForegroundServiceAlarmService foregroundServiceAlarmService) {
        // Fails fast with NullPointerException on a null service. The service itself is not stored
        // by the injector.
        Preconditions.checkNotNull(foregroundServiceAlarmService);
        return new ForegroundServiceAlarmInjector(component, foregroundServiceAlarmService);
      }
    }

    /**
     * Injects ForegroundServiceAlarmService, whose only field is the ServiceHelper.
     */
    private static final class ForegroundServiceAlarmInjector implements ForegroundServiceAlarmSubcomponent {
      private final AppComponentImpl component;

      private final ForegroundServiceAlarmInjector self = this;

      private ForegroundServiceAlarmInjector(AppComponentImpl app, ForegroundServiceAlarmService foregroundServiceAlarmService) {
        // The service argument is discarded; inject receives it again.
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

    /**
     * Built by SwitchingProvider case 3. Each lookup of the WebActivity entry makes a new factory.
     */
    private static final class WebActivityFactory implements WebActivitySubcomponent.Factory {
      private final AppComponentImpl component;

      private WebActivityFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public WebActivitySubcomponent create(WebActivity webActivity) {
        // The activity is checked for null but is otherwise not passed on to the subcomponent's
        // state.
        Preconditions.checkNotNull(webActivity);
        return new WebActivitySubcomponentImpl(component, webActivity);
      }
    }

    /**
     * WebActivity receives only the application-wide AndroidInjector. Fragments it hosts can
     * therefore be injected only if their class is among the 19 app-wide entries, and no fragment
     * class is among them.
     */
    private static final class WebActivitySubcomponentImpl implements WebActivitySubcomponent {
      private final WebActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private WebActivity injectWebActivity(WebActivity activity) {
        // getAndroidInjector builds a new DispatchingAndroidInjector from the app-wide map on each
        // call, and the activity keeps the one made here.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        return activity;
      }

      @Override
      public void inject(WebActivity activity) {
        injectWebActivity(activity);
      }

      private WebActivitySubcomponentImpl(AppComponentImpl componentImpl, WebActivity activity) {
        // Only the app component is kept; nothing per-activity is needed to inject WebActivity.
        component = componentImpl;
      }
    }

    /**
     * Built by SwitchingProvider case 500 for AndroidAutoService. Each create call returns a new
     * injector bound to the same app component.
     */
    private static final class AndroidAutoServiceSubcomponentFactory implements AutoServiceComponent.AutoServiceComponentBuilder {
      private final AppComponentImpl component;

      @Override
      public AutoServiceComponent create(AndroidAutoService service) {
        // A null service throws NullPointerException before any injector is built.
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
        // The service argument is ignored, since inject receives the instance again.
        this.component = app;
      }

      @Override
      public void inject(AndroidAutoService androidAutoService) {
        injectAndroidAutoService(androidAutoService);
      }

      private AndroidAutoService injectAndroidAutoService(AndroidAutoService instance) {
        // The same memoized ServiceHelper that the screens receive through
        // getServiceHelperProvider. Reading the field directly or through the static accessor
        // yields one object.
        AndroidAutoServiceMembersInjector.injectServiceHelper(instance, component.bindServiceHelperProvider.get());
        // Unscoped: a new NavigationSettingsRepositoryImpl over a new PreferenceManager, built for
        // this service alone.
        AndroidAutoServiceMembersInjector.injectNavigationSettings(instance, component.navigationSettingsRepositoryImpl());
        // settingsRepositoryImpl() builds a large graph on every call, including six Retrofit
        // instances, so this is the costly line of the injection.
        AndroidAutoServiceMembersInjector.injectSettingsRepository(instance, component.settingsRepositoryImpl());
        // The field named featureManifestRepository takes the SettingsStore that AppModule
        // returns, which wraps a new SettingsStoreImpl.
        AndroidAutoServiceMembersInjector.injectFeatureManifestRepository(instance, component.settingsStore());
        // AppModule wraps a new PreventiveWarningsSettingsImpl over a new PreferenceManager.
        AndroidAutoServiceMembersInjector.injectPreventiveWarningsSettings(instance, component.preventiveWarningsSettings());
        // Memoized. The first get anywhere builds PreventiveWarningServiceImpl together with its
        // manager and Timer; every later get, here or in the map presenter, returns that instance.
        AndroidAutoServiceMembersInjector.injectPreventiveWarningService(instance, component.preventiveWarningServiceImplProvider.get());
        // The navigation helper singleton. Building it pulls in the location manager and the map
        // helper, if they do not exist yet, through directionRepository().
        AndroidAutoServiceMembersInjector.injectNavigationHelper(instance, component.navigationHelperImplProvider.get());
        // The map helper singleton, shared with the phone's map presenter and the report tracker.
        AndroidAutoServiceMembersInjector.injectMapHelper(instance, component.mapHelperImplProvider.get());
        // The event provider singleton. The field is typed, so no cast is needed here, unlike with
        // the raw static accessor.
        AndroidAutoServiceMembersInjector.injectWarningTracker(instance, component.eventProviderImplProvider.get());
        // A new converter with its own DistanceFormatter, ignored-pins repository and context on
        // each injection.
        AndroidAutoServiceMembersInjector.injectStandingWarningConverter(instance, component.standingWarningViewDataConverter());
        // The same LocationManagerImpl that the map fragment's presenter and the warning trackers
        // receive, built once on first use.
        AndroidAutoServiceMembersInjector.injectLocationManager(instance, component.locationManagerImplProvider.get());
        // scheduler() calls SingleSchedulerFactory.newInstance() on every use.
        AndroidAutoServiceMembersInjector.injectScheduler(instance, component.scheduler());
        // A new WarnItemsProviderImpl per injection, with its own EnabledPinTypeProviderImpl built
        // inline.
        AndroidAutoServiceMembersInjector.injectWarnItemsProvider(instance, component.warnItemsProviderImpl());
        // The memoized lifecycle watcher, the same object that the initializer set gives the
        // application.
        AndroidAutoServiceMembersInjector.injectInitializer(instance, component.activityLifecycleInitializerProvider.get());
        // Favorite, recent and search destination repositories are each built anew per injection,
        // with Gson from GsonFactory.
        AndroidAutoServiceMembersInjector.injectFavoriteDestinationsRepository(instance, component.favoriteDestinationRepositoryImpl());
        AndroidAutoServiceMembersInjector.injectRecentDestinationsRepository(instance, component.recentDestinationsRepositoryImpl());
        // The search repository gets its own ConfigApi on a new Retrofit over the base client,
        // plus the shared location manager.
        AndroidAutoServiceMembersInjector.injectSearchDestinationRepository(instance, component.searchDestinationRepositoryImpl());
        // directionRepository() builds a new routing API client over a fresh base OkHttpClient on
        // every call, and shares only the map helper singleton.
        AndroidAutoServiceMembersInjector.injectDirectionRepository(instance, component.directionRepository());
        return instance;
      }
    }

    /**
     * Built by SwitchingProvider case 200. Each SignupSplashActivity gets a new subcomponent, so
     * the memoized presenter below lives only as long as that subcomponent.
     */
    private static final class SignupSplashSubcomponentFactory
        implements SignupSplashComponent.Factory {
      private final AppComponentImpl appComponentImpl;

      @Override
      public SignupSplashComponent create(SignupSplashActivity signupSplashActivity) {
        // A null activity throws NullPointerException before any presenter provider exists.
        Preconditions.checkNotNull(signupSplashActivity);
        return new SignupSplashComponentImpl(appComponentImpl, signupSplashActivity);
      }

      private SignupSplashSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }
    }

    private static final class SignupSplashComponentImpl implements SignupSplashComponent {
      private final AppComponentImpl appComponent;

      private final SignupSplashComponentImpl signupSplashComponent = this;

      /**
       * Unmemoized on its own: each direct get builds a new SignupSplashPresenter from app-level
       * bindings.
       */
      private Provider<SignupSplashPresenter> signupSplashPresenterProvider;

      /**
       * The memoized view of the same presenter, which the activity's callback field receives.
       */
      private Provider<SignupPresenter> signupPresenterProvider;

      private SignupSplashComponentImpl(AppComponentImpl appComponent,
          SignupSplashActivity signupSplashActivityParam) {
        // Assigned first, because the provider bodies built in initialize read appComponent when
        // they are first called.
        this.appComponent = appComponent;

        initialize(signupSplashActivityParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(SignupSplashActivity signupSplashActivityParam) {
        this.signupSplashPresenterProvider = new Provider<SignupSplashPresenter>() {
          @Override
          public SignupSplashPresenter get() {
            // Every argument is resolved at the first get, not when the subcomponent is created,
            // so nothing is built until the activity is injected. The event provider arrives
            // through the raw accessor, hence the cast.
            return SignupSplashPresenterFactory.newInstance(appComponent.compositeAnalyticsListener(), appComponent.preferenceAuthSessionStore(), appComponent.storyRepositoryImpl(), appComponent.userInfoRepositoryImpl(), appComponent.appUpdateRepository(), appComponent.onboardingProgress(), appComponent.workManagerHelperImpl(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(appComponent).get());
          }
        };
        // The raw cast lets a SignupSplashPresenter be handed out under the SignupPresenter type.
        // DoubleCheck keeps the first one, so every later get on this subcomponent returns it.
        this.signupPresenterProvider = DoubleCheck.provider((Provider) signupSplashPresenterProvider);
      }

      private SignupSplashActivity injectSignupSplashActivity(SignupSplashActivity instance) {
        // The activity gets the app-wide injector, so fragments it hosts resolve only through the
        // 19 app-wide entries.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(appComponent));
        // The first get here triggers construction of the presenter through the unmemoized
        // provider wrapped above.
        SignupSplashActivityMembersInjector.injectCallback(instance, signupPresenterProvider.get());
        // The tracker source is the event provider singleton, the same object that the presenter
        // received.
        SignupSplashActivityMembersInjector.injectTrackerSource(instance, (WarningEventProvider) AppComponentImpl.getWarningEventProvider(appComponent).get());
        // The event source is a new SettingsStore, and the device source on the next line is a new
        // whitelist repository.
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
     * Built by SwitchingProvider case 201, with a new factory on each lookup of
     * CreateAccountActivity.
     */
    private static final class CreateAccountActivitySubcomponentFactory
        implements CreateAccountComponent.CreateAccountComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      @Override
      public CreateAccountComponent create(CreateAccountActivity createAccountActivity) {
        // A null activity throws NullPointerException here.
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

      /**
       * Builds a new presenter each time it is called. The activity's inject calls it exactly once
       * per injection.
       */
      private CreateAccountPresenter createCreateAccountPresenter() {
        // Six arguments. emailService() and authenticationHandlerImpl() each build their own
        // Retrofit clients, and the event provider is the graph-wide singleton reached through the
        // raw accessor, hence the cast.
        return new CreateAccountPresenter(component.compositeAnalyticsListener(), component.userInfoRepositoryImpl(), component.emailService(), component.authenticationHandlerImpl(), component.androidErrorMessageProvider(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
      }

      private CreateAccountActivity injectCreateAccountActivity(CreateAccountActivity activity) {
        // The app-wide injector, rebuilt for this call.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        // The navigator field takes a UserInfoRepositoryImpl, which is a separate instance from
        // the one the presenter holds.
        CreateAccountActivity_MembersInjector.injectNavigator(activity, component.userInfoRepositoryImpl());
        CreateAccountActivity_MembersInjector.injectPresenter(activity, createCreateAccountPresenter());
        return activity;
      }

      @Override
      public void inject(CreateAccountActivity activity) {
        injectCreateAccountActivity(activity);
      }

      /**
       * Only the app component is kept; the activity arrives again through inject.
       */
      private CreateAccountActivitySubcomponentImpl(AppComponentImpl componentImpl, CreateAccountActivity activity) {
        component = componentImpl;
      }
    }

    /**
     * Built by SwitchingProvider case 202, with a new builder per lookup of ChangeEmailActivity.
     */
    private static final class ChangeEmailActivitySubcomponentBuilder implements ChangeEmailComponent.ChangeEmailComponentBuilder {
      private final AppComponentImpl component;

      @Override
      public ChangeEmailComponent create(ChangeEmailActivity activity) {
        // A null activity throws NullPointerException here.
        Preconditions.checkNotNull(activity);
        return new ChangeEmailSubcomponentImpl(component, activity);
      }

      private ChangeEmailActivitySubcomponentBuilder(AppComponentImpl componentImpl) {
        component = componentImpl;
      }
    }

    /**
     * Injects ChangeEmailActivity with a presenter built per injection and the app-wide injector.
     */
    private static final class ChangeEmailSubcomponentImpl implements ChangeEmailComponent {
      private final ChangeEmailSubcomponentImpl self = this;

      private final AppComponentImpl component;

      private ChangeEmailPresenter createPresenter() {
        // userInfoRepositoryImpl() and userIdentifier() build new objects on every call.
        // userIdentifier alone builds a review repository with its own v3 Retrofit client.
        return new ChangeEmailPresenter(component.compositeAnalyticsListener(), component.emailService(), component.androidErrorMessageProvider(), component.userInfoRepositoryImpl(), component.userIdentifier());
      }

      private ChangeEmailActivity injectActivity(ChangeEmailActivity activity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        // createPresenter runs here, so re-injecting the same activity replaces its presenter with
        // a new one.
        ChangeEmailActivity_MembersInjector.injectPresenter(activity, createPresenter());
        // A second UserInfoRepositoryImpl, separate from the one inside the presenter.
        ChangeEmailActivity_MembersInjector.injectUserInfoRepository(activity, component.userInfoRepositoryImpl());
        return activity;
      }

      @Override
      public void inject(ChangeEmailActivity activity) {
        injectActivity(activity);
      }

      /**
       * The activity is not stored.
       */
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
      /**
       * The app component that every UtilityActivity subcomponent built by this factory shares.
       */
      private final AppComponentImpl appComponentImpl;

      @Override
      public UtilityActivitySubcomponent create(UtilityActivity utilityActivity) {
        // A null activity throws NullPointerException before the subcomponent's providers are set
        // up.
        Preconditions.checkNotNull(utilityActivity);
        return new UtilityActivitySubcomponentImpl(appComponentImpl, utilityActivity);
      }

      private UtilityActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }
    }

    /**
     * Per-activity graph for UtilityActivity. It holds fifteen fragment factory providers, a
     * memoized presenter, and an injector map that extends the app-wide map with those fragments.
     */
    private static final class UtilityActivitySubcomponentImpl implements UtilityActivitySubcomponent {
      /**
       * Each fragment factory provider below returns a new factory on every get, and each factory
       * is bound to this activity subcomponent and the app component.
       */
      private Provider<UserSettingsSubcomponent.Factory> userSettingsSubcomponentFactoryProvider;

      private Provider<PrivacySettingsSubcomponent.Factory> privacySettingsSubcomponentFactoryProvider;

      private Provider<ChangeNameSubcomponent.Factory> changeNameSubcomponentFactoryProvider;

      private Provider<FullScreenNewsSubcomponent.Factory> fullScreenNewsSubcomponentFactoryProvider;

      private Provider<WarningTypesSubcomponent.Factory> warningTypesSubcomponentFactoryProvider;

      private Provider<MapSettingsSubcomponent.Factory> mapSettingsSubcomponentFactoryProvider;

      private Provider<PhoneAlarmsSubcomponent.Factory> phoneAlarmsSubcomponentFactoryProvider;

      private Provider<PreventiveWarningsSubcomponent.Factory> preventiveWarningsSubcomponentFactoryProvider;

      private Provider<SettingsSubcomponent.Factory> settingsSubcomponentFactoryProvider;

      private Provider<DevicePickerSubcomponent.Factory> devicePickerSubcomponentFactoryProvider;

      private Provider<DeviceVolumeSubcomponent.Factory> deviceVolumeSubcomponentFactoryProvider;

      private Provider<StorySubcomponent.Factory> storySubcomponentFactoryProvider;

      private Provider<LoginSubcomponent.Factory> loginSubcomponentFactoryProvider;

      private Provider<SuccessSubcomponent.Factory> successSubcomponentFactoryProvider;

      private Provider<EnterTokenSubcomponent.Factory> enterTokenSubcomponentFactoryProvider;

      /**
       * Unmemoized: a new TermsAndConditionsPresenter for each UtilityPresenter that is built.
       */
      private Provider<TermsAndConditionsPresenter> termsAndConditionsPresenterProvider;

      /**
       * Builds a UtilityPresenter from the context and then fills its fields. It is not memoized
       * by itself.
       */
      private Provider<UtilityPresenter> utilityPresenterProvider;

      /**
       * The memoized wrapper that the activity reads, giving one presenter per activity
       * subcomponent.
       */
      private Provider<UtilityView> utilityViewProvider;

      /**
       * Passed to every fragment factory, so fragment subcomponents can reach this activity's
       * injector.
       */
      private final UtilityActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      /**
       * Static access for the fragment subcomponents, which are separate classes and reach the
       * private androidInjector through it. A new injector is built on each call.
       */
      static DispatchingAndroidInjector<Object> getDispatchingAndroidInjector(UtilityActivitySubcomponentImpl subcomponent) {
        return subcomponent.androidInjector();
      }

      private DispatchingAndroidInjector<Object> androidInjector() {
        // The string-keyed map is empty, so lookups go by class alone. A class missing from
        // mapInjectorFactories cannot be injected through this injector.
        return DispatchingAndroidInjector_Factory.newInstance(mapInjectorFactories(),
            Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
      }

      /**
       * Only stores providers; nothing is built until a provider's get runs. The activity argument
       * is not read.
       */
      private void initializeProviders(final UtilityActivity activity) {
        this.userSettingsSubcomponentFactoryProvider =
            new Provider<UserSettingsSubcomponent.Factory>() {
              @Override
              public UserSettingsSubcomponent.Factory get() {
                // self is this subcomponent. Passing both component and self gives the fragment
                // subcomponent both of its parents.
                return new UserSettingsSubcomponentFactory(component, self);
              }
            };
        this.privacySettingsSubcomponentFactoryProvider =
            new Provider<PrivacySettingsSubcomponent.Factory>() {
              @Override
              public PrivacySettingsSubcomponent.Factory get() {
                return new PrivacySettingsSubcomponentFactory(component, self);
              }
            };
        this.changeNameSubcomponentFactoryProvider =
            new Provider<ChangeNameSubcomponent.Factory>() {
              @Override
              public ChangeNameSubcomponent.Factory get() {
                return new ChangeNameSubcomponentFactory(component, self);
              }
            };
        this.fullScreenNewsSubcomponentFactoryProvider =
            new Provider<FullScreenNewsSubcomponent.Factory>() {
              @Override
              public FullScreenNewsSubcomponent.Factory get() {
                return new FullScreenNewsSubcomponentFactory(component, self);
              }
            };
        this.warningTypesSubcomponentFactoryProvider =
            new Provider<WarningTypesSubcomponent.Factory>() {
              @Override
              public WarningTypesSubcomponent.Factory get() {
                return new WarningTypesSubcomponentFactory(component, self);
              }
            };
        this.mapSettingsSubcomponentFactoryProvider =
            new Provider<MapSettingsSubcomponent.Factory>() {
              @Override
              public MapSettingsSubcomponent.Factory get() {
                return new MapSettingsSubcomponentFactory(component, self);
              }
            };
        this.phoneAlarmsSubcomponentFactoryProvider =
            new Provider<PhoneAlarmsSubcomponent.Factory>() {
              @Override
              public PhoneAlarmsSubcomponent.Factory get() {
                return new PhoneAlarmsSubcomponentFactory(component, self);
              }
            };
        this.preventiveWarningsSubcomponentFactoryProvider =
            new Provider<PreventiveWarningsSubcomponent.Factory>() {
              @Override
              public PreventiveWarningsSubcomponent.Factory get() {
                return new PreventiveWarningsSubcomponentFactory(component, self);
              }
            };
        this.settingsSubcomponentFactoryProvider =
            new Provider<SettingsSubcomponent.Factory>() {
              @Override
              public SettingsSubcomponent.Factory get() {
                return new SettingsSubcomponentFactory(component, self);
              }
            };
        this.devicePickerSubcomponentFactoryProvider =
            new Provider<DevicePickerSubcomponent.Factory>() {
              @Override
              public DevicePickerSubcomponent.Factory get() {
                // The utility activity's own device picker factory, distinct from the onboarding
                // one of the same fragment class.
                return new DevicePickerUtilitySubcomponentFactory(component, self);
              }
            };
        this.deviceVolumeSubcomponentFactoryProvider =
            new Provider<DeviceVolumeSubcomponent.Factory>() {
              @Override
              public DeviceVolumeSubcomponent.Factory get() {
                return new DeviceVolumeSubcomponentFactory(component, self);
              }
            };
        this.storySubcomponentFactoryProvider =
            new Provider<StorySubcomponent.Factory>() {
              @Override
              public StorySubcomponent.Factory get() {
                // StoryFragment also has factories under the main activity and under onboarding.
                // Which one runs depends on the injector of the host that asks.
                return new StorySubcomponentFactory(component, self);
              }
            };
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
        this.termsAndConditionsPresenterProvider = new Provider<TermsAndConditionsPresenter>() {
          @Override
          public TermsAndConditionsPresenter get() {
            // The three arguments are app-level bindings, each built fresh at this get;
            // termsRepositoryImpl() brings its own v2 Retrofit client.
            return TermsAndConditionsPresenterFactory.newInstance(component.termsRepositoryImpl(), component.authenticationHandlerImpl(), component.onboardingProgress());
          }
        };
        this.utilityPresenterProvider = new Provider<UtilityPresenter>() {
          @Override
          public UtilityPresenter get() {
            // The constructor takes only the context. The other three fields are set by
            // injectUtilityPresenter before the instance is returned and cached.
            return injectUtilityPresenter(UtilityPresenterFactory.newInstance(component.context()));
          }
        };
        // The raw cast exposes the UtilityPresenter as a UtilityView. DoubleCheck keeps the first
        // one for the life of this subcomponent.
        this.utilityViewProvider = DoubleCheck.provider((Provider) utilityPresenterProvider);
      }

      private UtilityPresenter injectUtilityPresenter(UtilityPresenter instance) {
        // Each call draws a new TermsAndConditionsPresenter from the unmemoized provider.
        UtilityPresenterMembersInjector.injectTermsPresenter(instance, termsAndConditionsPresenterProvider.get());
        // The terms source is a TermsRepositoryImpl separate from the one inside the terms
        // presenter.
        UtilityPresenterMembersInjector.injectTermsSource(instance, component.termsRepositoryImpl());
        // The event source is a new SettingsStore from AppModule.
        UtilityPresenterMembersInjector.injectEventSource(instance, component.settingsStore());
        return instance;
      }

      private UtilityActivity injectUtilityActivity(UtilityActivity activity) {
        // This activity's own injector, not the app-wide one, so the fifteen fragments bound here
        // resolve when they request injection.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector());
        // The memoized presenter; the first injection builds it.
        UtilityActivityMembersInjector.injectPresenter(activity, utilityViewProvider.get());
        // The event provider singleton, cast because the accessor returns a raw provider.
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
        // Sized for the app-wide entries plus the fifteen fragments below. With the 19 entries
        // that the app component currently lists, that is 34.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(appWide.size() + 15)
            .putAll(appWide)
            .put(LoginFragment.class, (Provider) loginSubcomponentFactoryProvider)
            .put(SuccessFragment.class, (Provider) successSubcomponentFactoryProvider)
            .put(EnterTokenFragment.class, (Provider) enterTokenSubcomponentFactoryProvider)
            .put(DeviceVolumeFragment.class, (Provider) deviceVolumeSubcomponentFactoryProvider)
            .put(StoryFragment.class, (Provider) storySubcomponentFactoryProvider)
            .put(UserSettingsFragment.class, (Provider) userSettingsSubcomponentFactoryProvider)
            .put(PrivacySettingsFragment.class, (Provider) privacySettingsSubcomponentFactoryProvider)
            .put(ChangeNameFragment.class, (Provider) changeNameSubcomponentFactoryProvider)
            .put(FullScreenNewsFragment.class, (Provider) fullScreenNewsSubcomponentFactoryProvider)
            .put(WarningTypesFragment.class, (Provider) warningTypesSubcomponentFactoryProvider)
            .put(MapSettingsFragment.class, (Provider) mapSettingsSubcomponentFactoryProvider)
            .put(PhoneAlarmsFragment.class, (Provider) phoneAlarmsSubcomponentFactoryProvider)
            .put(PreventiveWarningsFragment.class, (Provider) preventiveWarningsSubcomponentFactoryProvider)
            .put(SettingsFragment.class, (Provider) settingsSubcomponentFactoryProvider)
            .put(DevicePickerFragment.class, (Provider) devicePickerSubcomponentFactoryProvider)
            .build();
      }

      @Override
      public void inject(UtilityActivity activity) {
        // Each call builds a new injector for the activity's field, over the same providers.
        injectUtilityActivity(activity);
      }

      private UtilityActivitySubcomponentImpl(AppComponentImpl componentImpl, UtilityActivity activity) {
        component = componentImpl;
        // Runs after component is assigned, because the providers capture this instance and read
        // component when they are called.
        initializeProviders(activity);
      }
    }

    /**
     * Reached through the LoginFragment entry of the utility activity's map. Each get of that
     * provider makes a new factory.
     */
    private static final class LoginSubcomponentFactory implements LoginSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public LoginSubcomponent create(LoginFragment loginFragment) {
        Preconditions.checkNotNull(loginFragment);
        // A new LoginComponent per fragment instance, and a null fragment throws
        // NullPointerException.
        return new LoginComponent(appComponentImpl, utilityActivitySubcomponentImpl, loginFragment);
      }

      private LoginSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Holds both parents: the app component for bindings and the utility activity subcomponent for
     * the fragment's own injector.
     */
    private static final class LoginComponent implements LoginSubcomponent {
      private final AppComponentImpl appComponent;

      private final LoginComponent loginComponent = this;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      private LoginComponent(AppComponentImpl appComponent,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl, LoginFragment fragment) {
        this.appComponent = appComponent;
        // The fragment argument is not kept.
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;

      }

      private LoginFragment injectLoginFragment(LoginFragment instance) {
        // The fragment's injector is the utility activity's, so child fragments it hosts resolve
        // through the same 34-entry map.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(utilityActivitySubcomponentImpl));
        // createPresenter runs on each inject call, so re-injecting the same fragment replaces its
        // presenter.
        LoginFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * A new presenter per injection, built from the auth, e-mail and error-message bindings of
       * the app component.
       */
      private LoginPresenter createPresenter() {
        // authenticationHandlerImpl() alone builds nine Retrofit instances, six of them for
        // settingsRepositoryImpl(); emailService() adds a tenth.
        return new LoginPresenter(appComponent.authenticationHandlerImpl(), appComponent.emailService(), appComponent.androidErrorMessageProvider());
      }

      @Override
      public void inject(LoginFragment fragment) {
        injectLoginFragment(fragment);
      }
    }

    /**
     * Reached through the SuccessFragment entry of the utility activity's map.
     */
    private static final class SuccessSubcomponentFactory implements SuccessSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public SuccessSubcomponent create(SuccessFragment successFragment) {
        Preconditions.checkNotNull(successFragment);
        // A new SuccessComponent per fragment, with a null check first.
        return new SuccessComponent(appComponentImpl, utilityActivitySubcomponentImpl, successFragment);
      }

      private SuccessSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Injects SuccessFragment with a presenter that needs only a StoryRepositoryImpl.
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
        // The utility activity's injector, rebuilt on this call.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(utilityActivitySubcomponentImpl));
        SuccessFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      private SuccessPresenterImpl createPresenter() {
        // storyRepositoryImpl() wraps a new PreferenceManager on every call.
        return new SuccessPresenterImpl(appComponent.storyRepositoryImpl());
      }

      @Override
      public void inject(SuccessFragment fragment) {
        injectSuccessFragment(fragment);
      }
    }

    /**
     * Reached through the EnterTokenFragment entry of the utility activity's map.
     */
    private static final class EnterTokenSubcomponentFactory
        implements EnterTokenSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public EnterTokenSubcomponent create(EnterTokenFragment enterTokenFragment) {
        Preconditions.checkNotNull(enterTokenFragment);
        // A new subcomponent per fragment instance.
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
     * Injects EnterTokenFragment. The field named fragmentComponent holds the utility activity
     * subcomponent, not a fragment-level one.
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
        // Nested fragments of EnterTokenFragment resolve through the utility activity's map.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        EnterTokenFragment_MembersInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      private EnterTokenPresenter createPresenter() {
        // The heaviest presenter among the utility fragments. authenticationHandlerImpl() builds
        // nine Retrofit instances, emailService() one, and settingsRepositoryImpl() six more, so a
        // single call builds sixteen.
        return new EnterTokenPresenter(component.authenticationHandlerImpl(), component.userInfoRepositoryImpl(), component.androidErrorMessageProvider(), component.emailService(), component.settingsRepositoryImpl(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
      }
    }

    /**
     * Reached through the SettingsFragment entry of the utility activity's map.
     */
    private static final class SettingsSubcomponentFactory implements SettingsSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public SettingsSubcomponent create(SettingsFragment settingsFragment) {
        Preconditions.checkNotNull(settingsFragment);
        // A new SettingsSubcomponentImpl per fragment.
        return new SettingsSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, settingsFragment);
      }

      private SettingsSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one SettingsFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class SettingsSubcomponentImpl implements SettingsSubcomponent {
      private final SettingsSubcomponentImpl self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private SettingsSubcomponentImpl(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, SettingsFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(SettingsFragment arg0) {
        injectFragment(arg0);
      }

      private SettingsFragment injectFragment(SettingsFragment instance) {
        // The utility activity's injector for the fragment's own children.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        SettingsFragment_MembersInjector.injectPresenter(instance, createPresenter());
        // LocationHelperFactory.newInstance() is called fresh for each field that needs it, here
        // the locale provider.
        SettingsFragment_MembersInjector.injectLocaleProvider(instance, LocationHelperFactory.newInstance());
        // A handler from MainHandlerFactory, new for this fragment.
        SettingsFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
        // A new PreferenceManager over the SharedPreferences that AppModule provides.
        SettingsFragment_MembersInjector.injectPreferenceManager(instance, component.preferenceManager());
        return instance;
      }

      private SettingsPresenter createPresenter() {
        // Built through SettingsPresenter_Factory from three app bindings, the same way as under
        // the main activity.
        return SettingsPresenter_Factory.newInstance(component.compositeAnalyticsListener(), component.versionStoreImpl(), component.preferenceAuthSessionStore());
      }
    }

    /**
     * Reached through the PreventiveWarningsFragment entry of the utility activity's map.
     */
    private static final class PreventiveWarningsSubcomponentFactory implements PreventiveWarningsSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public PreventiveWarningsSubcomponent create(PreventiveWarningsFragment preventiveWarningsFragment) {
        Preconditions.checkNotNull(preventiveWarningsFragment);
        // A new subcomponent per fragment instance.
        return new PreventiveWarningsSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, preventiveWarningsFragment);
      }

      private PreventiveWarningsSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one PreventiveWarningsFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class PreventiveWarningsSubcomponentImpl implements PreventiveWarningsSubcomponent {
      private final PreventiveWarningsSubcomponentImpl self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private PreventiveWarningsSubcomponentImpl(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, PreventiveWarningsFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(PreventiveWarningsFragment arg0) {
        injectFragment(arg0);
      }

      private PreventiveWarningsFragment injectFragment(PreventiveWarningsFragment instance) {
        // The utility activity's injector, rebuilt for this fragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        PreventiveWarningsFragment_MembersInjector.injectPresenter(instance, createPresenter());
        PreventiveWarningsFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
        PreventiveWarningsFragment_MembersInjector.injectPreferenceManager(instance, component.preferenceManager());
        return instance;
      }

      private PreventiveWarningsPresenter createPresenter() {
        // settingsModel() and settingsRepositoryImpl() each construct their own repositories, so
        // the presenter's two views of settings are separate objects.
        return new PreventiveWarningsPresenter(component.settingsModel(), component.settingsRepositoryImpl(), component.userIdentifier(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
      }
    }

    /**
     * Reached through the PhoneAlarmsFragment entry of the utility activity's map.
     */
    private static final class PhoneAlarmsSubcomponentFactory implements PhoneAlarmsSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public PhoneAlarmsSubcomponent create(PhoneAlarmsFragment phoneAlarmsFragment) {
        Preconditions.checkNotNull(phoneAlarmsFragment);
        // A new subcomponent per fragment instance.
        return new PhoneAlarmsSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, phoneAlarmsFragment);
      }

      private PhoneAlarmsSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one PhoneAlarmsFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class PhoneAlarmsSubcomponentImpl implements PhoneAlarmsSubcomponent {
      private final PhoneAlarmsSubcomponentImpl self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private PhoneAlarmsSubcomponentImpl(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, PhoneAlarmsFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(PhoneAlarmsFragment arg0) {
        injectFragment(arg0);
      }

      private PhoneAlarmsFragment injectFragment(PhoneAlarmsFragment instance) {
        // The utility activity's injector, rebuilt for this fragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        PhoneAlarmsFragment_MembersInjector.injectPresenter(instance, createPresenter());
        PhoneAlarmsFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
        PhoneAlarmsFragment_MembersInjector.injectPreferenceManager(instance, component.preferenceManager());
        return instance;
      }

      private PhoneAlarmsPresenter createPresenter() {
        // soundPlayerImpl() and ttsVoiceAnnouncer() each build their own SoundPlayerImpl, so the
        // presenter ends up holding two players.
        return new PhoneAlarmsPresenter(component.settingsModel(), component.compositeAnalyticsListener(), component.settingsRepositoryImpl(), component.soundPlayerImpl(), component.colorSchemeStore(), component.ttsVoiceAnnouncer(), component.userIdentifier());
      }
    }

    /**
     * Reached through the MapSettingsFragment entry of the utility activity's map.
     */
    private static final class MapSettingsSubcomponentFactory implements MapSettingsSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public MapSettingsSubcomponent create(MapSettingsFragment mapSettingsFragment) {
        Preconditions.checkNotNull(mapSettingsFragment);
        // A new subcomponent per fragment instance.
        return new MapSettingsSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, mapSettingsFragment);
      }

      private MapSettingsSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one MapSettingsFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class MapSettingsSubcomponentImpl implements MapSettingsSubcomponent {
      private final MapSettingsSubcomponentImpl self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private MapSettingsSubcomponentImpl(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, MapSettingsFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(MapSettingsFragment arg0) {
        injectFragment(arg0);
      }

      private MapSettingsFragment injectFragment(MapSettingsFragment instance) {
        // The utility activity's injector, rebuilt for this fragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        MapSettingsFragment_MembersInjector.injectPresenter(instance, createPresenter());
        MapSettingsFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
        MapSettingsFragment_MembersInjector.injectPreferenceManager(instance, component.preferenceManager());
        // The feature manifest field takes a new SettingsStore from AppModule.
        MapSettingsFragment_MembersInjector.injectFeatureManifestRepository(instance, component.settingsStore());
        return instance;
      }

      private MapSettingsPresenter createPresenter() {
        // Five arguments, one being the event provider singleton through the raw accessor.
        return new MapSettingsPresenter(component.settingsModel(), component.compositeAnalyticsListener(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get(), component.settingsRepositoryImpl(), component.deviceWhitelistRepositoryImpl());
      }
    }

    /**
     * Reached through the WarningTypesFragment entry of the utility activity's map.
     */
    private static final class WarningTypesSubcomponentFactory implements WarningTypesSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public WarningTypesSubcomponent create(WarningTypesFragment warningTypesFragment) {
        Preconditions.checkNotNull(warningTypesFragment);
        // A new subcomponent per fragment instance.
        return new WarningTypesSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, warningTypesFragment);
      }

      private WarningTypesSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one WarningTypesFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class WarningTypesSubcomponentImpl implements WarningTypesSubcomponent {
      private final WarningTypesSubcomponentImpl self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private WarningTypesSubcomponentImpl(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, WarningTypesFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(WarningTypesFragment arg0) {
        injectFragment(arg0);
      }

      private WarningTypesFragment injectFragment(WarningTypesFragment instance) {
        // The utility activity's injector, rebuilt for this fragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        WarningTypesFragment_MembersInjector.injectPresenter(instance, createPresenter());
        WarningTypesFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
        WarningTypesFragment_MembersInjector.injectPreferenceManager(instance, component.preferenceManager());
        WarningTypesFragment_MembersInjector.injectFeatureManifestRepository(instance, component.settingsStore());
        return instance;
      }

      private WarningTypesPresenter createPresenter() {
        // The device state argument is the graph-wide CyriniaDeviceStateProviderInitializer, the
        // same object that the initializer set hands the application.
        return new WarningTypesPresenter(component.settingsModel(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get(), component.cyriniaDeviceStateProviderInitializerProvider.get(), component.settingsRepositoryImpl(), component.countryCodeValidatorImpl(), component.userIdentifier());
      }
    }

    /**
     * Reached through the UserSettingsFragment entry of the utility activity's map.
     */
    private static final class UserSettingsSubcomponentFactory implements UserSettingsSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public UserSettingsSubcomponent create(UserSettingsFragment userSettingsFragment) {
        Preconditions.checkNotNull(userSettingsFragment);
        // A new UserSettingsComponent per fragment instance.
        return new UserSettingsComponent(appComponentImpl, utilityActivitySubcomponentImpl, userSettingsFragment);
      }

      private UserSettingsSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one UserSettingsFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class UserSettingsComponent implements UserSettingsSubcomponent {
      private final UserSettingsComponent self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private UserSettingsComponent(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, UserSettingsFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(UserSettingsFragment arg0) {
        injectFragment(arg0);
      }

      private UserSettingsFragment injectFragment(UserSettingsFragment instance) {
        // The utility activity's injector, so the fragment's children see that activity's fifteen
        // fragment entries.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        UserSettingsFragment_MembersInjector.injectPresenter(instance, createPresenter());
        // The event provider singleton, the same object that the presenter receives.
        UserSettingsFragment_MembersInjector.injectEventProvider(instance, (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
        UserSettingsFragment_MembersInjector.injectLocaleProvider(instance, LocationHelperFactory.newInstance());
        // The fragment's ServiceHelper is the application's one launcher.
        UserSettingsFragment_MembersInjector.injectServiceHelper(instance, (ServiceHelper) AppComponentImpl.getServiceHelperProvider(component).get());
        return instance;
      }

      private UserSettingsPresenter createPresenter() {
        // Eight arguments. userStatisticsRepositoryImpl() adds its own v2 Retrofit client, and
        // authenticationHandlerImpl() and settingsRepositoryImpl() add fifteen more between them.
        return new UserSettingsPresenter((WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get(), component.compositeAnalyticsListener(), component.userDataStore(), component.settingsRepositoryImpl(), component.userInfoRepositoryImpl(), component.authenticationHandlerImpl(), component.preferenceAuthSessionStore(), component.userStatisticsRepositoryImpl());
      }
    }

    /**
     * Reached through the DevicePickerFragment entry of the utility activity's map.
     */
    private static final class DevicePickerUtilitySubcomponentFactory implements DevicePickerSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public DevicePickerSubcomponent create(DevicePickerFragment devicePickerFragment) {
        Preconditions.checkNotNull(devicePickerFragment);
        // A new subcomponent per fragment instance.
        return new DevicePickerUtilitySubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, devicePickerFragment);
      }

      private DevicePickerUtilitySubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one DevicePickerFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class DevicePickerUtilitySubcomponentImpl implements DevicePickerSubcomponent {
      private final DevicePickerUtilitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private DevicePickerUtilitySubcomponentImpl(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, DevicePickerFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(DevicePickerFragment arg0) {
        injectFragment(arg0);
      }

      private DevicePickerFragment injectFragment(DevicePickerFragment instance) {
        // The utility activity's injector, rebuilt for this fragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        // The field set by injectAnalytics receives the DevicePickerPresenter built for this
        // injection.
        DevicePickerFragmentMembersInjector.injectAnalytics(instance, createPresenter());
        // The device service is the memoized launcher.
        DevicePickerFragmentMembersInjector.injectDeviceService(instance, (ServiceHelper) AppComponentImpl.getServiceHelperProvider(component).get());
        return instance;
      }

      private DevicePickerPresenter createPresenter() {
        // Four arguments. onboardingProgress() builds an onboarding progress API client on v2
        // Retrofit.
        return new DevicePickerPresenter((WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get(), component.deviceWhitelistRepositoryImpl(), component.storyRepositoryImpl(), component.onboardingProgress());
      }
    }

    /**
     * Reached through the FullScreenNewsFragment entry of the utility activity's map.
     */
    private static final class FullScreenNewsSubcomponentFactory implements FullScreenNewsSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public FullScreenNewsSubcomponent create(FullScreenNewsFragment fullScreenNewsFragment) {
        Preconditions.checkNotNull(fullScreenNewsFragment);
        // A new subcomponent per fragment instance.
        return new FullScreenNewsComponent(appComponentImpl, utilityActivitySubcomponentImpl, fullScreenNewsFragment);
      }

      private FullScreenNewsSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one FullScreenNewsFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class FullScreenNewsComponent implements FullScreenNewsSubcomponent {
      private final FullScreenNewsComponent self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private FullScreenNewsComponent(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, FullScreenNewsFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(FullScreenNewsFragment arg0) {
        injectFragment(arg0);
      }

      private FullScreenNewsFragment injectFragment(FullScreenNewsFragment instance) {
        // The utility activity's injector, rebuilt for this fragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        // The members injector method named injectFragment sets the presenter field.
        FullScreenNewsFragmentMembersInjector.injectFragment(instance, createPresenter());
        return instance;
      }

      private FullScreenNewsPresenterImpl createPresenter() {
        // newsRepositoryImpl() builds a news API client on v3 Retrofit on each call.
        return new FullScreenNewsPresenterImpl(component.newsRepositoryImpl(), component.compositeAnalyticsListener());
      }
    }

    /**
     * Reached through the ChangeNameFragment entry of the utility activity's map.
     */
    private static final class ChangeNameSubcomponentFactory implements ChangeNameSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public ChangeNameSubcomponent create(ChangeNameFragment changeNameFragment) {
        Preconditions.checkNotNull(changeNameFragment);
        // A new subcomponent per fragment instance.
        return new ChangeNameComponent(appComponentImpl, utilityActivitySubcomponentImpl, changeNameFragment);
      }

      private ChangeNameSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one ChangeNameFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class ChangeNameComponent implements ChangeNameSubcomponent {
      private final ChangeNameComponent self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private ChangeNameComponent(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, ChangeNameFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(ChangeNameFragment arg0) {
        injectFragment(arg0);
      }

      private ChangeNameFragment injectFragment(ChangeNameFragment instance) {
        // The utility activity's injector, rebuilt for this fragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        ChangeNameFragment_MembersInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      private ChangeNamePresenter createPresenter() {
        // Takes the context from AppModule and a LocationHelperFactory instance directly,
        // alongside the event provider singleton.
        return new ChangeNamePresenter(component.context(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get(), LocationHelperFactory.newInstance(), component.compositeAnalyticsListener(), component.userInfoRepositoryImpl(), component.settingsRepositoryImpl(), component.userIdentifier());
      }
    }

    /**
     * Reached through the PrivacySettingsFragment entry of the utility activity's map.
     */
    private static final class PrivacySettingsSubcomponentFactory implements PrivacySettingsSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public PrivacySettingsSubcomponent create(PrivacySettingsFragment privacySettingsFragment) {
        Preconditions.checkNotNull(privacySettingsFragment);
        // A new subcomponent per fragment instance.
        return new PrivacySettingsComponent(appComponentImpl, utilityActivitySubcomponentImpl, privacySettingsFragment);
      }

      private PrivacySettingsSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one PrivacySettingsFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class PrivacySettingsComponent implements PrivacySettingsSubcomponent {
      private final PrivacySettingsComponent self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private PrivacySettingsComponent(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, PrivacySettingsFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(PrivacySettingsFragment arg0) {
        injectFragment(arg0);
      }

      private PrivacySettingsFragment injectFragment(PrivacySettingsFragment instance) {
        // The utility activity's injector, rebuilt for this fragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        PrivacySettingsFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      private PrivacySettingsPresenter createPresenter() {
        // The privacy repository is built inline from a new PreferenceManager, which is the same
        // construction as privacySettingsRepositoryImpl().
        return new PrivacySettingsPresenter(PrivacySettingsRepositoryImplFactory.newInstance(component.preferenceManager()), component.settingsRepositoryImpl(), component.compositeAnalyticsListener());
      }
    }

    /**
     * Reached through the MoreFragment entry of the main activity's map; each get of that provider
     * makes a new factory.
     */
    private static final class MoreFragmentSubcomponentFactory
        implements MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      @Override
      public MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent create(
          Object moreFragment) {
        Preconditions.checkNotNull(moreFragment);
        // The cast matches because this factory is reached only through the MoreFragment.class
        // entry. Any other object here would fail with ClassCastException.
        return new MoreFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, (MoreFragment) moreFragment);
      }

      private MoreFragmentSubcomponentFactory(
          AppComponentImpl appComponentImpl,
          MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      }
    }

    /**
     * Reached through the MyDevicesFragment entry of the main activity's map.
     */
    private static final class MyDevicesFragmentSubcomponentFactory
        implements MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      @Override
      public MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent create(
          Object myDevicesFragment) {
        Preconditions.checkNotNull(myDevicesFragment);
        // The cast relies on the MyDevicesFragment.class key that routes here.
        return new MyDevicesFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, (MyDevicesFragment) myDevicesFragment);
      }

      private MyDevicesFragmentSubcomponentFactory(
          AppComponentImpl appComponentImpl,
          MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      }
    }

    /**
     * The main activity's SettingsFragment factory, separate from the utility activity's
     * SettingsSubcomponentFactory.
     */
    private static final class SettingsFragmentSubcomponentFactory
        implements MainContract_Module_BindSettingsFragment.SettingsFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      @Override
      public MainContract_Module_BindSettingsFragment.SettingsFragmentSubcomponent create(
          Object settingsFragment) {
        Preconditions.checkNotNull(settingsFragment);
        // The cast relies on the SettingsFragment.class key in the main activity's map.
        return new SettingsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, (SettingsFragment) settingsFragment);
      }

      private SettingsFragmentSubcomponentFactory(
          AppComponentImpl appComponentImpl,
          MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      }
    }

    /**
     * Reached through the MapLibreFragment entry of the main activity's map.
     */
    private static final class MapLibreFragmentSubcomponentFactory
        implements MainContract_Module_BindMapBoxFragment.MapLibreFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      @Override
      public MainContract_Module_BindMapBoxFragment.MapLibreFragmentSubcomponent create(
          Object mapLibreFragment) {
        Preconditions.checkNotNull(mapLibreFragment);
        // The cast relies on the MapLibreFragment.class key that routes here.
        return new MapLibreFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, (MapLibreFragment) mapLibreFragment);
      }

      private MapLibreFragmentSubcomponentFactory(
          AppComponentImpl appComponentImpl,
          MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      }
    }

    /**
     * Reached through the ProfilePageFragment entry of the main activity's map.
     */
    private static final class ProfilePageFragmentSubcomponentFactory
        implements MainContract_Module_BindProfilePageFragment.ProfilePageFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      @Override
      public MainContract_Module_BindProfilePageFragment.ProfilePageFragmentSubcomponent create(
          Object profilePageFragment) {
        Preconditions.checkNotNull(profilePageFragment);
        // The cast relies on the ProfilePageFragment.class key that routes here.
        return new ProfilePageFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, (ProfilePageFragment) profilePageFragment);
      }

      private ProfilePageFragmentSubcomponentFactory(
          AppComponentImpl appComponentImpl,
          MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      }
    }

    /**
     * Built by SwitchingProvider case 400. Each MainActivity instance gets its own subcomponent,
     * and so its own memoized presenter, low-battery helper and permission controller.
     */
    private static final class MainActivitySubcomponentFactory
        implements MainActivitySubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      @Override
      public MainActivitySubcomponent create(MainActivity mainActivity) {
        // A null activity throws NullPointerException before any provider is set up.
        Preconditions.checkNotNull(mainActivity);
        return new MainActivitySubcomponentImpl(appComponentImpl, mainActivity);
      }

      private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }
    }

    /**
     * This class want to inject MoreFragment
     */
    /**
     * The third StoryFragment binding, reached only from the main activity's subcomponent.
     */
    private static final class StoryFragmentSubcomponentFactory
        implements MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      @Override
      public MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent create(
          Object storyFragment) {
        Preconditions.checkNotNull(storyFragment);
        // The cast relies on the StoryFragment.class key in the main activity's map.
        return new StoryFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, (StoryFragment) storyFragment);
      }

      private StoryFragmentSubcomponentFactory(
          AppComponentImpl appComponentImpl,
          MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      }
    }

    /**
     * Injects a StoryFragment hosted by the main activity, with a presenter built on each
     * injection.
     */
    private static final class StoryFragmentSubcomponentImpl implements MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent {
      private final AppComponentImpl component;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private final StoryFragmentSubcomponentImpl self = this;

      private StoryFragmentSubcomponentImpl(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, StoryFragment feature) {
        // The fragment argument is not stored; inject receives it again.
        this.component = app;
        this.mainActivitySubcomponent = componentImpl;
      }

      @Override
      public void inject(Object story) {
        // The cast relies on the StoryFragment.class key that routes here.
        injectMembers((StoryFragment) story);
      }

      private StoryFragment injectMembers(StoryFragment storyFragment) {
        // The fragment's own AndroidInjector comes from the enclosing main activity subcomponent,
        // not from the app component.
        DaggerFragment_MembersInjector.injectAndroidInjector(storyFragment,
            mainActivitySubcomponent.dispatchingAndroidInjector());
        // A new StoryPresenter on every inject call.
        StoryFragment_MembersInjector.injectPresenter(storyFragment, createPresenter());
        StoryFragment_MembersInjector.injectServiceHelper(storyFragment,
            (ServiceHelper) AppComponentImpl.getServiceHelperProvider(component).get());
        // The feature manifest field takes a new SettingsStore, and the story repository on the
        // next line is another new instance.
        StoryFragment_MembersInjector.injectFeatureManifestRepository(storyFragment, component.settingsStore());
        StoryFragment_MembersInjector.injectStoryRepository(storyFragment, component.storyRepositoryImpl());
        return storyFragment;
      }

      private StoryPresenter createPresenter() {
        // Fourteen arguments. The OnboardingEventsImpl is built inline from the CdpClient and
        // device state singletons, which is the same construction as the app-level
        // onboardingEventsImpl().
        return new StoryPresenter(component.storyRepositoryImpl(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get(),
            component.compositeAnalyticsListener(), component.preferenceManager(), component.onboardingProgress(),
            component.cyriniaDeviceStateProviderInitializerProvider.get(), component.deviceWhitelistRepositoryImpl(),
            component.cameraWarningPayloadFactory(), component.hazardPayloadFactory(), component.warningCommandSource(),
            component.speedWarningCommandSource(), component.confirmationCommandSource(), component.audioManager(),
            new OnboardingEventsImpl(component.cdpClientProvider.get(), component.cyriniaDeviceStateProviderInitializerProvider.get()));
      }
    }

    /**
     * Injects MoreFragment under the main activity, with a presenter built on each injection.
     */
    private static final class MoreFragmentSubcomponentImpl implements MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent {
      private final AppComponentImpl component;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private final MoreFragmentSubcomponentImpl self = this;

      private MoreFragmentSubcomponentImpl(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, MoreFragment feature) {
        this.component = app;
        // Keeps the main activity subcomponent only to give the fragment that activity's injector.
        this.mainActivitySubcomponent = componentImpl;
      }

      @Override
      public void inject(Object more) {
        injectMembers((MoreFragment) more);
      }

      private MorePresenter morePresenter() {
        // Nine arguments. supportLinkProvider() and versionStoreImpl() are new on each call, while
        // the event provider and device state are the shared singletons.
        return MorePresenter_Factory.newInstance(component.compositeAnalyticsListener(), component.preferenceAuthSessionStore(),
            component.settingsStore(), component.supportLinkProvider(), component.userInfoRepositoryImpl(),
            component.deviceWhitelistRepositoryImpl(), component.cyriniaDeviceStateProviderInitializerProvider.get(),
            (WarningEventProvider) component.eventProviderImplProvider.get(), component.versionStoreImpl());
      }

      private MoreFragment injectMembers(MoreFragment moreFragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(moreFragment,
            mainActivitySubcomponent.dispatchingAndroidInjector());
        // Re-injecting replaces the presenter with a new one.
        MoreFragment_MembersInjector.injectPresenter(moreFragment, morePresenter());
        return moreFragment;
      }
    }

    /**
     * This class want to inject MyDevicesFragment
     */
    private static final class MyDevicesFragmentSubcomponentImpl implements MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent {
      /**
       * Uses the main activity subcomponent for both the injector and the memoized
       * PermissionController.
       */
      private final AppComponentImpl component;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private final MyDevicesFragmentSubcomponentImpl self = this;

      private MyDevicesFragmentSubcomponentImpl(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, MyDevicesFragment feature) {
        this.component = app;
        this.mainActivitySubcomponent = componentImpl;
      }

      @Override
      public void inject(Object myDevices) {
        injectMembers((MyDevicesFragment) myDevices);
      }

      private MyDevicesPresenter myDevicesPresenter() {
        // Twelve arguments. It mixes graph-wide singletons (device state, event provider,
        // Bluetooth state, battery level) with the main activity's memoized PermissionController
        // and a new PermissionFactory.
        return MyDevicesPresenterFactory.newInstance(component.context(), component.cyriniaDeviceStateProviderInitializerProvider.get(),
            (WarningEventProvider) component.eventProviderImplProvider.get(), component.bluetoothStateInitializerProvider.get(),
            component.notificationManagerCompat(), component.batteryRepositoryProvider.get(),
            mainActivitySubcomponent.permissionControllerProvider.get(), PermissionFactory.newInstance(),
            component.firmwareUpdater(), component.bluetoothAdapter(), component.preferenceAuthSessionStore(),
            component.deviceWhitelistRepositoryImpl());
      }

      private MyDevicesFragment injectMembers(MyDevicesFragment myDevicesFragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(myDevicesFragment,
            mainActivitySubcomponent.dispatchingAndroidInjector());
        // The presenter is built here, and its permission controller is the one injected two lines
        // below.
        MyDevicesFragmentMembersInjector.injectPresenter(myDevicesFragment, myDevicesPresenter());
        // The field named tracker takes a PreferenceManager.
        MyDevicesFragmentMembersInjector.injectTracker(myDevicesFragment, component.preferenceManager());
        // The memoized launcher, read directly from the field.
        MyDevicesFragmentMembersInjector.injectServiceHelper(myDevicesFragment, component.bindServiceHelperProvider.get());
        // The same controller the presenter was built with: the main activity keeps one.
        MyDevicesFragmentMembersInjector.injectPermissionController(myDevicesFragment, mainActivitySubcomponent.permissionControllerProvider.get());
        // The same event provider singleton that the presenter already holds.
        MyDevicesFragmentMembersInjector.injectWarningTracker(myDevicesFragment,
            (WarningEventProvider) component.eventProviderImplProvider.get());
        return myDevicesFragment;
      }
    }

    /**
     * This class want to inject SettingsFragment
     */
    private static final class SettingsFragmentSubcomponentImpl implements MainContract_Module_BindSettingsFragment.SettingsFragmentSubcomponent {
      /**
       * Injects the main activity's SettingsFragment, filling the same four fields as the utility
       * path.
       */
      private final AppComponentImpl component;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private final SettingsFragmentSubcomponentImpl self = this;

      private SettingsFragmentSubcomponentImpl(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, SettingsFragment feature) {
        this.component = app;
        this.mainActivitySubcomponent = componentImpl;
      }

      @Override
      public void inject(Object settings) {
        injectMembers((SettingsFragment) settings);
      }

      private SettingsFragment injectMembers(SettingsFragment settingsFragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(settingsFragment,
            mainActivitySubcomponent.dispatchingAndroidInjector());
        // A new SettingsPresenter on each inject call.
        SettingsFragment_MembersInjector.injectPresenter(settingsFragment, createPresenter());
        // A new locale provider from LocationHelperFactory.
        SettingsFragment_MembersInjector.injectLocaleProvider(settingsFragment, LocationHelperFactory.newInstance());
        // A handler from MainHandlerFactory, new for this fragment.
        SettingsFragment_MembersInjector.injectHandler(settingsFragment, MainHandlerFactory.newInstance());
        SettingsFragment_MembersInjector.injectPreferenceManager(settingsFragment, component.preferenceManager());
        return settingsFragment;
      }

      private SettingsPresenter createPresenter() {
        // Three app-level bindings, each built fresh for this presenter.
        return SettingsPresenter_Factory.newInstance(component.compositeAnalyticsListener(), component.versionStoreImpl(),
            component.preferenceAuthSessionStore());
      }
    }

    /**
     * This class want to inject MapLibreFragment
     */
    private static final class MapLibreFragmentSubcomponentImpl implements MainContract_Module_BindMapBoxFragment.MapLibreFragmentSubcomponent {
      /**
       * Injects MapLibreFragment under the main activity.
       */
      private final AppComponentImpl component;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private final MapLibreFragmentSubcomponentImpl self = this;

      private MapLibreFragmentSubcomponentImpl(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, MapLibreFragment feature) {
        this.component = app;
        this.mainActivitySubcomponent = componentImpl;
      }

      private MapLibrePresenter mapLibrePresenter() {
        // Thirty arguments. The singletons among them (event provider, location manager, lifecycle
        // watcher, navigation and map helpers, preventive warning service, device state) are
        // shared with the car service, and the rest are new for each presenter.
        return MapLibrePresenter_Factory.newInstance((WarningEventProvider) component.eventProviderImplProvider.get(),
            component.warnItemsProviderImpl(), component.locationManagerImplProvider.get(), component.standingWarningViewDataConverter(),
            NewThreadSchedulerFactory.newInstance(), component.activityLifecycleInitializerProvider.get(), component.compositeAnalyticsListener(),
            component.countryCodeValidatorImpl(), component.ignoredPinsRepositoryImpl(), component.advancedSettingsRepositoryImpl(),
            component.settingsStore(), component.directionRepository(), component.navigationHelperImplProvider.get(),
            component.recentDestinationsRepositoryImpl(), component.searchDestinationRepositoryImpl(), component.resourceProvider(),
            component.mapHelperImplProvider.get(), component.favoriteDestinationRepositoryImpl(), component.reviewRepositoryImpl(),
            component.pinHandlerImpl(), component.pinRepositoryImpl(), component.deviceWhitelistRepositoryImpl(),
            component.soundPlayerImpl(), component.reviewPinTracker(), component.settingsRepositoryImpl(),
            component.speedCameraNotificationRepository(), component.roadHazardNotificationRepository(),
            component.preventiveWarningsSettings(), component.preventiveWarningServiceImplProvider.get(),
            component.cyriniaDeviceStateProviderInitializerProvider.get());
      }

      @Override
      public void inject(Object mapBox) {
        // The cast relies on the MapLibreFragment.class key that routes here.
        injectMembers((MapLibreFragment) mapBox);
      }

      private MapLibreFragment injectMembers(MapLibreFragment mapLibreFragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(mapLibreFragment,
            mainActivitySubcomponent.dispatchingAndroidInjector());
        // Building the presenter here may be the first use of the location, map and navigation
        // singletons, so their construction happens during this call.
        MapLibreFragment_MembersInjector.injectPresenter(mapLibreFragment, mapLibrePresenter());
        MapLibreFragment_MembersInjector.injectPreferenceManager(mapLibreFragment, component.preferenceManager());
        MapLibreFragment_MembersInjector.injectFeatureManifestRepository(mapLibreFragment, component.settingsStore());
        // The memoized launcher, read directly from the field.
        MapLibreFragment_MembersInjector.injectServiceHelper(mapLibreFragment, component.bindServiceHelperProvider.get());
        return mapLibreFragment;
      }
    }

    /**
     * This class want to inject ProfilePageFragment
     */
    private static final class ProfilePageFragmentSubcomponentImpl implements MainContract_Module_BindProfilePageFragment.ProfilePageFragmentSubcomponent {
      /**
       * Injects ProfilePageFragment under the main activity.
       */
      private final AppComponentImpl component;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private final ProfilePageFragmentSubcomponentImpl self = this;

      private ProfilePageFragmentSubcomponentImpl(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, ProfilePageFragment feature) {
        this.component = app;
        this.mainActivitySubcomponent = componentImpl;
      }

      private ProfilePagePresenter profilePagePresenter() {
        // Nine arguments, including a NewThreadSchedulerFactory instance, Gson from GsonFactory
        // and the device state and event provider singletons.
        return ProfilePagePresenter_Factory.newInstance(NewThreadSchedulerFactory.newInstance(), component.userStatisticsRepositoryImpl(),
            component.cyriniaDeviceStateProviderInitializerProvider.get(), component.firmwareUpdater(),
            (WarningEventProvider) component.eventProviderImplProvider.get(), component.compositeAnalyticsListener(),
            component.preferenceManager(), GsonFactory.provideGson(), component.preferenceAuthSessionStore());
      }

      @Override
      public void inject(Object profilePageFragment) {
        injectMembers((ProfilePageFragment) profilePageFragment);
      }

      private ProfilePageFragment injectMembers(ProfilePageFragment profilePageFragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(profilePageFragment,
            mainActivitySubcomponent.dispatchingAndroidInjector());
        // Re-injecting replaces the presenter with a new one.
        ProfilePageFragment_MembersInjector.injectPresenter(profilePageFragment, profilePagePresenter());
        return profilePageFragment;
      }
    }

    /**
     * Per-MainActivity graph: six fragment factory providers, a memoized PermissionController, a
     * low-battery helper and presenter, and an injector map that extends the app-wide map.
     */
    private static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
        // Subcomponent factories for every class that the main activity's injector can inject: the
        // application's entries and the fragments bound to this subcomponent, whose entries use
        // this subcomponent's own providers.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getActivityInjectorMap() {
            // Holds the 19 app-wide entries plus the six fragments below, 25 in all; the 20 passed
            // in is only the starting size. The map is rebuilt on every call.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(20)
                    .putAll(component.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
                    .put(ProfilePageFragment.class, (Provider) profilePageFactoryProvider)
                    .put(MapLibreFragment.class, (Provider) mapLibreFactoryProvider)
                    .put(SettingsFragment.class, (Provider) settingsFactoryProvider)
                    .put(MyDevicesFragment.class, (Provider) myDevicesFactoryProvider)
                    .put(MoreFragment.class, (Provider) moreFactoryProvider)
                    .put(StoryFragment.class, (Provider) storyFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            // Each call builds a new injector over a new map. The providers inside are this
            // subcomponent's fields, so every injector made here routes to the same factories.
            return DispatchingAndroidInjector_Factory.newInstance(getActivityInjectorMap(),
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private MainActivity injectMainActivity(MainActivity mainActivity) {
            // The activity's injector covers the six main fragments and the app-wide entries only.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(mainActivity, dispatchingAndroidInjector());
            // The first get builds the presenter, and the activity receives the single memoized
            // one.
            MainActivity_MembersInjector.injectPresenter(mainActivity, mainPresenterProvider.get());
            // The event provider singleton, the same object passed as the presenter's first
            // argument.
            MainActivity_MembersInjector.injectEventProvider(mainActivity, (WarningEventProvider) component.eventProviderImplProvider.get());
            // The same PermissionController instance that the presenter received in
            // mainPresenter().
            MainActivity_MembersInjector.injectPermissionController(mainActivity, permissionControllerProvider.get());
            MainActivity_MembersInjector.injectHandler(mainActivity, MainHandlerFactory.newInstance());
            MainActivity_MembersInjector.injectPreferenceManager(mainActivity, component.preferenceManager());
            // A new IgnoreBatteryOptimizationFeature, with a PowerManager resolved from the
            // context.
            MainActivity_MembersInjector.injectBatteryOptimizations(mainActivity, component.ignoreBatteryOptimizationFeature());
            return mainActivity;
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        private Provider<MainContract_Module_BindProfilePageFragment.ProfilePageFragmentSubcomponent.Factory> profilePageFactoryProvider;
        private Provider<MainContract_Module_BindMapBoxFragment.MapLibreFragmentSubcomponent.Factory> mapLibreFactoryProvider;
        private Provider<MainContract_Module_BindSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFactoryProvider;
        /**
         * Passed to every fragment factory, so fragment subcomponents reach this activity's
         * injector and its PermissionController.
         */
        private final MainActivitySubcomponentImpl self = this;
        private Provider<MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent.Factory> moreFactoryProvider;
        private Provider<MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent.Factory> storyFactoryProvider;
        private Provider<MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory> myDevicesFactoryProvider;
        /**
         * Memoized per main activity subcomponent, and shared by the activity, its presenter, and
         * the MyDevices fragment and its presenter.
         */
        private Provider<PermissionController> permissionControllerProvider;
        /**
         * Memoized, so one low-battery helper is built for this subcomponent.
         */
        private Provider<LowBatteryProvider> lowBatteryNotificationFactoryProvider;
        /**
         * Memoized, so the activity has one presenter for the life of this subcomponent.
         */
        private Provider<MainContract.Presenter> mainPresenterProvider;
        /**
         * The parent graph that every binding method below reads from.
         */
        private final AppComponentImpl component;

        private TermsAndConditionsPresenter termsAndConditionsPresenter() {
            // A new terms presenter, built only while MainPresenter is being constructed.
            return TermsAndConditionsPresenterFactory.newInstance(component.termsRepositoryImpl(), component.authenticationHandlerImpl(),
                    component.onboardingProgress());
        }

        private MainPresenter mainPresenter() {
            // Twenty-nine constructor arguments. lowBatteryNotificationFactoryProvider and
            // permissionControllerProvider are this subcomponent's memoized providers, and the
            // rest come from the app component.
            MainPresenter instance = MainPresenter_Factory.newInstance((WarningEventProvider) component.eventProviderImplProvider.get(),
                    PermissionFactory.newInstance(), permissionControllerProvider.get(), component.cyriniaDeviceStateProviderInitializerProvider.get(),
                    component.advancedSettingsRepositoryImpl(), component.versionStoreImpl(), component.userDataStore(), component.sudoSettings(),
                    component.context(), component.firmwareUpdater(), component.settingsRepositoryImpl(), component.locationRepository(),
                    component.compositeAnalyticsListener(), component.privacySettingsRepositoryImpl(), component.newsRepositoryImpl(),
                    GsonFactory.provideGson(), lowBatteryNotificationFactoryProvider.get(), component.notificationManagerCompat(),
                    component.bluetoothStateInitializerProvider.get(), component.preferenceAuthSessionStore(), component.preferenceManager(),
                    component.userInfoRepositoryImpl(), component.bluetoothAdapter(), component.settingsStore(),
                    component.deviceWhitelistRepositoryImpl(), NewThreadSchedulerFactory.newInstance(), component.appUpdateRepository(),
                    component.permissionStateReporter(), component.networkConnectionStateTracker());
            // Four more fields are set after construction and before the presenter is returned, so
            // DoubleCheck caches a fully injected presenter.
            MainPresenter_MembersInjector.injectSoundLevelRepository(instance, component.warningSoundSettingsImpl());
            MainPresenter_MembersInjector.injectTermsPresenter(instance, termsAndConditionsPresenter());
            MainPresenter_MembersInjector.injectTermsRepository(instance, component.termsRepositoryImpl());
            // The location manager singleton, set after construction like the three fields above.
            MainPresenter_MembersInjector.injectLocationManager(instance, component.locationManagerImplProvider.get());
            return instance;
        }

        private void initializeSubcomponents(MainActivity mainActivity) {
            // Each fragment factory provider captures component and self, and builds a new factory
            // on each get.
            this.profilePageFactoryProvider = new Provider<MainContract_Module_BindProfilePageFragment.ProfilePageFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindProfilePageFragment.ProfilePageFragmentSubcomponent.Factory get() {
                    return new ProfilePageFragmentSubcomponentFactory(component, self);
                }
            };
            this.mapLibreFactoryProvider = new Provider<MainContract_Module_BindMapBoxFragment.MapLibreFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindMapBoxFragment.MapLibreFragmentSubcomponent.Factory get() {
                    return new MapLibreFragmentSubcomponentFactory(component, self);
                }
            };
            this.settingsFactoryProvider = new Provider<MainContract_Module_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
                    return new SettingsFragmentSubcomponentFactory(component, self);
                }
            };
            this.myDevicesFactoryProvider = new Provider<MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory get() {
                    return new MyDevicesFragmentSubcomponentFactory(component, self);
                }
            };
            this.moreFactoryProvider = new Provider<MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent.Factory get() {
                    return new MoreFragmentSubcomponentFactory(component, self);
                }
            };
            this.storyFactoryProvider = new Provider<MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent.Factory get() {
                    return new StoryFragmentSubcomponentFactory(component, self);
                }
            };
            // DoubleCheck keeps the first controller for the life of this subcomponent.
            this.permissionControllerProvider = DoubleCheck.provider((Provider) PermissionControllerFactory.create());
            // One low-battery notification helper per main activity subcomponent.
            this.lowBatteryNotificationFactoryProvider = DoubleCheck.provider(new Provider<LowBatteryProvider>() {
                @Override
                public LowBatteryProvider get() {
                    return component.lowBatteryProvider();
                }
            });
            // Memoized, so the first get calls mainPresenter() and every later get through this
            // subcomponent returns that instance.
            this.mainPresenterProvider = DoubleCheck.provider(new Provider<MainContract.Presenter>() {
                @Override
                public MainContract.Presenter get() {
                    return mainPresenter();
                }
            });
        }

        private MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity mainActivity) {
            this.component = appComponentImpl;
            // The component field must be set first: initializeSubcomponents reads the
            // app-level bindings through it.
            initializeSubcomponents(mainActivity);
        }
    }

    /**
     * Built by SwitchingProvider case 401, with a new factory on each lookup of
     * UserSettingsActivity.
     */
    private static final class UserSettingsActivityFactory implements UserSettingsActivitySubcomponent.Factory {
      private final AppComponentImpl component;

      private UserSettingsActivityFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public UserSettingsActivitySubcomponent create(UserSettingsActivity userSettingsActivity) {
        Preconditions.checkNotNull(userSettingsActivity);
        // A null activity throws NullPointerException; otherwise a new subcomponent with its own
        // memoized presenter.
        return new UserSettingsActivitySubcomponentImpl(component, userSettingsActivity);
      }
    }

    /**
     * Factory for the one fragment that the user settings activity binds, reached through the
     * UserSettingsFragment.class entry of that activity's map.
     */
    private static final class UserSettingsFragmentFactory implements UserSettingsActivityContract_Module_BindEnterTokenFragment.UserSettingsFragmentSubcomponent.Factory {
      private final AppComponentImpl component;

      private final UserSettingsActivitySubcomponentImpl componentImpl;

      private UserSettingsFragmentFactory(AppComponentImpl app, UserSettingsActivitySubcomponentImpl componentImplParam) {
        this.component = app;
        this.componentImpl = componentImplParam;
      }

      @Override
      public UserSettingsActivityContract_Module_BindEnterTokenFragment.UserSettingsFragmentSubcomponent create(Object userSettingsFragment) {
        Preconditions.checkNotNull(userSettingsFragment);
        // The cast relies on the UserSettingsFragment.class key that routes here.
        return new UserSettingsFragmentSubcomponentImpl(component, componentImpl, (UserSettingsFragment) userSettingsFragment);
      }
    }

    /**
     * Injects UserSettingsFragment when the user settings activity hosts it. The utility activity
     * path uses UserSettingsComponent for the same class instead.
     */
    private static final class UserSettingsFragmentSubcomponentImpl
        implements UserSettingsActivityContract_Module_BindEnterTokenFragment.UserSettingsFragmentSubcomponent {
      private final UserSettingsFragmentSubcomponentImpl self = this;

      private final AppComponentImpl component;

      private final UserSettingsActivitySubcomponentImpl parentSubcomponent;

      private UserSettingsFragment injectUserSettingsFragment(UserSettingsFragment fragment) {
        // The activity subcomponent's injector, so nested fragments see the app-wide entries plus
        // UserSettingsFragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, parentSubcomponent.dispatchingAndroidInjectorOfObject());
        // A new presenter on each injection.
        UserSettingsFragment_MembersInjector.injectPresenter(fragment, createUserSettingsPresenter());
        UserSettingsFragment_MembersInjector.injectEventProvider(fragment, (WarningEventProvider) component.eventProviderImplProvider.get());
        UserSettingsFragment_MembersInjector.injectLocaleProvider(fragment, LocationHelperFactory.newInstance());
        // The memoized launcher, read directly from the field rather than through the static
        // accessor.
        UserSettingsFragment_MembersInjector.injectServiceHelper(fragment, component.bindServiceHelperProvider.get());
        return fragment;
      }

      private UserSettingsPresenter createUserSettingsPresenter() {
        // Built through UserSettingsPresenter_Factory with the same eight bindings that the
        // utility path passes to the constructor.
        return UserSettingsPresenter_Factory.newInstance((WarningEventProvider) component.eventProviderImplProvider.get(),
            component.compositeAnalyticsListener(), component.userDataStore(), component.settingsRepositoryImpl(),
            component.userInfoRepositoryImpl(), component.authenticationHandlerImpl(), component.preferenceAuthSessionStore(),
            component.userStatisticsRepositoryImpl());
      }

      @Override
      public void inject(Object fragment) {
        injectUserSettingsFragment((UserSettingsFragment) fragment);
      }

      private UserSettingsFragmentSubcomponentImpl(AppComponentImpl componentImpl,
          UserSettingsActivitySubcomponentImpl parent, UserSettingsFragment fragment) {
        component = componentImpl;
        // The parent is kept only to hand its injector to the fragment.
        parentSubcomponent = parent;
      }
    }

    /**
     * The user settings activity's graph: its presenter, kept for the life of this subcomponent,
     * and the factory of the fragment it hosts.
     */
    private static final class UserSettingsActivitySubcomponentImpl implements UserSettingsActivitySubcomponent {
        private Provider<UserSettingsActivityContract_Module_BindEnterTokenFragment.UserSettingsFragmentSubcomponent.Factory> userSettingsFragmentSubcomponentFactoryProvider;
        private Provider<UserSettingsActivityContract.Presenter> presenterProvider;
        private final UserSettingsActivitySubcomponentImpl userSettingsActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            // A new injector over a rebuilt map on each call.
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private UserSettingsActivityPresenter userSettingsActivityPresenter() {
            // Context-only constructor. The three remaining fields are set on the next lines
            // before the instance is returned and cached.
            UserSettingsActivityPresenter instance = UserSettingsActivityPresenter_Factory.newInstance(appComponentImpl.context());
            UserSettingsActivityPresenter_MembersInjector.injectTermsPresenter(instance, TermsAndConditionsPresenterFactory.newInstance(
                    appComponentImpl.termsRepositoryImpl(), appComponentImpl.authenticationHandlerImpl(), appComponentImpl.onboardingProgress()));
            UserSettingsActivityPresenter_MembersInjector.injectTermsRepository(instance, appComponentImpl.termsRepositoryImpl());
            UserSettingsActivityPresenter_MembersInjector.injectFeatureManifestRepository(instance, appComponentImpl.settingsStore());
            return instance;
        }

        private void initialize(UserSettingsActivity activity) {
            userSettingsFragmentSubcomponentFactoryProvider = new Provider<UserSettingsActivityContract_Module_BindEnterTokenFragment.UserSettingsFragmentSubcomponent.Factory>() {
                @Override
                public UserSettingsActivityContract_Module_BindEnterTokenFragment.UserSettingsFragmentSubcomponent.Factory get() {
                    // Captures this subcomponent, so fragments get its injector.
                    return new UserSettingsFragmentFactory(appComponentImpl, userSettingsActivitySubcomponentImpl);
                }
            };
            // Scoped, so the activity keeps one presenter for the life of this subcomponent.
            presenterProvider = DoubleCheck.provider(new Provider<UserSettingsActivityContract.Presenter>() {
                @Override
                public UserSettingsActivityContract.Presenter get() {
                    return userSettingsActivityPresenter();
                }
            });
        }

        private UserSettingsActivity injectUserSettingsActivity(UserSettingsActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfObject());
            // The first get builds and caches the presenter.
            UserSettingsActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
            return activity;
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            // The 19 app-wide entries plus UserSettingsFragment, 20 in all; 16 is only the
            // starting size.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(16)
                    .putAll(appComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
                    // raw cast: the fragment factory provider is registered under the generic injector factory type
                    .put(UserSettingsFragment.class, (Provider) userSettingsFragmentSubcomponentFactoryProvider).build();
        }

        @Override
        public void inject(UserSettingsActivity activity) {
            injectUserSettingsActivity(activity);
        }

        private UserSettingsActivitySubcomponentImpl(AppComponentImpl appComponentImpl, UserSettingsActivity activity) {
            this.appComponentImpl = appComponentImpl;
            // Runs after appComponentImpl is assigned, because the provider bodies read it when
            // first called.
            initialize(activity);
        }
    }

    /**
     * Built by SwitchingProvider case 402.
     */
    private static final class FirmwareUpdateActivitySubcomponentFactory implements FirmwareUpdateSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public FirmwareUpdateSubcomponent create(FirmwareUpdateActivity activity) {
            // A null activity throws NullPointerException before the memoized presenter provider
            // is set up.
            dagger.internal.Preconditions.checkNotNull(activity);
            return new FirmwareUpdateActivitySubcomponentImpl(appComponentImpl, activity);
        }

        private FirmwareUpdateActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Subcomponent for FirmwareUpdateActivity: one presenter, built on the first injection.
     */
    private static final class FirmwareUpdateActivitySubcomponentImpl implements FirmwareUpdateSubcomponent {
      private Provider<FirmwareUpdatePresenterContract> firmwarePresenterContractProvider;

      private final FirmwareUpdateActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private FirmwareUpdatePresenter firmwareUpdatePresenter() {
        // The device state singleton is passed twice, in the second and fourth positions, so both
        // presenter parameters refer to one object.
        return FirmwareUpdatePresenter_Factory.newInstance((WarningEventProvider) component.eventProviderImplProvider.get(),
            component.cyriniaDeviceStateProviderInitializerProvider.get(), component.firmwareUpdater(),
            component.cyriniaDeviceStateProviderInitializerProvider.get(), component.compositeAnalyticsListener(),
            component.batteryRepositoryProvider.get(), component.deviceWhitelistRepositoryImpl(), component.deviceApi());
      }

      private void initialize(FirmwareUpdateActivity activity) {
        // One presenter, exposed as FirmwareUpdatePresenterContract, is kept per subcomponent.
        this.firmwarePresenterContractProvider = DoubleCheck.provider(new Provider<FirmwareUpdatePresenterContract>() {
          @Override
          public FirmwareUpdatePresenterContract get() {
            return firmwareUpdatePresenter();
          }
        });
      }

      private FirmwareUpdateActivity injectFirmwareUpdateActivity(FirmwareUpdateActivity activity) {
        // The app-wide injector; FirmwareUpdateActivity has no fragment entries of its own.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        // The first injection builds the presenter, and later injections through this subcomponent
        // reuse it.
        FirmwareUpdateActivity_MembersInjector.injectPresenter(activity, firmwarePresenterContractProvider.get());
        return activity;
      }

      @Override
      public void inject(FirmwareUpdateActivity activity) {
        injectFirmwareUpdateActivity(activity);
      }

      private FirmwareUpdateActivitySubcomponentImpl(AppComponentImpl componentImpl,
          FirmwareUpdateActivity activity) {
        component = componentImpl;
        // Runs after component is assigned, because the presenter provider reads it when first
        // called.
        initialize(activity);
      }
    }

    /**
     * Built by SwitchingProvider case 600.
     */
    private static final class ParkingAreaSearchActivitySubcomponentFactory implements ParkingAreaSearchActivitySubcomponent.Factory {
      private final AppComponentImpl component;

      private ParkingAreaSearchActivitySubcomponentFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public ParkingAreaSearchActivitySubcomponent create(ParkingAreaSearchActivity parkingAreaSearchActivity) {
        Preconditions.checkNotNull(parkingAreaSearchActivity);
        return new ParkingAreaSearchActivitySubcomponentImpl(component, parkingAreaSearchActivity);
      }
    }

    /**
     * Injects ParkingAreaSearchActivity from app-level bindings and two static service providers;
     * it has no presenter.
     */
    private static final class ParkingAreaSearchActivitySubcomponentImpl implements ParkingAreaSearchActivitySubcomponent {
      private final ParkingAreaSearchActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private ParkingAreaSearchActivitySubcomponentImpl(AppComponentImpl componentImpl,
          ParkingAreaSearchActivity activity) {
        component = componentImpl;
      }

      @Override
      public void inject(ParkingAreaSearchActivity activity) {
        injectParkingAreaSearchActivity(activity);
      }

      private ParkingAreaSearchActivity injectParkingAreaSearchActivity(ParkingAreaSearchActivity activity) {
        // The app-wide injector, rebuilt for this call.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        // A new PreferenceManager, followed on the next line by a new composite analytics
        // listener.
        ParkingAreaSearchActivityMembersInjector.injectPreferenceManager(activity, component.preferenceManager());
        ParkingAreaSearchActivityMembersInjector.injectAnalytics(activity, component.compositeAnalyticsListener());
        // Both service fields come from static provider methods that take no input from this
        // graph.
        ParkingAreaSearchActivityMembersInjector.injectEasypark2Service(activity, EasyparkModule_ProvideEasypark2ServiceFactory.provideEasypark2Service());
        ParkingAreaSearchActivityMembersInjector.injectEasypark3Service(activity, EasyparkModule_ProvideEasypark3ServiceFactory.provideEasypark3Service());
        return activity;
      }
    }

    /**
     * Built by SwitchingProvider case 601.
     */
    private static final class AddDeviceActivitySubcomponentFactory implements AddDeviceActivitySubcomponent.Factory {
      private final AppComponentImpl component;

      private AddDeviceActivitySubcomponentFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public AddDeviceActivitySubcomponent create(AddDeviceActivity addDeviceActivity) {
        Preconditions.checkNotNull(addDeviceActivity);
        return new AddDeviceActivitySubcomponentImpl(component, addDeviceActivity);
      }
    }

    /**
     * Injects AddDeviceActivity with a handler and a presenter, both new for each injection.
     */
    private static final class AddDeviceActivitySubcomponentImpl implements AddDeviceActivitySubcomponent {
      private final AddDeviceActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private AddDeviceActivitySubcomponentImpl(AppComponentImpl componentImpl, AddDeviceActivity activity) {
        component = componentImpl;
      }

      private AddDevicePresenter addDevicePresenter() {
        // Two arguments: the event provider singleton and a new whitelist repository.
        return AddDevicePresenterFactory.newInstance((WarningEventProvider) component.eventProviderImplProvider.get(),
            component.deviceWhitelistRepositoryImpl());
      }

      @Override
      public void inject(AddDeviceActivity activity) {
        injectAddDeviceActivity(activity);
      }

      private AddDeviceActivity injectAddDeviceActivity(AddDeviceActivity activity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        // The handler is set before the presenter, and both are new for each injection.
        AddDeviceActivityMembersInjector.injectHandler(activity, MainHandlerFactory.newInstance());
        AddDeviceActivityMembersInjector.injectPresenter(activity, addDevicePresenter());
        return activity;
      }
    }

    /**
     * Built by SwitchingProvider case 602.
     */
    private static final class ParkingStartedActivitySubcomponentFactory implements ParkingStartedActivitySubcomponent.Factory {
      private final AppComponentImpl component;

      private ParkingStartedActivitySubcomponentFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public ParkingStartedActivitySubcomponent create(ParkingStartedActivity parkingStartedActivity) {
        Preconditions.checkNotNull(parkingStartedActivity);
        return new ParkingStartedActivitySubcomponentImpl(component, parkingStartedActivity);
      }
    }

    /**
     * Injects ParkingStartedActivity with a presenter built for each injection.
     */
    private static final class ParkingStartedActivitySubcomponentImpl implements ParkingStartedActivitySubcomponent {
      private final ParkingStartedActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private ParkingStartedActivitySubcomponentImpl(AppComponentImpl componentImpl, ParkingStartedActivity activity) {
        component = componentImpl;
      }

      private ParkingPresenter parkingPresenter() {
        // The command factory is built from the device state singleton and a new
        // SoundLevelModifier.
        return ParkingPresenterFactory.newInstance(component.cyriniaDeviceStateProviderInitializerProvider.get(),
            component.parkingStartedCommandFactory());
      }

      @Override
      public void inject(ParkingStartedActivity activity) {
        injectParkingStartedActivity(activity);
      }

      private ParkingStartedActivity injectParkingStartedActivity(ParkingStartedActivity activity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        ParkingStartedActivityMembersInjector.injectPresenter(activity, parkingPresenter());
        return activity;
      }
    }

    /**
     * Built by SwitchingProvider case 101.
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

    /**
     * Injects BootCompletedBroadcastReceiver; nine fields, all from app-level bindings.
     */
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
        // A handler from MainHandlerFactory, new for each injection.
        BootCompletedBroadcastReceiverMembersInjector.injectHandler(receiver, MainHandlerFactory.newInstance());
        // The field named analytics takes a UserIdentifier, which builds a review repository with
        // its own Retrofit client.
        BootCompletedBroadcastReceiverMembersInjector.injectAnalytics(receiver, component.userIdentifier());
        BootCompletedBroadcastReceiverMembersInjector.injectDeviceService(receiver,
            (ServiceHelper) AppComponentImpl.getServiceHelperProvider(component).get());
        // The field named recentDestinations takes a settingsRepositoryImpl(), with its six
        // Retrofit instances.
        BootCompletedBroadcastReceiverMembersInjector.injectRecentDestinations(receiver, component.settingsRepositoryImpl());
        BootCompletedBroadcastReceiverMembersInjector.injectTerms(receiver, component.termsRepositoryImpl());
        return receiver;
      }
    }

    /**
     * Built by SwitchingProvider case 100, with a new factory on each lookup of CyriniaService.
     */
    private static final class CyriniaServiceFactory implements CyriniaServiceSubcomponent.Factory {
      private final AppComponentImpl component;

      private CyriniaServiceFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public CyriniaServiceSubcomponent create(CyriniaService cyriniaService) {
        Preconditions.checkNotNull(cyriniaService);
        // Each create call builds a subcomponent for that service instance.
        return new CyriniaServiceSubcomponentImpl(component, cyriniaService);
      }
    }

    /**
     * Graph for one CyriniaService instance: ServiceModule's bindings, the trackers and the warning
     * lifecycle that starts them. Each binding is built when the lifecycle is built, at injection.
     */
    private static final class CyriniaServiceSubcomponentImpl implements CyriniaServiceSubcomponent {
        /**
         * Kept because the aggregator and the connection-state notification tracker both take the
         * service itself.
         */
        private final CyriniaService service;
        private final CyriniaServiceSubcomponentImpl cyriniaServiceSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private CyriniaServiceSubcomponentImpl(AppComponentImpl appComponentImpl, CyriniaService service) {
            this.appComponentImpl = appComponentImpl;
            // The service is stored here and read later by the tracker methods, so it must be set
            // before warningLifecycleImpl() runs.
            this.service = service;
        }

        private NotificationFactory passiveNotificationFactory() {
            // Each notification factory method builds a new factory over the context on every
            // call. passiveNotificationFactory() runs twice for each lifecycle, once for the
            // aggregator and once for the connection-state tracker, giving two separate factories.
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
            // Called only inside beaconScannerImpl(), so each lifecycle has one min-priority
            // factory.
            return new MinPriorityNotificationFactory(appComponentImpl.context());
        }

        private BluetoothScannerImpl bluetoothScannerImpl() {
            // Built only inside beaconTracker(), so each lifecycle has one Bluetooth scanner. It
            // takes the device state singleton and six new bindings.
            return BluetoothScannerImplFactory.newInstance(appComponentImpl.bluetoothAdapter(), appComponentImpl.scheduler(),
                    appComponentImpl.preferenceManager(), appComponentImpl.compositeAnalyticsListener(),
                    appComponentImpl.deviceWhitelistRepositoryImpl(), appComponentImpl.storyRepositoryImpl(),
                    appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get());
        }

        private BeaconScannerImpl beaconScannerImpl() {
            // BeaconManager, region and beacon come from static providers, while the handler and
            // min-priority notification factory are new.
            return BeaconScannerImplFactory.newInstance(BeaconManagerFactory.provideBeaconManager(appComponentImpl.context()),
                    RegionFactory.provideRegion(), MainHandlerFactory.newInstance(),
                    BeaconProviderFactory.provideBeacon(appComponentImpl.context()), minPriorityNotificationFactory());
        }

        private BeaconTracker beaconTracker() {
            // Eleven arguments: the two scanners above, the event provider singleton and the
            // device state singleton, plus new repositories.
            return BeaconTrackerFactory.newInstance(bluetoothScannerImpl(), beaconScannerImpl(),
                    appComponentImpl.eventProviderImplProvider.get(), appComponentImpl.versionStoreImpl(),
                    appComponentImpl.firmwareUpdater(), appComponentImpl.bluetoothAdapter(), appComponentImpl.context(),
                    appComponentImpl.deviceWhitelistRepositoryImpl(), appComponentImpl.settingsStore(),
                    appComponentImpl.storyRepositoryImpl(), appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get());
        }

        private BluetoothTracker bluetoothTracker() {
            // Twenty-seven arguments; the Bluetooth tracker is the widest consumer of app-level
            // bindings. Among them are the Bluetooth connection factory, the battery level
            // singleton and the location manager singleton.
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
            // Six arguments, including authenticationHandlerImpl(), which builds nine Retrofit
            // instances.
            return LogoutTrackerFactory.provideLogoutTracker(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.authenticationHandlerImpl(), appComponentImpl.context(),
                    appComponentImpl.notificationManagerCompat(), appComponentImpl.appUpdateNotificationFactory(),
                    appComponentImpl.navigationSettingsRepositoryImpl());
        }

        private VibrationTracker vibrationTracker() {
            // VibratorProvider resolves the vibrator from the context each call.
            return VibrationTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    VibratorProvider.provideVibrator(appComponentImpl.context()));
        }

        private ReleasableEventTracker releasableEventTracker() {
            // The tracker slot is filled with an empty tracker wrapped by ServiceTrackerFactory.
            // The camera and hazard payload factories are two separate objects of the same type.
            return ReleasableEventTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.cameraWarningPayloadFactory(), appComponentImpl.hazardPayloadFactory(),
                    ServiceTrackerFactory.provideTracker(EmptyTrackerFactory.newInstance()),
                    appComponentImpl.ignoredPinsRepositoryImpl(), appComponentImpl.settingsStore(),
                    appComponentImpl.warningCommandSource(), appComponentImpl.speedWarningCommandSource());
        }

        private EventReleaseTracker eventReleaseTracker() {
            // Four constructor arguments; the preference manager is added by member injection
            // before the instance is returned.
            EventReleaseTracker instance = EventReleaseTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.scheduler(), appComponentImpl.context(), appComponentImpl.settingsStore());
            EventReleaseTrackerMembersInjector.injectTrackerDependency(instance, appComponentImpl.preferenceManager());
            return instance;
        }

        private LocalBoundsTracker localBoundsTracker() {
            // Nine arguments. The clock comes from a static provider, and the lifecycle, device
            // state and location manager are singletons.
            return LocalBoundsTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.locationManagerImplProvider.get(), appComponentImpl.boundsFactoryImpl(),
                    appComponentImpl.scheduler(), ClockModule_ClockProvider_ProvideClockFactory.provideClock(),
                    appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get(),
                    appComponentImpl.activityLifecycleInitializerProvider.get(), appComponentImpl.preferenceAuthSessionStore(),
                    appComponentImpl.settingsStore());
        }

        private PinWarningTracker pinWarningTracker() {
            // Built only inside nearbyPinTracker(). Its arguments match pinWarningEvaluator()'s
            // except that the evaluator also takes the device state.
            return WarningTrackerFactory.newInstance(ClockModule_ClockProvider_ProvideClockFactory.provideClock(),
                    appComponentImpl.warningPreferencesImpl(), appComponentImpl.speedCameraNotificationRepository(),
                    appComponentImpl.roadHazardNotificationRepository(), appComponentImpl.countryCodeValidatorImpl(),
                    appComponentImpl.navigationHelperImplProvider.get(), appComponentImpl.settingsStore(),
                    appComponentImpl.storyRepositoryImpl());
        }

        private NearbyPinTracker nearbyPinTracker() {
            // Receives both a new PinWarningTracker and an app-level PinWarningEvaluator, and
            // reads the navigation helper through each.
            return NearbyPinTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.locationManagerImplProvider.get(), pinWarningTracker(),
                    appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get(), appComponentImpl.enabledPinTypeProviderImpl(),
                    appComponentImpl.pinWarningEvaluator(), appComponentImpl.pinHandlerImpl(), appComponentImpl.scheduler(),
                    appComponentImpl.userStatisticsRepositoryImpl());
        }

        private LocalPinsTracker localPinsTracker() {
            // localPinsHandlerProvider is memoized, so this tracker and the report tracker share
            // one LocalPinsHandler.
            return LocalPinsTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.pinRepositoryImpl(), appComponentImpl.speedCameraRepositoryImpl(),
                    appComponentImpl.markerSynchronizer(), appComponentImpl.pinHandlerImpl(),
                    appComponentImpl.localPinsHandlerProvider.get(), appComponentImpl.networkConnectionStateTracker());
        }

        private PinEventTracker pinEventTracker() {
            // Five arguments; the repositories each get their own TransactionalRxRunner over the
            // database singleton.
            return PinEventTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.pinRepositoryImpl(), appComponentImpl.speedCameraRepositoryImpl(),
                    appComponentImpl.userStatisticsRepositoryImpl(), appComponentImpl.scheduler());
        }

        private NotificationHelper notificationHelper() {
            // A new NotificationHelper, built only for the report tracker.
            return new NotificationHelper(appComponentImpl.context(), appComponentImpl.notificationManagerCompat(),
                    appComponentImpl.scheduler());
        }

        private ReportTracker reportTracker() {
            // Twenty-eight constructor arguments, then the preference manager by member injection.
            // It takes the map helper singleton and the shared LocalPinsHandler.
            ReportTracker instance = ReportTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.locationManagerImplProvider.get(), ClockModule_ClockProvider_ProvideClockFactory.provideClock(),
                    appComponentImpl.pinModelImpl(), appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get(),
                    notificationHelper(), appComponentImpl.cameraConfirmCommandFactory(), appComponentImpl.hazardConfirmCommandFactory(),
                    appComponentImpl.compositeAnalyticsListener(), appComponentImpl.notificationManagerCompat(),
                    new ParkingWarningNotificationFactory(appComponentImpl.context()), appComponentImpl.context(),
                    appComponentImpl.accountApi(), appComponentImpl.soundPlayerImpl(), appComponentImpl.userStatisticsRepositoryImpl(),
                    appComponentImpl.pinRepositoryImpl(), appComponentImpl.storyRepositoryImpl(), appComponentImpl.pinHandlerImpl(),
                    appComponentImpl.settingsStore(), appComponentImpl.mapHelperImplProvider.get(), appComponentImpl.confirmationCommandSource(),
                    appComponentImpl.silenceCommand(), appComponentImpl.dataSink(), appComponentImpl.eventDriveReportImpl(),
                    appComponentImpl.routeDataReporter(), appComponentImpl.localPinsHandlerProvider.get(),
                    appComponentImpl.deviceWhitelistRepositoryImpl(), appComponentImpl.preventiveWarningsSettings());
            // Set after construction, before the tracker reaches the aggregator.
            ReportTrackerMembersInjector.injectReporter(instance, appComponentImpl.preferenceManager());
            return instance;
        }

        private ConnectionStateNotificationTracker connectionStateNotificationTracker() {
            // Receives the service itself plus seven notification factories and providers, five of
            // them built inside this subcomponent.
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
            // Two formatters nest: a SpeedCameraWarningFormatter wrapping a WarningFormatter, each
            // with its own DistanceFormatter.
            return ServiceProviderFactory.provideService(new SpeedCameraWarningFormatter(appComponentImpl.distanceFormatter(),
                    appComponentImpl.context(), new WarningFormatter(appComponentImpl.distanceFormatter(), appComponentImpl.context())));
        }

        private WarnEventNotificationTracker warnEventNotificationTracker() {
            // Fourteen arguments, including a new notifier for the car display and the data update
            // reporter with its own LocationCollector.
            return WarnEventNotificationTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.androidAutoWarningNotifier(), appComponentImpl.notificationManagerCompat(),
                    warningFormatterContract(), appComponentImpl.locationManagerImplProvider.get(), appComponentImpl.scheduler(),
                    appComponentImpl.ignoredPinsRepositoryImpl(), appComponentImpl.ttsVoiceAnnouncer(), appComponentImpl.soundPlayerImpl(),
                    appComponentImpl.settingsStore(), appComponentImpl.warningSoundSettingsImpl(), appComponentImpl.dataUpdateReporter(),
                    appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get(), appComponentImpl.eventDriveReportImpl());
        }

        private AnalyticsTracker analyticsTracker() {
            // DeviceStateProvider.newInstance(context) is a separate object from the device state
            // singleton also passed here.
            return AnalyticsTrackerFactory.newInstance(appComponentImpl.eventProviderImplProvider.get(),
                    appComponentImpl.compositeAnalyticsListener(), DeviceStateProvider.newInstance(appComponentImpl.context()),
                    appComponentImpl.cyriniaDeviceStateProviderInitializerProvider.get(),
                    appComponentImpl.activityLifecycleInitializerProvider.get(), appComponentImpl.locationManagerImplProvider.get(),
                    appComponentImpl.storyRepositoryImpl());
        }

        private PushNotificationTracker pushNotificationTracker() {
            // GsonFactory.provideGson() is called twice here, once for the message handler and
            // once for the tracker.
            return PushNotificationTrackerFactory.newInstance(
                    PushNotificationFactoryImplFactory.newInstance(appComponentImpl.context(), appComponentImpl.storyRepositoryImpl()),
                    PushMessageHandlerFactory.newInstance(appComponentImpl.context(), GsonFactory.provideGson()),
                    appComponentImpl.scheduler(), appComponentImpl.notificationManagerCompat(),
                    appComponentImpl.eventProviderImplProvider.get(), appComponentImpl.context(), GsonFactory.provideGson(),
                    appComponentImpl.settingsRepositoryImpl());
        }

        private LocationTracker locationTracker() {
            // Fully qualified, because the imported LocationTrackerFactory from utils.location is
            // a different class; distanceFormatter() uses that one.
            return com.cyrinia.app.service.warnings.trackers.LocationTrackerFactory.newInstance(
                    appComponentImpl.eventProviderImplProvider.get(), appComponentImpl.trackingRepositoryImpl(),
                    appComponentImpl.trackingSettingsRepositoryImpl());
        }

        /**
         * The trackers in the order WarningLifecycleImpl starts them.
         */
        private WarningLifecycleImpl warningLifecycleImpl() {
            // Each tracker method runs once here, so one call builds the full set. The network
            // tracker comes from the app component and is a new instance too.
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
            // A new advanced settings repository, followed by a new composite analytics listener.
            CyriniaServiceMembersInjector.injectSettings(instance, appComponentImpl.advancedSettingsRepositoryImpl());
            CyriniaServiceMembersInjector.injectAnalytics(instance, appComponentImpl.compositeAnalyticsListener());
            // The whole tracker set is built at this line, when the controller field is set.
            CyriniaServiceMembersInjector.injectController(instance, warningLifecycleImpl());
            // The warningService field gets the event provider singleton.
            CyriniaServiceMembersInjector.injectWarningService(instance, appComponentImpl.eventProviderImplProvider.get());
            CyriniaServiceMembersInjector.injectNotificationManager(instance, appComponentImpl.notificationManagerCompat());
            // The memoized preventive warning service, the same object that the car service and
            // the map presenter hold.
            CyriniaServiceMembersInjector.injectPreventiveWarningService(instance,
                    appComponentImpl.preventiveWarningServiceImplProvider.get());
            return instance;
        }
    }

    /**
     * Built by SwitchingProvider case 102.
     */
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

    /**
     * Injects CyriniaFirebaseMessageService with two fields from the app component.
     */
    private static final class FirebaseMessageServiceInjector implements FirebaseMessageServiceSubcomponent {
      private final AppComponentImpl component;

      private final FirebaseMessageServiceInjector self = this;

      private FirebaseMessageServiceInjector(AppComponentImpl app, CyriniaFirebaseMessageService cyriniaFirebaseMessageService) {
        // The service is not stored.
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
     * Reached through the DeviceVolumeFragment entry of the utility activity's map.
     */
    private static final class DeviceVolumeSubcomponentFactory implements DeviceVolumeSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public DeviceVolumeSubcomponent create(DeviceVolumeFragment deviceVolumeFragment) {
        Preconditions.checkNotNull(deviceVolumeFragment);
        // A new subcomponent per fragment instance.
        return new DeviceVolumeSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, deviceVolumeFragment);
      }

      private DeviceVolumeSubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one DeviceVolumeFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class DeviceVolumeSubcomponentImpl implements DeviceVolumeSubcomponent {
      private final DeviceVolumeSubcomponentImpl self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private DeviceVolumeSubcomponentImpl(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, DeviceVolumeFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(DeviceVolumeFragment arg0) {
        injectFragment(arg0);
      }

      private DeviceVolumeFragment injectFragment(DeviceVolumeFragment instance) {
        // The utility activity's injector, rebuilt for this fragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        DeviceVolumeFragment_MembersInjector.injectPresenter(instance, createPresenter());
        DeviceVolumeFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
        DeviceVolumeFragment_MembersInjector.injectPreferenceManager(instance, component.preferenceManager());
        return instance;
      }

      private DeviceVolumePresenter createPresenter() {
        // Twelve arguments. The advanced settings repository is built inline, which is the same
        // construction as advancedSettingsRepositoryImpl(). The camera and hazard payload
        // factories share a type, as do the two command sources.
        return new DeviceVolumePresenter(component.settingsModel(), component.compositeAnalyticsListener(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get(), component.cameraWarningPayloadFactory(), component.hazardPayloadFactory(), component.cyriniaDeviceStateProviderInitializerProvider.get(), component.settingsRepositoryImpl(), component.bluetoothStateInitializerProvider.get(), component.warningCommandSource(), component.speedWarningCommandSource(), AdvancedSettingsRepositoryImpl_Factory.newInstance(component.preferenceManager()), component.userIdentifier());
      }
    }

    /**
     * Reached through the StoryFragment entry of the utility activity's map.
     */
    private static final class StorySubcomponentFactory implements StorySubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

      @Override
      public StorySubcomponent create(StoryFragment storyFragment) {
        Preconditions.checkNotNull(storyFragment);
        // A new subcomponent per fragment instance.
        return new StorySubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, storyFragment);
      }

      private StorySubcomponentFactory(AppComponentImpl appComponentImpl,
          UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
      }
    }

    /**
     * Subcomponent for one StoryFragment hosted by UtilityActivity; a new presenter per injection.
     */
    private static final class StorySubcomponentImpl implements StorySubcomponent {
      private final StorySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private final UtilityActivitySubcomponentImpl fragmentComponent;

      private StorySubcomponentImpl(AppComponentImpl component,
          UtilityActivitySubcomponentImpl fragmentComponent, StoryFragment arg2) {
        this.component = component;
        this.fragmentComponent = fragmentComponent;
      }

      @Override
      public void inject(StoryFragment arg0) {
        injectFragment(arg0);
      }

      private StoryFragment injectFragment(StoryFragment instance) {
        // The utility activity's injector, rebuilt for this fragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.getDispatchingAndroidInjector(fragmentComponent));
        StoryFragment_MembersInjector.injectPresenter(instance, createPresenter());
        StoryFragment_MembersInjector.injectFeatureManifestRepository(instance, component.settingsStore());
        // The memoized launcher through the raw accessor, hence the cast.
        StoryFragment_MembersInjector.injectServiceHelper(instance, (ServiceHelper) AppComponentImpl.getServiceHelperProvider(component).get());
        StoryFragment_MembersInjector.injectStoryRepository(instance, component.storyRepositoryImpl());
        return instance;
      }

      private StoryPresenter createPresenter() {
        // The same fourteen arguments as the main activity's story presenter, including an
        // OnboardingEventsImpl built inline.
        return new StoryPresenter(component.storyRepositoryImpl(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get(), component.compositeAnalyticsListener(), component.preferenceManager(), component.onboardingProgress(), component.cyriniaDeviceStateProviderInitializerProvider.get(), component.deviceWhitelistRepositoryImpl(), component.cameraWarningPayloadFactory(), component.hazardPayloadFactory(), component.warningCommandSource(), component.speedWarningCommandSource(), component.confirmationCommandSource(), component.audioManager(), new OnboardingEventsImpl(component.cdpClientProvider.get(), component.cyriniaDeviceStateProviderInitializerProvider.get()));
      }
    }

    /**
     * Builds the OnboardingComponentImpl that the onboarding fragment factories below take as
     * their parent. A new one is made for each OnboardingActivity.
     */
    private static final class OnboardingSubcomponentFactory
        implements OnboardingComponent.Factory {
      /**
       * Shared by every onboarding subcomponent that this factory creates.
       */
      private final AppComponentImpl appComponentImpl;

      @Override
      public OnboardingComponent create(OnboardingActivity onboardingActivity) {
        Preconditions.checkNotNull(onboardingActivity);
        // Built by SwitchingProvider case 300, with a new component for each activity instance.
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

      /**
       * Kept because the permissions, terms and app update fragments take the activity itself as a
       * collaborator.
       */
      private final OnboardingActivity onboardingActivity;

      private final OnboardingComponentImpl onboardingComponent = this;

      /**
       * The five fragment factory providers below each return a new factory on every get.
       */
      private Provider<AppUpdateSubcomponent.AppUpdateSubcomponentFactory> appUpdateSubcomponentFactoryProvider;

      private Provider<TermsAndConditionsSubcomponent.TermsAndConditionsSubcomponentFactory> termsAndConditionsSubcomponentFactoryProvider;

      private Provider<PermissionsSubcomponent.PermissionsSubcomponentFactory> permissionsSubcomponentFactoryProvider;

      private Provider<com.cyrinia.app.onboarding.StorySubcomponent.StorySubcomponentFactory> storySubcomponentFactoryProvider;

      private Provider<com.cyrinia.app.onboarding.DevicePickerSubcomponent.DevicePickerSubcomponentFactory> devicePickerSubcomponentFactoryProvider;

      private Provider<PermissionController> permissionControllerProvider;

      /**
       * Holds the activity itself; InstanceFactory rejects null.
       */
      private Provider<OnboardingActivity> activityProvider;

      /**
       * A memoized view of the activity as ContentPaddingProvider, which the fragments cast on
       * use.
       */
      private Provider<ContentPaddingProvider> contentPaddingProvider;

      private OnboardingComponentImpl(AppComponentImpl appComponent,
          OnboardingActivity onboardingActivityParam) {
        this.appComponent = appComponent;
        this.onboardingActivity = onboardingActivityParam;
        // Runs only after both fields above are set, since initProviders captures this instance.
        initProviders(onboardingActivityParam);
      }

      /**
       * Static accessors let the fragment subcomponents, which are separate classes, read this
       * instance's private state.
       */
      static AppComponentImpl getComponent(OnboardingComponentImpl instance) {
        return instance.appComponent;
      }

      static OnboardingActivity getActivity(OnboardingComponentImpl instance) {
        return instance.onboardingActivity;
      }

      /**
       * Returns a raw provider, so callers cast its result to ContentPaddingProvider.
       */
      static Provider getContentPaddingProvider(OnboardingComponentImpl instance) {
        return instance.contentPaddingProvider;
      }

      static OnboardingComponentImpl getSelf(OnboardingComponentImpl instance) {
        return instance.onboardingComponent;
      }

      /**
       * Builds a new injector over the 24-entry map on each call.
       */
      static DispatchingAndroidInjector getInjector(OnboardingComponentImpl instance) {
        return instance.createInjector();
      }

      private DispatchingAndroidInjector<Object> createInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(),
            Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
      }

      @SuppressWarnings("unchecked")
      private void initProviders(OnboardingActivity onboardingActivityParam) {
        this.appUpdateSubcomponentFactoryProvider = new Provider<AppUpdateSubcomponent.AppUpdateSubcomponentFactory>() {
          @Override
          public AppUpdateSubcomponent.AppUpdateSubcomponentFactory get() {
            // getComponent and getSelf return this instance's app component and this instance,
            // which gives the fragment subcomponent both parents.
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
        this.storySubcomponentFactoryProvider = new Provider<com.cyrinia.app.onboarding.StorySubcomponent.StorySubcomponentFactory>() {
          @Override
          public com.cyrinia.app.onboarding.StorySubcomponent.StorySubcomponentFactory get() {
            return new OnboardingStorySubcomponentFactory(getComponent(onboardingComponent), getSelf(onboardingComponent));
            }
          };
        this.devicePickerSubcomponentFactoryProvider = new Provider<com.cyrinia.app.onboarding.DevicePickerSubcomponent.DevicePickerSubcomponentFactory>() {
          @Override
          public com.cyrinia.app.onboarding.DevicePickerSubcomponent.DevicePickerSubcomponentFactory get() {
            return new DevicePickerSubcomponentFactory(getComponent(onboardingComponent), getSelf(onboardingComponent));
            }
          };
        // DoubleCheck memoizes per OnboardingComponentImpl, so the activity and every
        // OnboardingCheckerImpl built by createDependencies share one PermissionController for the
        // life of this component.
        this.permissionControllerProvider = DoubleCheck.provider((Provider) PermissionControllerFactory.create());
        // InstanceFactory.create would throw on a null activity, though create() has already
        // rejected null.
        this.activityProvider = InstanceFactory.create(onboardingActivityParam);
        // The raw cast hands out the activity as a ContentPaddingProvider. DoubleCheck over an
        // InstanceFactory simply returns the same activity each time.
        this.contentPaddingProvider = DoubleCheck.provider((Provider) activityProvider);
      }

      private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
        // Its own injector, so the five onboarding fragments resolve through this component.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, createInjector());
        // The analytics field receives a new OnboardingPresenter.
        OnboardingActivityMembersInjector.injectAnalytics(instance, createOnboardingPresenter());
        OnboardingActivityMembersInjector.injectWarningService(instance, appComponent.eventProviderImplProvider.get());
        // authenticationHandlerImpl() builds nine Retrofit instances for this field alone.
        OnboardingActivityMembersInjector.injectNetworkAuth(instance, appComponent.authenticationHandlerImpl());
        // The field named apiClient receives the PreferenceManager.
        OnboardingActivityMembersInjector.injectApiClient(instance, appComponent.preferenceManager());
        // Same PermissionController instance that createDependencies hands to OnboardingCheckerImpl,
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
       * Builds a new OnboardingCheckerImpl on each call, with a new DefaultPermissionProvider. Only the
       * PermissionController is shared across calls, through the memoized provider.
       */
      private OnboardingCheckerImpl createDependencies() {
        // Sixteen arguments, most of them new for each call. A FirstStartupRepository and a
        // DefaultPermissionProvider are constructed inline, while Bluetooth state is the app
        // singleton.
        return new OnboardingCheckerImpl(permissionControllerProvider.get(), new DefaultPermissionProvider(), appComponent.bluetoothStateInitializerProvider.get(), appComponent.systemBluetoothLeChecker(), appComponent.termsRepositoryImpl(), appComponent.settingsRepositoryImpl2(), appComponent.speedCameraNotificationRepository(), appComponent.roadHazardNotificationRepository(), appComponent.batterySaverFeature(), appComponent.ignoreBatteryOptimizationFeature(), appComponent.samsungSleepFeature(), appComponent.appUpdateRepository(), new FirstStartupRepository(), appComponent.storyRepositoryImpl(), appComponent.notificationManagerCompat(), appComponent.sudoSettings());
      }

      /**
       * A new presenter per injection, each with its own OnboardingCheckerImpl.
       */
      private OnboardingPresenter createOnboardingPresenter() {
        // Four arguments, with the event recorder built from the CdpClient and device state
        // singletons.
        return new OnboardingPresenter(createDependencies(), appComponent.settingsStore(), appComponent.storyRepositoryImpl(), appComponent.onboardingEventsImpl());
      }

      @Override
      public void inject(OnboardingActivity activity) {
        injectOnboardingActivity(activity);
      }
    }

    /**
     * Reached through the DevicePickerFragment entry of the onboarding map.
     */
    private static final class DevicePickerSubcomponentFactory
        implements com.cyrinia.app.onboarding.DevicePickerSubcomponent.DevicePickerSubcomponentFactory {
      private final AppComponentImpl appComponentImpl;

      private final OnboardingComponentImpl onboardingComponentImpl;

      @Override
      public com.cyrinia.app.onboarding.DevicePickerSubcomponent create(Object devicePickerFragment) {
        Preconditions.checkNotNull(devicePickerFragment);
        // The cast relies on the DevicePickerFragment.class key that routes here.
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

      @Override
      public com.cyrinia.app.onboarding.StorySubcomponent create(Object storyFragment) {
        Preconditions.checkNotNull(storyFragment);
        // The cast relies on the StoryFragment.class key in the onboarding map.
        return new StoryInjectorImpl(appComponentImpl, onboardingComponentImpl, (StoryFragment) storyFragment);
      }

      private OnboardingStorySubcomponentFactory(
          AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.onboardingComponentImpl = onboardingComponentImpl;
      }
    }

    /**
     * Reached through the PermissionsFragment entry of the onboarding map.
     */
    private static final class PermissionsSubcomponentFactory
        implements PermissionsSubcomponent.PermissionsSubcomponentFactory {
      private final AppComponentImpl appComponentImpl;

      private final OnboardingComponentImpl onboardingComponentImpl;

      @Override
      public PermissionsSubcomponent create(Object permissionsFragment) {
        Preconditions.checkNotNull(permissionsFragment);
        // Each fragment gets a subcomponent with its own memoized PermissionController.
        return new PermissionsFragmentSubcomponentImpl(appComponentImpl, onboardingComponentImpl, (PermissionsFragment) permissionsFragment);
      }

      private PermissionsSubcomponentFactory(
          AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.onboardingComponentImpl = onboardingComponentImpl;
      }
    }

    /**
     * Reached through the TermsAndConditionsFragment entry of the onboarding map.
     */
    private static final class TermsAndConditionsSubcomponentFactory
        implements TermsAndConditionsSubcomponent.TermsAndConditionsSubcomponentFactory {
      private final AppComponentImpl appComponentImpl;

      private final OnboardingComponentImpl onboardingComponentImpl;

      @Override
      public TermsAndConditionsSubcomponent create(
          Object termsAndConditionsFragment) {
        Preconditions.checkNotNull(termsAndConditionsFragment);
        // The cast relies on the TermsAndConditionsFragment.class key that routes here.
        return new TermsAndConditionsFragmentSubcomponentImpl(appComponentImpl, onboardingComponentImpl, (TermsAndConditionsFragment) termsAndConditionsFragment);
      }

      private TermsAndConditionsSubcomponentFactory(
          AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.onboardingComponentImpl = onboardingComponentImpl;
      }
    }

    /**
     * Reached through the AppUpdateFragment entry of the onboarding map.
     */
    private static final class AppUpdateSubcomponentFactory
        implements AppUpdateSubcomponent.AppUpdateSubcomponentFactory {
      private final AppComponentImpl appComponentImpl;

      private final OnboardingComponentImpl onboardingComponentImpl;

      @Override
      public AppUpdateSubcomponent create(Object appUpdateFragment) {
        Preconditions.checkNotNull(appUpdateFragment);
        // The cast relies on the AppUpdateFragment.class key that routes here.
        return new AppUpdateFragmentSubcomponentImpl(appComponentImpl, onboardingComponentImpl, (AppUpdateFragment) appUpdateFragment);
      }

      private AppUpdateSubcomponentFactory(
          AppComponentImpl appComponentImpl, OnboardingComponentImpl onboardingComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.onboardingComponentImpl = onboardingComponentImpl;
      }
    }

    /**
     * Injects DevicePickerFragment when onboarding hosts it. The utility activity path uses
     * DevicePickerUtilitySubcomponentImpl instead.
     */
    private static final class DevicePickerComponent implements com.cyrinia.app.onboarding.DevicePickerSubcomponent {
      private final AppComponentImpl appComponent;

      private final DevicePickerComponent devicePickerComponent = this;

      private final OnboardingComponentImpl onboardingComponent;

      private DevicePickerComponent(AppComponentImpl appComponent,
          OnboardingComponentImpl onboardingComponent, DevicePickerFragment fragment) {
        this.appComponent = appComponent;
        this.onboardingComponent = onboardingComponent;

      }

      private DevicePickerPresenter createPresenter() {
        // A new presenter per injection. The event provider field is typed, so no cast is needed.
        return new DevicePickerPresenter(appComponent.eventProviderImplProvider.get(), appComponent.deviceWhitelistRepositoryImpl(), appComponent.storyRepositoryImpl(), appComponent.onboardingProgress());
      }

      private DevicePickerFragment injectDevicePickerFragment(DevicePickerFragment instance) {
        // The onboarding component's injector, rebuilt on this call.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, OnboardingComponentImpl.getInjector(onboardingComponent));
        // The field set by injectAnalytics receives the presenter.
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
    private static final class StoryInjectorImpl implements com.cyrinia.app.onboarding.StorySubcomponent {
        private StoryPresenter createStoryPresenter() {
            // A new presenter is built on every call from app-level bindings only. The two payload
            // factories share a type, and so do the three command sources, so swapping a camera,
            // hazard, warning, speed warning or confirmation argument here would still compile.
            return StoryPresenter_Factory.newInstance(component.storyRepositoryImpl(), component.eventProviderImplProvider.get(), component.compositeAnalyticsListener(), component.preferenceManager(), component.onboardingProgress(), component.cyriniaDeviceStateProviderInitializerProvider.get(), component.deviceWhitelistRepositoryImpl(), component.cameraWarningPayloadFactory(), component.hazardPayloadFactory(), component.warningCommandSource(), component.speedWarningCommandSource(), component.confirmationCommandSource(), component.audioManager(), component.onboardingEventsImpl());
        }

        private StoryFragment injectStoryFragment(StoryFragment storyFragment) {
            // The onboarding component's injector, so nested fragments see the five onboarding
            // entries.
            DaggerFragment_MembersInjector.injectAndroidInjector(storyFragment, OnboardingComponentImpl.getInjector(parentSubcomponent));
            StoryFragment_MembersInjector.injectPresenter(storyFragment, createStoryPresenter());
            // The memoized launcher, read directly from the field.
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

    /**
     * Injects PermissionsFragment inside onboarding, using its own memoized PermissionController.
     */
    private static final class PermissionsFragmentSubcomponentImpl implements PermissionsSubcomponent {
        private PermissionsPresenter createPermissionsPresenter() {
            // Nine arguments. The controller comes from this subcomponent's provider, so it is the
            // same one the fragment's permissions field receives.
            return new PermissionsPresenter(component.bluetoothStateInitializerProvider.get(), component.eventProviderImplProvider.get(), new DefaultPermissionProvider(), component.onboardingProgress(), permissionManagerProvider.get(), component.notificationManagerCompat(), component.sudoSettings(), component.context(), component.bluetoothAdapter());
        }

        private PermissionsFragment injectPermissionsFragment(PermissionsFragment permissionsFragment) {
            // The onboarding component's injector, rebuilt for this call.
            DaggerFragment_MembersInjector.injectAndroidInjector(permissionsFragment, OnboardingComponentImpl.getInjector(parentSubcomponent));
            PermissionsFragmentMembersInjector.injectAnalytics(permissionsFragment, createPermissionsPresenter());
            // The navigator field takes the onboarding activity itself.
            PermissionsFragmentMembersInjector.injectNavigator(permissionsFragment, OnboardingComponentImpl.getActivity(parentSubcomponent));
            // The object from the parent's content padding provider is the onboarding activity,
            // which implements ContentPaddingProvider.
            PermissionsFragmentMembersInjector.injectViewHelper(permissionsFragment, (ContentPaddingProvider) OnboardingComponentImpl.getContentPaddingProvider(parentSubcomponent).get());
            PermissionsFragmentMembersInjector.injectWarningService(permissionsFragment, component.eventProviderImplProvider.get());
            // The same controller that the presenter received above.
            PermissionsFragmentMembersInjector.injectPermissions(permissionsFragment, permissionManagerProvider.get());
            return permissionsFragment;
        }

        @Override
        public void inject(PermissionsFragment permissionsFragment) {
            injectPermissionsFragment(permissionsFragment);
        }

        private final OnboardingComponentImpl parentSubcomponent;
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
            // Runs after both parent fields are set, so the provider exists before inject is
            // called.
            initialize(permissionsFragment);
        }
    }

    /**
     * Injects TermsAndConditionsFragment inside onboarding.
     */
    private static final class TermsAndConditionsFragmentSubcomponentImpl implements TermsAndConditionsSubcomponent {
        private TermsAndConditionsPresenter createTermsAndConditionsPresenter() {
            // A new terms presenter on each injection; termsRepositoryImpl() brings its own v2
            // Retrofit client.
            return TermsAndConditionsPresenterFactory.newInstance(component.termsRepositoryImpl(), component.authenticationHandlerImpl(), component.onboardingProgress());
        }

        private TermsAndConditionsFragment injectTermsAndConditionsFragment(TermsAndConditionsFragment termsAndConditionsFragment) {
            DaggerFragment_MembersInjector.injectAndroidInjector(termsAndConditionsFragment, OnboardingComponentImpl.getInjector(parentSubcomponent));
            TermsAndConditionsFragmentMembersInjector.injectPresenter(termsAndConditionsFragment, createTermsAndConditionsPresenter());
            // The onboarding activity acts as the fragment's listener.
            TermsAndConditionsFragmentMembersInjector.injectOnboardingListener(termsAndConditionsFragment, OnboardingComponentImpl.getActivity(parentSubcomponent));
            // A new StoryRepositoryImpl over a new PreferenceManager.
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

    /**
     * Injects AppUpdateFragment inside onboarding.
     */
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
            // The onboarding component's injector, rebuilt for this call.
            DaggerFragment_MembersInjector.injectAndroidInjector(appUpdateFragment, OnboardingComponentImpl.getInjector(parentSubcomponent));
            // The field named notifier takes the AppUpdatePresenter built above.
            AppUpdateFragmentMembersInjector.injectNotifier(appUpdateFragment, createAppUpdatePresenter());
            // The onboarding helper is the onboarding activity.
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

    /**
     * Built by SwitchingProvider case 301.
     */
    private static final class StoriesActivitySubcomponentFactory implements StoriesActivitySubcomponent.Factory {
      private final AppComponentImpl component;

      private StoriesActivitySubcomponentFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public StoriesActivitySubcomponent create(StoriesActivity storiesActivity) {
        Preconditions.checkNotNull(storiesActivity);
        // A null activity throws NullPointerException here.
        return new StoriesActivitySubcomponentImpl(component, storiesActivity);
      }
    }

    private static final class StoriesActivitySubcomponentImpl implements StoriesActivitySubcomponent {
      private final StoriesActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private StoriesActivity injectStoriesActivity(StoriesActivity activity) {
        // StoriesActivity receives the app-wide injector and its presenter.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        // StoriesPresenter takes no arguments and is new for each injection.
        StoriesActivity_MembersInjector.injectPresenter(activity, new StoriesPresenter());
        return activity;
      }

      @Override
      public void inject(StoriesActivity activity) {
        injectStoriesActivity(activity);
      }

      private StoriesActivitySubcomponentImpl(AppComponentImpl componentImpl, StoriesActivity activity) {
        // The activity is not stored.
        component = componentImpl;
      }
    }

    /**
     * The application-level bindings, with the application passed in from the builder. Unscoped
     * bindings are built anew by their methods on each use; singletons sit behind DoubleCheck.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Both fields are kept for the per-call binding methods, which pass them to AppModule's
         * static factories.
         */
        private final AppModule appModule;
        private final BaseApplication application;
        /**
         * Passed to every SwitchingProvider, so each provider builds its binding from this
         * component.
         */
        private final DaggerAppComponent.AppComponentImpl appComponentImpl = this;
        /**
         * Set in initialize, and used only to build contextProvider.
         */
        private Provider<BaseApplication> applicationProvider;
        /**
         * Used only to build the database provider; context() calls AppModule directly instead.
         */
        private Provider<Context> contextProvider;
        /**
         * Memoized: one TrafikAlarmDatabase per component, shared by every TransactionalRxRunner
         * and the static camera initializer.
         */
        private Provider<TrafikAlarmDatabase> provideDatabaseProvider;
        /**
         * Memoized CdpClient, shared by the analytics event methods and the application's
         * cdpClient field.
         */
        private Provider<CdpClient> cdpClientProvider;
        /**
         * The event bus: one for the whole graph, so every publisher and observer share it.
         */
        private Provider<WarningEventProvider> eventProviderImplProvider;
        /**
         * One instance, both in the initializer set and wherever the device state is read.
         */
        private Provider<CyriniaDeviceStateProviderInitializer> cyriniaDeviceStateProviderInitializerProvider;
        /**
         * Subcomponent factory providers like this one are not memoized, so every get returns a
         * new factory over this component.
         */
        private Provider<GlobalLocationStateSubcomponent.Factory> globalLocationStateSubcomponentFactoryProvider;
        private Provider<ForegroundServiceAlarmSubcomponent.Factory> foregroundServiceAlarmSubcomponentFactoryProvider;
        private Provider<WebActivitySubcomponent.Factory> webActivitySubcomponentFactoryProvider;
        private Provider<OnboardingComponent.Factory> onboardingComponentFactoryProvider;
        private Provider<StoriesActivitySubcomponent.Factory> storiesActivitySubcomponentFactoryProvider;
        /**
         * One Bluetooth state for the application: the initializer keeps it, the screens read it.
         */
        private Provider<BluetoothStateInitializer> bluetoothStateInitializerProvider;
        private Provider<CyriniaServiceSubcomponent.Factory> cyriniaServiceSubcomponentFactoryProvider;
        private Provider<BootCompletedSubcomponent.Factory> bootCompletedSubcomponentFactoryProvider;
        private Provider<FirebaseMessageServiceSubcomponent.Factory> firebaseMessageServiceSubcomponentFactoryProvider;
        /**
         * Memoized, giving one LocalPinsHandler for the application.
         */
        private Provider<LocalPinsHandler> localPinsHandlerProvider;
        /**
         * Not memoized: every get builds a new worker factory and response handler.
         */
        private Provider<AppUpdateWorker.AppUpdateWorkerFactory> appUpdateWorkerFactoryProvider;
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
        private Provider<ParkingAreaSearchActivitySubcomponent.Factory> parkingAreaSearchActivitySubcomponentFactoryProvider;
        private Provider<AddDeviceActivitySubcomponent.Factory> addDeviceActivitySubcomponentFactoryProvider;
        private Provider<ParkingStartedActivitySubcomponent.Factory> parkingStartedActivitySubcomponentFactoryProvider;
        /**
         * Supplies the AudioManager binding; it is passed in by the builder rather than created
         * here.
         */
        private final audio.AudioModule audioModule;
        private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
        private Provider<UserSettingsActivitySubcomponent.Factory> userSettingsActivitySubcomponentFactoryProvider;
        private Provider<FirmwareUpdateSubcomponent.Factory> firmwareUpdateActivitySubcomponentFactoryProvider;
        /**
         * One battery level for the application: the device reports it and the screens read it.
         */
        private Provider<BatteryRepository> batteryRepositoryProvider;
        /**
         * Created with the component and used by the analytics event methods; it is not wrapped in
         * a provider.
         */
        private final AnalyticsModule analyticsModule = new AnalyticsModule();
        /**
         * Wraps the three level commands into CommandSource bindings.
         */
        private final CommandModule commandModule = new CommandModule();
        /**
         * BatteryFeatureModule binds ServiceLauncherImpl as the ServiceHelper; one launcher for the
         * application, since it keeps the connection it bound the service with.
         */
        private Provider<ServiceHelper> bindServiceHelperProvider;

        private AppComponentImpl(audio.AudioModule audioModuleParam, AppModule appModuleParam,
                BaseApplication applicationParam) {
            this.appModule = appModuleParam;
            this.audioModule = audioModuleParam;
            this.application = applicationParam;
            // The fields above are set first, because the SwitchingProviders created in initialize
            // read this component when they are later asked for a value.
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

        /**
         * Raw provider of the memoized launcher, so callers cast the result to ServiceHelper.
         */
        static Provider getServiceHelperProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.bindServiceHelperProvider;
        }

        private Context context() {
            // Goes through AppModule on every call; no Context is cached in this class.
            return AppModule_ProvideContextFactory.provideContext(appModule, application);
        }

        private SharedPreferences sharedPreferences() {
            // A SharedPreferences for the context, obtained through AppModule on each call.
            return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appModule, context());
        }

        private SharedPreferencesManager sharedPreferencesManager() {
            // A new SharedPreferencesManager on each call, using Gson from GsonFactory.
            return SharedPreferencesManagerFactory.newInstance(sharedPreferences(), GsonFactory.provideGson());
        }

        private PreferenceManager preferenceManager() {
            // Each call builds a new SharedPreferencesManager and PreferenceManager, and most
            // repositories below take one of these of their own.
            return AppModule_ProvidePreferenceManagerFactory.providePreferenceManager(appModule, sharedPreferencesManager());
        }

        private PreferenceAuthSessionStore preferenceAuthSessionStore() {
            // A new auth session store over a new PreferenceManager on each call.
            return AuthRepositoryFactory.provideAuthRepository(preferenceManager());
        }

        /**
         * Database and file work runs on the io scheduler.
         */
        private Scheduler scheduler() {
            return SingleSchedulerFactory.newInstance();
        }

        private TransactionalRxRunner transactionalRxRunner() {
            // Pairs the database singleton with a scheduler from scheduler().
            return ScheduledDaoFactory.newInstance(provideDatabaseProvider.get(), scheduler());
        }

        private SpeedCameraRepositoryImpl speedCameraRepositoryImpl() {
            // A new repository over a new runner, sharing only the database.
            return SpeedCameraRepositoryImplFactory.newInstance(transactionalRxRunner());
        }

        private SpeedCameraPreferencesImpl speedCameraPreferencesImpl() {
            return SpeedCameraPreferencesImplFactory.newInstance(preferenceManager());
        }

        private StaticCameraInitializer staticCameraInitializer() {
            // Database singleton plus a new repository, preferences and scheduler. It is called
            // only while the initializer set is built.
            return StaticCameraInitializerFactory.newInstance(provideDatabaseProvider.get(), speedCameraRepositoryImpl(),
                    speedCameraPreferencesImpl(), scheduler());
        }

        private WarningPreferencesImpl warningPreferencesImpl() {
            // A WarningPreferencesImpl from WarningDisplayerFactory over a new PreferenceManager.
            return WarningDisplayerFactory.newInstance(preferenceManager());
        }

        private UserDataStore userDataStore() {
            // The clock and location helper come from static factories, new on each call.
            return UserDataStoreFactory.newInstance(preferenceManager(), preferenceAuthSessionStore(),
                    ClockModule_ClockProvider_ProvideClockFactory.provideClock(),
                    LocationHelperFactory.newInstance());
        }

        private DefaultAnalyticsPropertyInitializer defaultAnalyticsPropertyInitializer() {
            // Reads the device state singleton; the other two inputs are new.
            return HandlerFactory.newInstance(warningPreferencesImpl(), cyriniaDeviceStateProviderInitializerProvider.get(),
                    userDataStore());
        }

        private CrashlyticsAnalyticsListener crashlyticsAnalyticsListener() {
            // Built from a new auth session store and a new property initializer.
            return AuthClientFactory.newInstance(preferenceAuthSessionStore(), defaultAnalyticsPropertyInitializer());
        }

        /**
         * The listeners CompositeAnalyticsListener passes every call to.
         */
        private Set<AnalyticsListener> setOfAnalyticsListener() {
            // Two listeners, a SingletonFactory instance and the one from
            // crashlyticsAnalyticsListener(), in a new set on each call.
            return SetBuilder.<AnalyticsListener>newSetBuilder(2)
                    .add(SingletonFactory.newInstance())
                    .add(crashlyticsAnalyticsListener())
                    .build();
        }

        private CompositeAnalyticsListener compositeAnalyticsListener() {
            // A new composite and a new listener set on every call, so each caller holds its own.
            return SetBoundFactory.newInstance(setOfAnalyticsListener());
        }

        private AppUpdateRepository appUpdateRepository() {
            // AppModule wraps an update manager built over a new PreferenceManager.
            return AppModule_ProvideAppUpdateRepositoryFactory.provideAppUpdateRepository(appModule,
                    AppUpdateManagerFactory.newInstance(preferenceManager()));
        }

        private Intent serviceIntent() {
            // AppModule builds the service intent from the context.
            return AppModule_ProvideServiceIntentFactory.provideServiceIntent(appModule, context());
        }

        private ServiceLauncherImpl serviceLauncherImpl() {
            // Only SwitchingProvider case 2 calls this, and bindServiceHelperProvider memoizes
            // that case, so one launcher exists per component.
            ServiceLauncherImpl instance = IntentServiceFactory.newInstance(compositeAnalyticsListener(), appUpdateRepository());
            // The intent is set after construction, before the launcher is cached.
            IntentServiceMembersInjector.injectIntent(instance, serviceIntent());
            return instance;
        }

        private BatteryInitializer batteryInitializer() {
            // A BatteryInitializer from SettingsInitializerFactory over a new composite listener;
            // it is added to the initializer set.
            return SettingsInitializerFactory.newInstance(compositeAnalyticsListener());
        }

        private NetworkConnectionStateTracker networkConnectionStateTracker() {
            // New on each call. authenticatedOkHttpClient() makes two of these, one inside
            // okHttpClient() and one of its own.
            return NetworkConnectionStateTrackerFactory.newInstance(context(), eventProviderImplProvider.get());
        }

        /**
         * The base client: connectivity check, logging, no timeouts.
         */
        private OkHttpClient okHttpClient() {
            // Builds a new client on each call, with a new UserDataStore and tracker, and every
            // Retrofit method below starts from here.
            return AuthenticatedOkHttpClientFactory2.provideAuthenticatedOkHttpClient(GsonFactory.provideGson(),
                    userDataStore(), eventProviderImplProvider.get(), networkConnectionStateTracker());
        }

        private AuthenticationInterceptor authenticationInterceptor() {
            // The interceptor reads a new auth session store and the event provider singleton.
            return AuthenticationInterceptorFactory.provideAuthenticationInterceptor(preferenceAuthSessionStore(),
                    eventProviderImplProvider.get());
        }

        /**
         * The base client with the session's bearer token on every call.
         */
        private OkHttpClient authenticatedOkHttpClient() {
            // Wraps a newly built base client, so each authenticated client has its own base.
            return AuthenticatedOkHttpClientFactory.provideAuthenticatedOkHttpClient(okHttpClient(),
                    authenticationInterceptor(), networkConnectionStateTracker());
        }

        private Retrofit apiV2Retrofit() {
            // A new Retrofit on each call over a new authenticated client.
            // settingsRepositoryImpl() alone triggers six such builds.
            return RxRetrofitFactoryV2.provideRxRetrofitV2(authenticatedOkHttpClient(), IoSchedulerFactory.newInstance(),
                    GsonFactory.provideGson());
        }

        private Retrofit apiV3Retrofit() {
            // The v3 counterpart, also rebuilt on each call.
            return RxRetrofitFactoryV3.provideRxRetrofitV3(authenticatedOkHttpClient(), IoSchedulerFactory.newInstance(),
                    GsonFactory.provideGson());
        }

        /**
         * Each API method builds its own Retrofit, so two API interfaces never share a client
         * instance.
         */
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
            // The user settings API is on v3, while the user info and user delete APIs below are
            // on v2.
            return SettingsSyncApiFactory.provideSettingsSyncApi(apiV3Retrofit());
        }

        private UserInfoApi userInfoApi() {
            return SettingsPreferencesApiFactory.provideSettingsPreferencesApi(apiV2Retrofit());
        }

        private UserDeleteApi userDeleteApi() {
            return SettingsApiFactory.provideSettingsApi(apiV2Retrofit());
        }

        private FeatureManifestApi featureManifestApi() {
            // The feature manifest API comes from SurveyApiFactory on v3 Retrofit.
            return SurveyApiFactory.provideSurveyApi(apiV3Retrofit());
        }

        private ReviewService reviewService() {
            return ReviewApiFactory.provideReviewApi(apiV3Retrofit());
        }

        private OnboardingProgressService onboardingProgressService() {
            return OnboardingProgressApiFactory.provideOnboardingProgressApi(apiV2Retrofit());
        }

        private UserInfoRepositoryImpl userInfoRepositoryImpl() {
            // A new repository over a new PreferenceManager.
            return new UserInfoRepositoryImpl(preferenceManager());
        }

        private AndroidErrorMessageProvider androidErrorMessageProvider() {
            return new AndroidErrorMessageProvider(context());
        }

        private StoryRepositoryImpl storyRepositoryImpl() {
            return StoryRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        private TermsRepositoryImpl termsRepositoryImpl() {
            // Pairs a new PreferenceManager with a terms API on its own v2 Retrofit.
            return TermsRepositoryImplFactory.newInstance(preferenceManager(), termsAndConditionsApi());
        }

        private WorkManagerHelperImpl workManagerHelperImpl() {
            // A new WorkManagerHelperImpl for the context on each call.
            return WorkManagerHelperFactory.newInstance(context());
        }

        private SettingsStore settingsStore() {
            // AppModule receives a new SettingsStoreImpl on each call.
            return AppModule_ProvideSettingsStoreFactory.provideSettingsStore(appModule, new SettingsStoreImpl(preferenceManager()));
        }

        private DeviceWhitelistRepositoryImpl deviceWhitelistRepositoryImpl() {
            // A new whitelist repository with Gson from GsonFactory.
            return DeviceWhitelistRepositoryFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        private OnboardingProgressImpl onboardingProgressImpl() {
            // Six inputs, including a v2 onboarding progress API client and a new
            // DeviceStateProvider.
            return OnboardingProgressFactory.newInstance(preferenceManager(), onboardingProgressService(),
                    DeviceStateProvider.newInstance(context()), LocationHelperFactory.newInstance(), DeviceFactory.newInstance(),
                    settingsStore());
        }

        private OnboardingProgress onboardingProgress() {
            // Wraps the implementation above as the OnboardingProgress type.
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

        private SoundLevelModifier soundLevelModifier() {
            // Combines the device state singleton with new sound settings and preferences. Each
            // payload factory below gets its own modifier.
            return new SoundLevelModifier(cyriniaDeviceStateProviderInitializerProvider.get(), warningSoundSettingsImpl(), preferenceManager());
        }

        private LightAndSoundPayload.PayloadFactory parkingStartedCommandFactory() {
            // The parking-started payload factory, built the same way as the camera and hazard
            // factories.
            return ParkingStartedCommandFactoryProvider.provideInstance(cyriniaDeviceStateProviderInitializerProvider.get(), soundLevelModifier());
        }

        private PreventiveWarningsSettings preventiveWarningsSettings() {
            // AppModule wraps a new PreventiveWarningsSettingsImpl.
            return AppModule_ProvidePreventiveWarningsSettingsFactory.providePreventiveWarningsSettings(appModule,
                    new PreventiveWarningsSettingsImpl(preferenceManager()));
        }

        private ReviewRepositoryImpl reviewRepositoryImpl() {
            // The parked-device repository is built inline here, with the same construction as
            // deviceParkedRepositoryImpl().
            return ReviewRepositoryFactory.newInstance(reviewService(),
                    DeviceParkedRepositoryFactory.newInstance(preferenceManager(), GsonFactory.provideGson()), preferenceManager(),
                    context());
        }

        private CountryCodeValidatorImpl countryCodeValidatorImpl() {
            // A new LocationRepository wrapped by LocationProviderFactory.
            return LocationProviderFactory.newInstance(new LocationRepository(preferenceManager()));
        }

        private UserIdentifier userIdentifier() {
            // Eleven inputs from analyticsModule and app bindings. The reviewRepositoryImpl()
            // inside adds a v3 Retrofit.
            return IdentifyUserFactory.provideEvent(analyticsModule, userInfoRepositoryImpl(), preferenceAuthSessionStore(),
                    cdpClientProvider.get(), speedCameraNotificationRepository(), roadHazardNotificationRepository(),
                    reviewRepositoryImpl(), preventiveWarningsSettings(), warningPreferencesImpl(), warningSoundSettingsImpl(),
                    countryCodeValidatorImpl());
        }

        private SettingsRepositoryImpl settingsRepositoryImpl() {
            // Twenty-four inputs, many of them repositories built inline over new
            // PreferenceManager instances. userSettingsApi, userInfoApi, userDeleteApi,
            // featureManifestApi, reviewRepositoryImpl and the review repository inside
            // userIdentifier each build a Retrofit, six in all.
            return SettingsRepositoryFactory.newInstance(NavigationSettingsRepositoryImpl_Factory.newInstance(preferenceManager()),
                    speedCameraNotificationRepository(), roadHazardNotificationRepository(),
                    AdvancedSettingsRepositoryImpl_Factory.newInstance(preferenceManager()), warningPreferencesImpl(),
                    warningSoundSettingsImpl(), LocationHelperFactory.newInstance(), userSettingsApi(),
                    DeveloperSettingsRepositoryImpl_Factory.newInstance(preferenceManager()),
                    AppModule_ProvideSudoSettingsFactory.provideSudoSettings(appModule, new SudoSettingsStore(preferenceManager())),
                    PrivacySettingsRepositoryImplFactory.newInstance(preferenceManager()), userInfoRepositoryImpl(),
                    TrackingSettingsRepositoryImpl_Factory.newInstance(preferenceManager()), eventProviderImplProvider.get(),
                    userInfoApi(), userDeleteApi(), compositeAnalyticsListener(), featureManifestApi(), settingsStore(),
                    colorSchemeStore(), reviewRepositoryImpl(), FavoriteDestinationsFactory.newInstance(preferenceManager(), GsonFactory.provideGson()),
                    preventiveWarningsSettings(), userIdentifier());
        }

        private NavigationSettingsRepositoryImpl navigationSettingsRepositoryImpl() {
            // A new repository over a new PreferenceManager.
            return NavigationSettingsRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        /**
         * The service helper is set after construction, as the lifecycle watcher's members injector
         * does.
         */
        private ActivityLifecycleInitializer activityLifecycleInitializer() {
            // Only case 501 calls this, so under DoubleCheck there is one watcher.
            ActivityLifecycleInitializer instance = WarningTrackerInitializerFactory.newInstance(eventProviderImplProvider.get());
            // Reading bindServiceHelperProvider here builds the launcher if it does not exist yet.
            InitializerMembersInjector.injectWarningService(instance, bindServiceHelperProvider.get());
            return instance;
        }

        private EventDriveReportImpl eventDriveReportImpl() {
            // Reads the memoized lifecycle watcher, so calling this from inside
            // locationManagerImpl() gets the existing watcher.
            return new EventDriveReportImpl(cdpClientProvider.get(), activityLifecycleInitializerProvider.get(), context());
        }

        /**
         * Fixes reach their observers on the main thread (the factory named NewThread gives it).
         */
        private LocationManagerImpl locationManagerImpl() {
            // Only case 502 calls this. It takes ten inputs, including a LocationCollectorImpl
            // built inline through AppModule and the lifecycle and device state singletons.
            return LocationManagerFactory.newInstance(LocationServiceFactory.provideLocationService(context()), NewThreadSchedulerFactory.newInstance(),
                    eventProviderImplProvider.get(), preferenceManager(), activityLifecycleInitializerProvider.get(),
                    navigationSettingsRepositoryImpl(),
                    AppModule_ProvideLocationCollectorFactory.provideLocationCollector(appModule, new LocationCollectorImpl()),
                    eventDriveReportImpl(), preventiveWarningsSettings(), cyriniaDeviceStateProviderInitializerProvider.get());
        }

        private ResourceProvider resourceProvider() {
            // A new ResourceProvider over the context.
            return new ResourceProvider(context());
        }

        private MapHelperImpl mapHelperImpl() {
            // Reads locationManagerImplProvider, so building the map helper first builds the
            // location manager if needed. Only case 503 calls this.
            return MapHelperImpl_Factory.newInstance(context(), locationManagerImplProvider.get(), GsonFactory.provideGson(),
                    navigationSettingsRepositoryImpl(), resourceProvider(), speedCameraNotificationRepository(),
                    roadHazardNotificationRepository());
        }

        private DistanceFormatter distanceFormatter() {
            // The DistanceFormatter comes from the utils.location LocationTrackerFactory over a
            // new country code validator.
            return LocationTrackerFactory.newInstance(countryCodeValidatorImpl());
        }

        private TtsVoiceAnnouncer ttsVoiceAnnouncer() {
            // Builds its own SoundPlayerImpl inline, separate from soundPlayerImpl().
            return NavigationLocationFactory.provideLocation(distanceFormatter(), context(),
                    new SoundPlayerImpl(context(), warningSoundSettingsImpl()), LocationHelperFactory.newInstance(),
                    navigationSettingsRepositoryImpl());
        }

        /**
         * The routing host takes the API key header on top of the base client.
         */
        private DirectionApi directionApi() {
            // OkHttpClientFactory decorates a newly built base client, and RetrofitFactoryB builds
            // the Retrofit for it.
            return DirectionApiFactory.provideDirectionApi(RetrofitFactoryB.provideRetrofitB(
                    OkHttpClientFactory.provideOkHttpClient(okHttpClient())));
        }

        private DirectionRepository directionRepository() {
            // Reads mapHelperImplProvider, so every direction repository shares the one map
            // helper.
            return DirectionRepository_Factory.newInstance(directionApi(), mapHelperImplProvider.get(),
                    LocationHelperFactory.newInstance());
        }

        private NavigationHelperImpl navigationHelperImpl() {
            // Only case 504 calls this. deviceWhitelistRepositoryImpl() is called twice among the
            // 17 arguments, giving two separate repository objects, and two trackers are built
            // over the CdpClient singleton.
            return NavigationHelperImpl_Factory.newInstance(context(), resourceProvider(), ttsVoiceAnnouncer(),
                    navigationSettingsRepositoryImpl(), settingsStore(), warningSoundSettingsImpl(), GsonFactory.provideGson(),
                    directionRepository(), locationManagerImplProvider.get(), deviceWhitelistRepositoryImpl(),
                    DeviceStateFactory.newInstance(), preferenceAuthSessionStore(), deviceWhitelistRepositoryImpl(),
                    compositeAnalyticsListener(), eventProviderImplProvider.get(),
                    new NavigationStatsTrackerImpl(cdpClientProvider.get()), new TripEventTrackerImpl(cdpClientProvider.get()));
        }

        private StandingWarningViewDataConverter standingWarningViewDataConverter() {
            // Three inputs, with the ignored-pins repository built inline.
            return StandingWarningViewDataConverter_Factory.newInstance(distanceFormatter(),
                    IgnoredPinsRepositoryImpl_Factory.newInstance(preferenceManager(), GsonFactory.provideGson()), context());
        }

        private WarnItemsProviderImpl warnItemsProviderImpl() {
            // EnabledPinTypeProviderImpl is built inline with WarningCheckerFactory, which matches
            // enabledPinTypeProviderImpl(); that method reaches the same factory through
            // versionStoreImpl().
            return WarnItemsProviderImpl_Factory.newInstance(eventProviderImplProvider.get(),
                    EnabledPinTypeProviderImpl_Factory.newInstance(WarningCheckerFactory.newInstance(preferenceManager()),
                            cyriniaDeviceStateProviderInitializerProvider.get(), deviceWhitelistRepositoryImpl()));
        }

        private FavoriteDestinationRepositoryImpl favoriteDestinationRepositoryImpl() {
            // A new repository with Gson from GsonFactory; recentDestinationsRepositoryImpl()
            // below is built the same way.
            return FavoriteDestinationsFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        private RecentDestinationsRepositoryImpl recentDestinationsRepositoryImpl() {
            return RecentDestinationsRepositoryImplFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        /**
         * Place suggestions come from the suggestion host on the base client.
         */
        private SearchDestinationRepositoryImpl searchDestinationRepositoryImpl() {
            // ConfigApi on a Retrofit built over okHttpClient() rather than
            // authenticatedOkHttpClient(), by RxRetrofitFactory.
            return SearchDestinationRepositoryImplFactory.newInstance(context(), ConfigApiFactory.provideConfigApi(
                    RxRetrofitFactory.provideRxRetrofit(okHttpClient(), IoSchedulerFactory.newInstance(), GsonFactory.provideGson())),
                    locationManagerImplProvider.get());
        }

        private PreventiveWarningManagerImpl preventiveWarningManagerImpl() {
            // Only preventiveWarningServiceImpl() calls this, and that method runs only from case
            // 505 under DoubleCheck, so one manager and one Timer exist.
            return new PreventiveWarningManagerImpl(
                    AppModule_ProvideMapMatcherFactory.provideMapMatcher(appModule,
                            new MapMatcherImpl(AppModule_ProvideMathServiceFactory.provideMathService(appModule, new MathServiceImpl()))),
                    new WarningStateImpl(new PreventiveWarningsManagerConfig()),
                    AppModule_ProvideLocationFilterFactory.provideLocationFilter(appModule, new DefaultLocationFilter()),
                    new Timer(), new AlertPolicyImpl(new AlarmState(), new SpeedService()),
                    new PreventiveWarningsDataTrackerImpl(new JsonLocationParser()));
        }

        private PreventiveWarningServiceImpl preventiveWarningServiceImpl() {
            // Its API repository uses the feedback API on v3 Retrofit, and it takes the CdpClient
            // and event provider singletons.
            return PreventiveWarningServiceImplFactory.newInstance(preventiveWarningManagerImpl(),
                    PreventiveWarningApiRepositoryImplFactory.newInstance(FeedbackApiFactory.provideFeedbackApi(apiV3Retrofit())),
                    preventiveWarningsSettings(), eventProviderImplProvider.get(), cdpClientProvider.get(), settingsStore());
        }

        private AuthenticationHandlerImpl authenticationHandlerImpl() {
            // Fourteen inputs. settingsRepositoryImpl() and termsRepositoryImpl() make this one of
            // the costliest calls, building nine Retrofit instances with the two login services.
            return AuthenticationHandlerImplFactory.provideAuthenticationHandlerImpl(loginService(), loginRefreshService(),
                    userInfoRepositoryImpl(), settingsRepositoryImpl(), preferenceAuthSessionStore(), userDataStore(),
                    compositeAnalyticsListener(), storyRepositoryImpl(), preferenceManager(), termsRepositoryImpl(), context(),
                    LocationHelperFactory.newInstance(), bindServiceHelperProvider.get(), eventProviderImplProvider.get());
        }

        private AdvancedSettingsRepositoryImpl advancedSettingsRepositoryImpl() {
            // A new repository over a new PreferenceManager.
            return AdvancedSettingsRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        private VersionStoreImpl versionStoreImpl() {
            // A VersionStoreImpl from WarningCheckerFactory over a new PreferenceManager.
            return WarningCheckerFactory.newInstance(preferenceManager());
        }

        /**
         * The model the settings screens read their stored values through; a new one per screen.
         */
        private SettingsModel settingsModel() {
            return SettingsModel_Factory.newInstance(speedCameraNotificationRepository(), roadHazardNotificationRepository(),
                    AdvancedSettingsRepositoryImpl_Factory.newInstance(preferenceManager()), warningPreferencesImpl(),
                    warningSoundSettingsImpl(), preferenceAuthSessionStore(), versionStoreImpl(),
                    NavigationSettingsRepositoryImpl_Factory.newInstance(preferenceManager()), settingsStore(),
                    reviewRepositoryImpl(), preventiveWarningsSettings());
        }

        private SudoSettingsStore sudoSettingsStore() {
            return new SudoSettingsStore(preferenceManager());
        }

        private SudoSettings sudoSettings() {
            // AppModule wraps a new SudoSettingsStore on each call.
            return AppModule_ProvideSudoSettingsFactory.provideSudoSettings(appModule, sudoSettingsStore());
        }

        private FirmwareUpdater firmwareUpdater() {
            // A new updater per call, with the event provider singleton and its own
            // AppUpdateRepository.
            return FirmwareUpdater_Factory.newInstance(context(), (WarningEventProvider) eventProviderImplProvider.get(), compositeAnalyticsListener(), appUpdateRepository());
        }

        private PrivacySettingsRepositoryImpl privacySettingsRepositoryImpl() {
            // A new repository over a new PreferenceManager, as with the tracking settings
            // repository below.
            return PrivacySettingsRepositoryImplFactory.newInstance(preferenceManager());
        }

        private TrackingSettingsRepositoryImpl trackingSettingsRepositoryImpl() {
            return TrackingSettingsRepositoryImpl_Factory.newInstance(preferenceManager());
        }

        private ColorSchemeStoreImpl colorSchemeStoreImpl() {
            return new ColorSchemeStoreImpl(preferenceManager());
        }

        private ColorSchemeStore colorSchemeStore() {
            // AppModule wraps a new ColorSchemeStoreImpl.
            return AppModule_ProvideColorSchemeStoreFactory.provideColorSchemeStore(appModule, colorSchemeStoreImpl());
        }

        private DeviceParkedRepositoryImpl deviceParkedRepositoryImpl() {
            // A new parked-device repository with Gson from GsonFactory.
            return DeviceParkedRepositoryFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        private LocationRepository locationRepository() {
            return new LocationRepository(preferenceManager());
        }

        private NewsService newsService() {
            // The news API on v3 Retrofit.
            return NewsServiceFactory.provideNewsService(apiV3Retrofit());
        }

        private NewsRepositoryImpl newsRepositoryImpl() {
            // Pairs the news API with a new PreferenceManager and Gson.
            return NewsRepositoryImplFactory.provideNewsRepositoryImpl(newsService(), preferenceManager(), GsonFactory.provideGson());
        }

        private LowBatteryProvider lowBatteryProvider() {
            // A new low-battery helper over the context; the main activity subcomponent memoizes
            // it.
            return LowBatteryProviderFactory.newInstance(context());
        }

        private NotificationManagerCompat notificationManagerCompat() {
            // A NotificationManagerCompat obtained for the context on each call.
            return NotificationManagerCompatFactory.newInstance(context());
        }

        private SystemBluetoothLeChecker systemBluetoothLeChecker() {
            // A new checker over the context.
            return new SystemBluetoothLeChecker(context());
        }

        private BluetoothAdapter bluetoothAdapter() {
            // BluetoothAdapterFactory resolves the adapter from the context on each call.
            return BluetoothAdapterFactory.provideInstance(context());
        }

        private BluetoothStateInitializer bluetoothStateInitializer() {
            // Only case 302 calls this, and that case is memoized, giving the one Bluetooth state.
            return BluetoothStateInitializerFactory.newInstance((WarningEventProvider) eventProviderImplProvider.get(), cyriniaDeviceStateProviderInitializerProvider.get(), systemBluetoothLeChecker(), bluetoothAdapter());
        }

        private AndroidVersionChecker androidVersionChecker() {
            return new AndroidVersionChecker();
        }

        private AndroidVersionProvider androidVersionProvider() {
            // AppModule wraps a new AndroidVersionChecker.
            return AppModule_ProvideAndroidVersionProviderFactory.provideAndroidVersionProvider(appModule, androidVersionChecker());
        }

        private AlpacaApi alpacaApi() {
            // The experiments API rides on retrofit(), which is built over the base client.
            return ExperimentsApiFactory.provideExperimentsApi(retrofit());
        }

        private PermissionStateReporter permissionStateReporter() {
            // Six inputs, including the CdpClient singleton and an experiments API client.
            return AnalyticsEventFactory.provideEvent(analyticsModule, context(), cdpClientProvider.get(), androidVersionProvider(), alpacaApi(), preferenceAuthSessionStore());
        }

        private LocationCollectorImpl locationCollectorImpl() {
            return new LocationCollectorImpl();
        }

        private LocationCollector locationCollector() {
            // AppModule wraps a new LocationCollectorImpl on each call.
            return AppModule_ProvideLocationCollectorFactory.provideLocationCollector(appModule, locationCollectorImpl());
        }

        private IgnoreBatteryOptimizationFeature ignoreBatteryOptimizationFeature() {
            // Resolves the PowerManager from the context on each call.
            return new IgnoreBatteryOptimizationFeature(context(), PowerManagerProvider.providePowerManager(context()));
        }

        private EnabledPinTypeProviderImpl enabledPinTypeProviderImpl() {
            // Pairs a new version store with the device state singleton and a new whitelist
            // repository.
            return EnabledPinTypeProviderImpl_Factory.newInstance(versionStoreImpl(), cyriniaDeviceStateProviderInitializerProvider.get(), deviceWhitelistRepositoryImpl());
        }

        private IgnoredPinsRepositoryImpl ignoredPinsRepositoryImpl() {
            // A new repository with Gson from GsonFactory.
            return IgnoredPinsRepositoryImpl_Factory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        private SoundPlayerImpl soundPlayerImpl() {
            // A new player over the context and new sound settings.
            return new SoundPlayerImpl(context(), warningSoundSettingsImpl());
        }

        private PinsApi pinsApi() {
            // The pins API on v3 Retrofit.
            return PinsV3ServiceFactory.providePinsV3Api(apiV3Retrofit());
        }

        private PinV3RepositoryImpl pinV3RepositoryImpl() {
            // Shares the database singleton through a new TransactionalRxRunner.
            return PinV3RepositoryImpl_Factory.newInstance(transactionalRxRunner());
        }

        private StatisticsApi statisticsApi() {
            return StatisticsApiFactory.provideStatisticsApi(apiV2Retrofit());
        }

        private UserStatisticsRepositoryImpl userStatisticsRepositoryImpl() {
            // The statistics API on v2 Retrofit, plus the event provider singleton.
            return UserStatisticsRepositoryFactory.newInstance(statisticsApi(), preferenceManager(), (WarningEventProvider) eventProviderImplProvider.get());
        }

        private PinHandlerImpl pinHandlerImpl() {
            // Includes settingsRepositoryImpl(), so building a pin handler builds eight Retrofit
            // instances: six for settings, one for pinsApi and one for statistics.
            return PinHandlerImplFactory.provideInstance(pinsApi(), pinV3RepositoryImpl(), userStatisticsRepositoryImpl(), settingsRepositoryImpl());
        }

        private PinRepositoryImpl pinRepositoryImpl() {
            // A new repository over a new runner on the database singleton.
            return PinRepositoryImplFactory.provideInstance(transactionalRxRunner());
        }

        private ReviewPinTracker reviewPinTracker() {
            // ReviewPinTracker from LoginEventsFactory over the CdpClient singleton.
            return LoginEventsFactory.provideEvent(analyticsModule, cdpClientProvider.get());
        }

        private ZendeskSupportUrlProvider zendeskSupportUrlProvider() {
            return new ZendeskSupportUrlProvider(context());
        }

        private SupportLinkProvider supportLinkProvider() {
            // AppModule wraps a new ZendeskSupportUrlProvider over the context.
            return AppModule_ProvideSupportLinkProviderFactory.provideSupportLinkProvider(appModule, zendeskSupportUrlProvider());
        }

        private DeviceApi deviceApi() {
            // The DeviceApi comes from LocationApiFactory over v2 Retrofit.
            return LocationApiFactory.provideLocationApi(apiV2Retrofit());
        }

        private Retrofit retrofit() {
            // RetrofitFactoryA over a plain client that PlainOkHttpClientFactory derives from a
            // new base client.
            return RetrofitFactoryA.provideRetrofit(PlainOkHttpClientFactory.providePlainOkHttpClient(okHttpClient()));
        }

        private LightAndSoundPayload.PayloadFactory cameraWarningPayloadFactory() {
            // Camera and hazard payload factories share the PayloadFactory type, and each gets a
            // new SoundLevelModifier.
            return CameraWarningCommandFactoryProvider.provideInstance(cyriniaDeviceStateProviderInitializerProvider.get(), soundLevelModifier());
        }

        private LightAndSoundPayload.PayloadFactory hazardPayloadFactory() {
            return HazardCommandFactoryProvider.provideInstance(cyriniaDeviceStateProviderInitializerProvider.get(), soundLevelModifier());
        }

        private CommandSource warningCommandSource() {
            // All three command sources have the CommandSource type, so only the method name tells
            // them apart. Each wraps a new command over new sound settings.
            return commandModule.provideLevelAlertCommand(new LevelAlertCommand(warningSoundSettingsImpl()));
        }

        private CommandSource speedWarningCommandSource() {
            return commandModule.provideLevelLightCommand(new LevelLightCommand(warningSoundSettingsImpl()));
        }

        private CommandSource confirmationCommandSource() {
            return commandModule.provideLevelSoundCommand(new LevelSoundCommand(warningSoundSettingsImpl()));
        }

        private AudioManager audioManager() {
            // AudioModule resolves the AudioManager from the context.
            return audioModule.provideAudioManager(context());
        }


        private InMemoryDeviceBlacklistCache inMemoryDeviceBlacklistCache() {
            // An InMemoryDeviceBlacklistCache from CyriniaBluetoothFactory.newInstance().
            return CyriniaBluetoothFactory.newInstance();
        }

        private NotificationService notificationService() {
            // The notification API on v2 Retrofit.
            return MessagingServiceFactory.provideMessagingApi(apiV2Retrofit());
        }

        private NotificationTokenController notificationTokenController() {
            // Three inputs: a new auth session store, the notification API and a new composite
            // listener.
            return MessagingRepositoryFactory.newInstance(preferenceAuthSessionStore(), notificationService(), compositeAnalyticsListener());
        }

        static NotificationTokenController provideMessagingClient(DaggerAppComponent.AppComponentImpl component) {
            // Static access for FirebaseMessageServiceInjector, giving a new controller on each
            // call.
            return component.notificationTokenController();
        }

        /**
         * The Bluetooth connection factory: one GATT connector and write queue per connection it makes.
         */
        private CyriniaConnectionFactory cyriniaConnectionFactory() {
            // Eleven inputs; the battery level is the memoized repository, and the rest are new on
            // each call.
            return DeviceConnectionFactoryProvider.provideInstance(GattConnectorFactory.provideInstance(context()),
                    GattWriterFactory.provideInstance(), MainHandlerFactory.newInstance(), inMemoryDeviceBlacklistCache(),
                    eventProviderImplProvider.get(), compositeAnalyticsListener(), DeviceStateProvider.newInstance(context()),
                    appUpdateRepository(), preferenceManager(), batteryRepositoryProvider.get(), deviceWhitelistRepositoryImpl());
        }

        private LightAndSoundPayload.PayloadFactory cameraConfirmCommandFactory() {
            // The confirm payload factories share the PayloadFactory type with the warning ones.
            return CameraConfirmCommandFactoryProvider.provideInstance(cyriniaDeviceStateProviderInitializerProvider.get(), soundLevelModifier());
        }

        private LightAndSoundPayload.PayloadFactory hazardConfirmCommandFactory() {
            return HazardConfirmCommandFactoryProvider.provideInstance(cyriniaDeviceStateProviderInitializerProvider.get(), soundLevelModifier());
        }

        private SilenceCommand silenceCommand() {
            // A new SilenceCommand, passed only to the report tracker.
            return new SilenceCommand();
        }

        private PinApi pinApi() {
            // The pins service on v2 Retrofit, separate from the v3 pinsApi().
            return PinsServiceFactory.providePinsService(apiV2Retrofit());
        }

        private CombinedPinApi combinedPinApi() {
            return CombinedWarningsServiceFactory.provideCombinedWarningsService(apiV2Retrofit());
        }

        private PinModelImpl pinModelImpl() {
            // Combines the v2 pins API, a new repository and a new statistics repository.
            return PinModelImplFactory.provideInstance(pinApi(), pinRepositoryImpl(), userStatisticsRepositoryImpl());
        }

        private MarkerSynchronizer markerSynchronizer() {
            // Twelve inputs, including settingsRepositoryImpl() and the lifecycle, battery and
            // device state singletons.
            return MarkerSynchronizerFactory.provideInstance(combinedPinApi(), pinRepositoryImpl(), speedCameraRepositoryImpl(),
                    speedCameraPreferencesImpl(), preferenceManager(), cyriniaDeviceStateProviderInitializerProvider.get(),
                    eventProviderImplProvider.get(), compositeAnalyticsListener(), sudoSettings(), settingsRepositoryImpl(),
                    activityLifecycleInitializerProvider.get(), batteryRepositoryProvider.get());
        }

        private BoundsFactoryImpl boundsFactoryImpl() {
            // A BoundsFactoryImpl from WarningsMonitorFactory over new sudo settings.
            return WarningsMonitorFactory.newInstance(sudoSettings());
        }

        private TrackingRepositoryImpl trackingRepositoryImpl() {
            // The tracking API on v2 Retrofit.
            return TrackingRepositoryFactory.newInstance(TrackingApiFactory.provideTrackingApi(apiV2Retrofit()));
        }

        private PinWarningEvaluator pinWarningEvaluator() {
            // Nine inputs, with the navigation helper and device state singletons among them.
            return NearbyPinsFactory.newInstance(ClockModule_ClockProvider_ProvideClockFactory.provideClock(), warningPreferencesImpl(),
                    speedCameraNotificationRepository(), roadHazardNotificationRepository(), countryCodeValidatorImpl(),
                    navigationHelperImplProvider.get(), settingsStore(), cyriniaDeviceStateProviderInitializerProvider.get(),
                    storyRepositoryImpl());
        }

        private AccountApi accountApi() {
            // The account API on v2 Retrofit.
            return AccountApiFactory.provideAccountApi(apiV2Retrofit());
        }

        private DataSink dataSink() {
            // The three reporters each get the CdpClient singleton and their own
            // LocationCollector.
            return ReportedPinEventsFactory.provideEvent(analyticsModule, cdpClientProvider.get(), locationCollector());
        }

        private RouteDataReporter routeDataReporter() {
            return ConfirmedPinEventsFactory.provideEvent(analyticsModule, cdpClientProvider.get(), locationCollector());
        }

        private DataUpdateReporter dataUpdateReporter() {
            return AlarmEventFactory.provideEvent(analyticsModule, cdpClientProvider.get(), locationCollector());
        }

        private AndroidAutoWarningNotifier androidAutoWarningNotifier() {
            // A new notifier over the context and a new whitelist repository.
            return AndroidAutoWarningNotifier_Factory.newInstance(context(), deviceWhitelistRepositoryImpl());
        }

        private AppUpdateNotificationFactory appUpdateNotificationFactory() {
            // A new AppUpdateNotificationFactory bound to the context.
            return ContextBoundFactory.newInstance(context());
        }

        /**
         * The response handler restarts the service through the application's one launcher.
         */
        private AppUpdateResponseHandlerImpl appUpdateResponseHandlerImpl() {
            // appUpdateRepository() is called twice, so two repository objects reach the handler.
            AppUpdateResponseHandlerImpl instance = AppUpdateNotifierFactory.newInstance(context(), appUpdateRepository(),
                    notificationManagerCompat(), appUpdateNotificationFactory(), appUpdateRepository(),
                    eventProviderImplProvider.get(), userDataStore(), activityLifecycleInitializerProvider.get());
            AppUpdateNotifierMembersInjector.injectWarningService(instance, bindServiceHelperProvider.get());
            return instance;
        }

        private AppUpdateWorker.AppUpdateWorkerFactory appUpdateWorkerFactory() {
            // Only case 110 calls this, and that provider is not memoized, so each get builds a
            // new worker factory, handler and API client.
            return AppUpdateWorkerFactoryFactory.newInstance(DeviceFactory.newInstance(),
                    AppUpdateApiFactory.provideAppUpdateApi(apiV2Retrofit()), appUpdateResponseHandlerImpl(), scheduler());
        }

        private OnboardingEventsImpl onboardingEventsImpl() {
            // A new event recorder over the CdpClient and device state singletons.
            return new OnboardingEventsImpl(cdpClientProvider.get(), cyriniaDeviceStateProviderInitializerProvider.get());
        }

        private SettingsRepositoryImpl2 settingsRepositoryImpl2() {
            return new SettingsRepositoryImpl2(preferenceManager());
        }

        private BatterySaverFeature batterySaverFeature() {
            // Resolves the PowerManager from the context, as ignoreBatteryOptimizationFeature()
            // does.
            return new BatterySaverFeature(context(), PowerManagerProvider.providePowerManager(context()));
        }

        private SamsungSleepFeature samsungSleepFeature() {
            return new SamsungSleepFeature(context());
        }

        /**
         * The subcomponent factories of the activities, fragments, services and receivers, by
         * class; each joins as its class comes into the build.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            // Nineteen entries, matching the size passed to newMapBuilder. Activity subcomponents
            // putAll these before adding their own fragments.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                    .put(GlobalLocationStateProvider.class, (Provider) globalLocationStateSubcomponentFactoryProvider)
                    .put(ForegroundServiceAlarmService.class, (Provider) foregroundServiceAlarmSubcomponentFactoryProvider)
                    .put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider)
                    .put(CyriniaService.class, (Provider) cyriniaServiceSubcomponentFactoryProvider)
                    .put(BootCompletedBroadcastReceiver.class, (Provider) bootCompletedSubcomponentFactoryProvider)
                    .put(CyriniaFirebaseMessageService.class, (Provider) firebaseMessageServiceSubcomponentFactoryProvider)
                    .put(AndroidAutoService.class, (Provider) androidAutoServiceSubcomponentFactoryProvider)
                    .put(SignupSplashActivity.class, (Provider) signupSplashComponentFactoryProvider)
                    .put(CreateAccountActivity.class, (Provider) createAccountComponentBuilderProvider)
                    .put(ChangeEmailActivity.class, (Provider) changeEmailComponentBuilderProvider)
                    .put(UtilityActivity.class, (Provider) utilityActivitySubcomponentFactoryProvider)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(UserSettingsActivity.class, (Provider) userSettingsActivitySubcomponentFactoryProvider)
                    .put(FirmwareUpdateActivity.class, (Provider) firmwareUpdateActivitySubcomponentFactoryProvider)
                    .put(ParkingAreaSearchActivity.class, (Provider) parkingAreaSearchActivitySubcomponentFactoryProvider)
                    .put(AddDeviceActivity.class, (Provider) addDeviceActivitySubcomponentFactoryProvider)
                    .put(ParkingStartedActivity.class, (Provider) parkingStartedActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class, (Provider) onboardingComponentFactoryProvider)
                    .put(StoriesActivity.class, (Provider) storiesActivitySubcomponentFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            // Rebuilt on every call; getAndroidInjector and the application both come through
            // here.
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /**
         * The worker factories by worker class; AppUpdateWorker's joins with its factory.
         */
        private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory() {
            // One entry, mapping AppUpdateWorker to the unmemoized worker factory provider. The
            // raw cast lets that provider stand as Provider<ChildWorkerFactory>.
            return Collections.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>singletonMap(AppUpdateWorker.class,
                    (Provider) appUpdateWorkerFactoryProvider);
        }

        private AssistedWorkerFactoryMap assistedWorkerFactoryMap() {
            // Wraps the one-entry map for the application's worker factory field.
            return AssistedWorkerFactoryMapFactory.newInstance(mapOfClassOfAndProviderOfChildWorkerFactory());
        }

        /**
         * The initializers in the set's order, which BaseApplication keeps among equal orders.
         */
        private Set<Initializer> setOfInitializer() {
            // Nine additions: three memoized initializers shared with the rest of the graph and
            // six instances new to this set.
            return SetBuilder.<Initializer>newSetBuilder(9)
                    .add(staticCameraInitializer())
                    .add(NotificationChannelsInitializerFactory.newInstance())
                    .add(activityLifecycleInitializerProvider.get())
                    .add(bluetoothStateInitializerProvider.get())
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
            // Wraps the application as a provider, and the context and database providers are
            // built on top of it.
            this.applicationProvider = InstanceFactory.create(applicationParam);
            this.contextProvider = AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider);
            // Memoized database, built from AppModule on first use.
            this.provideDatabaseProvider = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(appModuleParam, contextProvider));
            // Memoized CdpClient, built on first use.
            this.cdpClientProvider = DoubleCheck.provider(CdpClient_Factory.create());
            // The raw cast adapts the event provider factory to Provider<WarningEventProvider>. It
            // must exist before the device state provider on the next line, which takes it as
            // input.
            this.eventProviderImplProvider = DoubleCheck.provider((Provider) EventProviderImplFactory.create());
            // The device state singleton, built from the event provider on first use.
            this.cyriniaDeviceStateProviderInitializerProvider = DoubleCheck.provider(
                    CyriniaDeviceStateProviderInitializerFactory.create(eventProviderImplProvider));
            // SwitchingProviders only record an id and build nothing here, so their order does not
            // matter, unlike that of the lines above.
            this.globalLocationStateSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 0);
            this.foregroundServiceAlarmSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 1);
            this.webActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 3);
            this.cyriniaServiceSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 100);
            this.bootCompletedSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 101);
            this.firebaseMessageServiceSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 102);
            // DoubleCheck around a SwitchingProvider makes the binding a singleton; bare
            // SwitchingProviders, such as the subcomponent factories, build anew on each get.
            this.localPinsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<LocalPinsHandler>(appComponentImpl, 108));
            // Left unmemoized, so each get builds a new worker factory.
            this.appUpdateWorkerFactoryProvider = new SwitchingProvider<>(appComponentImpl, 110);
            this.signupSplashComponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 200);
            this.createAccountComponentBuilderProvider = new SwitchingProvider<>(appComponentImpl, 201);
            this.changeEmailComponentBuilderProvider = new SwitchingProvider<>(appComponentImpl, 202);
            this.utilityActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 203);
            this.mainActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 400);
            this.userSettingsActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 401);
            this.firmwareUpdateActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 402);
            this.parkingAreaSearchActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 600);
            this.addDeviceActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 601);
            this.parkingStartedActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 602);
            // One BatteryRepository, built on first use.
            this.batteryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BatteryRepository>(appComponentImpl, 403));
            // The launcher singleton; activityLifecycleInitializer and authenticationHandlerImpl
            // read it.
            this.bindServiceHelperProvider = DoubleCheck.provider(new SwitchingProvider<ServiceHelper>(appComponentImpl, 2));
            this.onboardingComponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 300);
            this.storiesActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 301);
            this.bluetoothStateInitializerProvider = DoubleCheck.provider(new SwitchingProvider<BluetoothStateInitializer>(appComponentImpl, 302));
            this.androidAutoServiceSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 500);
            // The lifecycle watcher singleton, which is also added to the initializer set.
            this.activityLifecycleInitializerProvider = DoubleCheck.provider(new SwitchingProvider<ActivityLifecycleInitializer>(appComponentImpl, 501));
            this.locationManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<LocationManagerImpl>(appComponentImpl, 502));
            this.mapHelperImplProvider = DoubleCheck.provider(new SwitchingProvider<MapHelperImpl>(appComponentImpl, 503));
            this.navigationHelperImplProvider = DoubleCheck.provider(new SwitchingProvider<NavigationHelperImpl>(appComponentImpl, 504));
            // Memoized, so the preventive warning manager and its Timer are created once.
            this.preventiveWarningServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<PreventiveWarningServiceImpl>(appComponentImpl, 505));
        }

        /**
         * Builds what each numbered binding needs when its provider is first asked; the numbers are
         * only this class's own.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * The component that every case below builds from.
             */
            private final AppComponentImpl appComponentImpl;

            /**
             * Selects the binding in get. The ids are sparse and grouped by hundreds.
             */
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // The (T) casts are unchecked; the field each provider is stored in fixes the
                // expected type.
                switch (id) {
                    case 0: // GlobalLocationStateSubcomponent.Factory
                        return (T) new LocationStateFactory(appComponentImpl);

                    case 1: // ForegroundServiceAlarmSubcomponent.Factory
                        return (T) new AlarmServiceComponentBuilder(appComponentImpl);

                    case 2: // ServiceHelper
                        // The only caller of serviceLauncherImpl(), memoized by
                        // bindServiceHelperProvider.
                        return (T) appComponentImpl.serviceLauncherImpl();

                    case 3: // WebActivitySubcomponent.Factory
                        return (T) new WebActivityFactory(appComponentImpl);

                    case 100: // CyriniaServiceSubcomponent.Factory
                        return (T) new CyriniaServiceFactory(appComponentImpl);

                    case 101: // BootCompletedSubcomponent.Factory
                        return (T) new BootCompletedReceiverSubcomponentFactory(appComponentImpl);

                    case 102: // FirebaseMessageServiceSubcomponent.Factory
                        return (T) new FirebaseMessageFactory(appComponentImpl);

                    case 108: // LocalPinsHandler
                        // A new handler each time, but only one is ever made because the provider
                        // is memoized.
                        return (T) new LocalPinsHandler();

                    case 110: // AppUpdateWorker.AppUpdateWorkerFactory
                        // Unmemoized, so each get builds a new worker factory.
                        return (T) appComponentImpl.appUpdateWorkerFactory();

                    case 300: // OnboardingComponent.Factory
                        return (T) new OnboardingSubcomponentFactory(appComponentImpl);

                    case 301: // StoriesActivitySubcomponent.Factory
                        return (T) new StoriesActivitySubcomponentFactory(appComponentImpl);

                    case 302: // BluetoothStateInitializer
                        return (T) appComponentImpl.bluetoothStateInitializer();

                    case 200: // SignupSplashComponent.Factory
                        return (T) new SignupSplashSubcomponentFactory(appComponentImpl);

                    case 201: // CreateAccountComponent.CreateAccountComponentBuilder
                        return (T) new CreateAccountActivitySubcomponentFactory(appComponentImpl);

                    case 202: // ChangeEmailComponent.ChangeEmailComponentBuilder
                        return (T) new ChangeEmailActivitySubcomponentBuilder(appComponentImpl);

                    case 203: // UtilityActivitySubcomponent.Factory
                        return (T) new UtilityActivitySubcomponentFactory(appComponentImpl);

                    case 400: // MainActivitySubcomponent.Factory
                        return (T) new MainActivitySubcomponentFactory(appComponentImpl);

                    case 401: // UserSettingsActivitySubcomponent.Factory
                        return (T) new UserSettingsActivityFactory(appComponentImpl);

                    case 402: // FirmwareUpdateSubcomponent.Factory
                        return (T) new FirmwareUpdateActivitySubcomponentFactory(appComponentImpl);

                    case 403: // BatteryRepository
                        // A new repository each time, but the provider is memoized, so one exists.
                        return (T) new BatteryRepository();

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

                    case 600: // ParkingAreaSearchActivitySubcomponent.Factory
                        return (T) new ParkingAreaSearchActivitySubcomponentFactory(appComponentImpl);

                    case 601: // AddDeviceActivitySubcomponent.Factory
                        return (T) new AddDeviceActivitySubcomponentFactory(appComponentImpl);

                    case 602: // ParkingStartedActivitySubcomponent.Factory
                        return (T) new ParkingStartedActivitySubcomponentFactory(appComponentImpl);

                    // An id with no case fails at get time with an AssertionError carrying the id.
                    default: throw new AssertionError(id);
                }
            }
        }

        @Override
        public void inject(BaseApplication arg0) {
            // Delegates to the method below; the application instance is returned there and
            // dropped here.
            injectBaseApplication(arg0);
        }

        /**
         * Fields first, the DaggerApplication's injector before the app's own, then the injected
         * method, which runs the initializers.
         */
        private BaseApplication injectBaseApplication(BaseApplication instance) {
            // A new injector over the 19-entry map, so the application's injector can reach every
            // activity, service and receiver factory.
            DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            // A new auth session store over a new PreferenceManager.
            AbstractTypeApplicationMembersInjector.injectAuthManager(instance, preferenceAuthSessionStore());
            // The CdpClient singleton, the same one the analytics methods use.
            AbstractTypeApplicationMembersInjector.injectCdpClient(instance, cdpClientProvider.get());
            // The worker factory map with the single AppUpdateWorker entry.
            BaseApplicationMembersInjector.injectCustomWorkerFactory(instance, assistedWorkerFactoryMap());
            // Building the set here creates the static camera initializer and pulls the three
            // memoized initializers, building them if needed.
            BaseApplicationMembersInjector.injectRunInitializers(instance, setOfInitializer());
            return instance;
        }
    }
}
