/*
 * Dagger factory that builds a DefaultAnalyticsPropertyInitializer from WarningPreferences, a
 * CyriniaDeviceStateProvider and a UserInfoWriter, each obtained from its own provider.
 */
package app.analytics;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.service.warnings.WarningPreferences;

import javax.inject.Provider;

import registration.UserInfoWriter;

public final class HandlerFactory implements dagger.internal.Factory<DefaultAnalyticsPropertyInitializer> {
  private final Provider<WarningPreferences> warningsProvider;

  private final Provider<CyriniaDeviceStateProvider> initializerProvider;

  private final Provider<UserInfoWriter> dependencyProvider;

  /**
   * Only stores the providers; none is asked for a value until get() runs.
   */
  public HandlerFactory(Provider<WarningPreferences> warningsProvider,
      Provider<CyriniaDeviceStateProvider> initializerProvider,
      Provider<UserInfoWriter> dependencyProvider) {
    this.warningsProvider = warningsProvider;
    this.initializerProvider = initializerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static HandlerFactory create(
      Provider<WarningPreferences> warningsProvider,
      Provider<CyriniaDeviceStateProvider> initializerProvider,
      Provider<UserInfoWriter> dependencyProvider) {
    return new HandlerFactory(warningsProvider, initializerProvider, dependencyProvider);
  }

  /**
   * Builds the initializer directly from ready instances; arguments keep the constructor's order
   * of warnings, device state, then user info writer.
   */
  public static DefaultAnalyticsPropertyInitializer newInstance(
      WarningPreferences warnings, CyriniaDeviceStateProvider initializer,
      UserInfoWriter dependency) {
    return new DefaultAnalyticsPropertyInitializer(warnings, initializer, dependency);
  }

  @Override
  public DefaultAnalyticsPropertyInitializer get() {
    // Each call asks all three providers again and returns a new initializer, so whether
    // dependencies are shared depends on the providers' scopes.
    return newInstance(warningsProvider.get(), initializerProvider.get(),
        dependencyProvider.get());
  }
}
