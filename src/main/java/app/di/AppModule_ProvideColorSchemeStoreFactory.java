/*
 * Dagger factory for ColorSchemeStore. get() resolves a ColorSchemeStoreImpl through its provider
 * and passes it to the AppModule method, which returns it unchanged as the interface.
 */
package app.di;

import app.colorscheme.ColorSchemeStoreImpl;
import app.colorscheme.ColorSchemeStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ColorSchemeStore from AppModule.provideColorSchemeStore.
 */
public final class AppModule_ProvideColorSchemeStoreFactory implements Factory<ColorSchemeStore> {
  private final AppModule module;

  /**
   * Resolved on each get() rather than at construction, so creating the factory builds no store.
   */
  private final Provider<ColorSchemeStoreImpl> storeProvider;

  public AppModule_ProvideColorSchemeStoreFactory(AppModule module, Provider<ColorSchemeStoreImpl> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public ColorSchemeStore get() {
    return provideColorSchemeStore(module, storeProvider.get());
  }

  public static AppModule_ProvideColorSchemeStoreFactory create(AppModule module,
      Provider<ColorSchemeStoreImpl> storeProvider) {
    return new AppModule_ProvideColorSchemeStoreFactory(module, storeProvider);
  }

  /**
   * Throws a NullPointerException if the module method yields null.
   */
  public static ColorSchemeStore provideColorSchemeStore(AppModule instance, ColorSchemeStoreImpl store) {
    return Preconditions.checkNotNullFromProvides(instance.provideColorSchemeStore(store));
  }
}
