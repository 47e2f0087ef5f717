/*
 * Provides OnboardingProgressService. It resolves a Retrofit from its provider and passes it to
 * NetworkModule.provideOnboardingProgressService by way of the static
 * provideOnboardingProgressApi.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OnboardingProgressApiFactory implements Factory<OnboardingProgressService> {
  private final Provider<Retrofit> retrofitProvider;

  public OnboardingProgressApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static OnboardingProgressApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new OnboardingProgressApiFactory(retrofitProvider);
  }

  public static OnboardingProgressService provideOnboardingProgressApi(Retrofit retrofit) {
    // A null returned by the module method is rejected here with a NullPointerException, so
    // injected classes never receive null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideOnboardingProgressService(retrofit));
  }

  @Override
  public OnboardingProgressService get() {
    // Each get resolves the Retrofit again and reruns the module call. This class keeps no
    // instance.
    return provideOnboardingProgressApi(retrofitProvider.get());
  }
}
