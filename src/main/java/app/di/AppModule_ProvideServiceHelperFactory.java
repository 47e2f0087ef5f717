package app.di;

import com.cyrinia.app.service.ServiceLauncherImpl;
import com.cyrinia.app.service.ServiceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ServiceHelper from AppModule.provideServiceHelper.
 */
public final class AppModule_ProvideServiceHelperFactory implements Factory<ServiceHelper> {
  private final AppModule module;

  private final Provider<ServiceLauncherImpl> launcherProvider;

  public AppModule_ProvideServiceHelperFactory(AppModule module, Provider<ServiceLauncherImpl> launcherProvider) {
    this.module = module;
    this.launcherProvider = launcherProvider;
  }

  @Override
  public ServiceHelper get() {
    return provideServiceHelper(module, launcherProvider.get());
  }

  public static AppModule_ProvideServiceHelperFactory create(AppModule module,
      Provider<ServiceLauncherImpl> launcherProvider) {
    return new AppModule_ProvideServiceHelperFactory(module, launcherProvider);
  }

  public static ServiceHelper provideServiceHelper(AppModule instance, ServiceLauncherImpl launcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceHelper(launcher));
  }
}
