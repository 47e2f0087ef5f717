/*
 * Turns AppModule's providePreferenceManager binding into a Provider of PreferenceManager. Each
 * get() asks managerProvider for a SharedPreferencesManager, and the static
 * providePreferenceManager passes it through the module and checks the result. This class keeps no
 * instance, so whether callers share one depends on managerProvider.
 */
package app.di;

import app.preferences.SharedPreferencesManager;
import app.preferences.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the PreferenceManager from AppModule.providePreferenceManager.
 */
public final class AppModule_ProvidePreferenceManagerFactory implements Factory<PreferenceManager> {
  private final AppModule module;

  private final Provider<SharedPreferencesManager> managerProvider;

  public AppModule_ProvidePreferenceManagerFactory(AppModule module, Provider<SharedPreferencesManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public PreferenceManager get() {
    return providePreferenceManager(module, managerProvider.get());
  }

  public static AppModule_ProvidePreferenceManagerFactory create(AppModule module,
      Provider<SharedPreferencesManager> managerProvider) {
    // create does the same as the constructor: it only wraps the two providers and calls neither
    // of them.
    return new AppModule_ProvidePreferenceManagerFactory(module, managerProvider);
  }

  public static PreferenceManager providePreferenceManager(AppModule instance, SharedPreferencesManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceManager(manager));
  }
}
