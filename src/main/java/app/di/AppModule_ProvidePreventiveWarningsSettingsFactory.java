/*
 * Feeds AppModule's providePreventiveWarningsSettings binding into the graph as a Provider of
 * PreventiveWarningsSettings. get() fetches a PreventiveWarningsSettingsImpl from settingsProvider
 * and lets the module map it to the interface type. Code that already holds the implementation can
 * call the static method directly, and the factory keeps no instance of its own.
 */
package app.di;

import app.warnings.preventive.PreventiveWarningsSettingsImpl;
import app.warnings.preventive.PreventiveWarningsSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the PreventiveWarningsSettings from AppModule.providePreventiveWarningsSettings.
 */
public final class AppModule_ProvidePreventiveWarningsSettingsFactory implements Factory<PreventiveWarningsSettings> {
  private final AppModule module;

  private final Provider<PreventiveWarningsSettingsImpl> settingsProvider;

  public AppModule_ProvidePreventiveWarningsSettingsFactory(AppModule module, Provider<PreventiveWarningsSettingsImpl> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PreventiveWarningsSettings get() {
    return providePreventiveWarningsSettings(module, settingsProvider.get());
  }

  public static AppModule_ProvidePreventiveWarningsSettingsFactory create(AppModule module,
      Provider<PreventiveWarningsSettingsImpl> settingsProvider) {
    return new AppModule_ProvidePreventiveWarningsSettingsFactory(module, settingsProvider);
  }

  public static PreventiveWarningsSettings providePreventiveWarningsSettings(AppModule instance, PreventiveWarningsSettingsImpl settings) {
    // A null from the module fails here with an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePreventiveWarningsSettings(settings));
  }
}
