/*
 * Dagger factory for the AppUpdateRepository binding. The constructor stores the module and a
 * Provider of AppUpdateRepositoryImpl. Each get() then pulls one implementation and routes it
 * through AppModule.provideAppUpdateRepository.
 */
package app.di;

import com.cyrinia.app.appupdate.AppUpdateRepositoryImpl;
import com.cyrinia.app.appupdate.AppUpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AppUpdateRepository from AppModule.provideAppUpdateRepository.
 */
public final class AppModule_ProvideAppUpdateRepositoryFactory implements Factory<AppUpdateRepository> {
  private final AppModule module;

  private final Provider<AppUpdateRepositoryImpl> repositoryProvider;

  public AppModule_ProvideAppUpdateRepositoryFactory(AppModule module, Provider<AppUpdateRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppUpdateRepository get() {
    return provideAppUpdateRepository(module, repositoryProvider.get());
  }

  /**
   * Entry point a component uses to wire this factory; it does nothing beyond calling the
   * constructor.
   */
  public static AppModule_ProvideAppUpdateRepositoryFactory create(AppModule module,
      Provider<AppUpdateRepositoryImpl> repositoryProvider) {
    return new AppModule_ProvideAppUpdateRepositoryFactory(module, repositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * callers never receive a null repository.
   */
  public static AppUpdateRepository provideAppUpdateRepository(AppModule instance, AppUpdateRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateRepository(repository));
  }
}
