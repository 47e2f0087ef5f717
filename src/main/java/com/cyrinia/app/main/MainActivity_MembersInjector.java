/*
 * Fills MainActivity's injected fields from seven providers. The constructor or the static create
 * method stores the providers. injectMembers then takes one value from each provider and assigns
 * it. It starts with the Android injector, passed through the DaggerAppCompatActivity injector,
 * then continues with the presenter, warning events, permission controller, handler, preferences
 * and battery optimizations. Each static inject method writes one field and can be called on its
 * own.
 */
package com.cyrinia.app.main;

import app.preferences.PreferenceManager;

import android.os.Handler;

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.permission.PermissionController;

import app.battery.BatteryOptimizations;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Supplies the DispatchingAndroidInjector, which goes to DaggerAppCompatActivity's own injector
   * rather than to a field written here.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MainContract.Presenter> presenterProvider;

  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<PermissionController> permissionControllerProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<BatteryOptimizations> batteryOptimizationsProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainContract.Presenter> presenterProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<PermissionController> permissionControllerProvider, Provider<Handler> handlerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<BatteryOptimizations> batteryOptimizationsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.eventProvider = eventProvider;
    this.permissionControllerProvider = permissionControllerProvider;
    this.handlerProvider = handlerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.batteryOptimizationsProvider = batteryOptimizationsProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<MainActivity>, so callers need not depend on
   * this concrete class.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainContract.Presenter> presenterProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<PermissionController> permissionControllerProvider, Provider<Handler> handlerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<BatteryOptimizations> batteryOptimizationsProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, presenterProvider, eventProvider, permissionControllerProvider, handlerProvider, preferenceManagerProvider, batteryOptimizationsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The superclass field is filled first, before any MainActivity field. Each provider's get()
    // runs once per injection, so injecting an already injected activity replaces every field with
    // new provider results.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectEventProvider(instance, eventProvider.get());
    injectPermissionController(instance, permissionControllerProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectBatteryOptimizations(instance, batteryOptimizationsProvider.get());
  }

  /**
   * Writes the field directly, so MainActivity.presenter must be at least package-private and
   * MainActivity must stay in this package. The same holds for every static inject method below.
   */
  public static void injectPresenter(MainActivity instance, MainContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectEventProvider(MainActivity instance,
      WarningEventProvider eventProvider) {
    instance.eventProvider = eventProvider;
  }

  public static void injectPermissionController(MainActivity instance,
      PermissionController permissionController) {
    instance.permissionController = permissionController;
  }

  /**
   * The Handler comes from a provider like any other dependency, and its looper is whatever it was
   * created with where that provider is bound.
   */
  public static void injectHandler(MainActivity instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectPreferenceManager(MainActivity instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectBatteryOptimizations(MainActivity instance,
      BatteryOptimizations batteryOptimizations) {
    instance.batteryOptimizations = batteryOptimizations;
  }
}
