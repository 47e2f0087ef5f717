/*
 * Populates five fields of a PermissionsFragment: a ContentPaddingProvider, a
 * WarningEventProvider, an OnboardingNavigator, a PermissionController and the permissions
 * presenter. The constructor captures the providers. injectMembers reads one value from each and
 * hands it to a static setter. The setters are public, so other injection code can assign a single
 * field without building this class.
 */
package com.cyrinia.app.onboarding.permissions;

import com.cyrinia.app.onboarding.OnboardingNavigator;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.permission.PermissionController;
import com.cyrinia.app.utils.view.ContentPaddingProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsFragmentMembersInjector implements MembersInjector<PermissionsFragment> {
  private final Provider<ContentPaddingProvider> contentPaddingProvider;

  private final Provider<WarningEventProvider> warningsTrackerProvider;

  /**
   * Provider for the navigator that the fragment keeps in onboardingListener.
   */
  private final Provider<OnboardingNavigator> onboardingListenerProvider;

  /**
   * Each injection takes a new value from this provider; whether it is the same controller the
   * activity holds depends on how the provider is scoped.
   */
  private final Provider<PermissionController> permissionControllerProvider;

  private final Provider<PermissionsPresenterContract> presenterProvider;

  public PermissionsFragmentMembersInjector(Provider<ContentPaddingProvider> contentPaddingProvider,
      Provider<WarningEventProvider> warningsTrackerProvider,
      Provider<OnboardingNavigator> onboardingListenerProvider,
      Provider<PermissionController> permissionControllerProvider,
      Provider<PermissionsPresenterContract> presenterProvider) {
    this.contentPaddingProvider = contentPaddingProvider;
    this.warningsTrackerProvider = warningsTrackerProvider;
    this.onboardingListenerProvider = onboardingListenerProvider;
    this.permissionControllerProvider = permissionControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PermissionsFragment instance) {
    // Assignments follow the constructor's parameter order, and no setter reads another field, so
    // each assignment stands on its own.
    injectViewHelper(instance, contentPaddingProvider.get());
    injectWarningService(instance, warningsTrackerProvider.get());
    injectNavigator(instance, onboardingListenerProvider.get());
    injectPermissions(instance, permissionControllerProvider.get());
    injectAnalytics(instance, presenterProvider.get());
  }

  public static void injectViewHelper(PermissionsFragment instance,
      ContentPaddingProvider contentPaddingProvider) {
    instance.contentPaddingProvider = contentPaddingProvider;
  }

  public static void injectWarningService(PermissionsFragment instance,
      WarningEventProvider warningsTracker) {
    instance.warningsTracker = warningsTracker;
  }

  /**
   * Writes the navigator into onboardingListener; nothing here checks for null, so a null from the
   * provider is stored as it is.
   */
  public static void injectNavigator(PermissionsFragment instance,
      OnboardingNavigator onboardingListener) {
    instance.onboardingListener = onboardingListener;
  }

  public static void injectPermissions(PermissionsFragment instance,
      PermissionController permissionController) {
    instance.permissionController = permissionController;
  }

  public static void injectAnalytics(PermissionsFragment instance,
      PermissionsPresenterContract presenter) {
    instance.presenter = presenter;
  }
}
