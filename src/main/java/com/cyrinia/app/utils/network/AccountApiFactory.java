/*
 * Supplies AccountApi to the injector. get takes a Retrofit from retrofitProvider and passes it to
 * the static provideAccountApi, which obtains the API from NetworkModule.provideButtonService.
 */
package com.cyrinia.app.utils.network;

import account.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountApiFactory implements Factory<AccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AccountApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AccountApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AccountApiFactory(retrofitProvider);
  }

  /**
   * Can be called directly with a ready Retrofit. If the module returns null,
   * checkNotNullFromProvides throws a NullPointerException here instead of handing null to the
   * injected class.
   */
  public static AccountApi provideAccountApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideButtonService(retrofit));
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(retrofitProvider.get());
  }
}
