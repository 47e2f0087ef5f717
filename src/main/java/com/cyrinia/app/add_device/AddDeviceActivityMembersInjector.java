/*
 * Fills AddDeviceActivity's injected fields after the activity is constructed. injectMembers first
 * sets the android injector through the DaggerAppCompatActivity injector, then assigns handler and
 * presenter, each taken from its provider at that moment. The static inject methods write the
 * fields directly, so those fields must be visible within this package, and each method can set
 * one field on its own.
 */
package com.cyrinia.app.add_device;

import android.os.Handler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AddDeviceActivityMembersInjector implements MembersInjector<AddDeviceActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<AddDevicePresenter> presenterProvider;

  public AddDeviceActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Handler> handlerProvider, Provider<AddDevicePresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.handlerProvider = handlerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddDeviceActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Handler> handlerProvider, Provider<AddDevicePresenter> presenterProvider) {
    return new AddDeviceActivityMembersInjector(androidInjectorProvider, handlerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddDeviceActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectHandler(instance, handlerProvider.get());
    // Resolved for each injection: every activity instance gets whatever presenter
    // presenterProvider yields at that call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectHandler(AddDeviceActivity instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectPresenter(AddDeviceActivity instance, AddDevicePresenter presenter) {
    instance.presenter = presenter;
  }
}
