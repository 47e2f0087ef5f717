/*
 * Supplies UserSettingsApi. get resolves a Retrofit, and provideSettingsSyncApi obtains the API
 * from NetworkModule.provideSettingsService.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.utils.network.settings.UserSettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SettingsSyncApiFactory implements Factory<UserSettingsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SettingsSyncApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingsSyncApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new SettingsSyncApiFactory(retrofitProvider);
  }

  public static UserSettingsApi provideSettingsSyncApi(Retrofit retrofit) {
    // The static form accepts a ready Retrofit. A null from the module raises a
    // NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideSettingsService(retrofit));
  }

  @Override
  public UserSettingsApi get() {
    // Each get asks the provider again and reruns the module call.
    return provideSettingsSyncApi(retrofitProvider.get());
  }
}
