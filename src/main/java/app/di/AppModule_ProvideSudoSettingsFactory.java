/*
 * Supplies SudoSettings by handing a SudoSettingsStore from storeProvider to the module. Each
 * get() resolves the store again. The static provideSudoSettings makes the module call and the
 * non-null check, both for get() and for direct callers.
 */
package app.di;

import app.settings2.SudoSettingsStore;
import app.settings2.SudoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SudoSettings from AppModule.provideSudoSettings.
 */
public final class AppModule_ProvideSudoSettingsFactory implements Factory<SudoSettings> {
  private final AppModule module;

  private final Provider<SudoSettingsStore> storeProvider;

  public AppModule_ProvideSudoSettingsFactory(AppModule module, Provider<SudoSettingsStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SudoSettings get() {
    return provideSudoSettings(module, storeProvider.get());
  }

  public static AppModule_ProvideSudoSettingsFactory create(AppModule module,
      Provider<SudoSettingsStore> storeProvider) {
    return new AppModule_ProvideSudoSettingsFactory(module, storeProvider);
  }

  public static SudoSettings provideSudoSettings(AppModule instance, SudoSettingsStore store) {
    // The $app suffix is how Kotlin names an internal member of module app for Java callers, so
    // this call follows the module method's visibility and name.
    return Preconditions.checkNotNullFromProvides(instance.provideSudoSettings$app(store));
  }
}
