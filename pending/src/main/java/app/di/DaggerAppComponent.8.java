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
     * The parent is the onboarding component, so the device picker resolves activity-level
     * bindings from onboarding.
     */
    private static final class DevicePickerFragmentSubcomponentFactory implements DevicePickerSubcomponent.DevicePickerSubcomponentFactory {
        @Override
        public DevicePickerSubcomponent create(DevicePickerFragment devicePickerFragment) {
            Preconditions.checkNotNull(devicePickerFragment);
            return new DevicePickerComponent(component, activityComponent, devicePickerFragment);
        }

        private final OnboardingComponent activityComponent;
        private final AppComponentImpl component;

        private DevicePickerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, OnboardingComponent onboardingComponent) {
            this.component = appComponentImpl;
            this.activityComponent = onboardingComponent;
        }
    }

    private static final class AppUpdateFragmentSubcomponentFactory implements AppUpdateSubcomponent.AppUpdateSubcomponentFactory {
        @Override
        public AppUpdateSubcomponent create(AppUpdateFragment appUpdateFragment) {
            Preconditions.checkNotNull(appUpdateFragment);
            return new AppUpdateFragmentSubcomponentImpl(component, parentSubcomponent, appUpdateFragment);
        }

        private final OnboardingComponent parentSubcomponent;
        private final AppComponentImpl component;

        private AppUpdateFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, OnboardingComponent onboardingComponent) {
            this.component = appComponentImpl;
            this.parentSubcomponent = onboardingComponent;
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
     * Injects the story fragment when the onboarding component is its parent. The main activity
     * binds the same fragment class through StoryFragmentSubcomponentBuilder instead.
     */
    private static final class StoryInjectorImpl implements StorySubcomponent {
        private StoryPresenter createStoryPresenter() {
            // A new presenter is built on every call from app-level bindings only. The two payload
            // handlers share a type, and so do the three command sources, so swapping a primary,
            // secondary or tertiary argument here would still compile.
            return new StoryPresenter(AppComponentImpl.storyRepository(component), (WarningEventProvider) AppComponentImpl.warningEventProviderProvider(component).get(), (AnalyticsListener) AppComponentImpl.analyticsListenerProvider(component).get(), (PreferenceManager) AppComponentImpl.preferenceManagerProvider(component).get(), (OnboardingProgress) AppComponentImpl.onboardingProgressProvider(component).get(), (CyriniaDeviceStateProvider) AppComponentImpl.cyriniaDeviceStateProviderProvider(component).get(), AppComponentImpl.storyConfiguration(component), (LightAndSoundPayload.Handler) AppComponentImpl.primaryPayloadHandlerProvider(component).get(), (LightAndSoundPayload.Handler) AppComponentImpl.secondaryPayloadHandlerProvider(component).get(), (CommandSource) AppComponentImpl.primaryCommandSourceProvider(component).get(), (CommandSource) AppComponentImpl.secondaryCommandSourceProvider(component).get(), (CommandSource) AppComponentImpl.tertiaryCommandSourceProvider(component).get(), (AudioManager) AppComponentImpl.audioManagerProvider(component).get(), (OnboardingEvents) AppComponentImpl.onboardingEventsProvider(component).get());
        }

        @CanIgnoreReturnValue
        private StoryFragment injectStoryFragment(StoryFragment storyFragment) {
            // The fragment's own android injector is the onboarding parent's, so children it
            // injects resolve through the onboarding graph, not the main one.
            DaggerFragment_MembersInjector.injectAndroidInjector(storyFragment, OnboardingComponent.getInjector(parentSubcomponent));
            // A fresh presenter is made per injection, so injecting the same fragment twice
            // replaces its presenter with a new one.
            StoryFragment_MembersInjector.injectPresenter(storyFragment, createStoryPresenter());
            StoryFragment_MembersInjector.injectServiceHelper(storyFragment, (ServiceHelper) AppComponentImpl.serviceHelperProvider(component).get());
            StoryFragment_MembersInjector.injectFeatureManifestRepository(storyFragment, AppComponentImpl.featureManifestRepository(component));
            StoryFragment_MembersInjector.injectStoryRepository(storyFragment, AppComponentImpl.storyRepository(component));
            return storyFragment;
        }

        @Override
        public void inject(StoryFragment storyFragment) {
            injectStoryFragment(storyFragment);
        }

        private final OnboardingComponent parentSubcomponent;
        private final StoryInjectorImpl self = this;
        private final AppComponentImpl component;

        private StoryInjectorImpl(AppComponentImpl appComponentImpl, OnboardingComponent onboardingComponent, StoryFragment storyFragment) {
            this.component = appComponentImpl;
            this.parentSubcomponent = onboardingComponent;
        }
    }

    private static final class PermissionsFragmentSubcomponentImpl implements PermissionsSubcomponent {
        private PermissionsPresenter createPermissionsPresenter() {
            // Each call builds a new presenter with a new DefaultPermissionProvider; only the
            // controller comes from the cached provider.
            return new PermissionsPresenter((StateProvider) AppComponentImpl.stateProviderProvider(component).get(), (WarningEventProvider) AppComponentImpl.warningEventProviderProvider(component).get(), new DefaultPermissionProvider(), (OnboardingProgress) AppComponentImpl.onboardingProgressProvider(component).get(), permissionManagerProvider.get(), (NotificationManagerCompat) AppComponentImpl.notificationManagerProvider(component).get(), AppComponentImpl.locationPermissionHelper(component), AppComponentImpl.notificationPermissionHelper(component), AppComponentImpl.bluetoothPermissionHelper(component));
        }

        @CanIgnoreReturnValue
        private PermissionsFragment injectPermissionsFragment(PermissionsFragment permissionsFragment) {
            DaggerFragment_MembersInjector.injectAndroidInjector(permissionsFragment, OnboardingComponent.getInjector(parentSubcomponent));
            PermissionsFragmentMembersInjector.injectPresenter(permissionsFragment, createPermissionsPresenter());
            PermissionsFragmentMembersInjector.injectNavigator(permissionsFragment, OnboardingComponent.getActivity(parentSubcomponent));
            // The object from the parent's activity provider is cast to ContentPaddingProvider. It
            // must implement that type, or this throws ClassCastException.
            PermissionsFragmentMembersInjector.injectViewHelper(permissionsFragment, (ContentPaddingProvider) OnboardingComponent.getActivityProvider(parentSubcomponent).get());
            PermissionsFragmentMembersInjector.injectWarningService(permissionsFragment, (WarningEventProvider) AppComponentImpl.warningEventProviderProvider(component).get());
            // This is the same cached controller the presenter received above.
            PermissionsFragmentMembersInjector.injectPermissions(permissionsFragment, permissionManagerProvider.get());
            return permissionsFragment;
        }

        @Override
        public void inject(PermissionsFragment permissionsFragment) {
            injectPermissionsFragment(permissionsFragment);
        }

        private final OnboardingComponent parentSubcomponent;
        /**
         * Assigned only by initialize, and null until the constructor has run it.
         */
        private Provider<PermissionController> permissionManagerProvider;
        private final PermissionsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private void initialize(PermissionsFragment permissionsFragment) {
            // DoubleCheck caches the first controller, so the presenter and the fragment's
            // permissions field receive the same instance. That instance is separate from the
            // controller cached in the main activity subcomponent. The fragment argument is not
            // read.
            this.permissionManagerProvider = DoubleCheck.provider(PermissionControllerFactory.create());
        }

        private PermissionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, OnboardingComponent onboardingComponent, PermissionsFragment permissionsFragment) {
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
            return new TermsAndConditionsPresenter(AppComponentImpl.termsRepository(component), (AuthHandler) AppComponentImpl.authHandlerProvider(component).get(), (OnboardingProgress) AppComponentImpl.onboardingProgressProvider(component).get());
        }

        @CanIgnoreReturnValue
        private TermsAndConditionsFragment injectTermsAndConditionsFragment(TermsAndConditionsFragment termsAndConditionsFragment) {
            DaggerFragment_MembersInjector.injectAndroidInjector(termsAndConditionsFragment, OnboardingComponent.getInjector(parentSubcomponent));
            TermsAndConditionsFragmentMembersInjector.injectPresenter(termsAndConditionsFragment, createTermsAndConditionsPresenter());
            TermsAndConditionsFragmentMembersInjector.injectOnboardingListener(termsAndConditionsFragment, OnboardingComponent.getActivity(parentSubcomponent));
            TermsAndConditionsFragmentMembersInjector.injectStoryRepository(termsAndConditionsFragment, AppComponentImpl.storyRepository(component));
            return termsAndConditionsFragment;
        }

        @Override
        public void inject(TermsAndConditionsFragment termsAndConditionsFragment) {
            injectTermsAndConditionsFragment(termsAndConditionsFragment);
        }

        private final OnboardingComponent parentSubcomponent;
        private final TermsAndConditionsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private TermsAndConditionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, OnboardingComponent onboardingComponent, TermsAndConditionsFragment termsAndConditionsFragment) {
            this.component = appComponentImpl;
            this.parentSubcomponent = onboardingComponent;
        }
    }

    private static final class AppUpdateFragmentSubcomponentImpl implements AppUpdateSubcomponent {
        private AppUpdateModelImpl createAppUpdateInteractor() {
            // A new model wraps the app update source for each presenter, so no model is shared
            // between injections.
            return new AppUpdateModelImpl(AppComponentImpl.appUpdateSource(component));
        }

        private AppUpdatePresenter createAppUpdatePresenter() {
            // The scheduler and the model are created per presenter, while the event provider and
            // analytics listener come from app-level providers.
            return new AppUpdatePresenter(createAppUpdateInteractor(), (WarningEventProvider) AppComponentImpl.warningEventProviderProvider(component).get(), NewThreadSchedulerFactory.newInstance(), (AnalyticsListener) AppComponentImpl.analyticsListenerProvider(component).get());
        }

        @CanIgnoreReturnValue
        private AppUpdateFragment injectAppUpdateFragment(AppUpdateFragment appUpdateFragment) {
            DaggerFragment_MembersInjector.injectAndroidInjector(appUpdateFragment, OnboardingComponent.getInjector(parentSubcomponent));
            AppUpdateFragmentMembersInjector.injectPresenter(appUpdateFragment, createAppUpdatePresenter());
            AppUpdateFragmentMembersInjector.injectOnboardingHelper(appUpdateFragment, OnboardingComponent.getActivity(parentSubcomponent));
            // As with the permissions fragment, the parent's activity provider must yield a
            // ContentPaddingProvider, or the cast throws.
            AppUpdateFragmentMembersInjector.injectViewUtils(appUpdateFragment, (ContentPaddingProvider) OnboardingComponent.getActivityProvider(parentSubcomponent).get());
            return appUpdateFragment;
        }

        @Override
        public void inject(AppUpdateFragment appUpdateFragment) {
            injectAppUpdateFragment(appUpdateFragment);
        }

        private final OnboardingComponent parentSubcomponent;
        private final AppUpdateFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private AppUpdateFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, OnboardingComponent onboardingComponent, AppUpdateFragment appUpdateFragment) {
            this.component = appComponentImpl;
            this.parentSubcomponent = onboardingComponent;
        }
    }

}
