/*
 * Dagger factory that stores three providers. On each get(), it resolves them in pinStore,
 * pinRepository, statistics order and passes the results to provideInstance, which constructs the
 * model with new.
 */
package com.cyrinia.app.service.warnings.pins;

import com.cyrinia.app.utils.network.statistics.StatisticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PinModelImpl from a PinApi, a PinRepository and a StatisticsRepository.
 */
public final class PinModelImplFactory implements Factory<PinModelImpl> {
  private final Provider<PinApi> pinStore;

  private final Provider<PinRepository> pinRepository;

  private final Provider<StatisticsRepository> statistics;

  public PinModelImplFactory(Provider<PinApi> pinStore,
      Provider<PinRepository> pinRepository, Provider<StatisticsRepository> statistics) {
    this.pinStore = pinStore;
    this.pinRepository = pinRepository;
    this.statistics = statistics;
  }

  @Override
  public PinModelImpl get() {
    // Each call resolves all three providers and returns a new PinModelImpl. A null provider
    // stored by the constructor fails here with a NullPointerException.
    return provideInstance(pinStore.get(), pinRepository.get(), statistics.get());
  }

  public static PinModelImplFactory create(Provider<PinApi> pinStore,
      Provider<PinRepository> pinRepository, Provider<StatisticsRepository> statistics) {
    return new PinModelImplFactory(pinStore, pinRepository, statistics);
  }

  /**
   * Usable without providers when the three dependencies are already at hand.
   */
  public static PinModelImpl provideInstance(PinApi pinStore, PinRepository pinRepository,
      StatisticsRepository statistics) {
    return new PinModelImpl(pinStore, pinRepository, statistics);
  }
}
