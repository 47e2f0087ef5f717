package app.di;

import access.LocationAccessHelper;
import account.AccountManager;
import androidx.core.app.NotificationManagerCompat;

import appsettings.AppSettings;
import app.command.CommandModule;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.cyrinia.app.android_auto.AndroidAutoService;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.initializers.AppInitializer;
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider;
import com.cyrinia.app.appupdate.AppUpdateFragment;
import com.cyrinia.app.change_email.ChangeEmailActivity;
import com.cyrinia.app.change_email.ChangeEmailActivity_MembersInjector;
import com.cyrinia.app.change_email.ChangeEmailPresenter;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.change_name.ChangeNameFragment_MembersInjector;
import com.cyrinia.app.change_name.ChangeNamePresenter;
import com.cyrinia.app.create_account.CreateAccountActivity;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity;
import com.cyrinia.app.main.MainActivity;
import com.cyrinia.app.main.stories.story.StoryFragment;
import com.cyrinia.app.main.user_settings.UserSettingsActivity;
import com.cyrinia.app.main.user_settings.UserSettingsFragment;
import com.cyrinia.app.main.user_settings.UserSettingsFragment_MembersInjector;
import com.cyrinia.app.main.user_settings.UserSettingsPresenter;
import com.cyrinia.app.onboarding.AppUpdateSubcomponent;
import com.cyrinia.app.onboarding.DevicePickerSubcomponent;
import com.cyrinia.app.onboarding.OnboardingActivity;
import com.cyrinia.app.onboarding.OnboardingActivityMembersInjector;
import com.cyrinia.app.onboarding.OnboardingChecker;
import com.cyrinia.app.onboarding.OnboardingPresenter;
import com.cyrinia.app.onboarding.PermissionsSubcomponent;
import com.cyrinia.app.onboarding.StorySubcomponent;
import com.cyrinia.app.onboarding.TermsAndConditionsSubcomponent;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragmentMembersInjector;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerPresenter;
import com.cyrinia.app.onboarding.permissions.PermissionsFragment;
import com.cyrinia.app.service.BootCompletedBroadcastReceiver;
import com.cyrinia.app.service.CyriniaService;
import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService;
import com.cyrinia.app.service.warnings.trackers.EventProvider;
import com.cyrinia.app.signup.SignupPresenter;
import com.cyrinia.app.signup.SignupSplashActivity;
import com.cyrinia.app.signup.SignupSplashActivityMembersInjector;
import com.cyrinia.app.signup.SignupSplashPresenter;
import com.cyrinia.app.signup.SignupSplashPresenterFactory;
import com.cyrinia.app.utilityactivity.ChangeNameSubcomponent;
import com.cyrinia.app.utilityactivity.FullScreenNewsSubcomponent;
import com.cyrinia.app.utilityactivity.LoginSubcomponent;
import com.cyrinia.app.utilityactivity.PrivacySettingsSubcomponent;
import com.cyrinia.app.utilityactivity.SuccessSubcomponent;
import com.cyrinia.app.utilityactivity.UserSettingsSubcomponent;
import com.cyrinia.app.utilityactivity.UtilityActivity;
import com.cyrinia.app.utilityactivity.login.LoginFragment;
import com.cyrinia.app.utilityactivity.login.LoginFragment_MembersInjector;
import com.cyrinia.app.utilityactivity.login.LoginPresenter;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsFragment;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsFragment_MembersInjector;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsPresenter;
import com.cyrinia.app.utilityactivity.success.SuccessFragment;
import com.cyrinia.app.utilityactivity.success.SuccessFragment_MembersInjector;
import com.cyrinia.app.utilityactivity.success.SuccessPresenterImpl;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragment;
import com.cyrinia.app.utils.analytics.events.OnboardingEvents;
import com.cyrinia.app.utils.analytics.events.ProfileEvents;
import com.cyrinia.app.utils.bluetooth.BluetoothManager;
import com.cyrinia.app.utils.location.LocaleProvider;
import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService;
import com.cyrinia.app.utils.network.auth.AuthProvider;
import com.cyrinia.app.utils.network.auth.AuthRepository;
import com.cyrinia.app.utils.network.news.NewsCache;
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsFragment;
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsFragmentMembersInjector;
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsPresenterImpl;
import com.cyrinia.app.utils.network.settings.SettingsLoader;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressStore;
import com.cyrinia.app.utils.permission.DefaultPermissionProvider;
import com.cyrinia.app.utils.permission.PermissionController;
import com.cyrinia.app.utils.permission.PermissionControllerFactory;
import com.cyrinia.app.utils.view.ContentPaddingProvider;
import com.cyrinia.app.utils.view.WebActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import preferences.Preference;
import preventive.PreventiveClient;
import app.settings.SettingsRepository;
import settingsrepository.SettingsRepositoryFactory;
import settingsrepository.SettingsRepositoryImpl;
import tracking.Tracker;
import user.UserRepository;

// Dagger component: the builder, subcomponent factories and injectors that wire activities,
// fragments and services into the object graph.
public final class DaggerAppComponent {
  /**
   * Builder for the root component. The application is its only input and is required.
   */
  private static final class AppComponentBuilder extends AppComponent.Builder {
    private BaseApplication application;

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if setApplication was never called, so build() fails before
      // any part of the graph is created.
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      // Each build() creates its own CommandModule and AnalyticsModule instances.
      return new AppComponentImpl(new CommandModule(), new AnalyticsModule(), application);
    }

    @Override
    public void setApplication(BaseApplication application) {
      // Rejects null with a NullPointerException at set time rather than later at build().
      this.application = Preconditions.checkNotNull(application);
    }
  }

  /**
   * Factory for the create-account subcomponent. It holds only the app component, so that
   * subcomponent's bindings come from the app graph.
   */
  private static final class CreateAccountSubcomponentFactory implements CreateAccountComponent.CreateAccountComponentBuilder {
    private final AppComponentImpl appComponent;

    private CreateAccountSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CreateAccountComponent create(CreateAccountActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CreateAccountActivitySubcomponentImpl(appComponent, activity);
    }
  }

  /**
   * Factory for the change-email subcomponent. It holds only the app component.
   */
  private static final class ChangeEmailActivitySubcomponentBuilder implements ChangeEmailComponent.ChangeEmailComponentBuilder {
    private final AppComponentImpl appComponent;

    private ChangeEmailActivitySubcomponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChangeEmailComponent create(ChangeEmailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChangeEmailSubcomponentImpl(appComponent, activity);
    }
  }

  /**
   * Factory for the Android Auto service subcomponent. It holds only the app component.
   */
  private static final class AndroidAutoServiceSubcomponentFactory implements AutoServiceComponent.AutoServiceComponentBuilder {
    private final AppComponentImpl appComponent;

    private AndroidAutoServiceSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AutoServiceComponent create(AndroidAutoService service) {
      Preconditions.checkNotNull(service);
      return new AndroidAutoServiceInjector(appComponent, service);
    }
  }

  /**
   * Factory for the boot-completed receiver subcomponent. It holds only the app component.
   */
  private static final class BootCompletedReceiverSubcomponentFactory implements BootCompletedSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private BootCompletedReceiverSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BootCompletedSubcomponent create(BootCompletedBroadcastReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new BootCompletedReceiverInjector(appComponent, receiver);
    }
  }

  /**
   * Factory for the foreground-service alarm subcomponent. It holds only the app component.
   */
  private static final class AlarmServiceComponentBuilder implements ForegroundServiceAlarmSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private AlarmServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ForegroundServiceAlarmSubcomponent create(ForegroundServiceAlarmService service) {
      Preconditions.checkNotNull(service);
      return new ForegroundServiceAlarmInjector(appComponent, service);
    }
  }

  /**
   * Subcomponent for one ChangeEmailActivity. Every inject call builds a new ChangeEmailPresenter.
   */
  private static final class ChangeEmailSubcomponentImpl implements ChangeEmailComponent {
    private final AppComponentImpl appComponent;

    private final ChangeEmailSubcomponentImpl changeEmailSubcomponentImpl = this;

    private ChangeEmailSubcomponentImpl(AppComponentImpl appComponent,
        ChangeEmailActivity activity) {
      this.appComponent = appComponent;

    }

    /**
     * Pulls each dependency through the app component's provider at call time, so a new presenter
     * is made per injection.
     */
    private ChangeEmailPresenter createPresenter() {
      return new ChangeEmailPresenter((Tracker) AppComponentImpl.trackerProvider(appComponent).get(), (AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get(), (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get(), (LocationAccessHelper) AppComponentImpl.locationAccessHelper(appComponent).get(), (ProfileEvents) AppComponentImpl.profileEventsProvider(appComponent).get());
    }

    @CanIgnoreReturnValue
    private ChangeEmailActivity injectChangeEmailActivity(ChangeEmailActivity instance) {
      // Uses the app-wide injector, so fragments attached to this activity are resolved from the
      // app component's map.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.androidInjector(appComponent));
      ChangeEmailActivity_MembersInjector.injectPresenter(instance, createPresenter());
      ChangeEmailActivity_MembersInjector.injectLocationAccessHelper(instance, (LocationAccessHelper) AppComponentImpl.locationAccessHelper(appComponent).get());
      return instance;
    }

    @Override
    public void inject(ChangeEmailActivity activity) {
      injectChangeEmailActivity(activity);
    }
  }

  /**
   * Factory for the change-name subcomponent, nested under UtilityActivity so the fragment gets
   * that activity's injector.
   */
  private static final class ChangeNameSubcomponentFactory implements ChangeNameSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    private ChangeNameSubcomponentFactory(AppComponentImpl appComponent,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }

    @Override
    public ChangeNameSubcomponent create(ChangeNameFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChangeNameComponent(appComponent, utilityActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for one ChangeNameFragment hosted by UtilityActivity.
   */
  private static final class ChangeNameComponent implements ChangeNameSubcomponent {
    private final AppComponentImpl appComponent;

    private final ChangeNameComponent changeNameComponent = this;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    private ChangeNameComponent(AppComponentImpl appComponent,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl,
        ChangeNameFragment fragment) {
      this.appComponent = appComponent;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;

    }

    private ChangeNamePresenter createPresenter() {
      // The application object is passed directly, not through a provider.
      return new ChangeNamePresenter(AppComponentImpl.getApplication(appComponent), (EventProvider) AppComponentImpl.eventProvider(appComponent).get(), (LocaleProvider) AppComponentImpl.localeProvider(appComponent).get(), (Tracker) AppComponentImpl.trackerProvider(appComponent).get(), (LocationAccessHelper) AppComponentImpl.locationAccessHelper(appComponent).get(), (SettingsLoader) AppComponentImpl.provideSettingsLoader(appComponent).get(), (ProfileEvents) AppComponentImpl.profileEventsProvider(appComponent).get());
    }

    @CanIgnoreReturnValue
    private ChangeNameFragment injectChangeNameFragment(ChangeNameFragment instance) {
      // Nested fragments of this fragment resolve through the UtilityActivity subcomponent's
      // injector.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.androidInjector(utilityActivitySubcomponentImpl));
      ChangeNameFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(ChangeNameFragment fragment) {
      injectChangeNameFragment(fragment);
    }
  }

  /**
   * Subcomponent for one UserSettingsFragment hosted by UtilityActivity.
   */
  private static final class UserSettingsComponent implements UserSettingsSubcomponent {
    private final AppComponentImpl appComponent;

    private final UserSettingsComponent userSettingsComponent = this;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    private UserSettingsComponent(AppComponentImpl appComponent,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl,
        UserSettingsFragment fragment) {
      this.appComponent = appComponent;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;

    }

    /**
     * A new presenter per injection; statistics and the other dependencies come from the app
     * component.
     */
    private UserSettingsPresenter createPresenter() {
      return new UserSettingsPresenter((EventProvider) AppComponentImpl.eventProvider(appComponent).get(), (Tracker) AppComponentImpl.trackerProvider(appComponent).get(), (PreventiveClient) AppComponentImpl.retrofitPreventive(appComponent).get(), (SettingsLoader) AppComponentImpl.provideSettingsLoader(appComponent).get(), (LocationAccessHelper) AppComponentImpl.locationAccessHelper(appComponent).get(), (AuthRepository) AppComponentImpl.authRepositoryProvider(appComponent).get(), (AuthProvider) AppComponentImpl.authProvider(appComponent).get(), AppComponentImpl.provideUserStatisticsRepository(appComponent));
    }

    @CanIgnoreReturnValue
    private UserSettingsFragment injectUserSettingsFragment(UserSettingsFragment instance) {
      // Nested fragments resolve through the UtilityActivity subcomponent's injector.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.androidInjector(utilityActivitySubcomponentImpl));
      UserSettingsFragment_MembersInjector.injectPresenter(instance, createPresenter());
      UserSettingsFragment_MembersInjector.injectEventProvider(instance, (EventProvider) AppComponentImpl.eventProvider(appComponent).get());
      UserSettingsFragment_MembersInjector.injectLocaleProvider(instance, (LocaleProvider) AppComponentImpl.localeProvider(appComponent).get());
      // The fragment's ServiceHelper comes from the warnings-service binding of the app component.
      UserSettingsFragment_MembersInjector.injectServiceHelper(instance, (ServiceHelper) AppComponentImpl.provideWarningsService(appComponent).get());
      return instance;
    }

    @Override
    public void inject(UserSettingsFragment fragment) {
      injectUserSettingsFragment(fragment);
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

    @CanIgnoreReturnValue
    private SuccessFragment injectSuccessFragment(SuccessFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.androidInjector(utilityActivitySubcomponentImpl));
      SuccessFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * A new presenter per injection, built only from the story repository.
     */
    private SuccessPresenterImpl createPresenter() {
      return new SuccessPresenterImpl(AppComponentImpl.provideStoryRepository(appComponent));
    }

    @Override
    public void inject(SuccessFragment fragment) {
      injectSuccessFragment(fragment);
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

    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.androidInjector(utilityActivitySubcomponentImpl));
      LoginFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * A new presenter per injection, built from the auth, account and user bindings of the app
     * component.
     */
    private LoginPresenter createPresenter() {
      return new LoginPresenter((AuthRepository) AppComponentImpl.authRepositoryProvider(appComponent).get(), (AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get(), (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }
  }

  /**
   * Subcomponent for one FullScreenNewsFragment hosted by UtilityActivity.
   */
  private static final class FullScreenNewsComponent implements FullScreenNewsSubcomponent {
    private final AppComponentImpl appComponent;

    private final FullScreenNewsComponent fullScreenNewsComponent = this;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    private FullScreenNewsComponent(AppComponentImpl appComponent,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl,
        FullScreenNewsFragment fragment) {
      this.appComponent = appComponent;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;

    }

    @CanIgnoreReturnValue
    private FullScreenNewsFragment injectFullScreenNewsFragment(FullScreenNewsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.androidInjector(utilityActivitySubcomponentImpl));
      FullScreenNewsFragmentMembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * A new presenter per injection, reading news through the app component's NewsCache binding.
     */
    private FullScreenNewsPresenterImpl createPresenter() {
      return new FullScreenNewsPresenterImpl((NewsCache) AppComponentImpl.provideNewsCache(appComponent).get(), (Tracker) AppComponentImpl.trackerProvider(appComponent).get());
    }

    @Override
    public void inject(FullScreenNewsFragment fragment) {
      injectFullScreenNewsFragment(fragment);
    }
  }

  /**
   * Subcomponent for one PrivacySettingsFragment hosted by UtilityActivity.
   */
  private static final class PrivacySettingsComponent implements PrivacySettingsSubcomponent {
    private final AppComponentImpl appComponent;

    private final PrivacySettingsComponent privacySettingsComponent = this;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    private PrivacySettingsComponent(AppComponentImpl appComponent,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl,
        PrivacySettingsFragment fragment) {
      this.appComponent = appComponent;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;

    }

    @CanIgnoreReturnValue
    private PrivacySettingsFragment injectPrivacySettingsFragment(PrivacySettingsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, UtilityActivitySubcomponentImpl.androidInjector(utilityActivitySubcomponentImpl));
      PrivacySettingsFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * A new presenter per injection; the privacy settings are obtained directly, the loader and
     * tracker through providers.
     */
    private PrivacySettingsPresenter createPresenter() {
      return new PrivacySettingsPresenter(AppComponentImpl.providePrivacySettings(appComponent), (SettingsLoader) AppComponentImpl.provideSettingsLoader(appComponent).get(), (Tracker) AppComponentImpl.trackerProvider(appComponent).get());
    }

    @Override
    public void inject(PrivacySettingsFragment fragment) {
      injectPrivacySettingsFragment(fragment);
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
      this.signupSplashPresenterProvider = SignupSplashPresenterFactory.create(AppComponentImpl.trackerProvider(appComponent), AppComponentImpl.authProvider(appComponent), AppComponentImpl.storyRepositoryProvider(appComponent), AppComponentImpl.locationAccessHelper(appComponent), AppComponentImpl.appUpdateProvider(appComponent), AppComponentImpl.provideOnboardingProgressStore(appComponent), AppComponentImpl.provideThreadingHelper(appComponent), AppComponentImpl.eventProvider(appComponent));
      // Memoized so this component hands one SignupSplashPresenter, typed as SignupPresenter, to
      // every get(). The raw cast bridges the two generic types.
      this.signupPresenterProvider = DoubleCheck.provider((Provider) signupSplashPresenterProvider);
    }

    @CanIgnoreReturnValue
    private SignupSplashActivity injectSignupSplashActivity(SignupSplashActivity instance) {
      // Uses the app-wide injector, so fragments of this activity resolve from the app component's
      // map.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.androidInjector(appComponent));
      // The callback is the memoized presenter, so repeated injection on this component reuses it
      // rather than building a new one.
      SignupSplashActivityMembersInjector.injectCallback(instance, signupPresenterProvider.get());
      SignupSplashActivityMembersInjector.injectTrackerSource(instance, (EventProvider) AppComponentImpl.eventProvider(appComponent).get());
      SignupSplashActivityMembersInjector.injectEventSource(instance, AppComponentImpl.eventSource(appComponent));
      SignupSplashActivityMembersInjector.injectDeviceSource(instance, AppComponentImpl.powerManager(appComponent));
      return instance;
    }

    @Override
    public void inject(SignupSplashActivity activity) {
      injectSignupSplashActivity(activity);
    }
  }

}
