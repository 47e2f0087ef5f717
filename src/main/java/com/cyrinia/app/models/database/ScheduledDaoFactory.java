/*
 * Supplies TransactionalRxRunner objects to Dagger. get() fetches the TrafikAlarmDatabase and the
 * RxJava Scheduler from their providers and passes both to newInstance, which calls the runner's
 * constructor. create() wraps the two providers. Nothing is cached, so a new runner is built on
 * each get(), while the database and scheduler are whatever the providers return.
 */
package com.cyrinia.app.models.database;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ScheduledDaoFactory implements Factory<TransactionalRxRunner> {
  private final Provider<TrafikAlarmDatabase> databaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ScheduledDaoFactory(Provider<TrafikAlarmDatabase> databaseProvider,
      Provider<Scheduler> schedulerProvider) {
    this.databaseProvider = databaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TransactionalRxRunner get() {
    return newInstance(databaseProvider.get(), schedulerProvider.get());
  }

  public static ScheduledDaoFactory create(Provider<TrafikAlarmDatabase> databaseProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ScheduledDaoFactory(databaseProvider, schedulerProvider);
  }

  public static TransactionalRxRunner newInstance(TrafikAlarmDatabase database,
      Scheduler scheduler) {
    return new TransactionalRxRunner(database, scheduler);
  }
}
