/*
 * Supplies PinV3RepositoryImpl instances through Dagger's Factory interface. Each get() asks the
 * held provider for a TransactionalRxRunner and hands it to newInstance, so every call builds a
 * new repository instead of reusing one.
 */
package com.cyrinia.app.service.warnings.pinsv3;

import com.cyrinia.app.models.database.TransactionalRxRunner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinV3RepositoryImpl_Factory implements Factory<PinV3RepositoryImpl> {
  private final Provider<TransactionalRxRunner> databaseProvider;

  public PinV3RepositoryImpl_Factory(Provider<TransactionalRxRunner> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PinV3RepositoryImpl get() {
    // The provider is queried on every call, so the runner's scope is decided by that provider,
    // not here.
    return newInstance(databaseProvider.get());
  }

  public static PinV3RepositoryImpl_Factory create(
      Provider<TransactionalRxRunner> databaseProvider) {
    return new PinV3RepositoryImpl_Factory(databaseProvider);
  }

  /**
   * Builds the repository straight from a runner, with no provider lookup.
   */
  public static PinV3RepositoryImpl newInstance(TransactionalRxRunner database) {
    return new PinV3RepositoryImpl(database);
  }
}
