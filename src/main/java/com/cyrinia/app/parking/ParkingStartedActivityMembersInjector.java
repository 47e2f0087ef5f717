/*
 * Fills the injected fields of a ParkingStartedActivity. The Android injector needed by the Dagger
 * activity base class is set first, then the presenter. Each injectMembers call fetches a value
 * from each provider. The static injectPresenter writes the field directly, so that field must
 * stay visible to this package.
 */
package com.cyrinia.app.parking;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ParkingStartedActivityMembersInjector implements MembersInjector<ParkingStartedActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ParkingPresenter> presenterProvider;

  public ParkingStartedActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ParkingPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ParkingStartedActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ParkingPresenter> presenterProvider) {
    return new ParkingStartedActivityMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ParkingStartedActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field assignment with no null check, so a null presenter is stored as given.
   */
  public static void injectPresenter(ParkingStartedActivity instance, ParkingPresenter presenter) {
    instance.presenter = presenter;
  }
}
