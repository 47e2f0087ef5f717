/*
 * Dagger factory for FirmwareUpdater: it keeps one Provider per constructor dependency. In get()
 * it asks each provider for its current value and passes the values to newInstance.
 */
package firmware;

import android.content.Context;
import app.analytics.AnalyticsListener;
import com.cyrinia.app.appupdate.AppUpdateRepository;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new FirmwareUpdater, with no caching here.
 */
public final class FirmwareUpdater_Factory implements Factory<FirmwareUpdater> {
  /**
   * Providers are held rather than values, so each dependency's scoping is left to its own
   * binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<AnalyticsListener> analyticsProvider;

  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  public FirmwareUpdater_Factory(Provider<Context> contextProvider,
      Provider<WarningEventProvider> eventProvider, Provider<AnalyticsListener> analyticsProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.eventProvider = eventProvider;
    this.analyticsProvider = analyticsProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
  }

  @Override
  public FirmwareUpdater get() {
    // The argument order must match FirmwareUpdater's constructor; the four types differ, so a
    // mismatch fails to compile.
    return newInstance(contextProvider.get(), eventProvider.get(), analyticsProvider.get(), appUpdateRepositoryProvider.get());
  }

  public static FirmwareUpdater_Factory create(Provider<Context> contextProvider,
      Provider<WarningEventProvider> eventProvider, Provider<AnalyticsListener> analyticsProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    return new FirmwareUpdater_Factory(contextProvider, eventProvider, analyticsProvider, appUpdateRepositoryProvider);
  }

  /**
   * Static, so the component can build a FirmwareUpdater from values it already holds, without a
   * factory instance.
   */
  public static FirmwareUpdater newInstance(Context context, WarningEventProvider eventProvider,
      AnalyticsListener analytics, AppUpdateRepository appUpdateRepository) {
    return new FirmwareUpdater(context, eventProvider, analytics, appUpdateRepository);
  }
}
