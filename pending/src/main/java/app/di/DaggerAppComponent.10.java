/*
 * Builds the app's object graph and hands out injectors for activities, services and fragments.
 * AppComponentBuilder takes the BaseApplication and, in build(), creates the root AppComponentImpl
 * along with new CommandModule and AnalyticsModule instances. Each factory below takes one
 * activity, service or fragment, rejects null, and returns a subcomponent bound to that root; the
 * fragment factories also pass on the UtilityActivitySubcomponentImpl or
 * MainActivitySubcomponentImpl they were created with. The full-screen news and privacy settings
 * subcomponents fill a fragment's presenter from providers on the root, so application() must be
 * called before build(), and the root must exist before any factory is made.
 */
package app.di;

import app.analytics.AnalyticsListener;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.cyrinia.app.android_auto.AndroidAutoService;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.appupdate.AppUpdateFragment;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.create_account.CreateAccountActivity;
import com.cyrinia.app.enter_token.EnterTokenFragment;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity;
import com.cyrinia.app.main.MainActivity;
import com.cyrinia.app.main.MainContract_Module_BindMapBoxFragment;
import com.cyrinia.app.main.MainContract_Module_BindMapsFragment;
import com.cyrinia.app.main.MainContract_Module_BindMoreFragment;
import com.cyrinia.app.main.MainContract_Module_BindMyDevicesFragment;
import com.cyrinia.app.main.MainContract_Module_BindProfilePageFragment;
import com.cyrinia.app.main.MainContract_Module_BindSettingsFragment;
import com.cyrinia.app.main.MainContract_Module_BindStoryFragment;
import com.cyrinia.app.main.googlemaps.MapsFragment;
import com.cyrinia.app.main.mapbox.maplibre.MapLibreFragment;
import com.cyrinia.app.main.more.MoreFragment;
import com.cyrinia.app.main.profilepage.ProfilePageFragment;
import com.cyrinia.app.main.settings.SettingsFragment;
import com.cyrinia.app.main.settings.device_volume.DeviceVolumeFragment;
import com.cyrinia.app.main.settings.map_settings.MapSettingsFragment;
import com.cyrinia.app.main.settings.phone_alarms.PhoneAlarmsFragment;
import com.cyrinia.app.main.settings.preventive_warnings.PreventiveWarningsFragment;
import com.cyrinia.app.main.settings.warning_types.WarningTypesFragment;
import com.cyrinia.app.main.stories.story.StoryFragment;
import com.cyrinia.app.main.user_settings.UserSettingsFragment;
import com.cyrinia.app.onboarding.AppUpdateSubcomponent;
import com.cyrinia.app.onboarding.DevicePickerSubcomponent;
import com.cyrinia.app.onboarding.OnboardingActivity;
import com.cyrinia.app.onboarding.PermissionsSubcomponent;
import com.cyrinia.app.onboarding.TermsAndConditionsSubcomponent;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment;
import com.cyrinia.app.onboarding.permissions.PermissionsFragment;
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService;
import com.cyrinia.app.signup.SignupSplashActivity;
import com.cyrinia.app.utilityactivity.ChangeNameSubcomponent;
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
import com.cyrinia.app.utilityactivity.WarningTypesSubcomponent;
import com.cyrinia.app.utilityactivity.login.LoginFragment;
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesFragment;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsFragment;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsFragmentMembersInjector;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsPresenter;
import com.cyrinia.app.utilityactivity.success.SuccessFragment;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragment;
import com.cyrinia.app.utils.network.news.NewsRepository;
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsFragment;
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsFragmentMembersInjector;
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsPresenterImpl;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;
import app.command.CommandModule;
import dagger.internal.Preconditions;

// Dagger-generated component: the builder, the subcomponent factories and the injectors that
// wire fragments, activities and services to the app's providers.
public final class DaggerAppComponent {

  /**
   * Collects the single required input, the application, and turns it into the root component. It
   * keeps no other state and nothing is reset after build(), so each build() call yields a
   * separate AppComponentImpl with its own new module instances.
   */
  private static final class AppComponentBuilder extends AppComponent.Builder {
    /**
     * Stays null until application() is called. build() checks it again because the setter may
     * never be called at all.
     */
    private BaseApplication application;

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming BaseApplication when application() was never called,
      // so no root component is ever created without its application.
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      // Both modules are created here with no arguments instead of being supplied by the caller,
      // so this builder offers no way to swap them. Two build() calls give two independent graphs
      // that share only the application object.
      return new AppComponentImpl(new CommandModule(), new AnalyticsModule(), application);
    }

    @Override
    public void application(BaseApplication application) {
      // A null argument fails here with NullPointerException, at the call that passed it rather
      // than later in build(). A second call overwrites the earlier application.
      this.application = Preconditions.checkNotNull(application);
    }
  }

  /**
   * Injector for a FullScreenNewsFragment, made by FullScreenNewsSubcomponentFactory. It reads
   * app-wide bindings through appComponentImpl and the activity-level injector through
   * utilityActivitySubcomponentImpl.
   */
  private static final class FullScreenNewsSubcomponentImpl implements FullScreenNewsSubcomponent {
    private final FullScreenNewsSubcomponentImpl fullScreenNewsSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    /**
     * Builds a new presenter on every call from two root-component providers. The casts narrow the
     * values returned by get() to NewsRepository and AnalyticsListener. Whether different
     * presenters share one repository or tracker depends on how those providers are scoped on the
     * root.
     */
    private FullScreenNewsPresenterImpl fullScreenNewsPresenterImpl() {
      return new FullScreenNewsPresenterImpl(
          (NewsRepository) AppComponentImpl.provideNewsCache(appComponentImpl).get(),
          (AnalyticsListener) AppComponentImpl.trackerProvider(appComponentImpl).get());
    }

    /**
     * Fills the fragment in a fixed order: first the injector taken from the enclosing utility
     * activity subcomponent, then the presenter. It returns the same fragment it received, so
     * callers may ignore the result, as inject() does.
     */
    @CanIgnoreReturnValue
    private FullScreenNewsFragment injectFullScreenNewsFragment(FullScreenNewsFragment fragment) {
      // The fragment and the injector exposed by UtilityActivitySubcomponentImpl.injectorOf are
      // passed to g_2.a before the presenter is set.
      dagger.android.support.g_2.a(fragment, UtilityActivitySubcomponentImpl.injectorOf(utilityActivitySubcomponentImpl));
      // Each injection builds a fresh presenter. Injecting the same fragment twice replaces its
      // presenter with a new instance instead of reusing the first.
      FullScreenNewsFragmentMembersInjector.injectPresenter(fragment, fullScreenNewsPresenterImpl());
      return fragment;
    }

    /**
     * Implements the subcomponent interface's single injection method by delegating to the private
     * injector and dropping the returned reference.
     */
    @Override
    public void inject(FullScreenNewsFragment fragment) {
      injectFullScreenNewsFragment(fragment);
    }

    /**
     * Only the two parents are stored. The constructor is private, so instances can only be made
     * from code inside DaggerAppComponent, here FullScreenNewsSubcomponentFactory.create.
     */
    private FullScreenNewsSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl,
        FullScreenNewsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Injector for a PrivacySettingsFragment, made by PrivacySettingsSubcomponentFactory. It follows
   * the same two-parent layout as the full-screen news subcomponent above.
   */
  private static final class PrivacySettingsSubcomponentImpl implements PrivacySettingsSubcomponent {
    private final PrivacySettingsSubcomponentImpl privacySettingsSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    /**
     * Same order as the news injector: the activity-level injector goes in first, then a newly
     * built presenter. The fragment is returned unchanged.
     */
    @CanIgnoreReturnValue
    private PrivacySettingsFragment injectPrivacySettingsFragment(PrivacySettingsFragment fragment) {
      dagger.android.support.g_2.a(fragment, UtilityActivitySubcomponentImpl.injectorOf(utilityActivitySubcomponentImpl));
      // The presenter comes from privacySettingsPresenter(), which builds a new one on each call,
      // so the fragment gets a fresh presenter on every injection.
      PrivacySettingsFragmentMembersInjector.injectPresenter(fragment, privacySettingsPresenter());
      return fragment;
    }

    /**
     * Of the three constructor arguments, the privacy settings value is the only one obtained by
     * calling providePrivacySettings directly rather than through a provider's get(). The settings
     * loader and tracker come from providers and are cast to UserSettingsManager and
     * AnalyticsListener.
     */
    private PrivacySettingsPresenter privacySettingsPresenter() {
      return new PrivacySettingsPresenter(AppComponentImpl.providePrivacySettings(appComponentImpl),
          (UserSettingsManager) AppComponentImpl.provideSettingsLoader(appComponentImpl).get(),
          (AnalyticsListener) AppComponentImpl.trackerProvider(appComponentImpl).get());
    }

    /**
     * Entry point of the subcomponent interface. It delegates to the private injector and discards
     * the returned fragment.
     */
    @Override
    public void inject(PrivacySettingsFragment fragment) {
      injectPrivacySettingsFragment(fragment);
    }

    /**
     * Keeps the root and the utility activity subcomponent. It is reachable only from inside
     * DaggerAppComponent, through PrivacySettingsSubcomponentFactory.
     */
    private PrivacySettingsSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl,
        PrivacySettingsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Factory for the alarm service. It holds only the root component, so the injector it returns
   * gets no activity-level parent.
   */
  private static final class ForegroundServiceAlarmSubcomponentFactory
      implements ForegroundServiceAlarmSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    @Override
    public ForegroundServiceAlarmSubcomponent create(ForegroundServiceAlarmService service) {
      // Throws NullPointerException for a null service before any injector is built.
      Preconditions.checkNotNull(service);
      // Each call builds a new injector that holds the given service and the shared root. The
      // concrete class must implement ForegroundServiceAlarmSubcomponent for this return to
      // compile.
      return new ForegroundServiceAlarmInjector(appComponentImpl, service);
    }

    private ForegroundServiceAlarmSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Although the interface it implements is named a builder, it works as a one-step factory:
   * create takes the service and returns the finished component at once.
   */
  private static final class AndroidAutoServiceSubcomponentFactory
      implements AutoServiceComponent.AutoServiceComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    @Override
    public AutoServiceComponent create(AndroidAutoService androidAutoService) {
      // A null service is rejected with NullPointerException before any component exists.
      Preconditions.checkNotNull(androidAutoService);
      return new AndroidAutoServiceInjector(appComponentImpl, androidAutoService);
    }

    private AndroidAutoServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Activity-level factory for account creation. Like the service factories, it needs only the
   * root component.
   */
  private static final class CreateAccountActivitySubcomponentFactory
      implements CreateAccountComponent.CreateAccountComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    @Override
    public CreateAccountComponent create(CreateAccountActivity createAccountActivity) {
      // Null fails fast here, so CreateAccountActivitySubcomponentImpl is never built without its
      // activity.
      Preconditions.checkNotNull(createAccountActivity);
      return new CreateAccountActivitySubcomponentImpl(appComponentImpl, createAccountActivity);
    }

    private CreateAccountActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Activity-level factory for the firmware update screen. Each create call yields a new
   * subcomponent tied to the given activity and the shared root.
   */
  private static final class FirmwareUpdateSubcomponentFactory
      implements FirmwareUpdateActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    @Override
    public FirmwareUpdateActivitySubcomponent create(
        FirmwareUpdateActivity firmwareUpdateActivity) {
      Preconditions.checkNotNull(firmwareUpdateActivity);
      return new FirmwareUpdateActivitySubcomponentImpl(appComponentImpl, firmwareUpdateActivity);
    }

    private FirmwareUpdateSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Fragment-level factory. It captures both the root and the utility activity subcomponent and
   * passes both to each StorySubcomponentImpl it creates, so story injection runs under the same
   * activity graph.
   */
  private static final class StorySubcomponentFactory implements StorySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public StorySubcomponent create(StoryFragment storyFragment) {
      // A null fragment throws NullPointerException here before a subcomponent is constructed.
      Preconditions.checkNotNull(storyFragment);
      return new StorySubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, storyFragment);
    }

    private StorySubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Same two-parent pattern as the story factory, for SettingsFragment. The parents are fixed when
   * the factory is constructed and never change.
   */
  private static final class SettingsSubcomponentFactory
      implements SettingsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public SettingsSubcomponent create(SettingsFragment settingsFragment) {
      Preconditions.checkNotNull(settingsFragment);
      return new SettingsSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, settingsFragment);
    }

    private SettingsSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Builds preventive warnings subcomponents under the utility activity subcomponent this factory
   * was created with.
   */
  private static final class PreventiveWarningsSubcomponentFactory
      implements PreventiveWarningsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public PreventiveWarningsSubcomponent create(PreventiveWarningsFragment preventiveWarningsFragment) {
      Preconditions.checkNotNull(preventiveWarningsFragment);
      return new PreventiveWarningsSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, preventiveWarningsFragment);
    }

    private PreventiveWarningsSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Builds phone alarm subcomponents. The fragment is checked for null before both parents are
   * handed on.
   */
  private static final class PhoneAlarmsSubcomponentFactory
      implements PhoneAlarmsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public PhoneAlarmsSubcomponent create(PhoneAlarmsFragment phoneAlarmsFragment) {
      Preconditions.checkNotNull(phoneAlarmsFragment);
      return new PhoneAlarmsSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, phoneAlarmsFragment);
    }

    private PhoneAlarmsSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Builds map settings subcomponents under the stored root and utility activity subcomponent.
   */
  private static final class MapSettingsSubcomponentFactory
      implements MapSettingsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public MapSettingsSubcomponent create(MapSettingsFragment mapSettingsFragment) {
      Preconditions.checkNotNull(mapSettingsFragment);
      return new MapSettingsSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, mapSettingsFragment);
    }

    private MapSettingsSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Builds device volume subcomponents. Every subcomponent from one factory shares the same two
   * parents.
   */
  private static final class DeviceVolumeSubcomponentFactory
      implements DeviceVolumeSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public DeviceVolumeSubcomponent create(DeviceVolumeFragment deviceVolumeFragment) {
      Preconditions.checkNotNull(deviceVolumeFragment);
      return new DeviceVolumeSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, deviceVolumeFragment);
    }

    private DeviceVolumeSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Builds warning type subcomponents under the stored parents.
   */
  private static final class WarningTypesSubcomponentFactory
      implements WarningTypesSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public WarningTypesSubcomponent create(WarningTypesFragment warningTypesFragment) {
      Preconditions.checkNotNull(warningTypesFragment);
      return new WarningTypesSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, warningTypesFragment);
    }

    private WarningTypesSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Builds enter-token subcomponents. A null fragment is rejected before construction.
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
   * Creates the FullScreenNewsSubcomponentImpl shown above, passing it the root and the utility
   * activity subcomponent it later uses for presenter providers and the activity-level injector.
   */
  private static final class FullScreenNewsSubcomponentFactory
      implements FullScreenNewsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public FullScreenNewsSubcomponent create(FullScreenNewsFragment fullScreenNewsFragment) {
      Preconditions.checkNotNull(fullScreenNewsFragment);
      return new FullScreenNewsSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, fullScreenNewsFragment);
    }

    private FullScreenNewsSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Factory for the change-name fragment. It keeps the same two parents as the other utility
   * fragment factories.
   */
  private static final class ChangeNameSubcomponentFactory
      implements ChangeNameSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public ChangeNameSubcomponent create(ChangeNameFragment changeNameFragment) {
      Preconditions.checkNotNull(changeNameFragment);
      // The concrete class returned here is ChangeNameComponent, so it must implement
      // ChangeNameSubcomponent for this method to compile.
      return new ChangeNameComponent(appComponentImpl, utilityActivitySubcomponentImpl, changeNameFragment);
    }

    private ChangeNameSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Creates the PrivacySettingsSubcomponentImpl shown above, which builds its presenter from the
   * root component's providers.
   */
  private static final class PrivacySettingsSubcomponentFactory
      implements PrivacySettingsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public PrivacySettingsSubcomponent create(
        PrivacySettingsFragment privacySettingsFragment) {
      Preconditions.checkNotNull(privacySettingsFragment);
      return new PrivacySettingsSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, privacySettingsFragment);
    }

    private PrivacySettingsSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Factory for the success fragment. It follows the same two-parent layout.
   */
  private static final class SuccessSubcomponentFactory implements SuccessSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public SuccessSubcomponent create(SuccessFragment successFragment) {
      Preconditions.checkNotNull(successFragment);
      // Returns a SuccessComponent, which must implement SuccessSubcomponent for this return type
      // to hold.
      return new SuccessComponent(appComponentImpl, utilityActivitySubcomponentImpl, successFragment);
    }

    private SuccessSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Factory for the login fragment. The parents are captured once at construction.
   */
  private static final class LoginSubcomponentFactory implements LoginSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public LoginSubcomponent create(LoginFragment loginFragment) {
      Preconditions.checkNotNull(loginFragment);
      // Returns a LoginComponent, which has to implement LoginSubcomponent to satisfy this return
      // type.
      return new LoginComponent(appComponentImpl, utilityActivitySubcomponentImpl, loginFragment);
    }

    private LoginSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Factory for the user settings fragment, built on the same root and utility activity
   * subcomponent pair.
   */
  private static final class UserSettingsSubcomponentFactory
      implements UserSettingsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

    @Override
    public UserSettingsSubcomponent create(UserSettingsFragment userSettingsFragment) {
      Preconditions.checkNotNull(userSettingsFragment);
      // Returns a UserSettingsComponent, which must implement UserSettingsSubcomponent.
      return new UserSettingsComponent(appComponentImpl, utilityActivitySubcomponentImpl, userSettingsFragment);
    }

    private UserSettingsSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
    }
  }

  /**
   * Creates the UtilityActivitySubcomponentImpl that the fragment factories above take as their
   * second parent. Each create call yields a new one for the given activity.
   */
  private static final class UtilityActivitySubcomponentFactory
      implements UtilityActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    @Override
    public UtilityActivitySubcomponent create(UtilityActivity utilityActivity) {
      // A null activity throws NullPointerException before any activity subcomponent exists.
      Preconditions.checkNotNull(utilityActivity);
      return new UtilityActivitySubcomponentImpl(appComponentImpl, utilityActivity);
    }

    private UtilityActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Activity-level factory for the signup splash screen. It needs only the root component.
   */
  private static final class SignupSplashSubcomponentFactory
      implements SignupSplashComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    @Override
    public SignupSplashComponent create(SignupSplashActivity signupSplashActivity) {
      Preconditions.checkNotNull(signupSplashActivity);
      // The concrete SignupSplashComponentImpl must implement SignupSplashComponent for this
      // return to compile.
      return new SignupSplashComponentImpl(appComponentImpl, signupSplashActivity);
    }

    private SignupSplashSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }





  /**
   * Fragment factory whose second parent is MainActivitySubcomponentImpl rather than the utility
   * activity subcomponent. The maps fragment therefore gets its activity-level bindings from the
   * main activity's graph.
   */
  private static final class MapsFragmentSubcomponentFactory
      implements MainContract_Module_BindMapsFragment.MapsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    @Override
    public MainContract_Module_BindMapsFragment.MapsFragmentSubcomponent create(
        MapsFragment mapsFragment) {
      // A null MapsFragment is rejected before the subcomponent is built.
      Preconditions.checkNotNull(mapsFragment);
      return new MapsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, mapsFragment);
    }

    /**
     * Stores the root and the main activity subcomponent. Both are passed unchanged to every
     * MapsFragmentSubcomponentImpl this factory creates.
     */
    private MapsFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }
  }


}
