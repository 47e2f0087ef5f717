/*
 * Dagger factory for LocationCollector. get() resolves a LocationCollectorImpl through its
 * provider and returns it via AppModule's internal binding method.
 */
package app.di;

import app.tracking.LocationCollectorImpl;
import app.tracking.LocationCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LocationCollector from AppModule.provideLocationCollector.
 */
public final class AppModule_ProvideLocationCollectorFactory implements Factory<LocationCollector> {
  private final AppModule module;

  private final Provider<LocationCollectorImpl> collectorProvider;

  public AppModule_ProvideLocationCollectorFactory(AppModule module, Provider<LocationCollectorImpl> collectorProvider) {
    this.module = module;
    this.collectorProvider = collectorProvider;
  }

  @Override
  public LocationCollector get() {
    return provideLocationCollector(module, collectorProvider.get());
  }

  public static AppModule_ProvideLocationCollectorFactory create(AppModule module,
      Provider<LocationCollectorImpl> collectorProvider) {
    return new AppModule_ProvideLocationCollectorFactory(module, collectorProvider);
  }

  /**
   * The module method is internal in Kotlin, so from Java it is reached under the name
   * provideLocationCollector$app. checkNotNullFromProvides then throws if that call returned null.
   */
  public static LocationCollector provideLocationCollector(AppModule instance, LocationCollectorImpl collector) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationCollector$app(collector));
  }
}
