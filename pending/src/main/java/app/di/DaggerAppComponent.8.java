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

}
