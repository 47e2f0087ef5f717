/*
 * Fills the dependency fields of a MapLibreFragment from five Providers held since construction.
 * create builds the injector from those providers. Each injectMembers call asks every provider for
 * a value and writes it onto the fragment: the Android injector first, then the presenter,
 * preference manager, settings store and service helper. The static inject methods each assign one
 * field, so a single field can be set without an injector.
 */
package com.cyrinia.app.main.mapbox.maplibre;

import com.cyrinia.app.service.ServiceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import app.feature.SettingsStore;

import javax.inject.Provider;

import app.preferences.PreferenceManager;

/**
 * Holds only the five final providers, so one injector can fill any number of fragments, calling
 * get on each provider again per fragment.
 */
public final class MapLibreFragment_MembersInjector implements MembersInjector<MapLibreFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MapLibreContract.Presenter> presenterProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Supplies a SettingsStore that ends up in the fragment field named featureManifestRepository.
   */
  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  public MapLibreFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MapLibreContract.Presenter> presenterProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
    this.serviceHelperProvider = serviceHelperProvider;
  }

  /**
   * Forwards the providers to the constructor with no null check; a null provider shows up only
   * when injectMembers calls get on it.
   */
  public static MembersInjector<MapLibreFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MapLibreContract.Presenter> presenterProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    return new MapLibreFragment_MembersInjector(androidInjectorProvider, presenterProvider, preferenceManagerProvider, featureManifestRepositoryProvider, serviceHelperProvider);
  }

  public static void injectFeatureManifestRepository(MapLibreFragment instance,
      SettingsStore featureManifestRepository) {
    // Assigns the field directly, so the fragment's field must be reachable from this package, and
    // any earlier value is overwritten.
    instance.featureManifestRepository = featureManifestRepository;
  }

  public static void injectPreferenceManager(MapLibreFragment instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectPresenter(MapLibreFragment instance,
      MapLibreContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectServiceHelper(MapLibreFragment instance, ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }

  @Override
  public void injectMembers(MapLibreFragment instance) {
    // The Android injector field belongs to the DaggerFragment superclass, so that class's own
    // injector sets it, before the fragment's own fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectFeatureManifestRepository(instance, featureManifestRepositoryProvider.get());
    injectServiceHelper(instance, serviceHelperProvider.get());
  }
}
