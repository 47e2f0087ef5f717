package com.cyrinia.app.preventive_warning.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import feedback.FeedbackApi;

/**
 * Wraps a single FeedbackApi dependency. The API is looked up afresh on each get(), and every call
 * constructs a new repository.
 */
public final class PreventiveWarningApiRepositoryImplFactory implements Factory<PreventiveWarningApiRepositoryImpl> {
  private final Provider<FeedbackApi> feedbackApiProvider;

  public PreventiveWarningApiRepositoryImplFactory(Provider<FeedbackApi> feedbackApiProvider) {
    this.feedbackApiProvider = feedbackApiProvider;
  }

  public static PreventiveWarningApiRepositoryImplFactory create(
      Provider<FeedbackApi> feedbackApiProvider) {
    return new PreventiveWarningApiRepositoryImplFactory(feedbackApiProvider);
  }

  public static PreventiveWarningApiRepositoryImpl newInstance(FeedbackApi feedbackApi) {
    return new PreventiveWarningApiRepositoryImpl(feedbackApi);
  }

  @Override
  public PreventiveWarningApiRepositoryImpl get() {
    return newInstance(feedbackApiProvider.get());
  }
}
