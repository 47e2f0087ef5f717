/*
 * Dagger factory whose get() resolves the single TransactionalRxRunner provider and wraps the
 * result in a new PinRepositoryImpl on every call. create and provideInstance offer static routes
 * to the same construction.
 */
package com.cyrinia.app.service.warnings.pins;

import com.cyrinia.app.models.database.TransactionalRxRunner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinRepositoryImplFactory implements Factory<PinRepositoryImpl> {
  private final Provider<TransactionalRxRunner> database;

  public PinRepositoryImplFactory(Provider<TransactionalRxRunner> database) {
    this.database = database;
  }

  @Override
  public PinRepositoryImpl get() {
    return provideInstance(database.get());
  }

  public static PinRepositoryImplFactory create(Provider<TransactionalRxRunner> database) {
    return new PinRepositoryImplFactory(database);
  }

  public static PinRepositoryImpl provideInstance(TransactionalRxRunner database) {
    return new PinRepositoryImpl(database);
  }
}
