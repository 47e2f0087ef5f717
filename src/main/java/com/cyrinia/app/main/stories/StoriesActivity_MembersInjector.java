/*
 * Fills a StoriesActivity's fields from two providers. injectMembers sets the Android injector
 * first and the presenter second, calling get on each provider every time it runs. The activity
 * receives whatever each provider returns at that moment, and create builds the same injector as
 * the constructor.
 */
package com.cyrinia.app.main.stories;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import stories.StoriesPresenter;

/**
 * Sets the presenter on a StoriesActivity that already exists, after its Android injector.
 */
public final class StoriesActivity_MembersInjector implements MembersInjector<StoriesActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<StoriesPresenter> presenterProvider;

  public StoriesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<StoriesPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoriesActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<StoriesPresenter> presenterProvider) {
    return new StoriesActivity_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  /**
   * Writes the activity's presenter field directly and replaces any value already there, without
   * the Android injector step.
   */
  public static void injectPresenter(StoriesActivity instance, StoriesPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(StoriesActivity instance) {
    // The shared helper for the base activity runs before the presenter is set.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
