/*
 * Dagger factory that, on each get(), obtains an AndroidVersionChecker from its provider and hands
 * it to the AppModule method, returning the result as AndroidVersionProvider. Nothing is cached
 * here, so every get() asks the checker provider again.
 */
package app.di;

import app.device.AndroidVersionChecker;
import app.device.AndroidVersionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AndroidVersionProvider from AppModule.provideAndroidVersionProvider.
 */
public final class AppModule_ProvideAndroidVersionProviderFactory implements Factory<AndroidVersionProvider> {
  private final AppModule module;

  private final Provider<AndroidVersionChecker> checkerProvider;

  public AppModule_ProvideAndroidVersionProviderFactory(AppModule module, Provider<AndroidVersionChecker> checkerProvider) {
    this.module = module;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public AndroidVersionProvider get() {
    return provideAndroidVersionProvider(module, checkerProvider.get());
  }

  public static AppModule_ProvideAndroidVersionProviderFactory create(AppModule module,
      Provider<AndroidVersionChecker> checkerProvider) {
    return new AppModule_ProvideAndroidVersionProviderFactory(module, checkerProvider);
  }

  /**
   * Rejects a null from the module method with a NullPointerException before it reaches an
   * injection site. The static form lets callers skip building a factory object.
   */
  public static AndroidVersionProvider provideAndroidVersionProvider(AppModule instance, AndroidVersionChecker checker) {
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidVersionProvider(checker));
  }
}
