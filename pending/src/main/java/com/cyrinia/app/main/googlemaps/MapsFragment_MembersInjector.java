/*
 * Fills the dependency fields of a MapsFragment from four javax.inject Providers kept since
 * construction. Each injectMembers call takes one value from every provider and writes it into the
 * fragment: first the DispatchingAndroidInjector through g_2.a, then the presenter, the preference
 * manager and the service helper. The static inject methods set single fields directly, so a
 * caller can also use them without an injector instance.
 */
package com.cyrinia.app.main.googlemaps;

import app.preferences.PreferenceManager;

import com.cyrinia.app.service.ServiceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.g_2;

import javax.inject.Provider;

public final class MapsFragment_MembersInjector implements MembersInjector<MapsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MapsContract.Presenter> presenterProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  public MapsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MapsContract.Presenter> presenterProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.serviceHelperProvider = serviceHelperProvider;
  }

  public static MembersInjector<MapsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MapsContract.Presenter> presenterProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    return new MapsFragment_MembersInjector(androidInjectorProvider, presenterProvider, preferenceManagerProvider, serviceHelperProvider);
  }

  /**
   * Writes straight to the fragment's field, so that field cannot be private. No null check is
   * made, and a null argument leaves the field null.
   */
  public static void injectPreferenceManager(MapsFragment instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectPresenter(MapsFragment instance, MapsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectServiceHelper(MapsFragment instance, ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }

  @Override
  public void injectMembers(MapsFragment instance) {
    // Each call asks the providers for values again; whether they return new or shared objects
    // depends on how they are bound. The android injector is handed over before the three fields
    // below are set.
    g_2.a(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectServiceHelper(instance, serviceHelperProvider.get());
  }
}
