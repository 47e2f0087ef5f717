/*
 * Exposes a SpeedCameraWarningFormatter as the WarningFormatterContract binding by passing it
 * through ServiceModule.provideValidator, with the result checked for null.
 */
package com.cyrinia.app.service;

import app.warnings.notify.SpeedCameraWarningFormatter;
import app.warnings.notify.WarningFormatterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<WarningFormatterContract> {
  /**
   * Supplies the concrete formatter; consumers of this factory only see the
   * WarningFormatterContract type.
   */
  private final Provider<SpeedCameraWarningFormatter> speedCameraWarningFormatterProvider;

  public ServiceProviderFactory(
      Provider<SpeedCameraWarningFormatter> speedCameraWarningFormatterProvider) {
    this.speedCameraWarningFormatterProvider = speedCameraWarningFormatterProvider;
  }

  public static ServiceProviderFactory create(
      Provider<SpeedCameraWarningFormatter> speedCameraWarningFormatterProvider) {
    return new ServiceProviderFactory(speedCameraWarningFormatterProvider);
  }

  public static WarningFormatterContract provideService(
      SpeedCameraWarningFormatter speedCameraWarningFormatter) {
    // A null from provideValidator raises a NullPointerException here instead of reaching
    // consumers of the contract.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideValidator(speedCameraWarningFormatter));
  }

  @Override
  public WarningFormatterContract get() {
    // Fetches the formatter again on each call.
    return provideService(speedCameraWarningFormatterProvider.get());
  }
}
