/*
 * Supplies PushNotificationFactoryImpl objects to Dagger. get() resolves a Context and a
 * StoryRepository through the stored providers and forwards both to newInstance, which calls the
 * constructor. create wraps the providers, and newInstance also builds an instance from values the
 * caller already holds.
 */
package com.cyrinia.app.service.notification.push;

import android.content.Context;

import com.cyrinia.app.main.stories.repository.StoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationFactoryImplFactory implements Factory<PushNotificationFactoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<StoryRepository> storyRepositoryProvider;

  public PushNotificationFactoryImplFactory(Provider<Context> contextProvider,
      Provider<StoryRepository> storyRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
  }

  @Override
  public PushNotificationFactoryImpl get() {
    // Both providers are called on every get(), context first, and a new
    // PushNotificationFactoryImpl results each time; the repository is shared between results only
    // if its binding returns one object.
    return newInstance(contextProvider.get(), storyRepositoryProvider.get());
  }

  public static PushNotificationFactoryImplFactory create(Provider<Context> contextProvider,
      Provider<StoryRepository> storyRepositoryProvider) {
    return new PushNotificationFactoryImplFactory(contextProvider, storyRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so the caller must supply both values in constructor order.
   */
  public static PushNotificationFactoryImpl newInstance(Context context,
      StoryRepository storyRepository) {
    return new PushNotificationFactoryImpl(context, storyRepository);
  }
}
