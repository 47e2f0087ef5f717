/*
 * Builds the app's dependency graph with Dagger: a builder turns one application object into an
 * AppComponentImpl, and small factories turn each activity, fragment or service into its own
 * subcomponent. Every factory rejects a null target at once and then builds a new subcomponent
 * that keeps the app component and, for fragments, the parent activity or onboarding subcomponent.
 * MapsSubcomponent builds its whole provider chain once in its constructor, and every inject call
 * then reads from that chain. So initialize must finish before inject is called, because the
 * providers are only assigned there and stay null until then.
 */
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
    /**
     * Stays null until setApplication is called. build() checks it, and the same instance is
     * passed to every component built from this builder.
     */
    private BaseApplication application;

    @Override
    public AppComponent build() {
      // build() throws IllegalStateException if setApplication was never called. CommandModule and
      // AnalyticsModule are created fresh on each build, so two built components share no module
      // instances.
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      // The argument order must match AppComponentImpl's constructor: the command module first,
      // then the analytics module, then the application.
      return new AppComponentImpl(new CommandModule(), new AnalyticsModule(), application);
    }

    /**
     * A second call replaces the stored application, so only the last value set reaches build().
     */
    @Override
    public void setApplication(BaseApplication application) {
      // Null is rejected at once with a NullPointerException, before build() is ever reached.
      this.application = Preconditions.checkNotNull(application);
    }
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

    /**
     * Read only in injectMembers, where it supplies the dispatching injector set on each
     * MapsFragment.
     */
    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private final MapsSubcomponent self = this;

    /**
     * The fragment is handed to initialize but not kept in a field, so the subcomponent holds no
     * reference to the screen it serves.
     */
    private MapsSubcomponent(AppComponentImpl app, MainActivitySubcomponentImpl componentImpl, MapsFragment feature) {
      // Both parents must be assigned before initialize runs, because every AppComponentImpl
      // accessor in it reads component.
      this.component = app;
      this.mainActivitySubcomponent = componentImpl;
      // Called last on purpose: if it ran before component was set, each accessor would receive
      // null and the provider chain would be built on a missing parent.
      initialize(feature);
    }

    /**
     * The suppression covers the raw Provider cast used when presenterProvider is wrapped as a
     * provider of the contract type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void initialize(final MapsFragment feature) {
      // The same ordering rule applies as in the map library subcomponent: locationProvider feeds
      // converterProvider, which feeds presenterProvider. This chain is built separately for this
      // subcomponent, so the two map screens share no converter or location converter providers.
      this.locationProvider = LocationConverter_Factory.create(AppComponentImpl.getLocationHelper(component));
      // Creating the factory builds no converter yet; converters are only made when the presenter
      // chain is first resolved. The location helper and navigation state machine used here are
      // also passed to the presenter below.
      this.converterProvider = StandingWarningViewDataConverter_Factory
          .create(locationProvider,
              AppComponentImpl.getNavigationStateMachine(component),
              AppComponentImpl.getTrackingFactory(component));
      // Seventeen inputs in the order MapsPresenter_Factory.create declares them. Only
      // converterProvider and the scheduler factory are built in this subcomponent; the rest come
      // from the app component. On its own this provider is unscoped, so each get() would build a
      // fresh presenter, which is why injection reads the wrapped provider instead.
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

    /**
     * The return value of injectMembers is discarded, because the fragment is filled in place.
     */
    @Override
    public void inject(MapsFragment mapsFragment) {
      injectMembers(mapsFragment);
    }

    /**
     * Sets four members in a fixed order: the Android injector, the presenter, the preference
     * manager and the service helper. All four are in place only after this returns, so the
     * fragment should not use them before injection.
     */
    @CanIgnoreReturnValue
    private MapsFragment injectMembers(MapsFragment mapsFragment) {
      // The fragment gets MainActivity's dispatching injector rather than one of its own, so
      // anything it injects in turn resolves through MainActivity's bindings.
      DaggerFragment_MembersInjector.injectAndroidInjector(mapsFragment,
          MainActivitySubcomponentImpl.getDispatchingAndroidInjector(mainActivitySubcomponent));
      // Two fragments injected through this same subcomponent would receive the same presenter
      // instance, because this provider caches it.
      MapsFragment_MembersInjector
          .injectPresenter(mapsFragment, presenterContractProvider.get());
      // Fetched from the app component on each injection rather than stored here; whether it is a
      // shared instance depends on how that provider is scoped. The cast throws ClassCastException
      // if the binding's type ever changes.
      MapsFragment_MembersInjector.injectPreferenceManager(mapsFragment,
          (PreferenceManager) AppComponentImpl.provideAppSettings(component).get());
      // The warnings-service binding is cast to ServiceHelper, so that binding must keep providing
      // a ServiceHelper or injection fails at this cast.
      MapsFragment_MembersInjector.injectServiceHelper(mapsFragment,
          (ServiceHelper) AppComponentImpl.provideWarningsService(component).get());
      // Returns the same fragment it received, so callers may ignore the result.
      return mapsFragment;
    }

    /**
     * Assigned only in initialize and read nowhere else except as an input to presenterProvider.
     */
    private Provider<StandingWarningViewDataConverter> converterProvider;

    /**
     * Must be assigned before converterProvider, because the converter factory takes it as its
     * first input.
     */
    private Provider<LocationConverter> locationProvider;

    /**
     * Read only once, when it is wrapped into presenterContractProvider.
     */
    private Provider<MapsPresenter> presenterProvider;

    private Provider<MapsContract.Presenter> presenterContractProvider;
  }

  /**
   * Services hang directly off the app component, so that component is the only parent kept here.
   */
  private static final class AndroidAutoServiceSubcomponentFactory implements AutoServiceComponent.Factory {
    private final AppComponentImpl component;

    private AndroidAutoServiceSubcomponentFactory(AppComponentImpl app) {
      this.component = app;
    }

    @Override
    public AutoServiceComponent create(AndroidAutoService androidAutoService) {
      // A null service fails here with a NullPointerException instead of later, during injection.
      Preconditions.checkNotNull(androidAutoService);
      // Each call builds a new injector, and nothing is shared between two services created
      // through this factory.
      return new AndroidAutoServiceInjector(component, androidAutoService);
    }
  }

  /**
   * Despite implementing a Builder interface, this works like a factory: one call to create
   * returns a subcomponent for the given activity.
   */
  private static final class ChangeEmailActivitySubcomponentBuilder implements ChangeEmailComponent.Builder {
    /**
     * The app component handed to every ChangeEmail subcomponent this builder creates.
     */
    private final AppComponentImpl component;

    private ChangeEmailActivitySubcomponentBuilder(AppComponentImpl app) {
      this.component = app;
    }

    @Override
    public ChangeEmailComponent create(ChangeEmailActivity changeEmailActivity) {
      Preconditions.checkNotNull(changeEmailActivity);
      // Each call returns a new subcomponent. A second call for the same activity builds a second,
      // independent one.
      return new ChangeEmailSubcomponentImpl(component, changeEmailActivity);
    }
  }

  /**
   * Implements a Builder interface but, like the others, is used through a single create call per
   * activity.
   */
  private static final class CreateAccountSubcomponentFactory implements CreateAccountComponent.Builder {
    private final AppComponentImpl component;

    private CreateAccountSubcomponentFactory(AppComponentImpl app) {
      this.component = app;
    }

    @Override
    public CreateAccountComponent create(CreateAccountActivity createAccountActivity) {
      Preconditions.checkNotNull(createAccountActivity);
      // The activity subcomponent depends on the app component alone, with no activity or
      // onboarding parent.
      return new CreateAccountActivitySubcomponentImpl(component, createAccountActivity);
    }
  }



  /**
   * Activity-level factory with the app component as its only parent.
   */
  private static final class FirmwareUpdateSubcomponentFactory implements FirmwareUpdateSubcomponent.Factory {
    private final AppComponentImpl component;

    private FirmwareUpdateSubcomponentFactory(AppComponentImpl app) {
      this.component = app;
    }

    @Override
    public FirmwareUpdateSubcomponent create(FirmwareUpdateActivity firmwareUpdateActivity) {
      Preconditions.checkNotNull(firmwareUpdateActivity);
      // Each firmware update activity gets its own subcomponent, and nothing is cached between
      // calls.
      return new FirmwareUpdateActivitySubcomponentImpl(component, firmwareUpdateActivity);
    }
  }

  /**
   * The utility activity subcomponent is passed through to the device picker subcomponent as its
   * parent.
   */
  private static final class DevicePickerUtilitySubcomponentFactory implements DevicePickerSubcomponent.Factory {
    private final AppComponentImpl component;

    /**
     * The UtilityActivity subcomponent that becomes the device picker's parent, giving the
     * fragment that activity's bindings as well as the app-wide ones.
     */
    private final UtilityActivitySubcomponentImpl parentModule;

    private DevicePickerUtilitySubcomponentFactory(AppComponentImpl app,
        UtilityActivitySubcomponentImpl module) {
      this.component = app;
      this.parentModule = module;
    }

    @Override
    public DevicePickerSubcomponent create(DevicePickerFragment devicePickerFragment) {
      Preconditions.checkNotNull(devicePickerFragment);
      // Builds DevicePickerSubcomponentImpl, the utility path, rather than the onboarding variant,
      // even though both take the same fragment type.
      return new DevicePickerSubcomponentImpl(component, parentModule, devicePickerFragment);
    }
  }

  /**
   * The utility activity subcomponent is passed through to the change name subcomponent as its
   * parent.
   */
  private static final class ChangeNameSubcomponentFactory implements ChangeNameSubcomponent.Factory {
    private final AppComponentImpl component;

    /**
     * The UtilityActivity parent, passed on unchanged to every ChangeNameComponent this factory
     * creates.
     */
    private final UtilityActivitySubcomponentImpl componentImpl;

    private ChangeNameSubcomponentFactory(AppComponentImpl app,
        UtilityActivitySubcomponentImpl componentImplParam) {
      this.component = app;
      this.componentImpl = componentImplParam;
    }

    @Override
    public ChangeNameSubcomponent create(ChangeNameFragment changeNameFragment) {
      Preconditions.checkNotNull(changeNameFragment);
      // ChangeNameComponent is returned as a ChangeNameSubcomponent, so it must stay assignable to
      // that interface.
      return new ChangeNameComponent(component, componentImpl, changeNameFragment);
    }
  }

  /**
   * The onboarding subcomponent is the parent here, so the app update fragment is wired beneath
   * onboarding, not beneath the main activity.
   */
  private static final class AppUpdateSubcomponentFactory implements AppUpdateSubcomponent.Factory {
    private final AppComponentImpl component;

    /**
     * Typed as OnboardingComponent, so only an onboarding subcomponent can act as the parent here.
     */
    private final OnboardingComponent parentSubcomponent;

    private AppUpdateSubcomponentFactory(AppComponentImpl app,
        OnboardingComponent subcomponent) {
      this.component = app;
      this.parentSubcomponent = subcomponent;
    }

    @Override
    public AppUpdateSubcomponent create(AppUpdateFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // Each AppUpdateFragment gets a new subcomponent that keeps both the app component and the
      // onboarding parent.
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

    /**
     * The onboarding parent. It differs from the UtilityActivity parent used by the utility path's
     * factory, so the same fragment class sees different activity-level bindings depending on the
     * path.
     */
    private final OnboardingComponent parentSubcomponent;

    private OnboardingDevicePickerSubcomponentFactory(AppComponentImpl app,
        OnboardingComponent subcomponent) {
      this.component = app;
      this.parentSubcomponent = subcomponent;
    }

    @Override
    public OnboardingDevicePickerSubcomponent create(DevicePickerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The same DevicePickerFragment class is wired here through
      // OnboardingDevicePickerSubcomponentImpl, so changes to the utility path's subcomponent do
      // not affect this one.
      return new OnboardingDevicePickerSubcomponentImpl(component, parentSubcomponent, fragment);
    }
  }
}
