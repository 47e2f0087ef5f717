/*
 * Builds ReleasableEventTracker objects from eight stored providers. get resolves each provider
 * once and passes the values in a fixed order to newInstance, which calls the tracker constructor,
 * so each call yields a new tracker. Two pairs of dependencies share a type, PayloadFactory and
 * CommandSource. For each pair, only the position in the call tells the tracker which value is the
 * first and which is the second.
 */
package com.cyrinia.app.service.warnings.trackers;

import app.command.CommandSource;
import app.feature.SettingsStore;
import com.cyrinia.app.main.settings.IgnoredPinsRepository;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload.PayloadFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleasableEventTrackerFactory implements Factory<ReleasableEventTracker> {
    private final Provider<WarningEventProvider> sourceProvider;

    /**
     * Its value fills the second constructor slot, ahead of secondBoundsProvider's value. Both are
     * PayloadFactory, so swapping the two in get would still compile but would give each factory
     * the other's role.
     */
    private final Provider<PayloadFactory> firstBoundsProvider;

    private final Provider<PayloadFactory> secondBoundsProvider;

    /**
     * Supplies the WarningFilter, the fourth tracker argument.
     */
    private final Provider<WarningFilter> dataProvider;

    private final Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider;

    /**
     * Supplies the SettingsStore, the sixth tracker argument.
     */
    private final Provider<SettingsStore> pinProvider;

    /**
     * Works like the PayloadFactory pair: this CommandSource fills the seventh slot and
     * secondLocationProvider's value fills the eighth, and only that order tells them apart.
     */
    private final Provider<CommandSource> firstLocationProvider;

    private final Provider<CommandSource> secondLocationProvider;

    /**
     * Stores the providers without resolving any of them, so looking up dependencies waits until
     * get.
     */
    public ReleasableEventTrackerFactory(Provider<WarningEventProvider> sourceProvider,
                                         Provider<PayloadFactory> firstBoundsProvider,
                                         Provider<PayloadFactory> secondBoundsProvider,
                                         Provider<WarningFilter> dataProvider,
                                         Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider,
                                         Provider<SettingsStore> pinProvider,
                                         Provider<CommandSource> firstLocationProvider,
                                         Provider<CommandSource> secondLocationProvider) {
        this.sourceProvider = sourceProvider;
        this.firstBoundsProvider = firstBoundsProvider;
        this.secondBoundsProvider = secondBoundsProvider;
        this.dataProvider = dataProvider;
        this.ignoredPinsRepositoryProvider = ignoredPinsRepositoryProvider;
        this.pinProvider = pinProvider;
        this.firstLocationProvider = firstLocationProvider;
        this.secondLocationProvider = secondLocationProvider;
    }

    public static ReleasableEventTrackerFactory create(Provider<WarningEventProvider> sourceProvider,
                                                       Provider<PayloadFactory> firstBoundsProvider,
                                                       Provider<PayloadFactory> secondBoundsProvider,
                                                       Provider<WarningFilter> dataProvider,
                                                       Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider,
                                                       Provider<SettingsStore> pinProvider,
                                                       Provider<CommandSource> firstLocationProvider,
                                                       Provider<CommandSource> secondLocationProvider) {
        return new ReleasableEventTrackerFactory(sourceProvider, firstBoundsProvider, secondBoundsProvider,
                dataProvider, ignoredPinsRepositoryProvider, pinProvider, firstLocationProvider, secondLocationProvider);
    }

    /**
     * Builds a tracker from values the caller already holds; the argument order is the
     * constructor's, including the first and second order within each same-typed pair.
     */
    public static ReleasableEventTracker newInstance(WarningEventProvider eventProvider, PayloadFactory firstBoundsPayloadFactory,
                                                     PayloadFactory secondBoundsPayloadFactory,
                                                     WarningFilter warningFilter,
                                                     IgnoredPinsRepository ignoredPinsRepository,
                                                     SettingsStore settingsStore, CommandSource firstLocationCommandSource,
                                                     CommandSource secondLocationCommandSource) {
        return new ReleasableEventTracker(eventProvider, firstBoundsPayloadFactory, secondBoundsPayloadFactory,
                warningFilter, ignoredPinsRepository, settingsStore, firstLocationCommandSource, secondLocationCommandSource);
    }

    /**
     * If any provider fails, the failure propagates out of get and no tracker is built.
     */
    @Override
    public ReleasableEventTracker get() {
        return newInstance(sourceProvider.get(), firstBoundsProvider.get(),
                secondBoundsProvider.get(), dataProvider.get(), ignoredPinsRepositoryProvider.get(), pinProvider.get(),
                firstLocationProvider.get(), secondLocationProvider.get());
    }
}
