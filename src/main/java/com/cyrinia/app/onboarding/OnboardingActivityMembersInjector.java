/*
 * Fills five fields of an OnboardingActivity after the platform has constructed it: an
 * AuthHandler, a WarningEventProvider, a PermissionController, a PreferenceManager and the
 * onboarding presenter. The constructor only stores providers. injectMembers pulls one value from
 * each provider and passes it to a static setter that writes the matching field directly, so those
 * fields must be reachable from this package.
 */
package com.cyrinia.app.onboarding;

import app.preferences.PreferenceManager;

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.network.auth.AuthHandler;
import com.cyrinia.app.utils.permission.PermissionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivityMembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<AuthHandler> authHandlerProvider;

  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<PermissionController> permissionControllerProvider;

  /**
   * Supplies the PreferenceManager that ends up in the activity's featureFlags field.
   */
  private final Provider<PreferenceManager> featureFlagsProvider;

  private final Provider<OnboardingPresenterContract> presenterProvider;

  public OnboardingActivityMembersInjector(Provider<AuthHandler> authHandlerProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<PermissionController> permissionControllerProvider,
      Provider<PreferenceManager> featureFlagsProvider,
      Provider<OnboardingPresenterContract> presenterProvider) {
    this.authHandlerProvider = authHandlerProvider;
    this.eventProvider = eventProvider;
    this.permissionControllerProvider = permissionControllerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // Each provider is read exactly once per injection, so an unscoped provider yields a fresh
    // object for this activity.
    injectNetworkAuth(instance, authHandlerProvider.get());
    injectWarningService(instance, eventProvider.get());
    injectPermissions(instance, permissionControllerProvider.get());
    injectApiClient(instance, featureFlagsProvider.get());
    injectAnalytics(instance, presenterProvider.get());
  }

  public static void injectNetworkAuth(OnboardingActivity instance, AuthHandler authManager) {
    instance.authManager = authManager;
  }

  public static void injectWarningService(OnboardingActivity instance,
      WarningEventProvider eventProvider) {
    instance.eventProvider = eventProvider;
  }

  public static void injectPermissions(OnboardingActivity instance,
      PermissionController permissionController) {
    instance.permissionController = permissionController;
  }

  public static void injectApiClient(OnboardingActivity instance, PreferenceManager featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * The static setters can also be called on their own, for example to place a stub presenter on
   * an activity without running the whole injector.
   */
  public static void injectAnalytics(OnboardingActivity instance, OnboardingPresenterContract presenter) {
    instance.presenter = presenter;
  }
}
