/*
 * Exposes an OnboardingProgressImpl as the OnboardingProgress type. get takes the implementation
 * from its provider and passes it to NetworkModule.Companion.provideOnboardingProgressStore, which
 * returns the value handed back under the interface. This factory needs no Retrofit, unlike the
 * API factories beside it.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingProgressStoreFactory implements Factory<OnboardingProgress> {
  private final Provider<OnboardingProgressImpl> onboardingProgressImplProvider;

  public OnboardingProgressStoreFactory(
      Provider<OnboardingProgressImpl> onboardingProgressImplProvider) {
    this.onboardingProgressImplProvider = onboardingProgressImplProvider;
  }

  public static OnboardingProgressStoreFactory create(
      Provider<OnboardingProgressImpl> onboardingProgressImplProvider) {
    return new OnboardingProgressStoreFactory(onboardingProgressImplProvider);
  }

  public static OnboardingProgress provideOnboardingProgressStore(
      OnboardingProgressImpl onboardingProgressImpl) {
    // This goes through NetworkModule.Companion, not a static method on NetworkModule. The result
    // is null-checked, so a null throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideOnboardingProgressStore(onboardingProgressImpl));
  }

  @Override
  public OnboardingProgress get() {
    // Whether the same OnboardingProgressImpl comes back each time depends on its provider. This
    // class stores nothing.
    return provideOnboardingProgressStore(onboardingProgressImplProvider.get());
  }
}
