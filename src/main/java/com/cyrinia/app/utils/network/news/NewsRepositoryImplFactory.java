/*
 * Builds NewsRepositoryImpl for injection from a NewsService, a PreferenceManager and a Gson. The
 * three providers are stored untouched until get(), which queries them in that order and passes
 * the values to provideNewsRepositoryImpl. That method calls the constructor directly, so each
 * get() yields a separate repository and no null check is applied.
 */
package com.cyrinia.app.utils.network.news;

import app.preferences.PreferenceManager;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepositoryImplFactory implements Factory<NewsRepositoryImpl> {
  private final Provider<NewsService> newsServiceProvider;

  private final Provider<PreferenceManager> userRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public NewsRepositoryImplFactory(Provider<NewsService> newsServiceProvider,
      Provider<PreferenceManager> userRepositoryProvider, Provider<Gson> gsonProvider) {
    this.newsServiceProvider = newsServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    return provideNewsRepositoryImpl(newsServiceProvider.get(), userRepositoryProvider.get(), gsonProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get().
   */
  public static NewsRepositoryImplFactory create(Provider<NewsService> newsServiceProvider,
      Provider<PreferenceManager> userRepositoryProvider, Provider<Gson> gsonProvider) {
    return new NewsRepositoryImplFactory(newsServiceProvider, userRepositoryProvider, gsonProvider);
  }

  public static NewsRepositoryImpl provideNewsRepositoryImpl(NewsService newsService,
      PreferenceManager userRepository, Gson gson) {
    return new NewsRepositoryImpl(newsService, userRepository, gson);
  }
}
