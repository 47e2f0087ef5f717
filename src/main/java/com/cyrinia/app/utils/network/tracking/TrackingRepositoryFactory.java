/*
 * Dagger factory wrapping one TrackingApi provider; get resolves it and constructs a new
 * TrackingRepositoryImpl on every call, while newInstance serves callers that already hold a
 * TrackingApi.
 */
package com.cyrinia.app.utils.network.tracking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingRepositoryFactory implements Factory<TrackingRepositoryImpl> {
    /**
     * Holds the TrackingApi provider, the only dependency.
     */
    private final Provider<TrackingApi> trackingHelperProvider;

    public TrackingRepositoryFactory(Provider<TrackingApi> provider) {
        this.trackingHelperProvider = provider;
    }

    @Override
    public TrackingRepositoryImpl get() {
        return newInstance(this.trackingHelperProvider.get());
    }

    public static TrackingRepositoryFactory create(Provider<TrackingApi> provider) {
        return new TrackingRepositoryFactory(provider);
    }

    public static TrackingRepositoryImpl newInstance(TrackingApi trackingApi) {
        return new TrackingRepositoryImpl(trackingApi);
    }
}
