/*
 * Produces TermsRepositoryImpl objects for Dagger by combining a PreferenceManager with a
 * TermsAndConditionsApi. The constructor and create only keep the two providers. get resolves both
 * and delegates to newInstance, the single place where the repository constructor is called.
 */
package com.cyrinia.app.onboarding.terms;

import app.preferences.PreferenceManager;

import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsRepositoryImplFactory implements Factory<TermsRepositoryImpl> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<TermsAndConditionsApi> termsAndConditionsApiProvider;

  public TermsRepositoryImplFactory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TermsAndConditionsApi> termsAndConditionsApiProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.termsAndConditionsApiProvider = termsAndConditionsApiProvider;
  }

  public static TermsRepositoryImplFactory create(
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TermsAndConditionsApi> termsAndConditionsApiProvider) {
    return new TermsRepositoryImplFactory(preferenceManagerProvider, termsAndConditionsApiProvider);
  }

  /**
   * Usable without providers, for instance when both collaborators are already in hand.
   */
  public static TermsRepositoryImpl newInstance(PreferenceManager preferenceManager,
      TermsAndConditionsApi termsAndConditionsApi) {
    return new TermsRepositoryImpl(preferenceManager, termsAndConditionsApi);
  }

  @Override
  public TermsRepositoryImpl get() {
    // Resolves the preference manager first, then the API; every call yields a separate
    // repository.
    return newInstance(preferenceManagerProvider.get(), termsAndConditionsApiProvider.get());
  }
}
