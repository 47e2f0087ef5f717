/*
 * Dagger factory whose product is itself a factory. Each get() resolves a version provider, an
 * update service, a response handler and a Scheduler, and returns a new
 * AppUpdateWorker.AppUpdateWorkerFactory built from them. The constructor or create stores the
 * four providers unresolved.
 */
package com.cyrinia.app.appupdate;

import com.cyrinia.app.utils.device.AppVersionProvider;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AppUpdateWorkerFactoryFactory implements dagger.internal.Factory<AppUpdateWorker.AppUpdateWorkerFactory> {
  private final Provider<AppVersionProvider> versionProvider;

  private final Provider<AppUpdateService> updateServiceProvider;

  /**
   * Typed as the AppUpdateResponseHandler interface, so the implementation that arrives depends on
   * the binding, not on this class.
   */
  private final Provider<AppUpdateResponseHandler> responseHandlerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public AppUpdateWorkerFactoryFactory(Provider<AppVersionProvider> versionProvider,
      Provider<AppUpdateService> updateServiceProvider,
      Provider<AppUpdateResponseHandler> responseHandlerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.versionProvider = versionProvider;
    this.updateServiceProvider = updateServiceProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each call resolves all four providers and builds a separate worker factory. A caller that
   * needs one shared instance must keep the result itself.
   */
  @Override
  public AppUpdateWorker.AppUpdateWorkerFactory get() {
    return newInstance(versionProvider.get(), updateServiceProvider.get(), responseHandlerProvider.get(), schedulerProvider.get());
  }

  public static AppUpdateWorkerFactoryFactory create(Provider<AppVersionProvider> versionProvider,
      Provider<AppUpdateService> updateServiceProvider,
      Provider<AppUpdateResponseHandler> responseHandlerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new AppUpdateWorkerFactoryFactory(versionProvider, updateServiceProvider, responseHandlerProvider, schedulerProvider);
  }

  /**
   * Takes ready values instead of providers, in this order: version provider, update service,
   * response handler, then Scheduler.
   */
  public static AppUpdateWorker.AppUpdateWorkerFactory newInstance(
      AppVersionProvider versionProvider, AppUpdateService updateService,
      AppUpdateResponseHandler responseHandler, Scheduler scheduler) {
    return new AppUpdateWorker.AppUpdateWorkerFactory(versionProvider, updateService, responseHandler, scheduler);
  }
}
