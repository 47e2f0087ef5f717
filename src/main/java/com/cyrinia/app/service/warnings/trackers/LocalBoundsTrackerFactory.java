/*
 * Builds LocalBoundsTracker objects from nine injected providers. The providers are stored when
 * the factory is built and are not called until get runs. get then takes one value from each
 * provider and passes them in order to newInstance, which calls the tracker constructor. Each get
 * call therefore builds a new tracker, while each dependency's lifetime is whatever its provider
 * gives. Callers that already hold the dependencies can call newInstance directly and skip the
 * providers.
 */
package com.cyrinia.app.service.warnings.trackers;

import clock.Clock;
import app.feature.SettingsStore;
import com.cyrinia.app.app.initializers.ForegroundStateProvider;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.service.warnings.BoundsFactory;
import com.cyrinia.app.utils.location.LocationService;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LocalBoundsTrackerFactory implements Factory<LocalBoundsTracker> {
    /**
     * Supplies the WarningEventProvider that is passed first to the tracker.
     */
    private final Provider<WarningEventProvider> sourceProvider;

    /**
     * Supplies the LocationService, the second tracker argument.
     */
    private final Provider<LocationService> locationProvider;

    /**
     * Supplies the BoundsFactory that is passed third to the tracker.
     */
    private final Provider<BoundsFactory> warningProvider;

    /**
     * rxProvider yields the Scheduler that the tracker receives as its scheduler argument.
     */
    private final Provider<Scheduler> rxProvider;

    /**
     * These names do not follow the types. authProvider supplies the Clock, fullScreenProvider the
     * CyriniaDeviceStateProvider, initializerProvider the ForegroundStateProvider,
     * networkAuthProvider the AuthSessionStore and pinProvider the SettingsStore.
     */
    private final Provider<Clock> authProvider;

    private final Provider<CyriniaDeviceStateProvider> fullScreenProvider;

    private final Provider<ForegroundStateProvider> initializerProvider;

    private final Provider<AuthSessionStore> networkAuthProvider;

    private final Provider<SettingsStore> pinProvider;

    /**
     * Only stores the providers and calls none of them, so a missing or failing dependency shows
     * up on the first get and not at construction.
     */
    public LocalBoundsTrackerFactory(Provider<WarningEventProvider> sourceProvider,
                                     Provider<LocationService> locationProvider,
                                     Provider<BoundsFactory> warningProvider,
                                     Provider<Scheduler> rxProvider,
                                     Provider<Clock> authProvider,
                                     Provider<CyriniaDeviceStateProvider> fullScreenProvider,
                                     Provider<ForegroundStateProvider> initializerProvider,
                                     Provider<AuthSessionStore> networkAuthProvider,
                                     Provider<SettingsStore> pinProvider) {
        this.sourceProvider = sourceProvider;
        this.locationProvider = locationProvider;
        this.warningProvider = warningProvider;
        this.rxProvider = rxProvider;
        this.authProvider = authProvider;
        this.fullScreenProvider = fullScreenProvider;
        this.initializerProvider = initializerProvider;
        this.networkAuthProvider = networkAuthProvider;
        this.pinProvider = pinProvider;
    }

    /**
     * Static entry point that forwards its arguments to the constructor unchanged.
     */
    public static LocalBoundsTrackerFactory create(Provider<WarningEventProvider> sourceProvider,
                                                   Provider<LocationService> locationProvider,
                                                   Provider<BoundsFactory> warningProvider,
                                                   Provider<Scheduler> rxProvider,
                                                   Provider<Clock> authProvider,
                                                   Provider<CyriniaDeviceStateProvider> fullScreenProvider,
                                                   Provider<ForegroundStateProvider> initializerProvider,
                                                   Provider<AuthSessionStore> networkAuthProvider,
                                                   Provider<SettingsStore> pinProvider) {
        return new LocalBoundsTrackerFactory(sourceProvider, locationProvider,
                warningProvider, rxProvider, authProvider, fullScreenProvider,
                initializerProvider, networkAuthProvider, pinProvider);
    }

    /**
     * Builds a tracker from dependencies that are already resolved and hands them to the
     * LocalBoundsTracker constructor in the order they arrive.
     */
    public static LocalBoundsTracker newInstance(WarningEventProvider eventProvider,
                                                 LocationService locationService,
                                                 BoundsFactory boundsFactory,
                                                 Scheduler scheduler, Clock clock,
                                                 CyriniaDeviceStateProvider deviceStateProvider,
                                                 ForegroundStateProvider foregroundStateProvider,
                                                 AuthSessionStore authSessionStore,
                                                 SettingsStore settingsStore) {
        return new LocalBoundsTracker(eventProvider, locationService, boundsFactory,
                scheduler, clock, deviceStateProvider, foregroundStateProvider, authSessionStore, settingsStore);
    }

    /**
     * Each call resolves every provider once, left to right in argument order, and constructs a
     * new tracker; if any provider throws, the exception propagates and no tracker is returned.
     */
    @Override
    public LocalBoundsTracker get() {
        return newInstance(sourceProvider.get(), locationProvider.get(), warningProvider.get(),
                rxProvider.get(), authProvider.get(), fullScreenProvider.get(), initializerProvider.get(),
                networkAuthProvider.get(), pinProvider.get());
    }
}
