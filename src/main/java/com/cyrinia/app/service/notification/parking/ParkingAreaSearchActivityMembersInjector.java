/*
 * Fills the five injected members of a ParkingAreaSearchActivity in a fixed order. The Android
 * injector for the Dagger activity base class comes first, then the preference manager, the
 * analytics listener and the two parking service clients. The constructor and create() only store
 * providers. Each injectMembers call resolves one value from every provider, so whether the
 * activity shares these objects with others depends on how those providers are scoped.
 */
package com.cyrinia.app.service.notification.parking;

import app.analytics.AnalyticsListener;
import app.preferences.PreferenceManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import easyparkservice.Easypark2Service;
import easyparkservice.Easypark3Service;

import javax.inject.Provider;

public final class ParkingAreaSearchActivityMembersInjector implements MembersInjector<ParkingAreaSearchActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<AnalyticsListener> analyticsProvider;

  private final Provider<Easypark2Service> easypark2ServiceProvider;

  private final Provider<Easypark3Service> easypark3ServiceProvider;

  /**
   * Providers are stored unresolved, and nothing is created until injectMembers runs.
   */
  public ParkingAreaSearchActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<Easypark2Service> easypark2ServiceProvider,
      Provider<Easypark3Service> easypark3ServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.easypark2ServiceProvider = easypark2ServiceProvider;
    this.easypark3ServiceProvider = easypark3ServiceProvider;
  }

  public static MembersInjector<ParkingAreaSearchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<Easypark2Service> easypark2ServiceProvider,
      Provider<Easypark3Service> easypark3ServiceProvider) {
    return new ParkingAreaSearchActivityMembersInjector(androidInjectorProvider, preferenceManagerProvider,
        analyticsProvider, easypark2ServiceProvider, easypark3ServiceProvider);
  }

  /**
   * The activity's own fields are set after the base-class injector, following Dagger's rule of
   * injecting superclass members before subclass members.
   */
  @Override
  public void injectMembers(ParkingAreaSearchActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectEasypark2Service(instance, easypark2ServiceProvider.get());
    injectEasypark3Service(instance, easypark3ServiceProvider.get());
  }

  /**
   * Each static injector is a direct field write, so the target fields cannot be private. Null
   * values are stored as given.
   */
  public static void injectPreferenceManager(ParkingAreaSearchActivity instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectAnalytics(ParkingAreaSearchActivity instance, AnalyticsListener analytics) {
    instance.analytics = analytics;
  }

  /**
   * The two service clients have distinct types and separate providers, so the activity receives
   * one instance of each.
   */
  public static void injectEasypark2Service(ParkingAreaSearchActivity instance,
      Easypark2Service easypark2Service) {
    instance.easypark2Service = easypark2Service;
  }

  public static void injectEasypark3Service(ParkingAreaSearchActivity instance,
      Easypark3Service easypark3Service) {
    instance.easypark3Service = easypark3Service;
  }
}
