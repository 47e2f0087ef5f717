package app.di;

import androidx.core.app.NotificationManagerCompat;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.cyrinia.app.android_auto.AndroidAutoService;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider;
import com.cyrinia.app.appupdate.AppUpdateFragment;
import com.cyrinia.app.change_email.ChangeEmailActivity;
import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.create_account.CreateAccountActivity;
import com.cyrinia.app.enter_token.EnterTokenFragment;
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity;
import com.cyrinia.app.main.MainActivity;
import com.cyrinia.app.main.settings.device_volume.DeviceVolumeFragment;
import com.cyrinia.app.main.user_settings.UserSettingsActivity;
import com.cyrinia.app.main.user_settings.UserSettingsActivityContract;
import com.cyrinia.app.main.user_settings.UserSettingsActivityContract_Module_BindEnterTokenFragment;
import com.cyrinia.app.main.user_settings.UserSettingsActivityPresenter;
import com.cyrinia.app.main.user_settings.UserSettingsActivityPresenter_Factory;
import com.cyrinia.app.main.user_settings.UserSettingsActivity_MembersInjector;
import com.cyrinia.app.main.user_settings.UserSettingsFragment;
import com.cyrinia.app.onboarding.OnboardingActivity;
import com.cyrinia.app.service.BootCompletedBroadcastReceiver;
import com.cyrinia.app.service.CyriniaService;
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService;
import com.cyrinia.app.service.warnings.pins.PinModelImpl;
import com.cyrinia.app.service.warnings.pinsv3.PinHandlerImpl;
import com.cyrinia.app.service.warnings.trackers.AnalyticsTracker;
import com.cyrinia.app.service.warnings.trackers.BeaconTracker;
import com.cyrinia.app.service.warnings.trackers.BluetoothTracker;
import com.cyrinia.app.service.warnings.trackers.ConnectionStateNotificationTracker;
import com.cyrinia.app.service.warnings.trackers.EventReleaseTracker;
import com.cyrinia.app.service.warnings.trackers.LocalBoundsTracker;
import com.cyrinia.app.service.warnings.trackers.LocalPinsTracker;
import com.cyrinia.app.service.warnings.trackers.LocationTracker;
import com.cyrinia.app.service.warnings.trackers.NearbyPinTracker;
import com.cyrinia.app.service.warnings.trackers.PinEventTracker;
import com.cyrinia.app.service.warnings.trackers.PushNotificationTracker;
import com.cyrinia.app.service.warnings.trackers.ReleasableEventQueue;
import com.cyrinia.app.service.warnings.trackers.ReleasableEventTracker;
import com.cyrinia.app.service.warnings.trackers.ReportTracker;
import com.cyrinia.app.service.warnings.trackers.ReportTracker_Factory;
import com.cyrinia.app.service.warnings.trackers.VibrationTracker;
import com.cyrinia.app.service.warnings.trackers.VibrationTracker_Factory;
import com.cyrinia.app.service.warnings.trackers.WarnEventNotificationTracker;
import com.cyrinia.app.service.warnings.trackers.WarnEventNotificationTracker_Factory;
import com.cyrinia.app.signup.SignupSplashActivity;
import com.cyrinia.app.utilityactivity.UtilityActivity;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;
import com.cyrinia.app.utils.beacon.BeaconScannerImpl;
import com.cyrinia.app.utils.beacon.BluetoothScannerImpl;
import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService;
import com.cyrinia.app.utils.network.auth.LogoutTracker;
import com.cyrinia.app.utils.view.WebActivity;

import app.command.CommandModule;

import dagger.android.DispatchingAndroidInjector;

import java.util.Map;

import javax.inject.Provider;

import org.altbeacon.beacon.BeaconManager;

public final class DaggerAppComponent {

    /**
     * Builder for the root component. build() succeeds only after application() has been given a
     * non-null value.
     */
    private static final class Builder extends AppComponent.Builder {
        private BaseApplication application;

        @Override
        public AppComponent build() {
            // Fails if application() was never called. Calling application() more than once keeps
            // the last value.
            dagger.internal.Preconditions.checkBuilderRequirement(application, BaseApplication.class);
            // Each build() call makes a new, independent root graph with its own CommandModule and
            // AnalyticsModule. Two calls share no scoped instances.
            return new AppComponentImpl(new CommandModule(), new AnalyticsModule(), application);
        }

        @Override
        public void application(BaseApplication application) {
            // A null application is rejected here with a NullPointerException, so the failure
            // shows up where the bad value is passed in, not later in build().
            this.application = dagger.internal.Preconditions.checkNotNull(application);
        }
    }

    /**
     * Per-injection subcomponent for the Firebase messaging service. It has no provider fields of
     * its own and takes both dependencies from the root component.
     */
    private static final class CyriniaFirebaseMessageServiceSubcomponentImpl implements FirebaseMessageServiceSubcomponent {
        private final CyriniaFirebaseMessageServiceSubcomponentImpl cyriniaFirebaseMessageServiceSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @CanIgnoreReturnValue
        private CyriniaFirebaseMessageService injectCyriniaFirebaseMessageService(CyriniaFirebaseMessageService service) {
            com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService_MembersInjector.injectTrackerEventBus(service,
                    (com.cyrinia.app.service.warnings.trackers.TrackerEventBus) AppComponentImpl.trackerEventBusProvider(appComponentImpl).get());
            com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService_MembersInjector.injectPushMessageHandler(service,
                    AppComponentImpl.pushMessageHandler(appComponentImpl));
            return service;
        }

        @Override
        public void inject(CyriniaFirebaseMessageService service) {
            injectCyriniaFirebaseMessageService(service);
        }

        private CyriniaFirebaseMessageServiceSubcomponentImpl(AppComponentImpl appComponentImpl, CyriniaFirebaseMessageService service) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Each create() call returns a new subcomponent bound to the given receiver. A null receiver
     * throws before anything is built.
     */
    private static final class BootCompletedBroadcastReceiverSubcomponentFactory implements BootCompletedBroadcastReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public BootCompletedBroadcastReceiverSubcomponent create(BootCompletedBroadcastReceiver receiver) {
            dagger.internal.Preconditions.checkNotNull(receiver);
            return new BootCompletedBroadcastReceiverSubcomponentImpl(appComponentImpl, receiver);
        }

        private BootCompletedBroadcastReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Same contract as the other factories here: null is rejected, and each call yields a fresh
     * subcomponent.
     */
    private static final class ChangeEmailActivitySubcomponentFactory implements ChangeEmailActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public ChangeEmailActivitySubcomponent create(ChangeEmailActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new ChangeEmailActivitySubcomponentImpl(appComponentImpl, activity);
        }

        private ChangeEmailActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class CreateAccountActivitySubcomponentFactory implements CreateAccountActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public CreateAccountActivitySubcomponent create(CreateAccountActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new CreateAccountActivitySubcomponentImpl(appComponentImpl, activity);
        }

        private CreateAccountActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Fragment-level factory. It holds the enclosing UtilityActivity subcomponent so the fragment
     * subcomponent can reach bindings scoped to that activity as well as root bindings.
     */
    private static final class DeviceVolumeFragmentSubcomponentFactory implements com.cyrinia.app.utilityactivity.DeviceVolumeSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

        @Override
        public com.cyrinia.app.utilityactivity.DeviceVolumeSubcomponent create(DeviceVolumeFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DeviceVolumeFragmentSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, fragment);
        }

        private DeviceVolumeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
        }
    }

    private static final class EnterTokenFragmentSubcomponentFactory implements com.cyrinia.app.utilityactivity.EnterTokenSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

        @Override
        public com.cyrinia.app.utilityactivity.EnterTokenSubcomponent create(EnterTokenFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new EnterTokenFragmentSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, fragment);
        }

        private EnterTokenFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
        }
    }

    private static final class ChangeNameFragmentSubcomponentFactory implements com.cyrinia.app.utilityactivity.ChangeNameSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl;

        @Override
        public com.cyrinia.app.utilityactivity.ChangeNameSubcomponent create(ChangeNameFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new ChangeNameFragmentSubcomponentImpl(appComponentImpl, utilityActivitySubcomponentImpl, fragment);
        }

        private ChangeNameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, UtilityActivitySubcomponentImpl utilityActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.utilityActivitySubcomponentImpl = utilityActivitySubcomponentImpl;
        }
    }

    /**
     * Holds the enclosing onboarding subcomponent for the same reason. The fragment graph is a
     * child of that activity's graph, not of the root.
     */
    private static final class AppUpdateFragmentSubcomponentFactory implements com.cyrinia.app.onboarding.AppUpdateSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

        @Override
        public com.cyrinia.app.onboarding.AppUpdateSubcomponent create(AppUpdateFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new AppUpdateFragmentSubcomponentImpl(appComponentImpl, onboardingActivitySubcomponentImpl, fragment);
        }

        private AppUpdateFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
        }
    }

}
