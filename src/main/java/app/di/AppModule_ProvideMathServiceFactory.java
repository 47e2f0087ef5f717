/*
 * Bridges AppModule's provideMathService binding into a Provider of MathService. get() takes a
 * MathServiceImpl from serviceProvider and hands it, with the module, to the static
 * provideMathService. Nothing is cached here, so each get() asks the implementation provider
 * again.
 */
package app.di;

import app.mapmatching.MathServiceImpl;
import app.mapmatching.MathService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the MathService from AppModule.provideMathService.
 */
public final class AppModule_ProvideMathServiceFactory implements Factory<MathService> {
  private final AppModule module;

  private final Provider<MathServiceImpl> serviceProvider;

  public AppModule_ProvideMathServiceFactory(AppModule module, Provider<MathServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MathService get() {
    return provideMathService(module, serviceProvider.get());
  }

  public static AppModule_ProvideMathServiceFactory create(AppModule module,
      Provider<MathServiceImpl> serviceProvider) {
    return new AppModule_ProvideMathServiceFactory(module, serviceProvider);
  }

  public static MathService provideMathService(AppModule instance, MathServiceImpl service) {
    // checkNotNullFromProvides throws instead of letting a null from the module reach the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideMathService(service));
  }
}
