/*
 * Provides SettingsStore by running a SettingsStoreImpl from storeProvider through
 * AppModule.provideSettingsStore. get() is the graph's entry point, and create only stores the
 * module and the provider. Calls through get() and direct calls to the static provideSettingsStore
 * pass the same non-null check.
 */
package app.di;

import app.feature.SettingsStoreImpl;
import app.feature.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SettingsStore from AppModule.provideSettingsStore.
 */
public final class AppModule_ProvideSettingsStoreFactory implements Factory<SettingsStore> {
  private final AppModule module;

  private final Provider<SettingsStoreImpl> storeProvider;

  public AppModule_ProvideSettingsStoreFactory(AppModule module, Provider<SettingsStoreImpl> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SettingsStore get() {
    // storeProvider is resolved on every call, and this factory never caches the store.
    return provideSettingsStore(module, storeProvider.get());
  }

  public static AppModule_ProvideSettingsStoreFactory create(AppModule module,
      Provider<SettingsStoreImpl> storeProvider) {
    return new AppModule_ProvideSettingsStoreFactory(module, storeProvider);
  }

  public static SettingsStore provideSettingsStore(AppModule instance, SettingsStoreImpl store) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsStore(store));
  }
}
