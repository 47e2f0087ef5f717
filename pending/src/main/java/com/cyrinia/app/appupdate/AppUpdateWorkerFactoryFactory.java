package com.cyrinia.app.appupdate;

import com.cyrinia.app.utils.device.AppVersionProvider;

import io.reactivex.w_2;

import javax.inject.Provider;

/**
 * This class builds AppUpdateWorker.AppUpdateWorkerFactory, which is why "Factory" appears twice
 * in the name. Each get() returns a new one.
 */
public final class AppUpdateWorkerFactoryFactory implements dagger.internal.Factory<AppUpdateWorker.AppUpdateWorkerFactory> {
  private final Provider<AppVersionProvider> versionProvider;

  private final Provider<AppUpdateService> updateServiceProvider;

  private final Provider<AppUpdateResponseHandler> responseHandlerProvider;

  private final Provider<w_2> schedulerProvider;

  public AppUpdateWorkerFactoryFactory(Provider<AppVersionProvider> versionProvider,
      Provider<AppUpdateService> updateServiceProvider,
      Provider<AppUpdateResponseHandler> responseHandlerProvider,
      Provider<w_2> schedulerProvider) {
    this.versionProvider = versionProvider;
    this.updateServiceProvider = updateServiceProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AppUpdateWorker.AppUpdateWorkerFactory get() {
    return newInstance(versionProvider.get(), updateServiceProvider.get(), responseHandlerProvider.get(), schedulerProvider.get());
  }

  public static AppUpdateWorkerFactoryFactory create(Provider<AppVersionProvider> versionProvider,
      Provider<AppUpdateService> updateServiceProvider,
      Provider<AppUpdateResponseHandler> responseHandlerProvider,
      Provider<w_2> schedulerProvider) {
    return new AppUpdateWorkerFactoryFactory(versionProvider, updateServiceProvider, responseHandlerProvider, schedulerProvider);
  }

  /**
   * Takes ready values instead of providers, in this order: version provider, update service,
   * response handler, then w_2.
   */
  public static AppUpdateWorker.AppUpdateWorkerFactory newInstance(
      AppVersionProvider versionProvider, AppUpdateService updateService,
      AppUpdateResponseHandler responseHandler, w_2 scheduler) {
    return new AppUpdateWorker.AppUpdateWorkerFactory(versionProvider, updateService, responseHandler, scheduler);
  }
}
