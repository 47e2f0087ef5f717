/*
 * Supplies SpeedCameraRepositoryImpl objects to the dependency graph. The runner is fetched from
 * the stored provider inside get() rather than in the constructor, so that provider's scope
 * decides whether repositories share a runner.
 */
package com.cyrinia.app.service.warnings.cameras;

import com.cyrinia.app.models.database.TransactionalRxRunner;

import javax.inject.Provider;

/**
 * Each get() makes a new SpeedCameraRepositoryImpl on the runner the provider gives.
 */
public final class SpeedCameraRepositoryImplFactory implements dagger.internal.Factory<SpeedCameraRepositoryImpl> {
  private final Provider<TransactionalRxRunner> executorProvider;

  public SpeedCameraRepositoryImplFactory(Provider<TransactionalRxRunner> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public SpeedCameraRepositoryImpl get() {
    return newInstance(executorProvider.get());
  }

  public static SpeedCameraRepositoryImplFactory create(Provider<TransactionalRxRunner> executorProvider) {
    return new SpeedCameraRepositoryImplFactory(executorProvider);
  }

  /**
   * Static path for callers that already hold a runner. It bypasses the provider entirely.
   */
  public static SpeedCameraRepositoryImpl newInstance(TransactionalRxRunner executor) {
    return new SpeedCameraRepositoryImpl(executor);
  }
}
