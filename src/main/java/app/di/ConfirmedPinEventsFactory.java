/*
 * Produces a RouteDataReporter by handing a CdpClient and a LocationCollector to
 * AnalyticsModule.provideConfirmedPinEvents. Instances come from create or the constructor, with
 * the module and two providers. get() resolves both providers on each call and routes them through
 * the static provideEvent, which can also be called directly when the instances are already at
 * hand.
 */
package app.di;

import app.tracking.LocationCollector;

import com.cyrinia.app.utils.analytics.events.RouteDataReporter;
import com.cyrinia.cdp.CdpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmedPinEventsFactory implements Factory<RouteDataReporter> {
    private final AnalyticsModule module;
    private final Provider<CdpClient> cdpProvider;
    private final Provider<LocationCollector> dependencyProvider;

    public ConfirmedPinEventsFactory(AnalyticsModule module, Provider<CdpClient> cdpProvider, Provider<LocationCollector> dependencyProvider) {
        this.module = module;
        this.cdpProvider = cdpProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ConfirmedPinEventsFactory create(AnalyticsModule module, Provider<CdpClient> cdpProvider, Provider<LocationCollector> dependencyProvider) {
        return new ConfirmedPinEventsFactory(module, cdpProvider, dependencyProvider);
    }

    public static RouteDataReporter provideEvent(AnalyticsModule module, CdpClient cdp, LocationCollector dependency) {
        // A null from provideConfirmedPinEvents raises NullPointerException here instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(module.provideConfirmedPinEvents(cdp, dependency));
    }

    @Override // javax.inject.Provider
    public RouteDataReporter get() {
        return provideEvent(this.module, this.cdpProvider.get(), this.dependencyProvider.get());
    }
}
