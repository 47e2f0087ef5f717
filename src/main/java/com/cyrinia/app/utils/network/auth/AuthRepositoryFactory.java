/*
 * Builds a PreferenceAuthSessionStore over a PreferenceManager for injection. Unlike the network
 * factories, it calls the constructor directly rather than a NetworkModule method. Each get()
 * therefore yields a new store, and no null check is needed, since a constructor never returns
 * null.
 */
package com.cyrinia.app.utils.network.auth;

import app.preferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryFactory implements Factory<PreferenceAuthSessionStore> {
  private final Provider<PreferenceManager> userRepositoryProvider;

  public AuthRepositoryFactory(Provider<PreferenceManager> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PreferenceAuthSessionStore get() {
    return provideAuthRepository(userRepositoryProvider.get());
  }

  public static AuthRepositoryFactory create(Provider<PreferenceManager> userRepositoryProvider) {
    return new AuthRepositoryFactory(userRepositoryProvider);
  }

  public static PreferenceAuthSessionStore provideAuthRepository(
      PreferenceManager userRepository) {
    return new PreferenceAuthSessionStore(userRepository);
  }
}
