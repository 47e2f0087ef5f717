package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;

import com.cyrinia.app.AbstractTypeApplicationMembersInjector;
import com.cyrinia.app.add_device.AddDeviceActivity;
import com.cyrinia.app.add_device.AddDeviceActivityMembersInjector;
import com.cyrinia.app.add_device.AddDevicePresenter;
import com.cyrinia.app.add_device.AddDevicePresenterFactory;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.app.BaseApplicationMembersInjector;
import com.cyrinia.app.app.initializers.Initializer;
import com.cyrinia.app.app.initializers.NoopInitializerFactory;
import com.cyrinia.app.app.initializers.NotificationChannelsInitializerFactory;
import com.cyrinia.app.app.initializers.PlayServicesInitializerFactory;
import com.cyrinia.app.appupdate.AppUpdateManagerFactory;
import com.cyrinia.app.appupdate.AppUpdateRepository;
import com.cyrinia.app.appupdate.AssistedWorkerFactoryMap;
import com.cyrinia.app.appupdate.AssistedWorkerFactoryMapFactory;
import com.cyrinia.app.appupdate.ChildWorkerFactory;
import com.cyrinia.cdp.CdpClient;
import app.analytics.AnalyticsListener;
import app.analytics.AuthClientFactory;
import app.analytics.CompositeAnalyticsListener;
import app.analytics.CrashlyticsAnalyticsListener;
import app.analytics.DefaultAnalyticsPropertyInitializer;
import app.analytics.HandlerFactory;
import app.analytics.SetBoundFactory;
import app.analytics.SingletonFactory;
import app.preferences.PreferenceManager;
import app.preferences.SharedPreferencesManager;
import app.preferences.SharedPreferencesManagerFactory;
import clock.ClockModule_ClockProvider_ProvideClockFactory;
import com.cyrinia.app.app.initializers.BatteryInitializer;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializerFactory;
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider;
import com.cyrinia.app.app.initializers.GlobalLocationStateProviderMembersInjector;
import com.cyrinia.app.app.initializers.SettingsInitializerFactory;
import com.cyrinia.app.app.initializers.StaticCameraInitializer;
import com.cyrinia.app.app.initializers.StaticCameraInitializerFactory;
import com.cyrinia.app.models.database.ScheduledDaoFactory;
import com.cyrinia.app.models.database.TrafikAlarmDatabase;
import com.cyrinia.app.models.database.TransactionalRxRunner;
import com.cyrinia.app.service.IntentServiceFactory;
import com.cyrinia.app.service.IntentServiceMembersInjector;
import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.ServiceLauncherImpl;
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService;
import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmServiceMembersInjector;
import com.cyrinia.app.service.notification.parking.ParkingAreaSearchActivity;
import com.cyrinia.app.service.notification.parking.ParkingAreaSearchActivityMembersInjector;
import com.cyrinia.app.service.warnings.WarningDisplayerFactory;
import com.cyrinia.app.utils.view.WebActivity;
import com.cyrinia.app.service.warnings.WarningPreferencesImpl;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraPreferencesImpl;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraPreferencesImplFactory;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepositoryImpl;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepositoryImplFactory;
import com.cyrinia.app.service.warnings.trackers.EventProviderImplFactory;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryFactory;
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl;
import com.cyrinia.app.utils.location.LocationHelperFactory;
import com.cyrinia.app.utils.network.GsonFactory;
import com.cyrinia.app.utils.network.auth.AuthRepositoryFactory;
import com.cyrinia.app.utils.network.auth.PreferenceAuthSessionStore;
import com.cyrinia.app.utils.threading.MainHandlerFactory;
import com.cyrinia.app.utils.threading.SingleSchedulerFactory;
import io.reactivex.Scheduler;
import registration.UserDataStore;
import registration.UserDataStoreFactory;
import android.content.Intent;
import android.content.SharedPreferences;
import com.cyrinia.cdp.CdpClient_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import di.AppComponent;
import easyparkservice.EasyparkModule_ProvideEasypark2ServiceFactory;
import easyparkservice.EasyparkModule_ProvideEasypark3ServiceFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root of the application's object graph. It is reached only through builder(), and its nested
 * classes create the subcomponents that share the application-level bindings.
 */
public final class DaggerAppComponent {

    /**
     * No instances. The class only hosts builder() and the nested implementations.
     */
    private DaggerAppComponent() {}

    /**
     * Each call hands out a fresh builder, and each build() on it produces an independent graph.
     * Calling this twice means two separate sets of every binding.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    private static final class AppComponentBuilder extends AppComponent.Builder {
        private BaseApplication application;

        /**
         * Assembles the component. Only the application is required from the caller; both modules
         * are created here.
         */
        @Override
        public AppComponent build() {
            // If application() was never called, this throws IllegalStateException naming
            // BaseApplication. No component is built without it.
            dagger.internal.Preconditions.checkBuilderRequirement(application, BaseApplication.class);
            // New AudioModule and AppModule instances are made on every build(). No module state
            // carries over between components.
            return new AppComponentImpl(new audio.AudioModule(), new AppModule(), application);
        }

        /**
         * Sets the single required input. Calling it again replaces the earlier value; only the
         * last one reaches build().
         */
        @Override
        public void application(BaseApplication application) {
            // A null argument throws here, at the call site, rather than later inside build().
            this.application = dagger.internal.Preconditions.checkNotNull(application);
        }
    }

    /**
     * Service and receiver factories hold only the app component, so their injections can use
     * app-wide bindings only.
     */
    private static final class LocationStateFactory implements GlobalLocationStateSubcomponent.Factory {
      private final AppComponentImpl component;

      private LocationStateFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public GlobalLocationStateSubcomponent create(GlobalLocationStateProvider globalLocationStateProvider) {
        // The argument is only null-checked. The injector fills whichever instance is later passed
        // to inject.
        Preconditions.checkNotNull(globalLocationStateProvider);
        return new GlobalLocationStateInjector(component, globalLocationStateProvider);
      }
    }

    private static final class GlobalLocationStateInjector implements GlobalLocationStateSubcomponent {
      private final AppComponentImpl component;

      private final GlobalLocationStateInjector self = this;

      private GlobalLocationStateInjector(AppComponentImpl app, GlobalLocationStateProvider globalLocationStateProvider) {
        this.component = app;
      }

      @Override
      public void inject(GlobalLocationStateProvider globalLocationStateProvider) {
        injectProvider(globalLocationStateProvider);
      }

      private GlobalLocationStateProvider injectProvider(GlobalLocationStateProvider provider) {
        // Only the event provider field is filled. It is fetched from the app component's
        // provider at injection time.
        GlobalLocationStateProviderMembersInjector.injectWarningTracker(provider,
            (WarningEventProvider) AppComponentImpl.getWarningEventProvider(component).get());
        return provider;
      }
    }

    /**
     * create() rejects a null service with a NullPointerException before any injector is built.
     */
    private static final class AlarmServiceComponentBuilder implements ForegroundServiceAlarmSubcomponent.Factory {
      private final AppComponentImpl component;

      private AlarmServiceComponentBuilder(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public ForegroundServiceAlarmSubcomponent create(ForegroundServiceAlarmService foregroundServiceAlarmService) {
        Preconditions.checkNotNull(foregroundServiceAlarmService);
        return new ForegroundServiceAlarmInjector(component, foregroundServiceAlarmService);
      }
    }

    private static final class ForegroundServiceAlarmInjector implements ForegroundServiceAlarmSubcomponent {
      private final AppComponentImpl component;

      private final ForegroundServiceAlarmInjector self = this;

      private ForegroundServiceAlarmInjector(AppComponentImpl app, ForegroundServiceAlarmService foregroundServiceAlarmService) {
        this.component = app;
      }

      @Override
      public void inject(ForegroundServiceAlarmService foregroundServiceAlarmService) {
        injectReceiver(foregroundServiceAlarmService);
      }

      private ForegroundServiceAlarmService injectReceiver(ForegroundServiceAlarmService receiver) {
        // The launcher is the application's one, so the service this alarm starts is the one the
        // screens bind.
        ForegroundServiceAlarmServiceMembersInjector.injectServiceHelper(receiver,
            (ServiceHelper) AppComponentImpl.getServiceHelperProvider(component).get());
        return receiver;
      }
    }

    private static final class WebActivityFactory implements WebActivitySubcomponent.Factory {
      private final AppComponentImpl component;

      private WebActivityFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public WebActivitySubcomponent create(WebActivity webActivity) {
        Preconditions.checkNotNull(webActivity);
        return new WebActivitySubcomponentImpl(component, webActivity);
      }
    }

    private static final class WebActivitySubcomponentImpl implements WebActivitySubcomponent {
      private final WebActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private WebActivity injectWebActivity(WebActivity activity) {
        // WebActivity receives only the app-wide injector and has no presenter.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        return activity;
      }

      @Override
      public void inject(WebActivity activity) {
        injectWebActivity(activity);
      }

      private WebActivitySubcomponentImpl(AppComponentImpl componentImpl, WebActivity activity) {
        component = componentImpl;
      }
    }

    private static final class ParkingAreaSearchActivitySubcomponentFactory implements ParkingAreaSearchActivitySubcomponent.Factory {
      private final AppComponentImpl component;

      private ParkingAreaSearchActivitySubcomponentFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public ParkingAreaSearchActivitySubcomponent create(ParkingAreaSearchActivity parkingAreaSearchActivity) {
        Preconditions.checkNotNull(parkingAreaSearchActivity);
        return new ParkingAreaSearchActivitySubcomponentImpl(component, parkingAreaSearchActivity);
      }
    }

    private static final class ParkingAreaSearchActivitySubcomponentImpl implements ParkingAreaSearchActivitySubcomponent {
      private final ParkingAreaSearchActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private ParkingAreaSearchActivitySubcomponentImpl(AppComponentImpl componentImpl,
          ParkingAreaSearchActivity activity) {
        component = componentImpl;
      }

      @Override
      public void inject(ParkingAreaSearchActivity activity) {
        injectParkingAreaSearchActivity(activity);
      }

      private ParkingAreaSearchActivity injectParkingAreaSearchActivity(ParkingAreaSearchActivity activity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        ParkingAreaSearchActivityMembersInjector.injectPreferenceManager(activity, component.preferenceManager());
        ParkingAreaSearchActivityMembersInjector.injectAnalytics(activity, component.compositeAnalyticsListener());
        ParkingAreaSearchActivityMembersInjector.injectEasypark2Service(activity, EasyparkModule_ProvideEasypark2ServiceFactory.provideEasypark2Service());
        ParkingAreaSearchActivityMembersInjector.injectEasypark3Service(activity, EasyparkModule_ProvideEasypark3ServiceFactory.provideEasypark3Service());
        return activity;
      }
    }

    private static final class AddDeviceActivitySubcomponentFactory implements AddDeviceActivitySubcomponent.Factory {
      private final AppComponentImpl component;

      private AddDeviceActivitySubcomponentFactory(AppComponentImpl app) {
        this.component = app;
      }

      @Override
      public AddDeviceActivitySubcomponent create(AddDeviceActivity addDeviceActivity) {
        Preconditions.checkNotNull(addDeviceActivity);
        return new AddDeviceActivitySubcomponentImpl(component, addDeviceActivity);
      }
    }

    private static final class AddDeviceActivitySubcomponentImpl implements AddDeviceActivitySubcomponent {
      private final AddDeviceActivitySubcomponentImpl self = this;

      private final AppComponentImpl component;

      private AddDeviceActivitySubcomponentImpl(AppComponentImpl componentImpl, AddDeviceActivity activity) {
        component = componentImpl;
      }

      private AddDevicePresenter addDevicePresenter() {
        return AddDevicePresenterFactory.newInstance((WarningEventProvider) component.eventProviderImplProvider.get(),
            component.deviceWhitelistRepositoryImpl());
      }

      @Override
      public void inject(AddDeviceActivity activity) {
        injectAddDeviceActivity(activity);
      }

      private AddDeviceActivity injectAddDeviceActivity(AddDeviceActivity activity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.getAndroidInjector(component));
        AddDeviceActivityMembersInjector.injectHandler(activity, MainHandlerFactory.newInstance());
        AddDeviceActivityMembersInjector.injectPresenter(activity, addDevicePresenter());
        return activity;
      }
    }

    /**
     * The application-level bindings, with the application passed in from the builder. Unscoped
     * bindings are built anew by their methods on each use; singletons sit behind DoubleCheck.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final AppModule appModule;
        /**
         * The application passed to the builder. It is final, so it is set exactly once for the
         * life of this component.
         */
        private final BaseApplication application;
        /**
         * A self-reference, so code written against appComponentImpl works the same inside this
         * class and in the subcomponents that receive it.
         */
        private final DaggerAppComponent.AppComponentImpl appComponentImpl = this;
        private Provider<BaseApplication> applicationProvider;
        private Provider<Context> contextProvider;
        private Provider<TrafikAlarmDatabase> provideDatabaseProvider;
        private Provider<CdpClient> cdpClientProvider;
        /**
         * The event bus: one for the whole graph, so every publisher and observer share it.
         */
        private Provider<WarningEventProvider> eventProviderImplProvider;
        /**
         * One instance, both in the initializer set and wherever the device state is read.
         */
        private Provider<CyriniaDeviceStateProviderInitializer> cyriniaDeviceStateProviderInitializerProvider;
        private Provider<GlobalLocationStateSubcomponent.Factory> globalLocationStateSubcomponentFactoryProvider;
        private Provider<ForegroundServiceAlarmSubcomponent.Factory> foregroundServiceAlarmSubcomponentFactoryProvider;
        private Provider<WebActivitySubcomponent.Factory> webActivitySubcomponentFactoryProvider;
        private Provider<ParkingAreaSearchActivitySubcomponent.Factory> parkingAreaSearchActivitySubcomponentFactoryProvider;
        private Provider<AddDeviceActivitySubcomponent.Factory> addDeviceActivitySubcomponentFactoryProvider;
        /**
         * BatteryFeatureModule binds ServiceLauncherImpl as the ServiceHelper; one launcher for the
         * application, since it keeps the connection it bound the service with.
         */
        private Provider<ServiceHelper> bindServiceHelperProvider;

        private AppComponentImpl(audio.AudioModule audioModuleParam, AppModule appModuleParam,
                BaseApplication applicationParam) {
            this.appModule = appModuleParam;
            this.application = applicationParam;
            initialize(audioModuleParam, appModuleParam, applicationParam);
        }

        /**
         * The event bus's provider, for the subcomponents that inject it.
         */
        static Provider getWarningEventProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.eventProviderImplProvider;
        }

        /**
         * The application's injector, which the activities hand on to their fragments.
         */
        static DispatchingAndroidInjector<Object> getAndroidInjector(DaggerAppComponent.AppComponentImpl component) {
            return component.dispatchingAndroidInjectorOfObject();
        }

        static Provider getServiceHelperProvider(DaggerAppComponent.AppComponentImpl component) {
            return component.bindServiceHelperProvider;
        }

        private Context context() {
            return AppModule_ProvideContextFactory.provideContext(appModule, application);
        }

        private SharedPreferences sharedPreferences() {
            return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appModule, context());
        }

        private SharedPreferencesManager sharedPreferencesManager() {
            return SharedPreferencesManagerFactory.newInstance(sharedPreferences(), GsonFactory.provideGson());
        }

        private PreferenceManager preferenceManager() {
            return AppModule_ProvidePreferenceManagerFactory.providePreferenceManager(appModule, sharedPreferencesManager());
        }

        private PreferenceAuthSessionStore preferenceAuthSessionStore() {
            return AuthRepositoryFactory.provideAuthRepository(preferenceManager());
        }

        /**
         * Database and file work runs on the io scheduler.
         */
        private Scheduler scheduler() {
            return SingleSchedulerFactory.newInstance();
        }

        private TransactionalRxRunner transactionalRxRunner() {
            return ScheduledDaoFactory.newInstance(provideDatabaseProvider.get(), scheduler());
        }

        private SpeedCameraRepositoryImpl speedCameraRepositoryImpl() {
            return SpeedCameraRepositoryImplFactory.newInstance(transactionalRxRunner());
        }

        private SpeedCameraPreferencesImpl speedCameraPreferencesImpl() {
            return SpeedCameraPreferencesImplFactory.newInstance(preferenceManager());
        }

        private StaticCameraInitializer staticCameraInitializer() {
            return StaticCameraInitializerFactory.newInstance(provideDatabaseProvider.get(), speedCameraRepositoryImpl(),
                    speedCameraPreferencesImpl(), scheduler());
        }

        private DeviceWhitelistRepositoryImpl deviceWhitelistRepositoryImpl() {
            return DeviceWhitelistRepositoryFactory.newInstance(preferenceManager(), GsonFactory.provideGson());
        }

        private WarningPreferencesImpl warningPreferencesImpl() {
            return WarningDisplayerFactory.newInstance(preferenceManager());
        }

        private UserDataStore userDataStore() {
            return UserDataStoreFactory.newInstance(preferenceManager(), preferenceAuthSessionStore(),
                    ClockModule_ClockProvider_ProvideClockFactory.provideClock(),
                    LocationHelperFactory.newInstance());
        }

        private DefaultAnalyticsPropertyInitializer defaultAnalyticsPropertyInitializer() {
            return HandlerFactory.newInstance(warningPreferencesImpl(), cyriniaDeviceStateProviderInitializerProvider.get(),
                    userDataStore());
        }

        private CrashlyticsAnalyticsListener crashlyticsAnalyticsListener() {
            return AuthClientFactory.newInstance(preferenceAuthSessionStore(), defaultAnalyticsPropertyInitializer());
        }

        /**
         * The listeners CompositeAnalyticsListener passes every call to.
         */
        private Set<AnalyticsListener> setOfAnalyticsListener() {
            return SetBuilder.<AnalyticsListener>newSetBuilder(2)
                    .add(SingletonFactory.newInstance())
                    .add(crashlyticsAnalyticsListener())
                    .build();
        }

        private CompositeAnalyticsListener compositeAnalyticsListener() {
            return SetBoundFactory.newInstance(setOfAnalyticsListener());
        }

        private AppUpdateRepository appUpdateRepository() {
            return AppModule_ProvideAppUpdateRepositoryFactory.provideAppUpdateRepository(appModule,
                    AppUpdateManagerFactory.newInstance(preferenceManager()));
        }

        private Intent serviceIntent() {
            return AppModule_ProvideServiceIntentFactory.provideServiceIntent(appModule, context());
        }

        private ServiceLauncherImpl serviceLauncherImpl() {
            ServiceLauncherImpl instance = IntentServiceFactory.newInstance(compositeAnalyticsListener(), appUpdateRepository());
            IntentServiceMembersInjector.injectIntent(instance, serviceIntent());
            return instance;
        }

        private BatteryInitializer batteryInitializer() {
            return SettingsInitializerFactory.newInstance(compositeAnalyticsListener());
        }

        /**
         * The subcomponent factories of the activities, fragments, services and receivers, by
         * class; each joins as its class comes into the build.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
                    .put(GlobalLocationStateProvider.class, (Provider) globalLocationStateSubcomponentFactoryProvider)
                    .put(ForegroundServiceAlarmService.class, (Provider) foregroundServiceAlarmSubcomponentFactoryProvider)
                    .put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider)
                    .put(ParkingAreaSearchActivity.class, (Provider) parkingAreaSearchActivitySubcomponentFactoryProvider)
                    .put(AddDeviceActivity.class, (Provider) addDeviceActivitySubcomponentFactoryProvider)
                    .build();
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /**
         * The worker factories by worker class; AppUpdateWorker's joins with its factory.
         */
        private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory() {
            return Collections.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>emptyMap();
        }

        private AssistedWorkerFactoryMap assistedWorkerFactoryMap() {
            return AssistedWorkerFactoryMapFactory.newInstance(mapOfClassOfAndProviderOfChildWorkerFactory());
        }

        /**
         * The initializers in the set's order, which BaseApplication keeps among equal orders.
         */
        private Set<Initializer> setOfInitializer() {
            return SetBuilder.<Initializer>newSetBuilder(7)
                    .add(staticCameraInitializer())
                    .add(NotificationChannelsInitializerFactory.newInstance())
                    .add(cyriniaDeviceStateProviderInitializerProvider.get())
                    .add(PlayServicesInitializerFactory.newInstance())
                    .add(batteryInitializer())
                    .add(NoopInitializerFactory.newInstance())
                    .add(NoopInitializerFactory.newInstance())
                    .build();
        }

        @SuppressWarnings("unchecked")
        private void initialize(final audio.AudioModule audioModuleParam, final AppModule appModuleParam,
                final BaseApplication applicationParam) {
            this.applicationProvider = InstanceFactory.create(applicationParam);
            this.contextProvider = AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider);
            this.provideDatabaseProvider = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(appModuleParam, contextProvider));
            this.cdpClientProvider = DoubleCheck.provider(CdpClient_Factory.create());
            this.eventProviderImplProvider = DoubleCheck.provider((Provider) EventProviderImplFactory.create());
            this.cyriniaDeviceStateProviderInitializerProvider = DoubleCheck.provider(
                    CyriniaDeviceStateProviderInitializerFactory.create(eventProviderImplProvider));
            this.globalLocationStateSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 0);
            this.foregroundServiceAlarmSubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 1);
            this.webActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 3);
            this.parkingAreaSearchActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 600);
            this.addDeviceActivitySubcomponentFactoryProvider = new SwitchingProvider<>(appComponentImpl, 601);
            this.bindServiceHelperProvider = DoubleCheck.provider(new SwitchingProvider<ServiceHelper>(appComponentImpl, 2));
        }

        /**
         * Builds what each numbered binding needs when its provider is first asked; the numbers are
         * only this class's own.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // GlobalLocationStateSubcomponent.Factory
                        return (T) new LocationStateFactory(appComponentImpl);

                    case 1: // ForegroundServiceAlarmSubcomponent.Factory
                        return (T) new AlarmServiceComponentBuilder(appComponentImpl);

                    case 2: // ServiceHelper
                        return (T) appComponentImpl.serviceLauncherImpl();

                    case 3: // WebActivitySubcomponent.Factory
                        return (T) new WebActivityFactory(appComponentImpl);

                    case 600: // ParkingAreaSearchActivitySubcomponent.Factory
                        return (T) new ParkingAreaSearchActivitySubcomponentFactory(appComponentImpl);

                    case 601: // AddDeviceActivitySubcomponent.Factory
                        return (T) new AddDeviceActivitySubcomponentFactory(appComponentImpl);

                    default: throw new AssertionError(id);
                }
            }
        }

        @Override
        public void inject(BaseApplication arg0) {
            injectBaseApplication(arg0);
        }

        /**
         * Fields first, the DaggerApplication's injector before the app's own, then the injected
         * method, which runs the initializers.
         */
        private BaseApplication injectBaseApplication(BaseApplication instance) {
            DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            AbstractTypeApplicationMembersInjector.injectAuthManager(instance, preferenceAuthSessionStore());
            AbstractTypeApplicationMembersInjector.injectCdpClient(instance, cdpClientProvider.get());
            BaseApplicationMembersInjector.injectCustomWorkerFactory(instance, assistedWorkerFactoryMap());
            BaseApplicationMembersInjector.injectRunInitializers(instance, setOfInitializer());
            return instance;
        }
    }
}
