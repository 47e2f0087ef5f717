/*
 * Fills the two injectable fields of a UserSettingsActivity: the Android injector from the support
 * DaggerAppCompatActivity base, and the activity presenter. injectMembers resolves both providers
 * each time it runs, while injectPresenter sets the presenter alone.
 */
package com.cyrinia.app.main.user_settings;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class UserSettingsActivity_MembersInjector implements MembersInjector<UserSettingsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UserSettingsActivityContract.Presenter> presenterProvider;

  public UserSettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserSettingsActivityContract.Presenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserSettingsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserSettingsActivityContract.Presenter> presenterProvider) {
    return new UserSettingsActivity_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  public static void injectPresenter(UserSettingsActivity instance,
      UserSettingsActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(UserSettingsActivity instance) {
    // The base-class injector is set before the presenter, so a failure resolving the presenter
    // still leaves the injector in place. Every call fetches fresh values from both providers.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
