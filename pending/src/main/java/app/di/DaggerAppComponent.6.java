package app.di;

import android.media.AudioManager;
import app.analytics.AnalyticsListener;
import app.command.CommandModule;
import app.command.CommandSource;
import app.email.EmailChangeService;
import app.location.factories.VoiceAnnouncer;
import app.preferences.PreferenceManager;
import app.sound.SoundPlayer;
import app.user.UserInfoRepository;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.cyrinia.app.android_auto.AndroidAutoService;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.app.initializers.StateProvider;
import com.cyrinia.app.appupdate.AppUpdateFragment;
import com.cyrinia.app.change_email.ChangeEmailActivity;
import com.cyrinia.app.change_email.ChangeEmailActivity_MembersInjector;
import com.cyrinia.app.change_email.ChangeEmailPresenter;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.create_account.CreateAccountActivity;
import com.cyrinia.app.enter_token.EnterTokenFragment;
import com.cyrinia.app.enter_token.EnterTokenFragment_MembersInjector;
import com.cyrinia.app.enter_token.EnterTokenPresenter;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity;
import com.cyrinia.app.main.settings.SettingsFragment;
import com.cyrinia.app.main.settings.SettingsFragment_MembersInjector;
import com.cyrinia.app.main.settings.SettingsModel;
import com.cyrinia.app.main.settings.SettingsPresenter;
import com.cyrinia.app.main.settings.device_volume.DeviceVolumeFragment;
import com.cyrinia.app.main.settings.device_volume.DeviceVolumeFragment_MembersInjector;
import com.cyrinia.app.main.settings.device_volume.DeviceVolumePresenter;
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
import com.cyrinia.app.main.stories.story.StoryFragment;
import com.cyrinia.app.main.stories.story.StoryFragment_MembersInjector;
import com.cyrinia.app.main.stories.story.StoryPresenter;
import com.cyrinia.app.onboarding.AppUpdateSubcomponent;
import com.cyrinia.app.onboarding.OnboardingDevicePickerSubcomponent;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragmentMembersInjector;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerPresenter;
import com.cyrinia.app.service.BootCompletedBroadcastReceiver;
import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utilityactivity.ChangeNameSubcomponent;
import com.cyrinia.app.utilityactivity.DevicePickerSubcomponent;
import com.cyrinia.app.utilityactivity.DeviceVolumeSubcomponent;
import com.cyrinia.app.utilityactivity.EnterTokenSubcomponent;
import com.cyrinia.app.utilityactivity.MapSettingsSubcomponent;
import com.cyrinia.app.utilityactivity.PhoneAlarmsSubcomponent;
import com.cyrinia.app.utilityactivity.PreventiveWarningsSubcomponent;
import com.cyrinia.app.utilityactivity.SettingsSubcomponent;
import com.cyrinia.app.utilityactivity.StorySubcomponent;
import com.cyrinia.app.utilityactivity.WarningTypesSubcomponent;
import com.cyrinia.app.utils.analytics.events.OnboardingEvents;
import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;
import com.cyrinia.app.utils.location.CountryCodeValidator;
import com.cyrinia.app.utils.location.LanguageProvider;
import com.cyrinia.app.utils.network.auth.AuthHandler;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.network.review.ReviewRepository;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress;
import com.cyrinia.app.utils.threading.MainHandlerFactory;
import dagger.internal.Preconditions;
import errors.ErrorMessageProvider;

/**
 * Generated component implementation: subcomponent factories and the injectors
 * that build presenters and inject fragments and activities.
 */
public final class DaggerAppComponent {

  /**
   * Builds the subcomponent for one boot-completed receiver. It holds only the app component,
   * because a broadcast receiver has no activity or fragment parent to draw bindings from.
   */
  private static final class BootCompletedReceiverSubcomponentFactory implements BootCompletedSubcomponent.Factory {
    private final AppComponentImpl component;

    private BootCompletedReceiverSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public BootCompletedSubcomponent create(BootCompletedBroadcastReceiver arg0) {
      // A null receiver fails here with a NullPointerException, at creation time, before any
      // subcomponent object exists.
      Preconditions.checkNotNull(arg0);
      return new BootCompletedReceiverInjector(component, arg0);
    }
  }

  /**
   * Factory for the Android Auto service's subcomponent. Like the receiver factory, its only
   * parent is the app component.
   */
  private static final class AndroidAutoServiceSubcomponentFactory implements AutoServiceComponent.AutoServiceComponentBuilder {
    private final AppComponentImpl component;

    private AndroidAutoServiceSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public AutoServiceComponent create(AndroidAutoService arg0) {
      // Null is rejected before construction, so the injector is never created for a missing
      // service.
      Preconditions.checkNotNull(arg0);
      return new AndroidAutoServiceInjector(component, arg0);
    }
  }

  /**
   * Activity-level factory whose only parent is the app component.
   */
  private static final class CreateAccountSubcomponentFactory implements CreateAccountComponent.CreateAccountComponentBuilder {
    private final AppComponentImpl component;

    private CreateAccountSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public CreateAccountComponent create(CreateAccountActivity arg0) {
      // The activity is checked for null here and handed to the subcomponent constructor.
      Preconditions.checkNotNull(arg0);
      return new CreateAccountActivitySubcomponentImpl(component, arg0);
    }
  }

  private static final class FirmwareUpdateSubcomponentFactory implements FirmwareUpdateSubcomponent.Factory {
    private final AppComponentImpl component;

    private FirmwareUpdateSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public FirmwareUpdateSubcomponent create(FirmwareUpdateActivity arg0) {
      // Same rule as the other factories: a null activity throws NullPointerException before
      // anything is built.
      Preconditions.checkNotNull(arg0);
      return new FirmwareUpdateActivitySubcomponentImpl(component, arg0);
    }
  }

  /**
   * Fragment-level factories keep two parents: the app component for shared bindings, and the
   * utility activity subcomponent whose injector the fragment is attached to first.
   */
  private static final class DeviceVolumeSubcomponentFactory implements DeviceVolumeSubcomponent.Factory {
    private final AppComponentImpl component;

    private final UtilityActivitySubcomponentImpl fragmentComponent;

    private DeviceVolumeSubcomponentFactory(AppComponentImpl component, UtilityActivitySubcomponentImpl fragmentComponent) {
      this.component = component;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public DeviceVolumeSubcomponent create(DeviceVolumeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Both parents are passed through unchanged, so every fragment created from one activity
      // subcomponent resolves against that same activity subcomponent.
      return new DeviceVolumeSubcomponentImpl(component, fragmentComponent, arg0);
    }
  }

  private static final class EnterTokenSubcomponentFactory implements EnterTokenSubcomponent.Factory {
    private final AppComponentImpl component;

    private final UtilityActivitySubcomponentImpl fragmentComponent;

    private EnterTokenSubcomponentFactory(AppComponentImpl component,
        UtilityActivitySubcomponentImpl fragmentComponent) {
      this.component = component;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public EnterTokenSubcomponent create(EnterTokenFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EnterTokenSubcomponentImpl(component, fragmentComponent, arg0);
    }
  }

  private static final class ChangeNameSubcomponentFactory implements ChangeNameSubcomponent.Factory {
    private final AppComponentImpl component;

    private final UtilityActivitySubcomponentImpl fragmentComponent;

    private ChangeNameSubcomponentFactory(AppComponentImpl component,
        UtilityActivitySubcomponentImpl fragmentComponent) {
      this.component = component;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ChangeNameSubcomponent create(ChangeNameFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChangeNameComponent(component, fragmentComponent, arg0);
    }
  }

  /**
   * This factory is parented by OnboardingComponent rather than the utility activity subcomponent.
   * DevicePickerFragment is also injected by DevicePickerSubcomponentImpl under the utility
   * activity, so the fragment has two separate injection paths. A change to its dependencies may
   * have to be made in both.
   */
  private static final class DevicePickerSubcomponentFactory implements OnboardingDevicePickerSubcomponent.Factory {
    private final AppComponentImpl component;

    private final OnboardingComponent activityComponent;

    private DevicePickerSubcomponentFactory(AppComponentImpl component,
        OnboardingComponent activityComponent) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    @Override
    public OnboardingDevicePickerSubcomponent create(DevicePickerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DevicePickerComponent(component, activityComponent, arg0);
    }
  }

  /**
   * Also parented by OnboardingComponent, so AppUpdateFragment is reached only through the
   * onboarding graph here.
   */
  private static final class AppUpdateSubcomponentFactory implements AppUpdateSubcomponent.Factory {
    private final AppComponentImpl component;

    private final OnboardingComponent parentSubcomponent;

    private AppUpdateSubcomponentFactory(AppComponentImpl component,
        OnboardingComponent parentSubcomponent) {
      this.component = component;
      this.parentSubcomponent = parentSubcomponent;
    }

    @Override
    public AppUpdateSubcomponent create(AppUpdateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AppUpdateFragmentSubcomponentImpl(component, parentSubcomponent, arg0);
    }
  }

  /**
   * Injects DevicePickerFragment under the utility activity. The fragment passed to the
   * constructor is not stored, and every dependency is resolved on each inject call rather than at
   * construction.
   */
  private static final class DevicePickerSubcomponentImpl implements DevicePickerSubcomponent {
    private final DevicePickerSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final UtilityActivitySubcomponentImpl fragmentComponent;

    private DevicePickerSubcomponentImpl(AppComponentImpl component,
        UtilityActivitySubcomponentImpl fragmentComponent, DevicePickerFragment arg2) {
      this.component = component;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public void inject(DevicePickerFragment arg0) {
      injectFragment(arg0);
    }

    @CanIgnoreReturnValue
    private DevicePickerFragment injectFragment(DevicePickerFragment instance) {
      // This call runs first, with the enclosing activity subcomponent's injector, before any of
      // the fragment's own fields are set. The same first step appears in every fragment injector
      // below.
      dagger.android.support.g_2.a(instance, UtilityActivitySubcomponentImpl.injectorOf(fragmentComponent));
      // A fresh presenter is built on every inject call, so presenters are never shared between
      // fragment instances.
      DevicePickerFragmentMembersInjector.injectPresenter(instance, createPresenter());
      // The provider result is cast at injection time. A provider bound to an incompatible type
      // fails here with ClassCastException, not at compile time.
      DevicePickerFragmentMembersInjector.injectServiceHelper(instance, (ServiceHelper) AppComponentImpl.provideWarningsService(component).get());
      return instance;
    }

    private DevicePickerPresenter createPresenter() {
      return new DevicePickerPresenter((WarningEventProvider) AppComponentImpl.eventProviderProvider(component).get(), AppComponentImpl.deviceWhitelistRepository(component), AppComponentImpl.provideStoryRepository(component), (OnboardingProgress) AppComponentImpl.provideOnboardingProgressStore(component).get());
    }
  }

  /**
   * Injects StoryFragment. It has the largest presenter in this file and four field injections
   * after the first step.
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

    @CanIgnoreReturnValue
    private StoryFragment injectFragment(StoryFragment instance) {
      dagger.android.support.g_2.a(instance, UtilityActivitySubcomponentImpl.injectorOf(fragmentComponent));
      StoryFragment_MembersInjector.injectPresenter(instance, createPresenter());
      StoryFragment_MembersInjector.injectServiceHelper(instance, (ServiceHelper) AppComponentImpl.provideWarningsService(component).get());
      // settingsStore is injected directly rather than through a provider's get(), unlike most
      // dependencies here.
      StoryFragment_MembersInjector.injectFeatureManifestRepository(instance, AppComponentImpl.settingsStore(component));
      StoryFragment_MembersInjector.injectStoryRepository(instance, AppComponentImpl.provideStoryRepository(component));
      return instance;
    }

    private StoryPresenter createPresenter() {
      // Argument order must match the StoryPresenter constructor exactly. Two
      // LightAndSoundPayload.Factory values and three CommandSource values come from different
      // providers. Swapping two same-typed arguments still compiles, but the presenter then
      // receives the wrong dependency.
      return new StoryPresenter(AppComponentImpl.provideStoryRepository(component), (WarningEventProvider) AppComponentImpl.eventProviderProvider(component).get(), (AnalyticsListener) AppComponentImpl.trackerProvider(component).get(), (PreferenceManager) AppComponentImpl.provideAppSettings(component).get(), (OnboardingProgress) AppComponentImpl.provideOnboardingProgressStore(component).get(), (CyriniaDeviceStateProvider) AppComponentImpl.getDeviceStateInitializer(component).get(), AppComponentImpl.deviceWhitelistRepository(component), (LightAndSoundPayload.Factory) AppComponentImpl.bluetoothConnectionAProvider(component).get(), (LightAndSoundPayload.Factory) AppComponentImpl.payloadFactoryProvider(component).get(), (CommandSource) AppComponentImpl.getSettingsRepository(component).get(), (CommandSource) AppComponentImpl.provideRouteEventListener(component).get(), (CommandSource) AppComponentImpl.commandSourceProvider(component).get(), (AudioManager) AppComponentImpl.audioManagerProvider(component).get(), (OnboardingEvents) AppComponentImpl.onboardingEventsProvider(component).get());
    }
  }

  /**
   * Injects SettingsFragment. Unlike the other settings screens, its presenter takes no
   * SettingsModel.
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

    @CanIgnoreReturnValue
    private SettingsFragment injectFragment(SettingsFragment instance) {
      dagger.android.support.g_2.a(instance, UtilityActivitySubcomponentImpl.injectorOf(fragmentComponent));
      SettingsFragment_MembersInjector.injectPresenter(instance, createPresenter());
      SettingsFragment_MembersInjector.injectLocaleProvider(instance, (LanguageProvider) AppComponentImpl.languageProvider(component).get());
      // MainHandlerFactory.newInstance() is called directly on every inject, not obtained from a
      // component provider.
      SettingsFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
      SettingsFragment_MembersInjector.injectPreferenceManager(instance, (PreferenceManager) AppComponentImpl.provideAppSettings(component).get());
      return instance;
    }

    private SettingsPresenter createPresenter() {
      return new SettingsPresenter((AnalyticsListener) AppComponentImpl.trackerProvider(component).get(), AppComponentImpl.versionStore(component), (AuthSessionStore) AppComponentImpl.authProvider(component).get());
    }
  }

  /**
   * One of five settings-screen subcomponents that each build their own SettingsModel. The others
   * are PhoneAlarms, MapSettings, DeviceVolume and WarningTypes.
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

    @CanIgnoreReturnValue
    private PreventiveWarningsFragment injectFragment(PreventiveWarningsFragment instance) {
      dagger.android.support.g_2.a(instance, UtilityActivitySubcomponentImpl.injectorOf(fragmentComponent));
      PreventiveWarningsFragment_MembersInjector.injectPresenter(instance, createPresenter());
      PreventiveWarningsFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
      PreventiveWarningsFragment_MembersInjector.injectPreferenceManager(instance, (PreferenceManager) AppComponentImpl.provideAppSettings(component).get());
      return instance;
    }

    private PreventiveWarningsPresenter createPresenter() {
      // The presenter receives a new SettingsModel from createModel. No model instance is shared
      // between screens or between two injections of the same screen.
      return new PreventiveWarningsPresenter(createModel(), (UserSettingsManager) AppComponentImpl.provideSettingsLoader(component).get(), (UserIdentifier) AppComponentImpl.userIdentifierProvider(component).get(), (WarningEventProvider) AppComponentImpl.eventProviderProvider(component).get());
    }

    /**
     * This eleven-argument construction is repeated verbatim in all five settings subcomponents. A
     * change to the SettingsModel constructor must be applied to each of the five copies, keeping
     * the same argument order.
     */
    private SettingsModel createModel() {
      return new SettingsModel(AppComponentImpl.provideRecordingFilter(component), AppComponentImpl.provideRoadHazardRepository(component), AppComponentImpl.advancedSettingsRepository(component), AppComponentImpl.warningPreferences(component), AppComponentImpl.provideWarningsController(component), (AuthSessionStore) AppComponentImpl.authProvider(component).get(), AppComponentImpl.versionStore(component), AppComponentImpl.provideNavigationSettingsRepository(component), AppComponentImpl.settingsStore(component), (ReviewRepository) AppComponentImpl.provideReviewCache(component).get(), AppComponentImpl.provideWarningNotificationFactory(component));
    }
  }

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

    @CanIgnoreReturnValue
    private PhoneAlarmsFragment injectFragment(PhoneAlarmsFragment instance) {
      dagger.android.support.g_2.a(instance, UtilityActivitySubcomponentImpl.injectorOf(fragmentComponent));
      PhoneAlarmsFragment_MembersInjector.injectPresenter(instance, createPresenter());
      PhoneAlarmsFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
      PhoneAlarmsFragment_MembersInjector.injectPreferenceManager(instance, (PreferenceManager) AppComponentImpl.provideAppSettings(component).get());
      return instance;
    }

    private PhoneAlarmsPresenter createPresenter() {
      // Each argument's type is fixed by the cast in front of it, not by the provider's name, so
      // any change to a provider's bound type shows up here as a ClassCastException.
      return new PhoneAlarmsPresenter(createModel(), (AnalyticsListener) AppComponentImpl.trackerProvider(component).get(), (UserSettingsManager) AppComponentImpl.provideSettingsLoader(component).get(), (SoundPlayer) AppComponentImpl.provideCameraTracker(component).get(), AppComponentImpl.locationManager(component), (VoiceAnnouncer) AppComponentImpl.voiceAnnouncerProvider(component).get(), (UserIdentifier) AppComponentImpl.userIdentifierProvider(component).get());
    }

    private SettingsModel createModel() {
      // Same SettingsModel construction as in the other settings subcomponents; keep all five
      // copies in step.
      return new SettingsModel(AppComponentImpl.provideRecordingFilter(component), AppComponentImpl.provideRoadHazardRepository(component), AppComponentImpl.advancedSettingsRepository(component), AppComponentImpl.warningPreferences(component), AppComponentImpl.provideWarningsController(component), (AuthSessionStore) AppComponentImpl.authProvider(component).get(), AppComponentImpl.versionStore(component), AppComponentImpl.provideNavigationSettingsRepository(component), AppComponentImpl.settingsStore(component), (ReviewRepository) AppComponentImpl.provideReviewCache(component).get(), AppComponentImpl.provideWarningNotificationFactory(component));
    }
  }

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

    @CanIgnoreReturnValue
    private MapSettingsFragment injectFragment(MapSettingsFragment instance) {
      dagger.android.support.g_2.a(instance, UtilityActivitySubcomponentImpl.injectorOf(fragmentComponent));
      MapSettingsFragment_MembersInjector.injectPresenter(instance, createPresenter());
      MapSettingsFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
      MapSettingsFragment_MembersInjector.injectPreferenceManager(instance, (PreferenceManager) AppComponentImpl.provideAppSettings(component).get());
      // MapSettings and WarningTypes both take settingsStore as their feature manifest repository,
      // in addition to passing it into SettingsModel.
      MapSettingsFragment_MembersInjector.injectFeatureManifestRepository(instance, AppComponentImpl.settingsStore(component));
      return instance;
    }

    private MapSettingsPresenter createPresenter() {
      return new MapSettingsPresenter(createModel(), (AnalyticsListener) AppComponentImpl.trackerProvider(component).get(), (WarningEventProvider) AppComponentImpl.eventProviderProvider(component).get(), (UserSettingsManager) AppComponentImpl.provideSettingsLoader(component).get(), AppComponentImpl.deviceWhitelistRepository(component));
    }

    private SettingsModel createModel() {
      // Same SettingsModel construction as in the other settings subcomponents; keep all five
      // copies in step.
      return new SettingsModel(AppComponentImpl.provideRecordingFilter(component), AppComponentImpl.provideRoadHazardRepository(component), AppComponentImpl.advancedSettingsRepository(component), AppComponentImpl.warningPreferences(component), AppComponentImpl.provideWarningsController(component), (AuthSessionStore) AppComponentImpl.authProvider(component).get(), AppComponentImpl.versionStore(component), AppComponentImpl.provideNavigationSettingsRepository(component), AppComponentImpl.settingsStore(component), (ReviewRepository) AppComponentImpl.provideReviewCache(component).get(), AppComponentImpl.provideWarningNotificationFactory(component));
    }
  }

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

    @CanIgnoreReturnValue
    private DeviceVolumeFragment injectFragment(DeviceVolumeFragment instance) {
      dagger.android.support.g_2.a(instance, UtilityActivitySubcomponentImpl.injectorOf(fragmentComponent));
      DeviceVolumeFragment_MembersInjector.injectPresenter(instance, createPresenter());
      DeviceVolumeFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
      DeviceVolumeFragment_MembersInjector.injectPreferenceManager(instance, (PreferenceManager) AppComponentImpl.provideAppSettings(component).get());
      return instance;
    }

    private DeviceVolumePresenter createPresenter() {
      // The twelve arguments include two LightAndSoundPayload.Factory values and two CommandSource
      // values from different providers, so their positions must match the DeviceVolumePresenter
      // constructor. advancedSettingsRepository is passed here and also inside createModel.
      return new DeviceVolumePresenter(createModel(), (AnalyticsListener) AppComponentImpl.trackerProvider(component).get(), (WarningEventProvider) AppComponentImpl.eventProviderProvider(component).get(), (LightAndSoundPayload.Factory) AppComponentImpl.bluetoothConnectionAProvider(component).get(), (LightAndSoundPayload.Factory) AppComponentImpl.payloadFactoryProvider(component).get(), (CyriniaDeviceStateProvider) AppComponentImpl.getDeviceStateInitializer(component).get(), (UserSettingsManager) AppComponentImpl.provideSettingsLoader(component).get(), (StateProvider) AppComponentImpl.provideAppInitializer(component).get(), (CommandSource) AppComponentImpl.getSettingsRepository(component).get(), (CommandSource) AppComponentImpl.provideRouteEventListener(component).get(), AppComponentImpl.advancedSettingsRepository(component), (UserIdentifier) AppComponentImpl.userIdentifierProvider(component).get());
    }

    private SettingsModel createModel() {
      // Same SettingsModel construction as in the other settings subcomponents; keep all five
      // copies in step.
      return new SettingsModel(AppComponentImpl.provideRecordingFilter(component), AppComponentImpl.provideRoadHazardRepository(component), AppComponentImpl.advancedSettingsRepository(component), AppComponentImpl.warningPreferences(component), AppComponentImpl.provideWarningsController(component), (AuthSessionStore) AppComponentImpl.authProvider(component).get(), AppComponentImpl.versionStore(component), AppComponentImpl.provideNavigationSettingsRepository(component), AppComponentImpl.settingsStore(component), (ReviewRepository) AppComponentImpl.provideReviewCache(component).get(), AppComponentImpl.provideWarningNotificationFactory(component));
    }
  }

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

    @CanIgnoreReturnValue
    private WarningTypesFragment injectFragment(WarningTypesFragment instance) {
      dagger.android.support.g_2.a(instance, UtilityActivitySubcomponentImpl.injectorOf(fragmentComponent));
      WarningTypesFragment_MembersInjector.injectPresenter(instance, createPresenter());
      WarningTypesFragment_MembersInjector.injectHandler(instance, MainHandlerFactory.newInstance());
      WarningTypesFragment_MembersInjector.injectPreferenceManager(instance, (PreferenceManager) AppComponentImpl.provideAppSettings(component).get());
      WarningTypesFragment_MembersInjector.injectFeatureManifestRepository(instance, AppComponentImpl.settingsStore(component));
      return instance;
    }

    private SettingsModel createModel() {
      // Same SettingsModel construction as in the other settings subcomponents; keep all five
      // copies in step.
      return new SettingsModel(AppComponentImpl.provideRecordingFilter(component), AppComponentImpl.provideRoadHazardRepository(component), AppComponentImpl.advancedSettingsRepository(component), AppComponentImpl.warningPreferences(component), AppComponentImpl.provideWarningsController(component), (AuthSessionStore) AppComponentImpl.authProvider(component).get(), AppComponentImpl.versionStore(component), AppComponentImpl.provideNavigationSettingsRepository(component), AppComponentImpl.settingsStore(component), (ReviewRepository) AppComponentImpl.provideReviewCache(component).get(), AppComponentImpl.provideWarningNotificationFactory(component));
    }

    private WarningTypesPresenter createPresenter() {
      return new WarningTypesPresenter(createModel(), (WarningEventProvider) AppComponentImpl.eventProviderProvider(component).get(), (CyriniaDeviceStateProvider) AppComponentImpl.getDeviceStateInitializer(component).get(), (UserSettingsManager) AppComponentImpl.provideSettingsLoader(component).get(), (CountryCodeValidator) AppComponentImpl.countryCodeValidatorProvider(component).get(), (UserIdentifier) AppComponentImpl.userIdentifierProvider(component).get());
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

    @CanIgnoreReturnValue
    private EnterTokenFragment injectFragment(EnterTokenFragment instance) {
      dagger.android.support.g_2.a(instance, UtilityActivitySubcomponentImpl.injectorOf(fragmentComponent));
      EnterTokenFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    private EnterTokenPresenter createPresenter() {
      return new EnterTokenPresenter((AuthHandler) AppComponentImpl.authHandlerProvider(component).get(), (UserInfoRepository) AppComponentImpl.userInfoRepositoryProvider(component).get(), (ErrorMessageProvider) AppComponentImpl.errorMessageProvider(component).get(), (EmailChangeService) AppComponentImpl.emailChangeServiceProvider(component).get(), (UserSettingsManager) AppComponentImpl.provideSettingsLoader(component).get(), (WarningEventProvider) AppComponentImpl.eventProviderProvider(component).get());
    }
  }

  /**
   * Activity-level subcomponent for ChangeEmailActivity. Its only parent is the app component, and
   * the activity passed to the constructor is not stored.
   */
  private static final class ChangeEmailSubcomponentImpl implements ChangeEmailComponent {
    private final ChangeEmailSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private ChangeEmailSubcomponentImpl(AppComponentImpl component,
        ChangeEmailActivity arg1) {
      this.component = component;
    }

    @Override
    public void inject(ChangeEmailActivity arg0) {
      injectActivity(arg0);
    }

    @CanIgnoreReturnValue
    private ChangeEmailActivity injectActivity(ChangeEmailActivity instance) {
      // The activity is attached to the app component's dispatching injector, because this
      // subcomponent has no activity-level parent to supply one.
      dagger.android.support.d_2.a(instance, AppComponentImpl.dispatchingAndroidInjector(component));
      ChangeEmailActivity_MembersInjector.injectPresenter(instance, createPresenter());
      // The same UserInfoRepository provider feeds both this field and the presenter. Whether the
      // two receive one shared instance depends on that provider's scope.
      ChangeEmailActivity_MembersInjector.injectUserInfoRepository(instance, (UserInfoRepository) AppComponentImpl.userInfoRepositoryProvider(component).get());
      return instance;
    }

    private ChangeEmailPresenter createPresenter() {
      return new ChangeEmailPresenter((AnalyticsListener) AppComponentImpl.trackerProvider(component).get(), (EmailChangeService) AppComponentImpl.emailChangeServiceProvider(component).get(), (ErrorMessageProvider) AppComponentImpl.errorMessageProvider(component).get(), (UserInfoRepository) AppComponentImpl.userInfoRepositoryProvider(component).get(), (UserIdentifier) AppComponentImpl.userIdentifierProvider(component).get());
    }
  }

  /**
   * Builder for the root component. The application is its only required input.
   */
  private static final class Builder extends AppComponent.Builder {
    private BaseApplication application;

    @Override
    public void setApplication(BaseApplication application) {
      // Null is rejected immediately with a NullPointerException, rather than surfacing later in
      // build().
      this.application = Preconditions.checkNotNull(application);
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if setApplication was never called, so no component is built
      // without an application.
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      // Each build() call creates new CommandModule and AnalyticsModule instances and a new
      // AppComponentImpl. Two builds therefore share no module state; only the application object
      // is common to them.
      return new AppComponentImpl(new CommandModule(), new AnalyticsModule(), application);
    }
  }
}
