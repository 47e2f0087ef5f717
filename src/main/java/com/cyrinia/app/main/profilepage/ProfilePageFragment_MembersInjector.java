/*
 * Fills a ProfilePageFragment's injected fields from two providers. injectMembers first sets the
 * fragment's Android injector through DaggerFragment_MembersInjector, then its presenter. The
 * constructor and create only store the providers, so nothing is fetched until injectMembers runs,
 * and each injection pulls its values from the providers at that moment.
 */
package com.cyrinia.app.main.profilepage;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ProfilePageFragment_MembersInjector implements MembersInjector<ProfilePageFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProfilePageContract.Presenter> presenterProvider;

  public ProfilePageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProfilePageContract.Presenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfilePageFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProfilePageContract.Presenter> presenterProvider) {
    return new ProfilePageFragment_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  /**
   * Writes the field directly, so ProfilePageFragment.presenter must stay reachable from this
   * package; callers can use this to set the presenter alone.
   */
  public static void injectPresenter(ProfilePageFragment instance,
      ProfilePageContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ProfilePageFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
