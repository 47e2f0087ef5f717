/*
 * Dagger Factory for a DataUpdateReporter, built by passing a CdpClient and a LocationCollector to
 * AnalyticsModule.provideReceiveWarningEvents. get() pulls both dependencies from their providers
 * on every call and delegates to the static provideEvent. provideEvent rejects a null result
 * through Preconditions.checkNotNullFromProvides. Nothing is cached, so each get() asks the module
 * again.
 */
package app.di;

import app.tracking.LocationCollector;

import com.cyrinia.app.utils.analytics.events.DataUpdateReporter;
import com.cyrinia.cdp.CdpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmEventFactory implements Factory<DataUpdateReporter> {
    private final AnalyticsModule module;
    private final Provider<CdpClient> cdpProvider;
    private final Provider<LocationCollector> dependencyProvider;

    public AlarmEventFactory(AnalyticsModule module, Provider<CdpClient> cdpProvider, Provider<LocationCollector> dependencyProvider) {
        this.module = module;
        this.cdpProvider = cdpProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static AlarmEventFactory create(AnalyticsModule module, Provider<CdpClient> cdpProvider, Provider<LocationCollector> dependencyProvider) {
        return new AlarmEventFactory(module, cdpProvider, dependencyProvider);
    }

    public static DataUpdateReporter provideEvent(AnalyticsModule module, CdpClient cdp, LocationCollector dependency) {
        // If provideReceiveWarningEvents returns null, this throws NullPointerException instead of
        // returning it.
        return Preconditions.checkNotNullFromProvides(module.provideReceiveWarningEvents(cdp, dependency));
    }

    @Override // javax.inject.Provider
    public DataUpdateReporter get() {
        return provideEvent(this.module, this.cdpProvider.get(), this.dependencyProvider.get());
    }
}
