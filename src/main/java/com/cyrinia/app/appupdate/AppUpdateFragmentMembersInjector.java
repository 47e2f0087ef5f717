/*
 * Offers static setters for three AppUpdateFragment fields, viewUtils, onboardingListener and
 * presenter, each copying its argument straight into the field. The MembersInjector method itself
 * always throws UnsupportedOperationException.
 */
package com.cyrinia.app.appupdate;

import com.cyrinia.app.onboarding.OnboardingNavigator;
import com.cyrinia.app.utils.view.ContentPaddingProvider;

import dagger.MembersInjector;

public final class AppUpdateFragmentMembersInjector implements MembersInjector<AppUpdateFragment> {
  @Override
  public void injectMembers(AppUpdateFragment instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  public static void injectViewUtils(AppUpdateFragment instance, ContentPaddingProvider viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectOnboardingHelper(AppUpdateFragment instance,
      OnboardingNavigator onboardingHelper) {
    instance.onboardingListener = onboardingHelper;
  }

  /**
   * Stores the AppUpdateContract in the field named presenter.
   */
  public static void injectNotifier(AppUpdateFragment instance, AppUpdateContract notifier) {
    instance.presenter = notifier;
  }
}
