/*
 * Supplies NotificationTokenController to Dagger without calling a constructor directly. It
 * resolves an AuthSessionStore, a NotificationService and an AnalyticsListener from three
 * providers and delegates creation to NotificationModule.provideNotificationTokenController.
 */
package com.cyrinia.app.utils.messaging;

import com.cyrinia.app.utils.network.auth.AuthSessionStore;

import app.analytics.AnalyticsListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagingRepositoryFactory
    implements Factory<NotificationTokenController> {
  private final Provider<AuthSessionStore> authProvider;

  private final Provider<NotificationService> apiProvider;

  private final Provider<AnalyticsListener> analyticsProvider;

  public MessagingRepositoryFactory(
      Provider<AuthSessionStore> authProvider, Provider<NotificationService> apiProvider,
      Provider<AnalyticsListener> analyticsProvider) {
    this.authProvider = authProvider;
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Resolves all three providers on every call before delegating, so each request queries them
   * again.
   */
  @Override
  public NotificationTokenController get() {
    return newInstance(authProvider.get(), apiProvider.get(), analyticsProvider.get());
  }

  public static MessagingRepositoryFactory create(
      Provider<AuthSessionStore> authProvider, Provider<NotificationService> apiProvider,
      Provider<AnalyticsListener> analyticsProvider) {
    return new MessagingRepositoryFactory(authProvider, apiProvider, analyticsProvider);
  }

  /**
   * Creation is left to the module method, so whether each call yields a new controller depends on
   * that method. A null return triggers a NullPointerException from checkNotNullFromProvides.
   */
  public static NotificationTokenController newInstance(
      AuthSessionStore auth, NotificationService api, AnalyticsListener analytics) {
    return Preconditions.checkNotNullFromProvides(
        NotificationModule.provideNotificationTokenController(auth, api, analytics));
  }
}
