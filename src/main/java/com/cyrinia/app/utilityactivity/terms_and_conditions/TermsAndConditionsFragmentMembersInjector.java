/*
 * Writes three dependencies into a TermsAndConditionsFragment's fields: an onboarding navigator,
 * the presenter contract and a story repository. Each static method sets one field directly, so
 * the fields must be visible from this package. The interface method always throws
 * UnsupportedOperationException.
 */
package com.cyrinia.app.utilityactivity.terms_and_conditions;

import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.onboarding.OnboardingNavigator;

import dagger.MembersInjector;

public final class TermsAndConditionsFragmentMembersInjector implements MembersInjector<TermsAndConditionsFragment> {
  @Override
  public void injectMembers(TermsAndConditionsFragment instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  /**
   * The field named onboardingListener is filled with an OnboardingNavigator.
   */
  public static void injectOnboardingListener(
      TermsAndConditionsFragment instance, OnboardingNavigator onboardingListener) {
    instance.onboardingListener = onboardingListener;
  }

  public static void injectPresenter(
      TermsAndConditionsFragment instance, TermsAndConditionsPresenterContract presenter) {
    instance.presenter = presenter;
  }

  public static void injectStoryRepository(
      TermsAndConditionsFragment instance, StoryRepository storyRepository) {
    instance.storyRepository = storyRepository;
  }
}
