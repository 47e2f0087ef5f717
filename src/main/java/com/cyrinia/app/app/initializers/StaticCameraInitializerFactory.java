/*
 * Dagger factory for StaticCameraInitializer. The constructor or create stores four providers.
 * get() resolves them and forwards the values to newInstance, the one place in this class that
 * calls the initializer's constructor.
 */
package com.cyrinia.app.app.initializers;

import com.cyrinia.app.models.database.TrafikAlarmDatabase;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraPreferences;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepository;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Each get() makes a new StaticCameraInitializer. It resolves the database, the repository, the
 * preferences and then the Scheduler, in that order.
 */
public final class StaticCameraInitializerFactory implements dagger.internal.Factory<StaticCameraInitializer> {
  /**
   * Held unresolved, so the database is obtained only when get() runs, not when the factory is
   * built.
   */
  private final Provider<TrafikAlarmDatabase> databaseProvider;

  private final Provider<SpeedCameraRepository> repositoryProvider;

  private final Provider<SpeedCameraPreferences> preferencesProvider;

  private final Provider<Scheduler> schedulerProvider;

  public StaticCameraInitializerFactory(Provider<TrafikAlarmDatabase> databaseProvider,
      Provider<SpeedCameraRepository> repositoryProvider,
      Provider<SpeedCameraPreferences> preferencesProvider,
      Provider<Scheduler> schedulerProvider) {
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * If a provider's get() throws, the providers after it are not resolved and no initializer is
   * built.
   */
  @Override
  public StaticCameraInitializer get() {
    return newInstance(databaseProvider.get(), repositoryProvider.get(), preferencesProvider.get(), schedulerProvider.get());
  }

  public static StaticCameraInitializerFactory create(
      Provider<TrafikAlarmDatabase> databaseProvider,
      Provider<SpeedCameraRepository> repositoryProvider,
      Provider<SpeedCameraPreferences> preferencesProvider, Provider<Scheduler> schedulerProvider) {
    return new StaticCameraInitializerFactory(databaseProvider, repositoryProvider, preferencesProvider, schedulerProvider);
  }

  /**
   * Argument order matches the initializer's constructor. The four parameter types all differ, so
   * swapped arguments fail to compile rather than passing the wrong object.
   */
  public static StaticCameraInitializer newInstance(TrafikAlarmDatabase database,
      SpeedCameraRepository repository, SpeedCameraPreferences preferences, Scheduler scheduler) {
    return new StaticCameraInitializer(database, repository, preferences, scheduler);
  }
}
