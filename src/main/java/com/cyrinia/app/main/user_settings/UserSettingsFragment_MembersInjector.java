/*
 * Fills the injectable fields of an existing UserSettingsFragment: the Android injector from the
 * support DaggerFragment base, then the settings presenter, a WarningEventProvider, a
 * LanguageProvider and a ServiceHelper. Providers for all five are kept from construction.
 * injectMembers fetches one value from each and assigns it with the static helpers, which can also
 * set a single field alone.
 */
package com.cyrinia.app.main.user_settings;

import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.location.LanguageProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class UserSettingsFragment_MembersInjector implements MembersInjector<UserSettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UserSettingsContract.Presenter> presenterProvider;

  /**
   * Provider of the WarningEventProvider that ends up in the fragment's eventProvider field. The
   * field and this provider share a name but not a type.
   */
  private final Provider<WarningEventProvider> eventProvider;

  /**
   * Supplies the LanguageProvider stored in the fragment's localeProvider field.
   */
  private final Provider<LanguageProvider> localeProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  public UserSettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserSettingsContract.Presenter> presenterProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<LanguageProvider> localeProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.eventProvider = eventProvider;
    this.localeProvider = localeProvider;
    this.serviceHelperProvider = serviceHelperProvider;
  }

  public static MembersInjector<UserSettingsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserSettingsContract.Presenter> presenterProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<LanguageProvider> localeProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    return new UserSettingsFragment_MembersInjector(androidInjectorProvider, presenterProvider, eventProvider, localeProvider, serviceHelperProvider);
  }

  public static void injectEventProvider(UserSettingsFragment instance,
      WarningEventProvider eventProvider) {
    // Direct field write with no check, so calling it again replaces the earlier value.
    instance.eventProvider = eventProvider;
  }

  public static void injectLocaleProvider(UserSettingsFragment instance,
      LanguageProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  public static void injectPresenter(UserSettingsFragment instance,
      UserSettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectServiceHelper(UserSettingsFragment instance,
      ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }

  @Override
  public void injectMembers(UserSettingsFragment instance) {
    // Each call reads all five providers in this fixed order. If one throws, the fields before it
    // are already set and those after it keep their previous values.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectEventProvider(instance, eventProvider.get());
    injectLocaleProvider(instance, localeProvider.get());
    injectServiceHelper(instance, serviceHelperProvider.get());
  }
}
