/*
 * Dagger factory for PinHandlerImpl. The constructor or create stores four providers. Each get()
 * resolves them in field order and passes the results to provideInstance, which builds a new
 * PinHandlerImpl every time.
 */
package com.cyrinia.app.service.warnings.pinsv3;

import com.cyrinia.app.utils.network.settings.UserSettingsManager;
import com.cyrinia.app.utils.network.statistics.StatisticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinHandlerImplFactory implements Factory<PinHandlerImpl> {
  private final Provider<PinsApi> handlerStore;

  private final Provider<PinV3Repository> pinSource;

  private final Provider<StatisticsRepository> statistics;

  private final Provider<UserSettingsManager> networkSettings;

  public PinHandlerImplFactory(Provider<PinsApi> handlerStore,
      Provider<PinV3Repository> pinSource, Provider<StatisticsRepository> statistics,
      Provider<UserSettingsManager> networkSettings) {
    this.handlerStore = handlerStore;
    this.pinSource = pinSource;
    this.statistics = statistics;
    this.networkSettings = networkSettings;
  }

  @Override
  public PinHandlerImpl get() {
    // The arguments are evaluated left to right, so if one provider throws, the ones after it are
    // not asked and no handler is built.
    return provideInstance(handlerStore.get(), pinSource.get(), statistics.get(), networkSettings.get());
  }

  public static PinHandlerImplFactory create(Provider<PinsApi> handlerStore,
      Provider<PinV3Repository> pinSource, Provider<StatisticsRepository> statistics,
      Provider<UserSettingsManager> networkSettings) {
    return new PinHandlerImplFactory(handlerStore, pinSource, statistics, networkSettings);
  }

  /**
   * Lets callers construct a PinHandlerImpl directly from resolved dependencies, without going
   * through providers.
   */
  public static PinHandlerImpl provideInstance(PinsApi handlerStore, PinV3Repository pinSource,
      StatisticsRepository statistics, UserSettingsManager networkSettings) {
    return new PinHandlerImpl(handlerStore, pinSource, statistics, networkSettings);
  }
}
