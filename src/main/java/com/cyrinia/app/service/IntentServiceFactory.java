/*
 * Builds a ServiceLauncherImpl in two steps. The constructor receives an AnalyticsListener and an
 * AppUpdateRepository. The serviceIntent field is then filled with an Intent from a third provider
 * through IntentServiceMembersInjector. The Intent is not a constructor argument, so it is set
 * only after the object exists.
 */
package com.cyrinia.app.service;

import android.content.Intent;

import app.analytics.AnalyticsListener;

import com.cyrinia.app.appupdate.AppUpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentServiceFactory implements Factory<ServiceLauncherImpl> {
  private final Provider<AnalyticsListener> analyticsProvider;

  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  private final Provider<Intent> serviceIntentProvider;

  public IntentServiceFactory(Provider<AnalyticsListener> analyticsProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<Intent> serviceIntentProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
    this.serviceIntentProvider = serviceIntentProvider;
  }

  public static IntentServiceFactory create(Provider<AnalyticsListener> analyticsProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<Intent> serviceIntentProvider) {
    return new IntentServiceFactory(analyticsProvider, appUpdateRepositoryProvider, serviceIntentProvider);
  }

  /**
   * Runs the constructor alone; callers who use it directly must then call
   * IntentServiceMembersInjector.injectIntent, because this path does not assign serviceIntent.
   */
  public static ServiceLauncherImpl newInstance(AnalyticsListener analytics,
      AppUpdateRepository appUpdateRepository) {
    return new ServiceLauncherImpl(analytics, appUpdateRepository);
  }

  @Override
  public ServiceLauncherImpl get() {
    ServiceLauncherImpl instance = newInstance(analyticsProvider.get(), appUpdateRepositoryProvider.get());
    // Uses the same setter as the members injector, which keeps both injection paths in step.
    IntentServiceMembersInjector.injectIntent(instance, serviceIntentProvider.get());
    return instance;
  }
}
