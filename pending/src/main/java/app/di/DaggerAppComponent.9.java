package app.di;

import android.media.AudioManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.cyrinia.app.android_auto.AndroidAutoService;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.initializers.DeviceStateInitializer;
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider;
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider_MembersInjector;
import com.cyrinia.app.appupdate.AppUpdateFragment;
import com.cyrinia.app.change_email.ChangeEmailActivity;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.create_account.CreateAccountActivity;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity;
import com.cyrinia.app.main.MainContract_Module_BindMapBoxFragment;
import com.cyrinia.app.main.MainContract_Module_BindMapsFragment;
import com.cyrinia.app.main.MainContract_Module_BindMoreFragment;
import com.cyrinia.app.main.MainContract_Module_BindMyDevicesFragment;
import com.cyrinia.app.main.MainContract_Module_BindProfilePageFragment;
import com.cyrinia.app.main.MainContract_Module_BindSettingsFragment;
import com.cyrinia.app.main.MainContract_Module_BindStoryFragment;
import com.cyrinia.app.main.googlemaps.MapsContract;
import com.cyrinia.app.main.googlemaps.MapsFragment;
import com.cyrinia.app.main.googlemaps.MapsFragment_MembersInjector;
import com.cyrinia.app.main.googlemaps.MapsPresenter;
import com.cyrinia.app.main.googlemaps.MapsPresenter_Factory;
import com.cyrinia.app.main.mapbox.maplibre.MapLibreContract;
import com.cyrinia.app.main.mapbox.maplibre.MapLibreFragment;
import com.cyrinia.app.main.mapbox.maplibre.MapLibreFragment_MembersInjector;
import com.cyrinia.app.main.mapbox.maplibre.MapLibrePresenter;
import com.cyrinia.app.main.mapbox.maplibre.MapLibrePresenter_Factory;
import com.cyrinia.app.main.mapbox.route.DirectionRepository;
import com.cyrinia.app.main.mapbox.route.DirectionRepository_Factory;
import com.cyrinia.app.main.more.MoreContract;
import com.cyrinia.app.main.more.MoreFragment;
import com.cyrinia.app.main.more.MoreFragment_MembersInjector;
import com.cyrinia.app.main.more.MorePresenter;
import com.cyrinia.app.main.more.MorePresenter_Factory;
import com.cyrinia.app.main.profilepage.ProfilePageContract;
import com.cyrinia.app.main.profilepage.ProfilePageFragment;
import com.cyrinia.app.main.profilepage.ProfilePageFragment_MembersInjector;
import com.cyrinia.app.main.profilepage.ProfilePagePresenter;
import com.cyrinia.app.main.profilepage.ProfilePagePresenter_Factory;
import com.cyrinia.app.main.settings.SettingsFragment;
import com.cyrinia.app.main.settings.SettingsFragment_MembersInjector;
import com.cyrinia.app.main.settings.SettingsPresenter;
import com.cyrinia.app.main.stories.story.StoryFragment;
import com.cyrinia.app.main.stories.story.StoryFragment_MembersInjector;
import com.cyrinia.app.main.stories.story.StoryPresenter;
import com.cyrinia.app.main.user_settings.UserSettingsActivity;
import com.cyrinia.app.main.user_settings.UserSettingsActivityContract_Module_BindEnterTokenFragment;
import com.cyrinia.app.main.user_settings.UserSettingsFragment;
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter;
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter_Factory;
import com.cyrinia.app.onboarding.AppUpdateSubcomponent;
import com.cyrinia.app.onboarding.OnboardingDevicePickerSubcomponent;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment;
import com.cyrinia.app.service.BootCompletedBroadcastReceiver;
import com.cyrinia.app.service.CyriniaService;
import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService;
import com.cyrinia.app.service.warnings.pinsv3.PinHandler;
import com.cyrinia.app.service.warnings.pinsv3.PinHandlerImpl;
import com.cyrinia.app.service.warnings.pinsv3.PinHandlerImpl_Factory;
import com.cyrinia.app.service.warnings.trackers.WarningEventTracker;
import com.cyrinia.app.utilityactivity.ChangeNameSubcomponent;
import com.cyrinia.app.utilityactivity.DevicePickerSubcomponent;
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesFragment;
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesFragment_MembersInjector;
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesPresenter;
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesPresenterApi;
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesPresenter_Factory;
import com.cyrinia.app.utils.analytics.events.AnalyticsEventLogger;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaBluetooth;
import com.cyrinia.app.utils.location.LocaleProvider;
import com.cyrinia.app.utils.location.LocationConverter;
import com.cyrinia.app.utils.location.LocationConverter_Factory;
import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService;
import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService_MembersInjector;
import com.cyrinia.app.utils.network.NetworkStateProvider_Factory;
import com.cyrinia.app.utils.network.auth.AuthManager;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressStore;
import com.cyrinia.app.utils.permission.PermissionManager;
import com.cyrinia.app.utils.permission.PermissionManager_Factory;
import com.cyrinia.app.utils.permission.PermissionRequester_Factory;
import com.cyrinia.app.utils.threading.Handlers;
import com.cyrinia.app.utils.threading.SchedulerProvider_Factory;
import com.cyrinia.app.utils.view.WebActivity;

import command.CommandChannel;
import app.command.CommandModule;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.preferences.PreferenceManager;
import tracking.Tracker;

import javax.inject.Provider;

/**
 * This class holds the builder and every subcomponent implementation. Each nested type reaches
 * app-wide bindings through an AppComponentImpl reference passed in at creation.
 */
public final class DaggerAppComponent {


  /**
   * setApplication must be called before build(). It is the only required input, because both
   * modules are created inside build().
   */
  private static final class AppComponentBuilder extends AppComponent.Builder {
    private BaseApplication application;

    @Override
    public AppComponent build() {
      // build() throws IllegalStateException if setApplication was never called. CommandModule and
      // AnalyticsModule are created fresh on each build, so two built components share no module
      // instances.
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      return new AppComponentImpl(new CommandModule(), new AnalyticsModule(), application);
    }

    @Override
    public void setApplication(BaseApplication application) {
      // Null is rejected at once with a NullPointerException, before build() is ever reached.
      this.application = Preconditions.checkNotNull(application);
    }
  }

  /**
   * This class want to inject StoryFragment
   */
  private static final class StoryFragmentSubcomponentImpl implements MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent {
    /**
     * This subcomponent prepares no providers at construction. Every dependency is resolved inside
     * inject, so each call sees the current app-level providers.
     */
    private final AppComponentImpl component;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private final StoryFragmentSubcomponentImpl self = this;

    private StoryFragmentSubcomponentImpl(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, StoryFragment feature) {
      this.component = app;
      this.mainActivitySubcomponent = componentImpl;
    }

    @Override
    public void inject(StoryFragment story) {
      injectMembers(story);
    }

    @CanIgnoreReturnValue
    private StoryFragment injectMembers(StoryFragment storyFragment) {
      // The fragment's own AndroidInjector comes from the enclosing main activity subcomponent,
      // not from the app component. This step runs first, before the fragment's own fields are
      // filled.
      DaggerFragment_MembersInjector.injectAndroidInjector(storyFragment,
          MainActivitySubcomponentImpl.getDispatchingAndroidInjector(mainActivitySubcomponent));
      // The presenter is constructed inline on every inject call with no caching, so each
      // injection gets a new StoryPresenter.
      StoryFragment_MembersInjector
          .injectPresenter(storyFragment, createPresenter());
      StoryFragment_MembersInjector.injectServiceHelper(storyFragment,
          (ServiceHelper) AppComponentImpl.provideWarningsService(component).get());
      StoryFragment_MembersInjector
          .injectFeatureManifestRepository(storyFragment, AppComponentImpl.getFeatureManifestRepository(component));
      StoryFragment_MembersInjector.injectStoryRepository(storyFragment,
          AppComponentImpl.provideStoryRepository(component));
      return storyFragment;
    }

    private StoryPresenter createPresenter() {
      // Each provider result is cast to the matching constructor parameter type. The argument
      // order must follow the StoryPresenter constructor, because several arguments share the
      // types CyriniaBluetooth.Connection and CommandChannel, and a swap among those would still
      // compile.
      return new StoryPresenter(
          AppComponentImpl.provideStoryRepository(component),
          (WarningEventTracker) AppComponentImpl.getWarningEventProvider(component).get(),
          (Tracker) AppComponentImpl.trackerProvider(component).get(),
          (PreferenceManager) AppComponentImpl.provideAppSettings(component).get(),
          (OnboardingProgressStore) AppComponentImpl.provideOnboardingProgressStore(component).get(),
          (DeviceStateInitializer) AppComponentImpl.getDeviceStateInitializer(component).get(),
          AppComponentImpl.getPowerManager(component),
          (CyriniaBluetooth.Connection) AppComponentImpl.bluetoothConnectionProvider(component).get(),
          (CyriniaBluetooth.Connection) AppComponentImpl.getBluetoothAdapterProvider(component).get(),
          (CommandChannel) AppComponentImpl.getSettingsRepository(component).get(),
          (CommandChannel) AppComponentImpl.provideRouteEventListener(component).get(),
          (CommandChannel) AppComponentImpl.getRouteListener(component).get(),
          (AudioManager) AppComponentImpl.audioManagerProvider(component).get(),
          (AnalyticsEventLogger) AppComponentImpl.getEventCategories(component).get());
    }
  }

  /**
   * This class want to inject MoreFragment
   */
  private static final class MoreFragmentSubcomponentImpl implements MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent {
    /**
     * The More presenter provider is prepared once in initialize, and the presenter itself is kept
     * for this subcomponent's lifetime.
     */
    private final AppComponentImpl component;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private final MoreFragmentSubcomponentImpl self = this;

    private MoreFragmentSubcomponentImpl(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, MoreFragment feature) {
      this.component = app;
      this.mainActivitySubcomponent = componentImpl;
      initialize(feature);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void initialize(final MoreFragment feature) {
      this.presenter = MorePresenter_Factory
          .create(AppComponentImpl.trackerProvider(component), AppComponentImpl.authProvider(component),
              AppComponentImpl.provideOnboardingProvider(component), AppComponentImpl.getFavoriteProvider(component),
              AppComponentImpl.getLocationAccessHelper(component),
              AppComponentImpl.getWhitelistProvider(component),
              AppComponentImpl.getDeviceStateInitializer(component),
              AppComponentImpl.getWarningEventProvider(component),
              AppComponentImpl.provideWarningsSource(component));
      // DoubleCheck keeps the first result: the first get() builds the MorePresenter, and later
      // injections through this subcomponent receive that same object. The raw cast only re-types
      // the provider from MorePresenter to MoreContract.Presenter.
      this.presenterProvider = DoubleCheck.provider((Provider) presenter);
    }

    @Override
    public void inject(MoreFragment more) {
      injectMembers(more);
    }

    @CanIgnoreReturnValue
    private MoreFragment injectMembers(MoreFragment moreFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(moreFragment,
          MainActivitySubcomponentImpl.getDispatchingAndroidInjector(mainActivitySubcomponent));
      // The presenter is built here on the first inject, not when the subcomponent is created. Any
      // failure in its dependencies therefore surfaces during injection.
      MoreFragment_MembersInjector.injectPresenter(moreFragment, presenterProvider.get());
      return moreFragment;
    }

    private Provider<MoreContract.Presenter> presenterProvider;

    private Provider<MorePresenter> presenter;
  }

  /**
   * This class want to inject MyDevicesFragment
   */
  private static final class MyDevicesFragmentSubcomponentImpl implements MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent {
    /**
     * This holds the main activity subcomponent for the fragment's AndroidInjector and for the
     * permission controller provider handed to the presenter.
     */
    private final AppComponentImpl component;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private final MyDevicesFragmentSubcomponentImpl self = this;

    private MyDevicesFragmentSubcomponentImpl(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, MyDevicesFragment feature) {
      this.component = app;
      this.mainActivitySubcomponent = componentImpl;
      initialize(feature);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void initialize(final MyDevicesFragment feature) {
      // permissionManagerProvider is assigned first because presenterProvider captures it below.
      // It is wrapped in DoubleCheck, so the presenter and the PermissionManager field injected
      // into the fragment are one instance for the life of this subcomponent.
      this.permissionManagerProvider = DoubleCheck.provider(PermissionManager_Factory.create());
      this.presenterProvider = MyDevicesPresenter_Factory.create(AppComponentImpl.getTrackingFactory(component),
          AppComponentImpl.getDeviceStateInitializer(component), AppComponentImpl.getWarningEventProvider(component),
          AppComponentImpl.provideAppInitializer(component),
          AppComponentImpl.provideNotificationManager(component),
          AppComponentImpl.analyticsProvider(component),
          permissionManagerProvider,
          (Provider) PermissionRequester_Factory.create(),
          MainActivitySubcomponentImpl.getPermissionControllerProvider(mainActivitySubcomponent),
          AppComponentImpl.getPinPrefsProvider(component),
          AppComponentImpl.authProvider(component),
          AppComponentImpl.getWhitelistProvider(component));
      // Injection reads viewModelProvider, the cached view of presenterProvider. presenterProvider
      // itself is not wrapped, so reading it directly would build a new presenter on every get().
      // The raw cast re-types MyDevicesPresenter as MyDevicesPresenterApi, which is why unchecked
      // warnings are suppressed.
      this.viewModelProvider = DoubleCheck.provider((Provider) presenterProvider);
    }

    @Override
    public void inject(MyDevicesFragment myDevices) {
      injectMembers(myDevices);
    }

    @CanIgnoreReturnValue
    private MyDevicesFragment injectMembers(MyDevicesFragment myDevicesFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(myDevicesFragment,
          MainActivitySubcomponentImpl.getDispatchingAndroidInjector(mainActivitySubcomponent));
      MyDevicesFragment_MembersInjector.injectPresenter(myDevicesFragment, viewModelProvider.get());
      MyDevicesFragment_MembersInjector.injectPreferenceManager(myDevicesFragment,
          (PreferenceManager) AppComponentImpl.provideAppSettings(component).get());
      MyDevicesFragment_MembersInjector.injectServiceHelper(myDevicesFragment,
          (ServiceHelper) AppComponentImpl.provideWarningsService(component).get());
      // This is the same PermissionManager the presenter was built with, because
      // permissionManagerProvider keeps its first result.
      MyDevicesFragment_MembersInjector.injectPermissionManager(myDevicesFragment, permissionManagerProvider.get());
      MyDevicesFragment_MembersInjector.injectWarningEventTracker(myDevicesFragment,
          (WarningEventTracker) AppComponentImpl.getWarningEventProvider(component).get());
      return myDevicesFragment;
    }

    private Provider<PermissionManager> permissionManagerProvider;

    private Provider<MyDevicesPresenter> presenterProvider;

    private Provider<MyDevicesPresenterApi> viewModelProvider;
  }

  /**
   * This class want to inject SettingsFragment
   */
  private static final class SettingsSubcomponent implements MainContract_Module_BindSettingsFragment.SettingsFragmentSubcomponent {
    /**
     * Like the story subcomponent, this has no initialize step. Everything is resolved per inject
     * call.
     */
    private final AppComponentImpl component;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private final SettingsSubcomponent self = this;

    private SettingsSubcomponent(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, SettingsFragment feature) {
      this.component = app;
      this.mainActivitySubcomponent = componentImpl;
    }

    @Override
    public void inject(SettingsFragment settings) {
      injectMembers(settings);
    }

    @CanIgnoreReturnValue
    private SettingsFragment injectMembers(SettingsFragment settingsFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(settingsFragment,
          MainActivitySubcomponentImpl.getDispatchingAndroidInjector(mainActivitySubcomponent));
      // Unlike the More, map and profile subcomponents, this builds a new SettingsPresenter on
      // each inject call.
      SettingsFragment_MembersInjector.injectPresenter(settingsFragment, createPresenter());
      SettingsFragment_MembersInjector.injectLocaleProvider(settingsFragment,
          (LocaleProvider) AppComponentImpl.getNetworkSettings(component).get());
      // The handler comes from the static Handlers helper, not from a component binding.
      SettingsFragment_MembersInjector.injectHandler(settingsFragment, Handlers.mainHandler());
      SettingsFragment_MembersInjector.injectPreferenceManager(settingsFragment,
          (PreferenceManager) AppComponentImpl.provideAppSettings(component).get());
      return settingsFragment;
    }

    private SettingsPresenter createPresenter() {
      return new SettingsPresenter(
          (Tracker) AppComponentImpl.trackerProvider(component).get(),
          AppComponentImpl.getLocationProvider(component),
          (AuthManager) AppComponentImpl.authProvider(component).get());
    }
  }

  /**
   * This class want to inject MapLibreFragment
   */
  private static final class MapLibreSubcomponent implements MainContract_Module_BindMapBoxFragment.MapLibreFragmentSubcomponent {
    /**
     * This subcomponent wires the largest presenter. Only the PinHandler and the presenter are
     * cached here; the converters and direction repository providers are unwrapped.
     */
    private final AppComponentImpl component;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private final MapLibreSubcomponent self = this;

    private MapLibreSubcomponent(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, MapLibreFragment feature) {
      this.component = app;
      this.mainActivitySubcomponent = componentImpl;
      initialize(feature);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void initialize(final MapLibreFragment feature) {
      // Order matters here: each create call reads the provider fields as they stand at that
      // moment. locationProvider must be set before converterProvider, and converterProvider,
      // directionRepositoryProvider and pinsProvider before presenterProvider. Moving an
      // assignment below its first use would hand a null provider to the factory.
      this.locationProvider = LocationConverter_Factory.create(AppComponentImpl.getLocationHelper(component));
      this.converterProvider = StandingWarningViewDataConverter_Factory
          .create(locationProvider,
              AppComponentImpl.getNavigationStateMachine(component),
              AppComponentImpl.getTrackingFactory(component));
      this.directionRepositoryProvider = DirectionRepository_Factory
          .create(AppComponentImpl.getDirectionServiceProvider(component),
              AppComponentImpl.getLocationStateHelper(component),
              AppComponentImpl.getNetworkSettings(component));
      this.pinHandlerProvider = PinHandlerImpl_Factory.create(
          AppComponentImpl.getHandlerStore(component),
          AppComponentImpl.getPinSource(component),
          AppComponentImpl.getStatistics(component),
          AppComponentImpl.getPinsV3Source(component));
      // Only the PinHandler handed to the presenter is cached. pinHandlerProvider stays unwrapped
      // and would create a fresh PinHandlerImpl on each get(), so other consumers that need the
      // shared handler must use pinsProvider.
      this.pinsProvider = DoubleCheck.provider((Provider) pinHandlerProvider);
      this.presenterProvider = MapLibrePresenter_Factory.create(
          AppComponentImpl.getWarningEventProvider(component),
          AppComponentImpl.getLocationUpdatesProvider(component),
          AppComponentImpl.getEventProvider(component),
          converterProvider,
          SchedulerProvider_Factory.create(),
          AppComponentImpl.getConverter(component),
          AppComponentImpl.trackerProvider(component),
          AppComponentImpl.getLocationHelper(component),
          AppComponentImpl.getNavigationStateMachine(component),
          AppComponentImpl.getFavoritesProvider(component),
          AppComponentImpl.provideOnboardingProvider(component),
          directionRepositoryProvider,
          AppComponentImpl.getLocationPermissionHelper(component),
          AppComponentImpl.getBluetoothOonoHelper(component),
          AppComponentImpl.getDeviceWhitelistRepository(component),
          AppComponentImpl.getRouteStateProvider(component),
          AppComponentImpl.getLocationStateHelper(component),
          AppComponentImpl.getSettingsCache(component),
          AppComponentImpl.getSettingsLoader(component),
          pinsProvider,
          AppComponentImpl.getWarningHelper(component),
          AppComponentImpl.getWhitelistProvider(component),
          AppComponentImpl.getDeviceSettings(component),
          AppComponentImpl.getCacheProvider(component),
          AppComponentImpl.getPinsV3Source(component),
          AppComponentImpl.getDeviceSettingsProvider(component),
          AppComponentImpl.getDeviceStateProvider(component),
          AppComponentImpl.getRouteSettingsProvider(component),
          AppComponentImpl.getMapSettingsProvider(component),
          AppComponentImpl.getDeviceStateInitializer(component));
      // Fragments read presenterContractProvider, not presenterProvider, so repeated injections
      // through one subcomponent get one presenter. The raw cast re-types MapLibrePresenter as
      // MapLibreContract.Presenter.
      this.presenterContractProvider = DoubleCheck.provider((Provider) presenterProvider);
    }

    @Override
    public void inject(MapLibreFragment mapBox) {
      injectMembers(mapBox);
    }

    @CanIgnoreReturnValue
    private MapLibreFragment injectMembers(MapLibreFragment mapLibreFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(mapLibreFragment,
          MainActivitySubcomponentImpl.getDispatchingAndroidInjector(mainActivitySubcomponent));
      MapLibreFragment_MembersInjector
          .injectPresenter(mapLibreFragment, presenterContractProvider.get());
      MapLibreFragment_MembersInjector.injectPreferenceManager(mapLibreFragment,
          (PreferenceManager) AppComponentImpl.provideAppSettings(component).get());
      MapLibreFragment_MembersInjector
          .injectFeatureManifestRepository(mapLibreFragment, AppComponentImpl.getFeatureManifestRepository(component));
      MapLibreFragment_MembersInjector.injectServiceHelper(mapLibreFragment,
          (ServiceHelper) AppComponentImpl.provideWarningsService(component).get());
      return mapLibreFragment;
    }

    private Provider<PinHandlerImpl> pinHandlerProvider;

    private Provider<DirectionRepository> directionRepositoryProvider;

    private Provider<StandingWarningViewDataConverter> converterProvider;

    private Provider<LocationConverter> locationProvider;

    private Provider<MapLibrePresenter> presenterProvider;

    private Provider<MapLibreContract.Presenter> presenterContractProvider;

    private Provider<PinHandler> pinsProvider;
  }

  /**
   * This class want to inject MapsFragment
   */
  private static final class MapsSubcomponent implements MainContract_Module_BindMapsFragment.MapsFragmentSubcomponent {
    /**
     * This mirrors the map library wiring, but without pin handling or directions. Only the
     * presenter is cached.
     */
    private final AppComponentImpl component;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private final MapsSubcomponent self = this;

    private MapsSubcomponent(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, MapsFragment feature) {
      this.component = app;
      this.mainActivitySubcomponent = componentImpl;
      initialize(feature);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void initialize(final MapsFragment feature) {
      // The same ordering rule applies as in the map library subcomponent: locationProvider feeds
      // converterProvider, which feeds presenterProvider. This chain is built separately for this
      // subcomponent, so the two map screens share no converter or location converter providers.
      this.locationProvider = LocationConverter_Factory.create(AppComponentImpl.getLocationHelper(component));
      this.converterProvider = StandingWarningViewDataConverter_Factory
          .create(locationProvider,
              AppComponentImpl.getNavigationStateMachine(component),
              AppComponentImpl.getTrackingFactory(component));
      this.presenterProvider = MapsPresenter_Factory.create(
          AppComponentImpl.getWarningEventProvider(component),
          AppComponentImpl.getLocationUpdatesProvider(component),
          AppComponentImpl.getEventProvider(component),
          converterProvider,
          SchedulerProvider_Factory.create(),
          AppComponentImpl.getConverter(component),
          AppComponentImpl.trackerProvider(component),
          AppComponentImpl.getDeviceStateProvider(component),
          AppComponentImpl.getDeviceSettingsProvider(component),
          AppComponentImpl.getLocationHelper(component),
          AppComponentImpl.getNavigationStateMachine(component),
          AppComponentImpl.getFavoritesProvider(component),
          AppComponentImpl.getMapStateProvider(component),
          AppComponentImpl.provideOnboardingProvider(component),
          AppComponentImpl.getBluetoothOonoHelper(component),
          AppComponentImpl.getDeviceWhitelistRepository(component),
          AppComponentImpl.getSettingsCache(component));
      // This is the cached, contract-typed view of presenterProvider. Injection must go through it
      // to keep one MapsPresenter per subcomponent.
      this.presenterContractProvider = DoubleCheck.provider((Provider) presenterProvider);
    }

    @Override
    public void inject(MapsFragment mapsFragment) {
      injectMembers(mapsFragment);
    }

    @CanIgnoreReturnValue
    private MapsFragment injectMembers(MapsFragment mapsFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(mapsFragment,
          MainActivitySubcomponentImpl.getDispatchingAndroidInjector(mainActivitySubcomponent));
      MapsFragment_MembersInjector
          .injectPresenter(mapsFragment, presenterContractProvider.get());
      MapsFragment_MembersInjector.injectPreferenceManager(mapsFragment,
          (PreferenceManager) AppComponentImpl.provideAppSettings(component).get());
      MapsFragment_MembersInjector.injectServiceHelper(mapsFragment,
          (ServiceHelper) AppComponentImpl.provideWarningsService(component).get());
      return mapsFragment;
    }

    private Provider<StandingWarningViewDataConverter> converterProvider;

    private Provider<LocationConverter> locationProvider;

    private Provider<MapsPresenter> presenterProvider;

    private Provider<MapsContract.Presenter> presenterContractProvider;
  }

  /**
   * This class want to inject ProfilePageFragment
   */
  private static final class ProfilePageSubcomponent implements MainContract_Module_BindProfilePageFragment.ProfilePageFragmentSubcomponent {
    /**
     * The presenter is cached per subcomponent. Its permission controller provider comes from the
     * main activity subcomponent.
     */
    private final AppComponentImpl component;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private final ProfilePageSubcomponent self = this;

    private ProfilePageSubcomponent(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, ProfilePageFragment feature) {
      this.component = app;
      this.mainActivitySubcomponent = componentImpl;
      initialize(feature);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void initialize(final ProfilePageFragment feature) {
      // The scheduler and network state providers are created here and not wrapped in DoubleCheck,
      // so they are not shared with other subcomponents. The permission controller provider comes
      // from the main activity subcomponent instead.
      this.presenterProvider = ProfilePagePresenter_Factory
          .create(SchedulerProvider_Factory.create(), AppComponentImpl.getStatistics(component),
              AppComponentImpl.getDeviceStateInitializer(component),
              MainActivitySubcomponentImpl.getPermissionControllerProvider(mainActivitySubcomponent),
              AppComponentImpl.getWarningEventProvider(component),
              AppComponentImpl.trackerProvider(component),
              AppComponentImpl.provideAppSettings(component),
              NetworkStateProvider_Factory.create(),
              AppComponentImpl.authProvider(component));
      // This is the cached, contract-typed view of presenterProvider. Injection must go through it
      // to keep one ProfilePagePresenter per subcomponent.
      this.presenterContractProvider = DoubleCheck.provider((Provider) presenterProvider);
    }

    @Override
    public void inject(ProfilePageFragment profilePageFragment) {
      injectMembers(profilePageFragment);
    }

    @CanIgnoreReturnValue
    private ProfilePageFragment injectMembers(ProfilePageFragment profilePageFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(profilePageFragment,
          MainActivitySubcomponentImpl.getDispatchingAndroidInjector(mainActivitySubcomponent));
      ProfilePageFragment_MembersInjector
          .injectPresenter(profilePageFragment, presenterContractProvider.get());
      return profilePageFragment;
    }

    private Provider<ProfilePagePresenter> presenterProvider;

    private Provider<ProfilePageContract.Presenter> presenterContractProvider;
  }

  private static final class AndroidAutoServiceSubcomponentFactory implements AutoServiceComponent.Factory {
    private final AppComponentImpl component;

    private AndroidAutoServiceSubcomponentFactory(AppComponentImpl app) {
      this.component = app;
    }

    @Override
    public AutoServiceComponent create(AndroidAutoService androidAutoService) {
      Preconditions.checkNotNull(androidAutoService);
      return new AndroidAutoServiceInjector(component, androidAutoService);
    }
  }

  private static final class UserSettingsActivityFactory implements UserSettingsActivitySubcomponent.Factory {
    private final AppComponentImpl component;

    private UserSettingsActivityFactory(AppComponentImpl app) {
      this.component = app;
    }

    @Override
    public UserSettingsActivitySubcomponent create(UserSettingsActivity userSettingsActivity) {
      Preconditions.checkNotNull(userSettingsActivity);
      return new UserSettingsActivitySubcomponentImpl(component, userSettingsActivity);
    }
  }

  /**
   * Fragment factories carry the enclosing user settings activity subcomponent as well, so the
   * fragment subcomponent can use that activity's bindings.
   */
  private static final class UserSettingsFragmentFactory implements UserSettingsActivityContract_Module_BindEnterTokenFragment.UserSettingsFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    private final UserSettingsActivitySubcomponentImpl componentImpl;

    private UserSettingsFragmentFactory(AppComponentImpl app, UserSettingsActivitySubcomponentImpl componentImplParam) {
      this.component = app;
      this.componentImpl = componentImplParam;
    }

    @Override
    public UserSettingsActivityContract_Module_BindEnterTokenFragment.UserSettingsFragmentSubcomponent create(UserSettingsFragment userSettingsFragment) {
      Preconditions.checkNotNull(userSettingsFragment);
      return new UserSettingsFragmentSubcomponentImpl(component, componentImpl, userSettingsFragment);
    }
  }

  /**
   * Despite implementing a Builder interface, this works like a factory: one call to create
   * returns a subcomponent for the given activity.
   */
  private static final class ChangeEmailActivitySubcomponentBuilder implements ChangeEmailComponent.Builder {
    private final AppComponentImpl component;

    private ChangeEmailActivitySubcomponentBuilder(AppComponentImpl app) {
      this.component = app;
    }

    @Override
    public ChangeEmailComponent create(ChangeEmailActivity changeEmailActivity) {
      Preconditions.checkNotNull(changeEmailActivity);
      return new ChangeEmailSubcomponentImpl(component, changeEmailActivity);
    }
  }

  private static final class CreateAccountSubcomponentFactory implements CreateAccountComponent.Builder {
    private final AppComponentImpl component;

    private CreateAccountSubcomponentFactory(AppComponentImpl app) {
      this.component = app;
    }

    @Override
    public CreateAccountComponent create(CreateAccountActivity createAccountActivity) {
      Preconditions.checkNotNull(createAccountActivity);
      return new CreateAccountActivitySubcomponentImpl(component, createAccountActivity);
    }
  }



  private static final class FirmwareUpdateSubcomponentFactory implements FirmwareUpdateSubcomponent.Factory {
    private final AppComponentImpl component;

    private FirmwareUpdateSubcomponentFactory(AppComponentImpl app) {
      this.component = app;
    }

    @Override
    public FirmwareUpdateSubcomponent create(FirmwareUpdateActivity firmwareUpdateActivity) {
      Preconditions.checkNotNull(firmwareUpdateActivity);
      return new FirmwareUpdateActivitySubcomponentImpl(component, firmwareUpdateActivity);
    }
  }

  /**
   * The utility activity subcomponent is passed through to the device picker subcomponent as its
   * parent.
   */
  private static final class DevicePickerUtilitySubcomponentFactory implements DevicePickerSubcomponent.Factory {
    private final AppComponentImpl component;

    private final UtilityActivitySubcomponentImpl parentModule;

    private DevicePickerUtilitySubcomponentFactory(AppComponentImpl app,
        UtilityActivitySubcomponentImpl module) {
      this.component = app;
      this.parentModule = module;
    }

    @Override
    public DevicePickerSubcomponent create(DevicePickerFragment devicePickerFragment) {
      Preconditions.checkNotNull(devicePickerFragment);
      return new DevicePickerSubcomponentImpl(component, parentModule, devicePickerFragment);
    }
  }

  /**
   * The utility activity subcomponent is passed through to the change name subcomponent as its
   * parent.
   */
  private static final class ChangeNameSubcomponentFactory implements ChangeNameSubcomponent.Factory {
    private final AppComponentImpl component;

    private final UtilityActivitySubcomponentImpl componentImpl;

    private ChangeNameSubcomponentFactory(AppComponentImpl app,
        UtilityActivitySubcomponentImpl componentImplParam) {
      this.component = app;
      this.componentImpl = componentImplParam;
    }

    @Override
    public ChangeNameSubcomponent create(ChangeNameFragment changeNameFragment) {
      Preconditions.checkNotNull(changeNameFragment);
      return new ChangeNameComponent(component, componentImpl, changeNameFragment);
    }
  }

  /**
   * The onboarding subcomponent is the parent here, so the app update fragment is wired beneath
   * onboarding, not beneath the main activity.
   */
  private static final class AppUpdateSubcomponentFactory implements AppUpdateSubcomponent.Factory {
    private final AppComponentImpl component;

    private final OnboardingComponent parentSubcomponent;

    private AppUpdateSubcomponentFactory(AppComponentImpl app,
        OnboardingComponent subcomponent) {
      this.component = app;
      this.parentSubcomponent = subcomponent;
    }

    @Override
    public AppUpdateSubcomponent create(AppUpdateFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AppUpdateFragmentSubcomponentImpl(component, parentSubcomponent, fragment);
    }
  }

  /**
   * The device picker is reached from onboarding through this factory and from the utility
   * activity through DevicePickerUtilitySubcomponentFactory. Each path builds its own subcomponent
   * with a different parent.
   */
  private static final class OnboardingDevicePickerSubcomponentFactory implements OnboardingDevicePickerSubcomponent.Factory {
    private final AppComponentImpl component;

    private final OnboardingComponent parentSubcomponent;

    private OnboardingDevicePickerSubcomponentFactory(AppComponentImpl app,
        OnboardingComponent subcomponent) {
      this.component = app;
      this.parentSubcomponent = subcomponent;
    }

    @Override
    public OnboardingDevicePickerSubcomponent create(DevicePickerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OnboardingDevicePickerSubcomponentImpl(component, parentSubcomponent, fragment);
    }
  }
}
