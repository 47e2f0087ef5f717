/*
 * Creates PreventiveWarningApiRepositoryImpl instances for Dagger from a single
 * PreventiveWarningApi provider, which is read again on each get.
 */
package com.cyrinia.app.preventive_warning.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import preventive.PreventiveWarningApi;

public final class PreventiveWarningApiRepositoryImplFactory implements Factory<PreventiveWarningApiRepositoryImpl> {
  /**
   * Source of the PreventiveWarningApi passed to each new repository.
   */
  private final Provider<PreventiveWarningApi> feedbackApiProvider;

  public PreventiveWarningApiRepositoryImplFactory(Provider<PreventiveWarningApi> feedbackApiProvider) {
    this.feedbackApiProvider = feedbackApiProvider;
  }

  /**
   * (none)
   */
  public static PreventiveWarningApiRepositoryImplFactory create(
      Provider<PreventiveWarningApi> feedbackApiProvider) {
    return new PreventiveWarningApiRepositoryImplFactory(feedbackApiProvider);
  }

  public static PreventiveWarningApiRepositoryImpl newInstance(PreventiveWarningApi feedbackApi) {
    return new PreventiveWarningApiRepositoryImpl(feedbackApi);
  }

  @Override
  public PreventiveWarningApiRepositoryImpl get() {
    // newInstance does the construction, so get and direct callers build the repository the same
    // way.
    return newInstance(feedbackApiProvider.get());
  }
}
