/*
 * Fills the injectable fields of an already-built DeviceVolumeFragment from four Dagger providers.
 * Callers get an injector through create, then call injectMembers on a fragment. injectMembers
 * takes one value from each provider and passes it to a static inject method, which writes it
 * straight into the fragment's package-visible field. The Android injector is set first through
 * DaggerFragment's own injector, then the presenter, handler and preference manager.
 */
package com.cyrinia.app.main.settings.device_volume;

import app.preferences.PreferenceManager;

import android.os.Handler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DeviceVolumeFragment_MembersInjector implements MembersInjector<DeviceVolumeFragment> {
  /**
   * Held unresolved; get() runs only inside injectMembers, so every injection asks the provider
   * again, and its binding decides whether the same object comes back.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceVolumeContract.Presenter> presenterProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public DeviceVolumeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceVolumeContract.Presenter> presenterProvider,
      Provider<Handler> handlerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.handlerProvider = handlerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<DeviceVolumeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceVolumeContract.Presenter> presenterProvider,
      Provider<Handler> handlerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new DeviceVolumeFragment_MembersInjector(androidInjectorProvider, presenterProvider, handlerProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(DeviceVolumeFragment instance) {
    // The base DaggerFragment field is set before this class's own fields; the four assignments
    // are independent, so the order only decides which provider's get() runs first.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  /**
   * Static, so a fragment's presenter can be set without building an injector; it assigns the
   * field directly and does no null check.
   */
  public static void injectPresenter(DeviceVolumeFragment instance,
      DeviceVolumeContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectHandler(DeviceVolumeFragment instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectPreferenceManager(DeviceVolumeFragment instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
