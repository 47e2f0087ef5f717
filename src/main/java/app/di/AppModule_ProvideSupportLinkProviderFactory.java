/*
 * Exposes a ZendeskSupportUrlProvider as a SupportLinkProvider through
 * AppModule.provideSupportLinkProvider. providerProvider is a Provider whose value is itself the
 * URL provider: get() resolves it first, then the module converts it. The static method rejects a
 * null result with an exception.
 */
package app.di;

import app.zendesk.ZendeskSupportUrlProvider;
import app.zendesk.SupportLinkProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SupportLinkProvider from AppModule.provideSupportLinkProvider.
 */
public final class AppModule_ProvideSupportLinkProviderFactory implements Factory<SupportLinkProvider> {
  private final AppModule module;

  private final Provider<ZendeskSupportUrlProvider> providerProvider;

  public AppModule_ProvideSupportLinkProviderFactory(AppModule module, Provider<ZendeskSupportUrlProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SupportLinkProvider get() {
    // Resolved again on each call; nothing is stored between calls.
    return provideSupportLinkProvider(module, providerProvider.get());
  }

  public static AppModule_ProvideSupportLinkProviderFactory create(AppModule module,
      Provider<ZendeskSupportUrlProvider> providerProvider) {
    return new AppModule_ProvideSupportLinkProviderFactory(module, providerProvider);
  }

  public static SupportLinkProvider provideSupportLinkProvider(AppModule instance, ZendeskSupportUrlProvider provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSupportLinkProvider(provider));
  }
}
