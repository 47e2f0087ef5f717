/*
 * Builds StoryRepositoryImpl objects by asking its PreferenceManager provider for a value on each
 * get call and passing that value to the constructor through newInstance.
 */
package com.cyrinia.app.main.stories.repository;

import app.preferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryRepositoryImpl_Factory implements Factory<StoryRepositoryImpl> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public StoryRepositoryImpl_Factory(Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public StoryRepositoryImpl get() {
    // Each call does a fresh provider lookup. Whether the same PreferenceManager comes back
    // depends on that provider's binding, not on anything here.
    return newInstance(preferenceManagerProvider.get());
  }

  public static StoryRepositoryImpl_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new StoryRepositoryImpl_Factory(preferenceManagerProvider);
  }

  public static StoryRepositoryImpl newInstance(PreferenceManager preferenceManager) {
    return new StoryRepositoryImpl(preferenceManager);
  }
}
