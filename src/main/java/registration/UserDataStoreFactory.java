/*
 * Supplies UserDataStore instances to Dagger. get() pulls one value from each of the four
 * providers and passes them to newInstance, which calls the UserDataStore constructor with the
 * same values in the same order. create() only wraps the providers, so nothing is resolved until
 * get() runs. newInstance can also be called with values already in hand, skipping the providers.
 */
package registration;

import app.preferences.PreferenceManager;
import clock.Clock;
import com.cyrinia.app.utils.location.LanguageProvider;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;

import javax.inject.Provider;

/**
 * Each get() makes a new UserDataStore; the providers are asked in constructor order.
 */
public final class UserDataStoreFactory implements dagger.internal.Factory<UserDataStore> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<AuthSessionStore> authenticationRepositoryProvider;

  private final Provider<Clock> dateProviderProvider;

  private final Provider<LanguageProvider> localeProviderProvider;

  public UserDataStoreFactory(Provider<PreferenceManager> preferenceManagerProvider, Provider<AuthSessionStore> authenticationRepositoryProvider, Provider<Clock> dateProviderProvider, Provider<LanguageProvider> localeProviderProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.dateProviderProvider = dateProviderProvider;
    this.localeProviderProvider = localeProviderProvider;
  }

  /**
   * This factory keeps no instance of its own. Whether two stores share a preference manager,
   * session store, clock or language provider depends only on how those providers are bound.
   */
  @Override
  public UserDataStore get() {
    return newInstance(preferenceManagerProvider.get(), authenticationRepositoryProvider.get(), dateProviderProvider.get(), localeProviderProvider.get());
  }

  public static UserDataStoreFactory create(Provider<PreferenceManager> preferenceManagerProvider, Provider<AuthSessionStore> authenticationRepositoryProvider, Provider<Clock> dateProviderProvider, Provider<LanguageProvider> localeProviderProvider) {
    return new UserDataStoreFactory(preferenceManagerProvider, authenticationRepositoryProvider, dateProviderProvider, localeProviderProvider);
  }

  /**
   * Parameter names do not follow their types here; the types, not the names, fix each argument's
   * position in the constructor call.
   */
  public static UserDataStore newInstance(PreferenceManager preferenceManager, AuthSessionStore authenticationRepository, Clock dateProvider, LanguageProvider localeProvider) {
    return new UserDataStore(preferenceManager, authenticationRepository, dateProvider, localeProvider);
  }
}
