/*
 * Builds TermsAndConditionsPresenter objects for Dagger from three providers: terms,
 * authentication and onboarding progress. The constructor and create only store the providers. get
 * resolves each one and passes the values to newInstance, which calls the presenter constructor in
 * the same positional order. Callers of newInstance can also supply the values themselves.
 */
package com.cyrinia.app.utilityactivity.terms_and_conditions;

import com.cyrinia.app.onboarding.terms.TermsRepository;
import com.cyrinia.app.utils.network.auth.AuthHandler;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsAndConditionsPresenterFactory implements Factory<TermsAndConditionsPresenter> {
  private final Provider<TermsRepository> termsRepository;

  private final Provider<AuthHandler> authenticationHandler;

  /**
   * Typed OnboardingProgress despite the repository name; it is the third constructor argument.
   */
  private final Provider<OnboardingProgress> onboardingProgressRepository;

  public TermsAndConditionsPresenterFactory(
      Provider<TermsRepository> termsRepository,
      Provider<AuthHandler> authenticationHandler,
      Provider<OnboardingProgress> onboardingProgressRepository) {
    this.termsRepository = termsRepository;
    this.authenticationHandler = authenticationHandler;
    this.onboardingProgressRepository = onboardingProgressRepository;
  }

  public static TermsAndConditionsPresenterFactory create(
      Provider<TermsRepository> termsRepository,
      Provider<AuthHandler> authenticationHandler,
      Provider<OnboardingProgress> onboardingProgressRepository) {
    return new TermsAndConditionsPresenterFactory(
        termsRepository, authenticationHandler, onboardingProgressRepository);
  }

  public static TermsAndConditionsPresenter newInstance(
      TermsRepository termsRepository,
      AuthHandler authenticationHandler,
      OnboardingProgress onboardingProgressRepository) {
    return new TermsAndConditionsPresenter(
        termsRepository, authenticationHandler, onboardingProgressRepository);
  }

  @Override
  public TermsAndConditionsPresenter get() {
    // The providers are queried in argument order, terms first. Every call constructs a new
    // presenter, and a throwing provider stops the call before construction.
    return newInstance(
        termsRepository.get(),
        authenticationHandler.get(),
        onboardingProgressRepository.get());
  }
}
