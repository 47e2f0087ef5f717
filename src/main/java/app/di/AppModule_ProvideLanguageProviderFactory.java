package app.di;

import com.cyrinia.app.utils.location.LanguageProviderImpl;
import com.cyrinia.app.utils.location.LanguageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LanguageProvider from AppModule.provideLanguageProvider.
 */
public final class AppModule_ProvideLanguageProviderFactory implements Factory<LanguageProvider> {
  private final AppModule module;

  private final Provider<LanguageProviderImpl> providerProvider;

  public AppModule_ProvideLanguageProviderFactory(AppModule module, Provider<LanguageProviderImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LanguageProvider get() {
    return provideLanguageProvider(module, providerProvider.get());
  }

  public static AppModule_ProvideLanguageProviderFactory create(AppModule module,
      Provider<LanguageProviderImpl> providerProvider) {
    return new AppModule_ProvideLanguageProviderFactory(module, providerProvider);
  }

  public static LanguageProvider provideLanguageProvider(AppModule instance, LanguageProviderImpl provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageProvider(provider));
  }
}
