/*
 * Dagger factory that builds a UserStatisticsRepositoryImpl from a StatisticsApi, a
 * PreferenceManager and a WarningEventProvider; get resolves the three providers in that order and
 * returns a new instance on every call.
 */
package com.cyrinia.app.utils.network.statistics;

import app.preferences.PreferenceManager;

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserStatisticsRepositoryFactory implements Factory<UserStatisticsRepositoryImpl> {
    /**
     * Holds the PreferenceManager provider, the second constructor parameter even though it is
     * declared first.
     */
    private final Provider<PreferenceManager> analyticsProvider;
    private final Provider<StatisticsApi> API;
    private final Provider<WarningEventProvider> warningTrackerProvider;

    /**
     * The parameter order here (API, preferences, warning events) is the order that get and
     * newInstance use; the field declaration order differs.
     */
    public UserStatisticsRepositoryFactory(Provider<StatisticsApi> provider, Provider<PreferenceManager> provider2, Provider<WarningEventProvider> provider3) {
        this.API = provider;
        this.analyticsProvider = provider2;
        this.warningTrackerProvider = provider3;
    }

    @Override
    public UserStatisticsRepositoryImpl get() {
        return newInstance(this.API.get(), this.analyticsProvider.get(), this.warningTrackerProvider.get());
    }

    public static UserStatisticsRepositoryFactory create(Provider<StatisticsApi> provider, Provider<PreferenceManager> provider2, Provider<WarningEventProvider> provider3) {
        return new UserStatisticsRepositoryFactory(provider, provider2, provider3);
    }

    public static UserStatisticsRepositoryImpl newInstance(StatisticsApi statisticsApi, PreferenceManager preferenceManager, WarningEventProvider warningEventProvider) {
        return new UserStatisticsRepositoryImpl(statisticsApi, preferenceManager, warningEventProvider);
    }
}
