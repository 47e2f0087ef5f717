/*
 * Fills five injectable fields of an already-built MapSettingsFragment from Dagger providers.
 * create returns an injector that holds the providers. On each call, injectMembers resolves every
 * provider once and passes the value to a static setter, which writes it straight into the
 * fragment's package-visible field. The Android injector goes through DaggerFragment's own
 * injector first, followed by the presenter, handler, preference manager and settings store.
 */
package com.cyrinia.app.main.settings.map_settings;

import app.preferences.PreferenceManager;

import android.os.Handler;

import app.feature.SettingsStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MapSettingsFragment_MembersInjector implements MembersInjector<MapSettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MapSettingsContract.Presenter> presenterProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Provides a SettingsStore, which injectFeatureManifestRepository stores in the fragment field
   * named featureManifestRepository.
   */
  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  public MapSettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MapSettingsContract.Presenter> presenterProvider, Provider<Handler> handlerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.handlerProvider = handlerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
  }

  public static MembersInjector<MapSettingsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MapSettingsContract.Presenter> presenterProvider, Provider<Handler> handlerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider) {
    return new MapSettingsFragment_MembersInjector(androidInjectorProvider, presenterProvider, handlerProvider, preferenceManagerProvider, featureManifestRepositoryProvider);
  }

  @Override
  public void injectMembers(MapSettingsFragment instance) {
    // Every injectMembers call asks each provider again, so injecting the same fragment twice
    // replaces each field with whatever the providers return the second time.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectFeatureManifestRepository(instance, featureManifestRepositoryProvider.get());
  }

  public static void injectPresenter(MapSettingsFragment instance,
      MapSettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectHandler(MapSettingsFragment instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectPreferenceManager(MapSettingsFragment instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  /**
   * Like the other static setters, this can set one field without the others; it overwrites any
   * earlier value and accepts null.
   */
  public static void injectFeatureManifestRepository(MapSettingsFragment instance,
      SettingsStore featureManifestRepository) {
    instance.featureManifestRepository = featureManifestRepository;
  }
}
