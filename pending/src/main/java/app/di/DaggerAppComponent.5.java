package app.di;

import account.EmailChangeService;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.cyrinia.app.android_auto.AndroidAutoService;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider;
import com.cyrinia.app.appupdate.AppUpdateFragment;
import com.cyrinia.app.change_email.ChangeEmailActivity;
import com.cyrinia.app.change_email.ChangeEmailActivity_MembersInjector;
import com.cyrinia.app.change_email.ChangeEmailPresenter;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.create_account.CreateAccountActivity;
import com.cyrinia.app.create_account.CreateAccountActivity_MembersInjector;
import com.cyrinia.app.create_account.CreateAccountPresenter;
import com.cyrinia.app.enter_token.EnterTokenFragment;
import com.cyrinia.app.firmwareupdate.FirmwarePresenterContract;
import com.cyrinia.app.firmwareupdate.FirmwarePresenter_Factory;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity_MembersInjector;
import com.cyrinia.app.firmwareupdate.FirmwareUpdatePresenter;
import com.cyrinia.app.main.MainActivity;
import com.cyrinia.app.main.settings.SettingsFragment;
import com.cyrinia.app.main.settings.device_volume.DeviceVolumeFragment;
import com.cyrinia.app.main.settings.map_settings.MapSettingsFragment;
import com.cyrinia.app.main.settings.phone_alarms.PhoneAlarmsFragment;
import com.cyrinia.app.main.settings.preventive_warnings.PreventiveWarningsFragment;
import com.cyrinia.app.main.settings.warning_types.WarningTypesFragment;
import com.cyrinia.app.main.stories.story.StoryFragment;
import com.cyrinia.app.main.user_settings.UserSettingsActivity;
import com.cyrinia.app.main.user_settings.UserSettingsActivityContract_Module_BindEnterTokenFragment;
import com.cyrinia.app.main.user_settings.UserSettingsFragment;
import com.cyrinia.app.main.user_settings.UserSettingsFragment_MembersInjector;
import com.cyrinia.app.main.user_settings.UserSettingsPresenter;
import com.cyrinia.app.onboarding.OnboardingActivity;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment;
import com.cyrinia.app.service.BootCompletedBroadcastReceiver;
import com.cyrinia.app.service.CyriniaService;
import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.signup.SignupSplashActivity;
import com.cyrinia.app.utilityactivity.ChangeNameSubcomponent;
import com.cyrinia.app.utilityactivity.DevicePickerSubcomponent;
import com.cyrinia.app.utilityactivity.DeviceVolumeSubcomponent;
import com.cyrinia.app.utilityactivity.EnterTokenSubcomponent;
import com.cyrinia.app.utilityactivity.FullScreenNewsSubcomponent;
import com.cyrinia.app.utilityactivity.LoginSubcomponent;
import com.cyrinia.app.utilityactivity.MapSettingsSubcomponent;
import com.cyrinia.app.utilityactivity.PhoneAlarmsSubcomponent;
import com.cyrinia.app.utilityactivity.PreventiveWarningsSubcomponent;
import com.cyrinia.app.utilityactivity.PrivacySettingsSubcomponent;
import com.cyrinia.app.utilityactivity.SettingsSubcomponent;
import com.cyrinia.app.utilityactivity.StorySubcomponent;
import com.cyrinia.app.utilityactivity.SuccessSubcomponent;
import com.cyrinia.app.utilityactivity.UserSettingsSubcomponent;
import com.cyrinia.app.utilityactivity.UtilityActivity;
import com.cyrinia.app.utilityactivity.UtilityActivityMembersInjector;
import com.cyrinia.app.utilityactivity.UtilityPresenter;
import com.cyrinia.app.utilityactivity.UtilityPresenterFactory;
import com.cyrinia.app.utilityactivity.UtilityView;
import com.cyrinia.app.utilityactivity.WarningTypesSubcomponent;
import com.cyrinia.app.utilityactivity.login.LoginFragment;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsFragment;
import com.cyrinia.app.utilityactivity.success.SuccessFragment;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter_Factory;
import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.location.LocaleProvider;
import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService;
import com.cyrinia.app.utils.network.auth.AuthHandler;
import com.cyrinia.app.utils.network.auth.AuthProvider;
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsFragment;
import com.cyrinia.app.utils.network.settings.SettingsLoader;
import com.cyrinia.app.utils.view.WebActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import errors.ErrorMessageProvider;
import firmware.FirmwareUpdater;
import firmware.FirmwareUpdater_Factory;
import modules.AppModule;
import repository.UserInfoRepository;
import registration.UserInfoWriter;
import tracking.Tracker;

import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger component - main point in the application for dependency injection.
 */
public final class DaggerAppComponent {

  /**
   * Builder for the root component. application(...) must be called before build().
   */
  private static final class AppComponentBuilder extends AppComponent.Builder {
    private BaseApplication application;

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application(...) was never called, so build() cannot
      // yield a component without its BaseApplication.
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      // Each build() makes fresh AppModule and ServiceModule instances, so two components built
      // from one builder share only the application.
      return new AppComponentImpl(new AppModule(), new ServiceModule(), application);
    }

    @Override
    public void application(BaseApplication application) {
      // A null application fails here with NullPointerException rather than later in build(),
      // which then reports it as never set.
      this.application = Preconditions.checkNotNull(application);
    }
  }

  /**
   * Each create() call returns a new subcomponent. A null service fails with NullPointerException
   * before anything is built.
   */
  private static final class ForegroundServiceAlarmServiceSubcomponentFactory implements ForegroundServiceAlarmServiceSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public ForegroundServiceAlarmServiceSubcomponent create(ForegroundServiceAlarmService service) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(service);
      return new ForegroundServiceAlarmServiceSubcomponentImpl(component, service);
    }

    private ForegroundServiceAlarmServiceSubcomponentFactory(AppComponentImpl componentImpl) {
      component = componentImpl;
    }
  }

  private static final class BootCompletedReceiverSubcomponentFactory implements BootCompletedSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public BootCompletedSubcomponent create(BootCompletedBroadcastReceiver receiver) {
      // Rejects a null receiver with NullPointerException before the injector is created.
      Preconditions.checkNotNull(receiver);
      return new BootCompletedReceiverInjector(component, receiver);
    }

    private BootCompletedReceiverSubcomponentFactory(AppComponentImpl componentImpl) {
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

  private static final class CreateAccountActivitySubcomponentFactory implements CreateAccountComponent.CreateAccountComponentBuilder {
    private final AppComponentImpl component;

    @Override
    public CreateAccountComponent create(CreateAccountActivity activity) {
      // Rejects a null activity with NullPointerException.
      Preconditions.checkNotNull(activity);
      return new CreateAccountActivitySubcomponentImpl(component, activity);
    }

    private CreateAccountActivitySubcomponentFactory(AppComponentImpl componentImpl) {
      component = componentImpl;
    }
  }

  private static final class FirmwareUpdateSubcomponentFactory implements FirmwareUpdateSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public FirmwareUpdateSubcomponent create(FirmwareUpdateActivity activity) {
      // Rejects a null activity with NullPointerException. Every call builds a new provider graph,
      // and with it a new cached presenter.
      Preconditions.checkNotNull(activity);
      return new FirmwareUpdateActivitySubcomponentImpl(component, activity);
    }

    private FirmwareUpdateSubcomponentFactory(AppComponentImpl componentImpl) {
      component = componentImpl;
    }
  }

  /**
   * Factory for DevicePickerFragment when it is hosted by UtilityActivity. It is registered in
   * that activity's injector map.
   */
  private static final class DevicePickerUtilitySubcomponentFactory implements DevicePickerSubcomponent.Factory {
    private final AppComponentImpl component;

    private final UtilityActivitySubcomponentImpl fragmentComponent;

    @Override
    public DevicePickerSubcomponent create(DevicePickerFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new DevicePickerUtilitySubcomponentImpl(component, fragmentComponent, fragment);
    }

    /**
     * Both the app component and the hosting utility subcomponent are kept, so the fragment
     * subcomponent can reach either.
     */
    private DevicePickerUtilitySubcomponentFactory(AppComponentImpl componentImpl,
        UtilityActivitySubcomponentImpl fragmentComponentParam) {
      component = componentImpl;
      fragmentComponent = fragmentComponentParam;
    }
  }

  /**
   * Injects story fragment.
   */
  private static final class StorySubcomponentFactory implements StorySubcomponent.Factory {
    private final AppComponentImpl component;

    private final UtilityActivitySubcomponentImpl fragmentComponent;

    @Override
    public StorySubcomponent create(StoryFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new StorySubcomponentImpl(component, fragmentComponent, fragment);
    }

    private StorySubcomponentFactory(AppComponentImpl componentImpl,
        UtilityActivitySubcomponentImpl fragmentComponentParam) {
      component = componentImpl;
      fragmentComponent = fragmentComponentParam;
    }
  }

  /**
   * Injects settings fragment.
   */
  private static final class SettingsSubcomponentFactory implements SettingsSubcomponent.Factory {
    private final AppComponentImpl component;

    private final UtilityActivitySubcomponentImpl fragmentComponent;

    @Override
    public SettingsSubcomponent create(SettingsFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new SettingsComponent(component, fragmentComponent, fragment);
    }

    private SettingsSubcomponentFactory(AppComponentImpl componentImpl,
        UtilityActivitySubcomponentImpl fragmentComponentParam) {
      component = componentImpl;
      fragmentComponent = fragmentComponentParam;
    }
  }

  private static final class ChangeNameSubcomponentFactory implements ChangeNameSubcomponent.Factory {
    private final AppComponentImpl component;

    private final UtilityActivitySubcomponentImpl fragmentComponent;

    @Override
    public ChangeNameSubcomponent create(ChangeNameFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new ChangeNameComponent(component, fragmentComponent, fragment);
    }

    private ChangeNameSubcomponentFactory(AppComponentImpl componentImpl,
        UtilityActivitySubcomponentImpl fragmentComponentParam) {
      component = componentImpl;
      fragmentComponent = fragmentComponentParam;
    }
  }

  /**
   * Factory for DevicePickerFragment under onboarding. The same fragment class has a separate
   * factory under the utility activity, and which one runs depends on whose injector handles the
   * fragment.
   */
  private static final class DevicePickerSubcomponentFactory implements com.cyrinia.app.onboarding.DevicePickerSubcomponent.Factory {
    private final AppComponentImpl component;

    private final OnboardingSubcomponentImpl activityComponent;

    @Override
    public com.cyrinia.app.onboarding.DevicePickerSubcomponent create(DevicePickerFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new DevicePickerComponent(component, activityComponent, fragment);
    }

    /**
     * Keeps the onboarding subcomponent as the parent of the fragment it creates.
     */
    private DevicePickerSubcomponentFactory(AppComponentImpl componentImpl,
        OnboardingSubcomponentImpl activityComponentParam) {
      component = componentImpl;
      activityComponent = activityComponentParam;
    }
  }

  /**
   * Factory for AppUpdateFragment, parented to the onboarding subcomponent.
   */
  private static final class AppUpdateSubcomponentFactory implements com.cyrinia.app.onboarding.AppUpdateSubcomponent.Factory {
    private final AppComponentImpl component;

    private final OnboardingSubcomponentImpl parentSubcomponent;

    @Override
    public com.cyrinia.app.onboarding.AppUpdateSubcomponent create(AppUpdateFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new AppUpdateFragmentSubcomponentImpl(component, parentSubcomponent, fragment);
    }

    private AppUpdateSubcomponentFactory(AppComponentImpl componentImpl,
        OnboardingSubcomponentImpl parentSubcomponentParam) {
      component = componentImpl;
      parentSubcomponent = parentSubcomponentParam;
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
      return new ChangeEmailPresenter((Tracker) AppComponentImpl.getTrackerProvider(component).get(), (EmailChangeService) AppComponentImpl.getEmailChangeService(component).get(), (ErrorMessageProvider) AppComponentImpl.getErrorMessageProvider(component).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepository(component).get(), (UserIdentifier) AppComponentImpl.getUserIdentifier(component).get());
    }

    @CanIgnoreReturnValue
    private ChangeEmailActivity injectActivity(ChangeEmailActivity activity) {
      // Uses the app-wide injector, so fragments in this activity resolve only through the
      // app-level map.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
      // Each injection creates a new ChangeEmailPresenter. Nothing is cached in this subcomponent.
      ChangeEmailActivity_MembersInjector.injectPresenter(activity, createPresenter());
      ChangeEmailActivity_MembersInjector.injectUserInfoRepository(activity, (UserInfoRepository) AppComponentImpl.getUserInfoRepository(component).get());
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
   * Subcomponent for CreateAccountActivity. Presenter dependencies are resolved when the presenter
   * is created.
   */
  private static final class CreateAccountActivitySubcomponentImpl implements CreateAccountComponent {
    private final CreateAccountActivitySubcomponentImpl self = this;

    private final AppComponentImpl component;

    private CreateAccountPresenter createCreateAccountPresenter() {
      return new CreateAccountPresenter((Tracker) AppComponentImpl.getTrackerProvider(component).get(), (UserInfoRepository) AppComponentImpl.getUserInfoRepository(component).get(), (EmailChangeService) AppComponentImpl.getEmailChangeService(component).get(), (AuthHandler) AppComponentImpl.getAuthHandlerProvider(component).get(), (ErrorMessageProvider) AppComponentImpl.getErrorMessageProvider(component).get(), (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
    }

    @CanIgnoreReturnValue
    private CreateAccountActivity injectCreateAccountActivity(CreateAccountActivity activity) {
      // Uses the app-wide injector, the same as the other standalone activities.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
      CreateAccountActivity_MembersInjector.injectUserInfoRepository(activity, (UserInfoRepository) AppComponentImpl.getUserInfoRepository(component).get());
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


  /**
   * Subcomponent for one UtilityActivity. It owns the factories for the fragments that activity
   * hosts and a presenter cached per subcomponent.
   */
  private static final class UtilityActivitySubcomponentImpl implements UtilityActivitySubcomponent {
    private Provider<UserSettingsSubcomponent.Factory> userSettingsSubcomponentFactoryProvider;

    private Provider<LoginSubcomponent.Factory> loginSubcomponentFactoryProvider;

    private Provider<SuccessSubcomponent.Factory> successSubcomponentFactoryProvider;

    private Provider<PrivacySettingsSubcomponent.Factory> privacySettingsSubcomponentFactoryProvider;

    private Provider<ChangeNameSubcomponent.Factory> changeNameSubcomponentFactoryProvider;

    private Provider<FullScreenNewsSubcomponent.Factory> fullScreenNewsSubcomponentFactoryProvider;

    private Provider<EnterTokenSubcomponent.Factory> enterTokenSubcomponentFactoryProvider;

    private Provider<WarningTypesSubcomponent.Factory> warningTypesSubcomponentFactoryProvider;

    private Provider<DeviceVolumeSubcomponent.Factory> deviceVolumeSubcomponentFactoryProvider;

    private Provider<MapSettingsSubcomponent.Factory> mapSettingsSubcomponentFactoryProvider;

    private Provider<PhoneAlarmsSubcomponent.Factory> phoneAlarmsSubcomponentFactoryProvider;

    private Provider<PreventiveWarningsSubcomponent.Factory> preventiveWarningsSubcomponentFactoryProvider;

    private Provider<SettingsSubcomponent.Factory> settingsSubcomponentFactoryProvider;

    private Provider<StorySubcomponent.Factory> storySubcomponentFactoryProvider;

    private Provider<DevicePickerSubcomponent.Factory> devicePickerSubcomponentFactoryProvider;

    private Provider<TermsAndConditionsPresenter> termsAndConditionsPresenterProvider;

    private Provider<UtilityPresenter> utilityPresenterProvider;

    private Provider<UtilityView> utilityViewProvider;

    private final UtilityActivitySubcomponentImpl self = this;

    private final AppComponentImpl component;

    /**
     * Static accessors let the nested fragment subcomponents reach this instance's state without
     * it being exposed more widely.
     */
    static AppComponentImpl getComponent(UtilityActivitySubcomponentImpl subcomponent) {
      return subcomponent.component;
    }

    static UtilityActivitySubcomponentImpl getSelf(UtilityActivitySubcomponentImpl subcomponent) {
      return subcomponent.self;
    }

    static DispatchingAndroidInjector<Object> getDispatchingAndroidInjector(UtilityActivitySubcomponentImpl subcomponent) {
      return subcomponent.androidInjector();
    }

    private DispatchingAndroidInjector<Object> androidInjector() {
      // Builds a new dispatching injector, and a new factory map, on every call. The second map is
      // empty, so lookups go by class only.
      return DispatchingAndroidInjector_Factory.newInstance(mapInjectorFactories(), ImmutableMap.of());
    }

    /**
     * Must run after component is assigned, because the anonymous providers and the factory calls
     * below read it. Each factory provider returns a new factory on every get(), and each factory
     * carries this subcomponent as the fragments' parent.
     */
    private void initializeProviders(final UtilityActivity activity) {
      this.userSettingsSubcomponentFactoryProvider =
          new Provider<UserSettingsSubcomponent.Factory>() {
            @Override
            public UserSettingsSubcomponent.Factory get() {
              return new UserSettingsSubcomponentFactory(component, self);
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
      this.enterTokenSubcomponentFactoryProvider =
          new Provider<EnterTokenSubcomponent.Factory>() {
            @Override
            public EnterTokenSubcomponent.Factory get() {
              return new EnterTokenSubcomponentFactory(component, self);
            }
          };
      this.warningTypesSubcomponentFactoryProvider =
          new Provider<WarningTypesSubcomponent.Factory>() {
            @Override
            public WarningTypesSubcomponent.Factory get() {
              return new WarningTypesSubcomponentFactory(component, self);
            }
          };
      this.deviceVolumeSubcomponentFactoryProvider =
          new Provider<DeviceVolumeSubcomponent.Factory>() {
            @Override
            public DeviceVolumeSubcomponent.Factory get() {
              return new DeviceVolumeSubcomponentFactory(component, self);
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
      this.storySubcomponentFactoryProvider =
          new Provider<StorySubcomponent.Factory>() {
            @Override
            public StorySubcomponent.Factory get() {
              return new StorySubcomponentFactory(component, self);
            }
          };
      this.devicePickerSubcomponentFactoryProvider =
          new Provider<DevicePickerSubcomponent.Factory>() {
            @Override
            public DevicePickerSubcomponent.Factory get() {
              return new DevicePickerUtilitySubcomponentFactory(component, self);
            }
          };
      // Order matters. The terms presenter provider is passed into the utility presenter factory
      // and must be assigned first, or a null provider is captured.
      this.termsAndConditionsPresenterProvider = TermsAndConditionsPresenter_Factory
          .create(AppComponentImpl.getTermsRepositoryProvider(component), AppComponentImpl.getAuthHandlerProvider(component), AppComponentImpl.provideOnboardingProgressStore(component));
      this.utilityPresenterProvider = UtilityPresenterFactory
          .create(AppComponentImpl.getTrackingFactory(component), termsAndConditionsPresenterProvider, AppComponentImpl.getTermsRepositoryProvider(component), AppComponentImpl.getStateProvider(component));
      // DoubleCheck caches the first presenter, so every later get() on this subcomponent returns
      // that same instance as UtilityView. The terms presenter is therefore built only once per
      // subcomponent as well.
      this.utilityViewProvider = DoubleCheck.provider(utilityPresenterProvider);
    }

    @CanIgnoreReturnValue
    private UtilityActivity injectUtilityActivity(UtilityActivity activity) {
      // This activity gets its own injector built from mapInjectorFactories(), not the app-wide
      // one. Fragments it hosts can only be injected through the fragment entries of that map.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector());
      UtilityActivityMembersInjector.injectPresenter(activity, utilityViewProvider.get());
      UtilityActivityMembersInjector.injectTrackerSource(activity, (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
      // This value is passed as returned, without a Provider.get() call, unlike the tracker source
      // above.
      UtilityActivityMembersInjector.injectEventSource(activity, AppComponentImpl.getEventSource(component));
      return activity;
    }

    // Injector factories of the app-wide components plus the fragments hosted by the utility activity.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapInjectorFactories() {
      // Holds 15 app-wide entries and 15 fragment entries, which matches the expected size of 30.
      // ImmutableMap.build() throws IllegalArgumentException on a repeated class key, so a
      // fragment bound here must not also appear among the app-wide entries.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(30)
          .put(MainActivity.class, AppComponentImpl.getMainActivityInjectorFactory(component))
          .put(OnboardingActivity.class, AppComponentImpl.getOnboardingActivityInjectorFactory(component))
          .put(SignupSplashActivity.class, AppComponentImpl.getSignupSplashActivityInjectorFactory(component))
          .put(UtilityActivity.class, AppComponentImpl.getUtilityActivityInjectorFactory(component))
          .put(FirmwareUpdateActivity.class, AppComponentImpl.getFirmwareUpdateActivityInjectorFactory(component))
          .put(WebActivity.class, AppComponentImpl.getWebActivityInjectorFactory(component))
          .put(CreateAccountActivity.class, AppComponentImpl.getCreateAccountActivityInjectorFactory(component))
          .put(ChangeEmailActivity.class, AppComponentImpl.getChangeEmailActivityInjectorFactory(component))
          .put(UserSettingsActivity.class, AppComponentImpl.getUserSettingsActivityInjectorFactory(component))
          .put(CyriniaService.class, AppComponentImpl.getCyriniaServiceInjectorFactory(component))
          .put(CyriniaFirebaseMessageService.class, AppComponentImpl.getFirebaseMessageServiceInjectorFactory(component))
          .put(AndroidAutoService.class, AppComponentImpl.getAndroidAutoServiceInjectorFactory(component))
          .put(BootCompletedBroadcastReceiver.class, AppComponentImpl.getBootCompletedReceiverInjectorFactory(component))
          .put(ForegroundServiceAlarmService.class, AppComponentImpl.getForegroundServiceAlarmServiceInjectorFactory(component))
          .put(GlobalLocationStateProvider.class, AppComponentImpl.getGlobalLocationStateProviderInjectorFactory(component))
          .put(UserSettingsFragment.class, (Provider) userSettingsSubcomponentFactoryProvider)
          .put(LoginFragment.class, (Provider) loginSubcomponentFactoryProvider)
          .put(SuccessFragment.class, (Provider) successSubcomponentFactoryProvider)
          .put(PrivacySettingsFragment.class, (Provider) privacySettingsSubcomponentFactoryProvider)
          .put(ChangeNameFragment.class, (Provider) changeNameSubcomponentFactoryProvider)
          .put(FullScreenNewsFragment.class, (Provider) fullScreenNewsSubcomponentFactoryProvider)
          .put(EnterTokenFragment.class, (Provider) enterTokenSubcomponentFactoryProvider)
          .put(WarningTypesFragment.class, (Provider) warningTypesSubcomponentFactoryProvider)
          .put(DeviceVolumeFragment.class, (Provider) deviceVolumeSubcomponentFactoryProvider)
          .put(MapSettingsFragment.class, (Provider) mapSettingsSubcomponentFactoryProvider)
          .put(PhoneAlarmsFragment.class, (Provider) phoneAlarmsSubcomponentFactoryProvider)
          .put(PreventiveWarningsFragment.class, (Provider) preventiveWarningsSubcomponentFactoryProvider)
          .put(SettingsFragment.class, (Provider) settingsSubcomponentFactoryProvider)
          .put(StoryFragment.class, (Provider) storySubcomponentFactoryProvider)
          .put(DevicePickerFragment.class, (Provider) devicePickerSubcomponentFactoryProvider)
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
}
