/*
 * Dagger factory that builds a ReviewRepositoryImpl from a ReviewService, a
 * ParkedDeviceRepository, a PreferenceManager and an Android Context. create wraps the four
 * providers, get pulls one value from each and hands them to newInstance, and newInstance calls
 * the constructor. Nothing is cached, so every get yields a new repository.
 */
package com.cyrinia.app.utils.network.review;

import android.content.Context;

import app.preferences.PreferenceManager;

import com.cyrinia.app.utils.device.ParkedDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewRepositoryFactory implements Factory<ReviewRepositoryImpl> {
    private final Provider<ReviewService> API;
    private final Provider<Context> contextProvider;
    private final Provider<ParkedDeviceRepository> deviceInfoProvider;
    /**
     * Holds the PreferenceManager provider, which is the third constructor argument.
     */
    private final Provider<PreferenceManager> reviewAnalyticsProvider;

    public ReviewRepositoryFactory(Provider<ReviewService> provider, Provider<ParkedDeviceRepository> provider2, Provider<PreferenceManager> provider3, Provider<Context> provider4) {
        this.API = provider;
        this.deviceInfoProvider = provider2;
        this.reviewAnalyticsProvider = provider3;
        this.contextProvider = provider4;
    }

    @Override
    public ReviewRepositoryImpl get() {
        // Arguments are resolved left to right in constructor order, so the ReviewService provider
        // runs first and the Context provider last.
        return newInstance(this.API.get(), this.deviceInfoProvider.get(), this.reviewAnalyticsProvider.get(), this.contextProvider.get());
    }

    public static ReviewRepositoryFactory create(Provider<ReviewService> provider, Provider<ParkedDeviceRepository> provider2, Provider<PreferenceManager> provider3, Provider<Context> provider4) {
        return new ReviewRepositoryFactory(provider, provider2, provider3, provider4);
    }

    public static ReviewRepositoryImpl newInstance(ReviewService reviewService, ParkedDeviceRepository parkedDeviceRepository, PreferenceManager preferenceManager, Context context) {
        return new ReviewRepositoryImpl(reviewService, parkedDeviceRepository, preferenceManager, context);
    }
}
