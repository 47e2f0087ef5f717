/*
 * Supplies UserDeleteApi. get resolves a Retrofit, and provideSettingsApi obtains the API from
 * NetworkModule.provideDeleteUserService.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.utils.network.settings.UserDeleteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SettingsApiFactory implements Factory<UserDeleteApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SettingsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new SettingsApiFactory(retrofitProvider);
  }

  public static UserDeleteApi provideSettingsApi(Retrofit retrofit) {
    // Callable with any Retrofit. If the module method returns null, a NullPointerException is
    // thrown instead of injecting null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideDeleteUserService(retrofit));
  }

  @Override
  public UserDeleteApi get() {
    // No instance is kept, so every call runs the provider and the module again.
    return provideSettingsApi(retrofitProvider.get());
  }
}
