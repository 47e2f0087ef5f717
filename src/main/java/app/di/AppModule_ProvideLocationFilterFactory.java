/*
 * Dagger factory for LocationFilter. get() obtains a DefaultLocationFilter from its provider and
 * passes it through AppModule.provideLocationFilter, which returns it unchanged.
 */
package app.di;

import app.location.DefaultLocationFilter;
import app.location.LocationFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LocationFilter from AppModule.provideLocationFilter.
 */
public final class AppModule_ProvideLocationFilterFactory implements Factory<LocationFilter> {
  private final AppModule module;

  /**
   * Queried on every get(), so whether callers share one filter depends on how this provider is
   * scoped.
   */
  private final Provider<DefaultLocationFilter> filterProvider;

  public AppModule_ProvideLocationFilterFactory(AppModule module, Provider<DefaultLocationFilter> filterProvider) {
    this.module = module;
    this.filterProvider = filterProvider;
  }

  @Override
  public LocationFilter get() {
    return provideLocationFilter(module, filterProvider.get());
  }

  public static AppModule_ProvideLocationFilterFactory create(AppModule module,
      Provider<DefaultLocationFilter> filterProvider) {
    return new AppModule_ProvideLocationFilterFactory(module, filterProvider);
  }

  /**
   * Throws a NullPointerException instead of returning a null filter.
   */
  public static LocationFilter provideLocationFilter(AppModule instance, DefaultLocationFilter filter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationFilter(filter));
  }
}
