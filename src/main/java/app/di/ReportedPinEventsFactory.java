/*
 * Creates a DataSink through AnalyticsModule.provideReportedPinEvents, feeding it a CdpClient and
 * a LocationCollector. The constructor or create stores the module with both providers. Each get()
 * resolves the providers, CdpClient first, and calls the static provideEvent, which callers
 * already holding both instances can use directly.
 */
package app.di;

import app.tracking.LocationCollector;

import com.cyrinia.app.utils.analytics.events.DataSink;
import com.cyrinia.cdp.CdpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportedPinEventsFactory implements Factory<DataSink> {
    private final AnalyticsModule module;
    private final Provider<CdpClient> cdpProvider;
    private final Provider<LocationCollector> dependencyProvider;

    public ReportedPinEventsFactory(AnalyticsModule module, Provider<CdpClient> cdpProvider, Provider<LocationCollector> dependencyProvider) {
        this.module = module;
        this.cdpProvider = cdpProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ReportedPinEventsFactory create(AnalyticsModule module, Provider<CdpClient> cdpProvider, Provider<LocationCollector> dependencyProvider) {
        return new ReportedPinEventsFactory(module, cdpProvider, dependencyProvider);
    }

    public static DataSink provideEvent(AnalyticsModule module, CdpClient cdp, LocationCollector dependency) {
        // A null from the module becomes a NullPointerException rather than a returned value.
        return Preconditions.checkNotNullFromProvides(module.provideReportedPinEvents(cdp, dependency));
    }

    @Override // javax.inject.Provider
    public DataSink get() {
        return provideEvent(this.module, this.cdpProvider.get(), this.dependencyProvider.get());
    }
}
