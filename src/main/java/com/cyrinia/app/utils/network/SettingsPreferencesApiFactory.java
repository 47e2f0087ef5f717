/*
 * Supplies UserInfoApi. get takes a Retrofit from retrofitProvider, and the static
 * provideSettingsPreferencesApi builds the API through NetworkModule.provideUserInfoService.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.utils.network.settings.UserInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SettingsPreferencesApiFactory implements Factory<UserInfoApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SettingsPreferencesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingsPreferencesApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new SettingsPreferencesApiFactory(retrofitProvider);
  }

  public static UserInfoApi provideSettingsPreferencesApi(Retrofit retrofit) {
    // The null check turns a null module result into an immediate NullPointerException, keeping
    // null out of injected classes.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideUserInfoService(retrofit));
  }

  @Override
  public UserInfoApi get() {
    // The provider is resolved on every call. This class caches nothing.
    return provideSettingsPreferencesApi(retrofitProvider.get());
  }
}
