/*
 * Dagger factory for MapMatcher. Each get() resolves a MapMatcherImpl through its provider and
 * passes it to AppModule.provideMapMatcher, returning the same object typed as the interface.
 */
package app.di;

import app.mapmatching.MapMatcherImpl;
import app.mapmatching.MapMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the MapMatcher from AppModule.provideMapMatcher.
 */
public final class AppModule_ProvideMapMatcherFactory implements Factory<MapMatcher> {
  private final AppModule module;

  private final Provider<MapMatcherImpl> matcherProvider;

  public AppModule_ProvideMapMatcherFactory(AppModule module, Provider<MapMatcherImpl> matcherProvider) {
    this.module = module;
    this.matcherProvider = matcherProvider;
  }

  @Override
  public MapMatcher get() {
    return provideMapMatcher(module, matcherProvider.get());
  }

  /**
   * Static builder used when wiring the graph; it only forwards to the constructor.
   */
  public static AppModule_ProvideMapMatcherFactory create(AppModule module,
      Provider<MapMatcherImpl> matcherProvider) {
    return new AppModule_ProvideMapMatcherFactory(module, matcherProvider);
  }

  /**
   * A null from the module is turned into a NullPointerException.
   */
  public static MapMatcher provideMapMatcher(AppModule instance, MapMatcherImpl matcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapMatcher(matcher));
  }
}
