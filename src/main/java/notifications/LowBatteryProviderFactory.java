/*
 * Dagger factory that keeps the Context provider and reads it again on each get(); create() and
 * newInstance() are static entry points for the component.
 */
package notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LowBatteryProvider from the context on each get().
 */
@SuppressWarnings("all")
public final class LowBatteryProviderFactory implements Factory<LowBatteryProvider> {
  private final Provider<Context> contextProvider;

  public LowBatteryProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LowBatteryProvider get() {
    return newInstance(contextProvider.get());
  }

  public static LowBatteryProviderFactory create(Provider<Context> contextProvider) {
    return new LowBatteryProviderFactory(contextProvider);
  }

  /**
   * Builds a LowBatteryProvider without a factory, for callers that already hold a Context.
   */
  public static LowBatteryProvider newInstance(Context context) {
    return new LowBatteryProvider(context);
  }
}
