/*
 * A Dagger factory for AssistedWorkerFactoryMap. create() wraps the provider of the
 * worker-class-to-factory map. get() reads that provider on each call and passes the map to
 * newInstance, the only place here that calls the constructor.
 */
package com.cyrinia.app.appupdate;

import androidx.work.ListenableWorker;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each get() builds a new AssistedWorkerFactoryMap over the map of worker factories the provider
 * gives at that moment.
 */
public final class AssistedWorkerFactoryMapFactory implements dagger.internal.Factory<AssistedWorkerFactoryMap> {
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerProvidersProvider;

  public AssistedWorkerFactoryMapFactory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerProvidersProvider) {
    this.workerProvidersProvider = workerProvidersProvider;
  }

  @Override
  public AssistedWorkerFactoryMap get() {
    return newInstance(workerProvidersProvider.get());
  }

  public static AssistedWorkerFactoryMapFactory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerProvidersProvider) {
    return new AssistedWorkerFactoryMapFactory(workerProvidersProvider);
  }

  /**
   * Can be called directly with a map that is already built, skipping the provider; the map goes
   * straight to the constructor.
   */
  public static AssistedWorkerFactoryMap newInstance(
      Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerProviders) {
    return new AssistedWorkerFactoryMap(workerProviders);
  }
}
