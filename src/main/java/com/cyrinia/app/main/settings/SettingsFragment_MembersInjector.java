/*
 * Fills a SettingsFragment's injected fields from five providers. injectMembers runs in a fixed
 * order: the Android injector via DaggerFragment_MembersInjector, then presenter, locale provider,
 * handler and preference manager, each taken from its provider at call time. Each static inject
 * method writes one field and can be used on its own, so a caller can replace a single dependency
 * without touching the rest.
 */
package com.cyrinia.app.main.settings;

import app.preferences.PreferenceManager;

import android.os.Handler;

import com.cyrinia.app.utils.location.LanguageProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SettingsContract.Presenter> presenterProvider;

  /**
   * Named localeProvider but yields a LanguageProvider, which ends up in the fragment's
   * localeProvider field.
   */
  private final Provider<LanguageProvider> localeProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public SettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SettingsContract.Presenter> presenterProvider,
      Provider<LanguageProvider> localeProvider,
      Provider<Handler> handlerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.localeProvider = localeProvider;
    this.handlerProvider = handlerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SettingsContract.Presenter> presenterProvider,
      Provider<LanguageProvider> localeProvider, Provider<Handler> handlerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new SettingsFragment_MembersInjector(androidInjectorProvider, presenterProvider, localeProvider, handlerProvider, preferenceManagerProvider);
  }

  /**
   * Direct field writes like this one require handler, localeProvider, preferenceManager and
   * presenter on SettingsFragment to stay non-private and reachable from this package.
   */
  public static void injectHandler(SettingsFragment instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectLocaleProvider(SettingsFragment instance,
      LanguageProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  public static void injectPreferenceManager(SettingsFragment instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectPresenter(SettingsFragment instance,
      SettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The Android injector is set before any SettingsFragment-specific field. If a provider throws
    // partway through, the fields earlier in this sequence are already written and the later ones
    // stay unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLocaleProvider(instance, localeProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }
}
