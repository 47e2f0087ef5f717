package app.di;

import android.media.AudioManager;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.AnalyticsListener;
import app.battery.BatteryOptimizations;
import app.command.CommandModule;
import app.command.CommandSource;
import firmware.FirmwareUpdater;
import firmware.FirmwareUpdaterFactory;
import notifications.LowBatteryNotificationFactory;
import notifications.LowBatteryNotificationHelper;
import notifications.LowBatteryNotificationModule;
import app.preferences.PreferenceManager;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.cyrinia.app.android_auto.AndroidAutoService;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.app.initializers.StateProvider;
import com.cyrinia.app.appupdate.AppUpdateFragment;
import com.cyrinia.app.appupdate.AppUpdateFragmentMembersInjector;
import com.cyrinia.app.appupdate.AppUpdateModelImpl;
import com.cyrinia.app.appupdate.AppUpdatePresenter;
import com.cyrinia.app.change_email.ChangeEmailActivity;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.create_account.CreateAccountActivity;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity;
import com.cyrinia.app.main.MainActivity;
import com.cyrinia.app.main.MainActivity_MembersInjector;
import com.cyrinia.app.main.MainContract;
import com.cyrinia.app.main.MainContract_Module_BindMapBoxFragment;
import com.cyrinia.app.main.MainContract_Module_BindMapsFragment;
import com.cyrinia.app.main.MainContract_Module_BindMoreFragment;
import com.cyrinia.app.main.MainContract_Module_BindMyDevicesFragment;
import com.cyrinia.app.main.MainContract_Module_BindProfilePageFragment;
import com.cyrinia.app.main.MainContract_Module_BindSettingsFragment;
import com.cyrinia.app.main.MainContract_Module_BindStoryFragment;
import com.cyrinia.app.main.MainPresenter;
import com.cyrinia.app.main.MainPresenter_Factory;
import com.cyrinia.app.main.googlemaps.MapsFragment;
import com.cyrinia.app.main.mapbox.maplibre.MapLibreFragment;
import com.cyrinia.app.main.more.MoreFragment;
import com.cyrinia.app.main.profilepage.ProfilePageFragment;
import com.cyrinia.app.main.settings.SettingsFragment;
import com.cyrinia.app.main.stories.story.StoryFragment;
import com.cyrinia.app.main.stories.story.StoryFragment_MembersInjector;
import com.cyrinia.app.main.stories.story.StoryPresenter;
import com.cyrinia.app.main.user_settings.UserSettingsActivity;
import com.cyrinia.app.onboarding.AppUpdateSubcomponent;
import com.cyrinia.app.onboarding.DevicePickerSubcomponent;
import com.cyrinia.app.onboarding.OnboardingActivity;
import com.cyrinia.app.onboarding.PermissionsSubcomponent;
import com.cyrinia.app.onboarding.StorySubcomponent;
import com.cyrinia.app.onboarding.TermsAndConditionsSubcomponent;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment;
import com.cyrinia.app.onboarding.permissions.PermissionsFragment;
import com.cyrinia.app.onboarding.permissions.PermissionsFragmentMembersInjector;
import com.cyrinia.app.onboarding.permissions.PermissionsPresenter;
import com.cyrinia.app.service.BootCompletedBroadcastReceiver;
import com.cyrinia.app.service.CyriniaService;
import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.signup.SignupSplashActivity;
import com.cyrinia.app.utilityactivity.ChangeNameSubcomponent;
import com.cyrinia.app.utilityactivity.UtilityActivity;
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesFragment;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragment;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragmentMembersInjector;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter_Factory;
import com.cyrinia.app.utils.analytics.events.OnboardingEvents;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;
import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService;
import com.cyrinia.app.utils.network.GsonFactory;
import com.cyrinia.app.utils.network.auth.AuthHandler;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress;
import com.cyrinia.app.utils.permission.DefaultPermissionProvider;
import com.cyrinia.app.utils.permission.PermissionController;
import com.cyrinia.app.utils.permission.PermissionControllerFactory;
import com.cyrinia.app.utils.permission.PermissionFactory;
import com.cyrinia.app.utils.threading.MainHandlerFactory;
import com.cyrinia.app.utils.threading.NewThreadSchedulerFactory;
import com.cyrinia.app.utils.view.ContentPaddingProvider;
import com.cyrinia.app.utils.view.WebActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds the application component's builder and the activity, service, receiver and fragment
 * subcomponent implementations. Each nested factory keeps a reference to the component that
 * created it, so child bindings resolve from that parent.
 */
public final class DaggerAppComponent {

    /**
     * Needs exactly one value, the application. build() can be called more than once and returns a
     * new component each time.
     */
    private static final class AppComponentBuilder extends AppComponent.Builder {
        private BaseApplication application;

        @Override
        public AppComponent build() {
            // Throws IllegalStateException when application() was never called, so a component is
            // never built without its application.
            Preconditions.checkBuilderRequirement(application, BaseApplication.class);
            // Each build creates new CommandModule and AppModule instances; only the application
            // is supplied by the caller.
            return new AppComponentImpl(new CommandModule(), new AppModule(), application);
        }

        @Override
        public void application(BaseApplication application) {
            // Rejects null at the call itself instead of deferring the failure to build().
            this.application = Preconditions.checkNotNull(application);
        }
    }

    private static final class BootCompletedSubcomponentFactory implements BootCompletedSubcomponent.Factory {
        @Override
        public BootCompletedSubcomponent create(BootCompletedBroadcastReceiver bootCompletedBroadcastReceiver) {
            Preconditions.checkNotNull(bootCompletedBroadcastReceiver);
            // Every factory here rejects a null instance before building its subcomponent, so the
            // failure surfaces at create rather than later during injection.
            return new BootCompletedReceiverInjector(component, bootCompletedBroadcastReceiver);
        }

        private final AppComponentImpl component;

        private BootCompletedSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }
    }

    private static final class AndroidAutoServiceSubcomponentFactory implements AutoServiceComponent.AutoServiceComponentBuilder {
        @Override
        public AutoServiceComponent create(AndroidAutoService androidAutoService) {
            Preconditions.checkNotNull(androidAutoService);
            return new AndroidAutoServiceInjector(component, androidAutoService);
        }

        private final AppComponentImpl component;

        private AndroidAutoServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }
    }

    private static final class ChangeEmailActivitySubcomponentBuilder implements ChangeEmailComponent.ChangeEmailComponentBuilder {
        @Override
        public ChangeEmailComponent create(ChangeEmailActivity changeEmailActivity) {
            Preconditions.checkNotNull(changeEmailActivity);
            return new ChangeEmailSubcomponentImpl(component, changeEmailActivity);
        }

        private final AppComponentImpl component;

        private ChangeEmailActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }
    }

    private static final class CreateAccountSubcomponentFactory implements CreateAccountComponent.CreateAccountComponentBuilder {
        @Override
        public CreateAccountComponent create(CreateAccountActivity createAccountActivity) {
            Preconditions.checkNotNull(createAccountActivity);
            return new CreateAccountActivitySubcomponentImpl(component, createAccountActivity);
        }

        private final AppComponentImpl component;

        private CreateAccountSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }
    }

    private static final class FirmwareUpdateSubcomponentFactory implements FirmwareUpdateSubcomponent.Factory {
        @Override
        public FirmwareUpdateSubcomponent create(FirmwareUpdateActivity firmwareUpdateActivity) {
            Preconditions.checkNotNull(firmwareUpdateActivity);
            return new FirmwareUpdateActivitySubcomponentImpl(component, firmwareUpdateActivity);
        }

        private final AppComponentImpl component;

        private FirmwareUpdateSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }
    }

    /**
     * Fragment factories carry both the app component and the parent activity subcomponent; this
     * one's parent is the utility activity.
     */
    private static final class ChangeNameSubcomponentFactory implements ChangeNameSubcomponent.Factory {
        @Override
        public ChangeNameSubcomponent create(ChangeNameFragment changeNameFragment) {
            Preconditions.checkNotNull(changeNameFragment);
            return new ChangeNameComponent(component, activityComponent, changeNameFragment);
        }

        private final AppComponentImpl component;
        private final UtilityActivitySubcomponentImpl activityComponent;

        private ChangeNameSubcomponentFactory(AppComponentImpl appComponentImpl, UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
            this.component = appComponentImpl;
            this.activityComponent = utilityActivitySubcomponentImpl;
        }
    }

    /**
     * Factories under the main activity pass mainSubcomponent, so a story fragment injected
     * through this path does not use StoryInjectorImpl.
     */
    private static final class StoryFragmentSubcomponentBuilder implements MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent.Factory {
        @Override
        public MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent create(StoryFragment storyFragment) {
            Preconditions.checkNotNull(storyFragment);
            return new StoryFragmentSubcomponentImpl(component, mainSubcomponent, storyFragment);
        }

        private final MainActivitySubcomponentImpl mainSubcomponent;
        private final AppComponentImpl component;

        private StoryFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.component = appComponentImpl;
            this.mainSubcomponent = mainActivitySubcomponentImpl;
        }
    }

    private static final class MoreFragmentSubcomponentBuilder implements MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent.Factory {
        @Override
        public MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent create(MoreFragment moreFragment) {
            Preconditions.checkNotNull(moreFragment);
            return new MoreFragmentSubcomponentImpl(component, mainSubcomponent, moreFragment);
        }

        private final MainActivitySubcomponentImpl mainSubcomponent;
        private final AppComponentImpl component;

        private MoreFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.component = appComponentImpl;
            this.mainSubcomponent = mainActivitySubcomponentImpl;
        }
    }

    private static final class MyDevicesFragmentSubcomponentBuilder implements MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory {
        @Override
        public MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent create(MyDevicesFragment myDevicesFragment) {
            Preconditions.checkNotNull(myDevicesFragment);
            return new MyDevicesFragmentSubcomponentImpl(component, mainSubcomponent, myDevicesFragment);
        }

        private final MainActivitySubcomponentImpl mainSubcomponent;
        private final AppComponentImpl component;

        private MyDevicesFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.component = appComponentImpl;
            this.mainSubcomponent = mainActivitySubcomponentImpl;
        }
    }

    /**
     * This is the graph for the main activity. Providers cached here live as long as this
     * subcomponent instance.
     */
    private static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
        // Subcomponent factories for every class that the main activity's injector can inject.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getActivityInjectorMap() {
            // The expected size of 22 is the 15 app-level activity, service, receiver and provider
            // entries plus the 7 fragment entries bound to this subcomponent. ImmutableMap's
            // builder throws on build() if any class key is put twice. The fragment entries use
            // this subcomponent's own providers, so fragments hosted here resolve against the main
            // activity's graph rather than the onboarding one.
            return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(22).put(MainActivity.class, AppComponentImpl.mainActivitySubcomponentFactoryProvider(component)).put(OnboardingActivity.class, AppComponentImpl.onboardingActivitySubcomponentFactoryProvider(component)).put(SignupSplashActivity.class, AppComponentImpl.signupSplashActivitySubcomponentFactoryProvider(component)).put(UtilityActivity.class, AppComponentImpl.utilityActivitySubcomponentFactoryProvider(component)).put(FirmwareUpdateActivity.class, AppComponentImpl.firmwareUpdateActivitySubcomponentFactoryProvider(component)).put(WebActivity.class, AppComponentImpl.webActivitySubcomponentFactoryProvider(component)).put(CreateAccountActivity.class, AppComponentImpl.createAccountActivitySubcomponentFactoryProvider(component)).put(ChangeEmailActivity.class, AppComponentImpl.changeEmailActivitySubcomponentFactoryProvider(component)).put(UserSettingsActivity.class, AppComponentImpl.userSettingsActivitySubcomponentFactoryProvider(component)).put(CyriniaService.class, AppComponentImpl.cyriniaServiceSubcomponentFactoryProvider(component)).put(CyriniaFirebaseMessageService.class, AppComponentImpl.firebaseMessageServiceSubcomponentFactoryProvider(component)).put(AndroidAutoService.class, AppComponentImpl.androidAutoServiceSubcomponentFactoryProvider(component)).put(BootCompletedBroadcastReceiver.class, AppComponentImpl.bootCompletedReceiverSubcomponentFactoryProvider(component)).put(ForegroundServiceAlarmService.class, AppComponentImpl.alarmServiceSubcomponentFactoryProvider(component)).put(GlobalLocationStateProvider.class, AppComponentImpl.globalLocationStateProviderSubcomponentFactoryProvider(component)).put(ProfilePageFragment.class, profilePageFactoryProvider).put(MapsFragment.class, mapsFactoryProvider).put(MapLibreFragment.class, mapLibreFactoryProvider).put(SettingsFragment.class, settingsFactoryProvider).put(MyDevicesFragment.class, myDevicesFactoryProvider).put(MoreFragment.class, moreFactoryProvider).put(StoryFragment.class, storyFactoryProvider).build();
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            // The map is rebuilt on every call, so each injector handed out is a fresh instance.
            // The empty second map means no bindings are keyed by class-name string.
            return DispatchingAndroidInjector_Factory.newInstance(getActivityInjectorMap(), ImmutableMap.of());
        }

        @CanIgnoreReturnValue
        private MainActivity injectMainActivity(MainActivity mainActivity) {
            // A new dispatching injector is built for each injection from the map in
            // getActivityInjectorMap.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(mainActivity, dispatchingAndroidInjector());
            // This comes from the cached provider, so a second inject into the same subcomponent
            // gets the presenter already built.
            MainActivity_MembersInjector.injectPresenter(mainActivity, mainPresenterProvider.get());
            MainActivity_MembersInjector.injectEventProvider(mainActivity, (WarningEventProvider) AppComponentImpl.warningEventProviderProvider(component).get());
            MainActivity_MembersInjector.injectPermissionController(mainActivity, permissionControllerProvider.get());
            MainActivity_MembersInjector.injectHandler(mainActivity, MainHandlerFactory.newInstance());
            MainActivity_MembersInjector.injectPreferenceManager(mainActivity, (PreferenceManager) AppComponentImpl.preferenceManagerProvider(component).get());
            MainActivity_MembersInjector.injectBatteryOptimizations(mainActivity, (BatteryOptimizations) AppComponentImpl.batteryOptimizationsProvider(component).get());
            return mainActivity;
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        private Provider<MainContract_Module_BindProfilePageFragment.ProfilePageFragmentSubcomponent.Factory> profilePageFactoryProvider;
        private Provider<MainContract_Module_BindMapBoxFragment.MapLibreFragmentSubcomponent.Factory> mapLibreFactoryProvider;
        private Provider<MainContract_Module_BindMapsFragment.MapsFragmentSubcomponent.Factory> mapsFactoryProvider;
        private Provider<MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent.Factory> storyFactoryProvider;
        private Provider<MainContract_Module_BindSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFactoryProvider;
        private final MainActivitySubcomponentImpl self = this;
        private Provider<MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent.Factory> moreFactoryProvider;
        private Provider<MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory> myDevicesFactoryProvider;
        private Provider<PermissionController> permissionControllerProvider;
        private Provider<FirmwareUpdater> firmwareUpdaterProvider;
        private Provider<TermsAndConditionsPresenter> termsPresenterProvider;
        private Provider<LowBatteryNotificationHelper> lowBatteryNotificationHelperProvider;
        private Provider<LowBatteryNotificationFactory> lowBatteryNotificationFactoryProvider;
        private Provider<MainPresenter> mainPresenter;
        private Provider<MainContract.Presenter> mainPresenterProvider;
        private final AppComponentImpl component;

        private void initializeSubcomponents(MainActivity mainActivity) {
            // Each get() constructs a new factory holding this subcomponent and the app component.
            // None of these fragment factory providers are cached.
            this.profilePageFactoryProvider = new Provider<MainContract_Module_BindProfilePageFragment.ProfilePageFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindProfilePageFragment.ProfilePageFragmentSubcomponent.Factory get() {
                    return new ProfilePageFragmentSubcomponentFactory(getComponent(MainActivitySubcomponentImpl.this), getSelf(MainActivitySubcomponentImpl.this));
                }
            };
            this.mapsFactoryProvider = new Provider<MainContract_Module_BindMapsFragment.MapsFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindMapsFragment.MapsFragmentSubcomponent.Factory get() {
                    return new MapsFragmentSubcomponentFactory(getComponent(MainActivitySubcomponentImpl.this), getSelf(MainActivitySubcomponentImpl.this));
                }
            };
            this.mapLibreFactoryProvider = new Provider<MainContract_Module_BindMapBoxFragment.MapLibreFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindMapBoxFragment.MapLibreFragmentSubcomponent.Factory get() {
                    return new MapLibreFragmentSubcomponentFactory(getComponent(MainActivitySubcomponentImpl.this), getSelf(MainActivitySubcomponentImpl.this));
                }
            };
            this.settingsFactoryProvider = new Provider<MainContract_Module_BindSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
                    return new SettingsFragmentSubcomponentFactory(getComponent(MainActivitySubcomponentImpl.this), getSelf(MainActivitySubcomponentImpl.this));
                }
            };
            this.myDevicesFactoryProvider = new Provider<MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory get() {
                    return new MyDevicesFragmentSubcomponentBuilder(getComponent(MainActivitySubcomponentImpl.this), getSelf(MainActivitySubcomponentImpl.this));
                }
            };
            this.moreFactoryProvider = new Provider<MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent.Factory get() {
                    return new MoreFragmentSubcomponentBuilder(getComponent(MainActivitySubcomponentImpl.this), getSelf(MainActivitySubcomponentImpl.this));
                }
            };
            this.storyFactoryProvider = new Provider<MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent.Factory>() {
                @Override
                public MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent.Factory get() {
                    return new StoryFragmentSubcomponentBuilder(getComponent(MainActivitySubcomponentImpl.this), getSelf(MainActivitySubcomponentImpl.this));
                }
            };
            // This is cached once per main activity subcomponent. The activity's controller field
            // and the main presenter both draw from it.
            this.permissionControllerProvider = DoubleCheck.provider(PermissionControllerFactory.create());
            // This is not wrapped in DoubleCheck here, so whether get() reuses an updater is
            // decided by the provider FirmwareUpdaterFactory returns. getFirmwareUpdaterProvider
            // exposes this same provider.
            this.firmwareUpdaterProvider = FirmwareUpdaterFactory.create(AppComponentImpl.contextProvider(component), AppComponentImpl.warningEventProviderProvider(component), AppComponentImpl.analyticsListenerProvider(component), AppComponentImpl.deviceRepositoryProvider(component), AppComponentImpl.firmwareRepositoryProvider(component), AppComponentImpl.deviceManagerProvider(component));
            this.lowBatteryNotificationHelperProvider = LowBatteryNotificationModule.provideLowBatteryNotificationHelper(AppComponentImpl.contextProvider(component));
            // Wrapping in DoubleCheck gives the presenter one cached instance per main activity
            // subcomponent, while lowBatteryNotificationHelperProvider itself stays uncached.
            this.lowBatteryNotificationFactoryProvider = DoubleCheck.provider(this.lowBatteryNotificationHelperProvider);
            // This subcomponent does not cache the terms presenter; it is handed to the main
            // presenter as a provider.
            this.termsPresenterProvider = TermsAndConditionsPresenter_Factory.create(AppComponentImpl.termsRepositoryProvider(component), AppComponentImpl.authHandlerProvider(component), AppComponentImpl.onboardingProgressProvider(component));
            // Every provider passed here must already be assigned, because create captures the
            // field values at call time. Moving the controller, firmware updater, low-battery or
            // terms assignments below this line would hand the factory null providers. The
            // presenter gets permissionControllerProvider itself, so it and the activity share the
            // one cached controller.
            this.mainPresenter = MainPresenter_Factory.create(AppComponentImpl.warningEventProviderProvider(component), (Provider) PermissionFactory.create(), this.permissionControllerProvider, AppComponentImpl.cyriniaDeviceStateProviderProvider(component), AppComponentImpl.userRepositoryProvider(component), AppComponentImpl.deviceManagerProvider(component), AppComponentImpl.subscriptionRepositoryProvider(component), AppComponentImpl.locationRepositoryProvider(component), AppComponentImpl.contextProvider(component), this.firmwareUpdaterProvider, AppComponentImpl.mapSettingsProvider(component), AppComponentImpl.notificationHelperProvider(component), AppComponentImpl.analyticsListenerProvider(component), AppComponentImpl.featureFlagsProvider(component), AppComponentImpl.networkMonitorProvider(component), GsonFactory.create(), this.lowBatteryNotificationFactoryProvider, AppComponentImpl.notificationManagerProvider(component), AppComponentImpl.stateProviderProvider(component), AppComponentImpl.bluetoothStateProvider(component), AppComponentImpl.preferenceManagerProvider(component), AppComponentImpl.remoteConfigProvider(component), AppComponentImpl.appLifecycleProvider(component), AppComponentImpl.firmwareRepositoryProvider(component), AppComponentImpl.connectivityProvider(component), NewThreadSchedulerFactory.create(), AppComponentImpl.deviceRepositoryProvider(component), AppComponentImpl.reviewManagerProvider(component), AppComponentImpl.accountRepositoryProvider(component), AppComponentImpl.alertSettingsProvider(component), this.termsPresenterProvider, AppComponentImpl.termsRepositoryProvider(component), AppComponentImpl.ratingPromptProvider(component));
            // DoubleCheck makes repeated injections into this subcomponent receive the same
            // presenter instance.
            this.mainPresenterProvider = DoubleCheck.provider(this.mainPresenter);
        }

        /**
         * These static accessors let the anonymous providers and sibling factories reach private
         * fields of this subcomponent.
         */
        static AppComponentImpl getComponent(MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            return mainActivitySubcomponentImpl.component;
        }

        static Provider getFirmwareUpdaterProvider(MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            return mainActivitySubcomponentImpl.firmwareUpdaterProvider;
        }

        static MainActivitySubcomponentImpl getSelf(MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            return mainActivitySubcomponentImpl.self;
        }

        /**
         * Builds a new injector on each call, the same as dispatchingAndroidInjector.
         */
        static DispatchingAndroidInjector getDispatchingAndroidInjector(MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            return mainActivitySubcomponentImpl.dispatchingAndroidInjector();
        }

        private MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity mainActivity) {
            this.component = appComponentImpl;
            // The component field must be set first. initializeSubcomponents reads every app-level
            // provider through it, and with the field still unset those accessors would receive
            // null.
            initializeSubcomponents(mainActivity);
        }
    }
}
