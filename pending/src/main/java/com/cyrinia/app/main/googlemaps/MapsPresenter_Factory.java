/*
 * Builds MapsPresenter objects from seventeen collaborators, each kept as a javax.inject Provider.
 * The public constructor and create only store the providers. No provider is asked for anything
 * until get runs, so a missing or failing dependency shows up there, not when the factory is
 * built. get then takes one value from each provider and passes them through newInstance to the
 * MapsPresenter constructor, in that constructor's parameter order.
 */
package com.cyrinia.app.main.googlemaps;

import app.analytics.AnalyticsListener;
import app.feature.SettingsStore;

import com.cyrinia.app.app.initializers.ForegroundStateProvider;
import com.cyrinia.app.main.settings.AdvanceSettingsRepository;
import com.cyrinia.app.main.settings.IgnoredPinsRepository;
import com.cyrinia.app.main.warning.WarnEventNotificationRepository;
import com.cyrinia.app.main.warning.WarnItemsProvider;
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter;
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepository;
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepository;
import com.cyrinia.app.navigation.search_destination.SearchService;
import com.cyrinia.app.onboarding.terms.TermsRepository;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.location.CountryCodeValidator;
import com.cyrinia.app.utils.location.LocationService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MapsPresenter_Factory implements Factory<MapsPresenter> {
    private final Provider<WarningEventProvider> eventProvider;

    /**
     * Supplies the WarnItemsProvider that becomes the presenter's second constructor argument.
     */
    private final Provider<WarnItemsProvider> providerProvider;

    private final Provider<LocationService> locationManagerProvider;

    private final Provider<StandingWarningViewDataConverter> converterProvider;

    /**
     * The presenter receives one RxJava Scheduler. Which thread or pool it stands for is set by
     * its binding, not by this factory.
     */
    private final Provider<Scheduler> schedulerProvider;

    private final Provider<ForegroundStateProvider> appFocusProvider;

    private final Provider<AnalyticsListener> analyticsProvider;

    /**
     * This field and the next have the same type, WarnEventNotificationRepository, so the compiler
     * cannot tell them apart. Only their positions in the constructor, create, newInstance and get
     * keep the road hazard and speed camera repositories from being swapped.
     */
    private final Provider<WarnEventNotificationRepository> roadHazardRepositoryProvider;

    private final Provider<WarnEventNotificationRepository> speedCameraRepositoryProvider;

    private final Provider<CountryCodeValidator> countryCodeValidatorProvider;

    private final Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider;

    private final Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider;

    private final Provider<TermsRepository> termsRepositoryProvider;

    /**
     * Its SettingsStore value reaches the presenter through the newInstance parameter named
     * settingsProvider, fourteenth in order.
     */
    private final Provider<SettingsStore> featureManifestRepositoryProvider;
    private final Provider<RecentDestinationsRepository> recentDestinationsRepositoryProvider;
    private final Provider<SearchService> searchDestinationRepositoryProvider;
    private final Provider<FavoriteDestinationRepository> favoriteDestinationsRepositoryProvider;

    /**
     * Only stores the providers and calls get on none of them, so the dependencies do not have to
     * be ready when the factory is built. The parameter order here must match the order create
     * passes them in.
     */
    public MapsPresenter_Factory(Provider<WarningEventProvider> eventProvider,
            Provider<WarnItemsProvider> providerProvider,
            Provider<LocationService> locationManagerProvider,
            Provider<StandingWarningViewDataConverter> converterProvider,
            Provider<Scheduler> schedulerProvider,
                                 Provider<ForegroundStateProvider> appFocusProvider,
                                 Provider<AnalyticsListener> analyticsProvider,
                                 Provider<WarnEventNotificationRepository> roadHazardRepositoryProvider,
                                 Provider<WarnEventNotificationRepository> speedCameraRepositoryProvider,
                                 Provider<CountryCodeValidator> countryCodeValidatorProvider,
                                 Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider,
                                 Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider,
                                 Provider<TermsRepository> termsRepositoryProvider,
                                 Provider<SettingsStore> featureManifestRepositoryProvider,
                                 Provider<RecentDestinationsRepository> recentDestinationsRepositoryProvider,
                                 Provider<SearchService> searchDestinationRepositoryProvider,
                                 Provider<FavoriteDestinationRepository> favoriteDestinationsRepositoryProvider) {
        this.eventProvider = eventProvider;
        this.providerProvider = providerProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.converterProvider = converterProvider;
        this.schedulerProvider = schedulerProvider;
        this.appFocusProvider = appFocusProvider;
        this.analyticsProvider = analyticsProvider;
        this.roadHazardRepositoryProvider = roadHazardRepositoryProvider;
        this.speedCameraRepositoryProvider = speedCameraRepositoryProvider;
        this.countryCodeValidatorProvider = countryCodeValidatorProvider;
        this.ignoredPinsRepositoryProvider = ignoredPinsRepositoryProvider;
        this.advanceSettingsRepositoryProvider = advanceSettingsRepositoryProvider;
        this.termsRepositoryProvider = termsRepositoryProvider;
        this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
        this.recentDestinationsRepositoryProvider = recentDestinationsRepositoryProvider;
        this.searchDestinationRepositoryProvider = searchDestinationRepositoryProvider;
        this.favoriteDestinationsRepositoryProvider = favoriteDestinationsRepositoryProvider;
    }

    /**
     * Takes the same arguments as the constructor and hands them over one for one. Keep the two
     * WarnEventNotificationRepository providers in the order road hazard, then speed camera,
     * because a swap still compiles.
     */
    public static MapsPresenter_Factory create(Provider<WarningEventProvider> eventProvider,
            Provider<WarnItemsProvider> providerProvider,
            Provider<LocationService> locationManagerProvider,
            Provider<StandingWarningViewDataConverter> converterProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<ForegroundStateProvider> appFocusProvider,
            Provider<AnalyticsListener> analyticsProvider,
            Provider<WarnEventNotificationRepository> roadHazardRepositoryProvider,
            Provider<WarnEventNotificationRepository> speedCameraRepositoryProvider,
            Provider<CountryCodeValidator> countryCodeValidatorProvider,
            Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider,
            Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider,
            Provider<TermsRepository> termsRepositoryProvider,
            Provider<SettingsStore> featureManifestRepositoryProvider,
            Provider<RecentDestinationsRepository> recentDestinationsRepositoryProvider,
            Provider<SearchService> searchDestinationRepositoryProvider,
            Provider<FavoriteDestinationRepository> favoriteDestinationsRepositoryProvider) {
        return new MapsPresenter_Factory(eventProvider, providerProvider, locationManagerProvider, converterProvider, schedulerProvider, appFocusProvider, analyticsProvider, roadHazardRepositoryProvider, speedCameraRepositoryProvider, countryCodeValidatorProvider, ignoredPinsRepositoryProvider, advanceSettingsRepositoryProvider, termsRepositoryProvider, featureManifestRepositoryProvider,
                recentDestinationsRepositoryProvider, searchDestinationRepositoryProvider, favoriteDestinationsRepositoryProvider);
    }

    /**
     * Builds a presenter from ready-made objects, with no providers involved. Every argument goes
     * to the MapsPresenter constructor unchanged and in the same order, and nothing here checks
     * for null.
     */
    public static MapsPresenter newInstance(WarningEventProvider eventProvider,
            WarnItemsProvider warnItemsProvider, LocationService locationManager,
            StandingWarningViewDataConverter converter, Scheduler scheduler,
            ForegroundStateProvider appFocus,
            AnalyticsListener analytics,
            WarnEventNotificationRepository roadHazardRepository,
            WarnEventNotificationRepository speedCameraRepository,
            CountryCodeValidator countryCodeValidator,
            IgnoredPinsRepository ignoredPinsRepository,
            AdvanceSettingsRepository advanceSettingsRepository,
            TermsRepository termsRepository,
            SettingsStore settingsProvider,
            RecentDestinationsRepository recentDestinationsRepository,
            SearchService searchService,
            FavoriteDestinationRepository favoriteDestinationRepository) {
        return new MapsPresenter(eventProvider, warnItemsProvider, locationManager, converter, scheduler, appFocus, analytics, roadHazardRepository, speedCameraRepository, countryCodeValidator, ignoredPinsRepository, advanceSettingsRepository, termsRepository, settingsProvider,
                recentDestinationsRepository, searchService, favoriteDestinationRepository);
    }

    @Override
    public MapsPresenter get() {
        // Each call makes a new MapsPresenter and calls get once on every provider, from left to
        // right. For example, two calls to get make two presenters and 34 provider lookups. If any
        // provider throws, no presenter is created and the exception goes up to the caller.
        return newInstance(eventProvider.get(), providerProvider.get(), locationManagerProvider.get(), converterProvider.get(), schedulerProvider.get(), appFocusProvider.get(), analyticsProvider.get(), roadHazardRepositoryProvider.get() , speedCameraRepositoryProvider.get(), countryCodeValidatorProvider.get(), ignoredPinsRepositoryProvider.get(), advanceSettingsRepositoryProvider.get(), termsRepositoryProvider.get(), featureManifestRepositoryProvider.get(),
                recentDestinationsRepositoryProvider.get(), searchDestinationRepositoryProvider.get(), favoriteDestinationsRepositoryProvider.get());
    }
}
