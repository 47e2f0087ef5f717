/*
 * Provides AppUpdateService. It takes a Retrofit from retrofitProvider and passes it to
 * NetworkModule.provideAppUpdateService through the static provideAppUpdateApi.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.appupdate.AppUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppUpdateApiFactory implements Factory<AppUpdateService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppUpdateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AppUpdateApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppUpdateApiFactory(retrofitProvider);
  }

  /**
   * The null check makes a module method that returns null fail with a NullPointerException at
   * injection time, not later when the service is used.
   */
  public static AppUpdateService provideAppUpdateApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAppUpdateService(retrofit));
  }

  @Override
  public AppUpdateService get() {
    // Nothing is cached here, so each get asks the provider again.
    return provideAppUpdateApi(retrofitProvider.get());
  }
}
