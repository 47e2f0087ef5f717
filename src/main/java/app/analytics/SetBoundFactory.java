/*
 * Dagger factory that wraps a provided set of AnalyticsListener instances in a
 * CompositeAnalyticsListener.
 */
package app.analytics;

import java.util.Set;

import javax.inject.Provider;

public final class SetBoundFactory implements dagger.internal.Factory<CompositeAnalyticsListener> {
  private final Provider<Set<AnalyticsListener>> setProvider;

  public SetBoundFactory(Provider<Set<AnalyticsListener>> setProvider) {
    this.setProvider = setProvider;
  }

  public static SetBoundFactory create(
      Provider<Set<AnalyticsListener>> setProvider) {
    return new SetBoundFactory(setProvider);
  }

  public static CompositeAnalyticsListener newInstance(Set<AnalyticsListener> setProvider) {
    return new CompositeAnalyticsListener(setProvider);
  }

  @Override
  public CompositeAnalyticsListener get() {
    // The set is fetched from its provider on every call, and a new composite is built each time.
    return newInstance(setProvider.get());
  }
}
