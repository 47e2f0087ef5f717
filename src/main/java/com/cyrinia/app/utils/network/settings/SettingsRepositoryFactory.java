/*
 * Dagger factory for SettingsRepositoryImpl, which takes 24 collaborators ranging from navigation,
 * warning and privacy settings repositories to user info, deletion and feature manifest APIs,
 * analytics and review. The constructor, or create, stores one provider per collaborator. get
 * resolves all 24 and passes them to newInstance, which runs the constructor. Nothing is cached
 * here, so each get builds a fresh repository and asks every provider again. Positional order is
 * the contract: the constructor, create, get and newInstance all list the collaborators in the
 * same sequence, and that sequence differs from the field declaration order.
 */
package com.cyrinia.app.utils.network.settings;

import app.analytics.AnalyticsListener;
import app.colorscheme.ColorSchemeStore;
import app.feature.FeatureManifestApi;
import app.feature.SettingsStore;
import app.settings2.SudoSettings;
import userinfo.UserInfoRepository;
import app.warnings.preventive.PreventiveWarningsSettings;

import com.cyrinia.app.main.settings.AdvanceSettingsRepository;
import com.cyrinia.app.main.settings.DeveloperSettingsRepository;
import com.cyrinia.app.main.settings.NavigationSettingsRepository;
import com.cyrinia.app.main.settings.TrackingSettingsRepository;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository;
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepository;
import com.cyrinia.app.service.warnings.WarningSoundSettings;
import com.cyrinia.app.service.warnings.WarningPreferences;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepository;
import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.location.LanguageProvider;
import com.cyrinia.app.utils.network.review.ReviewRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory<SettingsRepositoryImpl> {
    /**
     * Fields are declared roughly alphabetically, while every method uses the constructor's
     * positional order; the notes below give each field's held type and position where the name
     * alone does not show it.
     */
    private final Provider<AdvanceSettingsRepository> advanceSettingsProvider;
    private final Provider<PrivacySettingsRepository> privacySettingsProvider;
    private final Provider<ColorSchemeStore> colorSchemeStoreProvider;
    private final Provider<FavoriteDestinationRepository> favoriteDestinationsProvider;
    /**
     * Provider of PreventiveWarningsSettings, filled from the 23rd constructor parameter and
     * passed as the 23rd argument in get.
     */
    private final Provider<PreventiveWarningsSettings> lauzhackWarningSettingProvider;
    /**
     * Provider of the LanguageProvider, seventh in the positional order.
     */
    private final Provider<LanguageProvider> locationProvider;
    private final Provider<NavigationSettingsRepository> navigationSettingsProvider;
    private final Provider<RoadHazardNotificationRepository> roadHazardNotificationProvider;
    /**
     * Provider of the AnalyticsListener, seventeenth in order.
     */
    private final Provider<AnalyticsListener> settingsAnalyticsProvider;
    private final Provider<SettingsStore> settingsStoreProvider;
    private final Provider<SpeedCameraNotificationRepository> speedCameraNotificationProvider;
    private final Provider<DeveloperSettingsRepository> developerSettingsProvider;
    private final Provider<TrackingSettingsRepository> trackingSettingsProvider;
    /**
     * Provider of WarningPreferences, fifth in order.
     */
    private final Provider<WarningPreferences> warningNotifierProvider;
    /**
     * Provider of WarningSoundSettings, sixth in order.
     */
    private final Provider<WarningSoundSettings> warningServiceProvider;
    /**
     * Provider of WarningEventProvider, fourteenth in order.
     */
    private final Provider<WarningEventProvider> warningTrackerProvider;
    /**
     * Provider of FeatureManifestApi, eighteenth in order.
     */
    private final Provider<FeatureManifestApi> settingsApiProvider;
    /**
     * Provider of UserSettingsApi, eighth in order.
     */
    private final Provider<UserSettingsApi> trackingHelperProvider;
    private final Provider<UserDeleteApi> userDeleteProvider;
    private final Provider<ReviewRepository> reviewRepositoryProvider;
    private final Provider<SudoSettings> sudoSettingsProvider;
    /**
     * Provider of UserIdentifier, the 24th and last collaborator.
     */
    private final Provider<UserIdentifier> analyticsEventsProvider;
    private final Provider<UserInfoApi> userInfoApiProvider;
    /**
     * Holds the UserInfoRepository, twelfth in order, and is separate from userInfoApiProvider
     * above, which holds UserInfoApi, fifteenth in order.
     */
    private final Provider<UserInfoRepository> userInfoProvider;

    /**
     * Every parameter has a different Provider type, and generic types are invariant, so two
     * providers passed in swapped positions fail to compile rather than wiring the wrong
     * collaborator.
     */
    public SettingsRepositoryFactory(Provider<NavigationSettingsRepository> provider, Provider<SpeedCameraNotificationRepository> provider2, Provider<RoadHazardNotificationRepository> provider3, Provider<AdvanceSettingsRepository> provider4, Provider<WarningPreferences> provider5, Provider<WarningSoundSettings> provider6, Provider<LanguageProvider> provider7, Provider<UserSettingsApi> provider8, Provider<DeveloperSettingsRepository> provider9, Provider<SudoSettings> provider10, Provider<PrivacySettingsRepository> provider11, Provider<UserInfoRepository> provider12, Provider<TrackingSettingsRepository> provider13, Provider<WarningEventProvider> provider14, Provider<UserInfoApi> provider15, Provider<UserDeleteApi> provider16, Provider<AnalyticsListener> provider17, Provider<FeatureManifestApi> provider18, Provider<SettingsStore> provider19, Provider<ColorSchemeStore> provider20, Provider<ReviewRepository> provider21, Provider<FavoriteDestinationRepository> provider22, Provider<PreventiveWarningsSettings> provider23, Provider<UserIdentifier> provider24) {
        // Assignments follow parameter order rather than field order; for example provider8 goes
        // to trackingHelperProvider and provider23 goes to lauzhackWarningSettingProvider.
        this.navigationSettingsProvider = provider;
        this.speedCameraNotificationProvider = provider2;
        this.roadHazardNotificationProvider = provider3;
        this.advanceSettingsProvider = provider4;
        this.warningNotifierProvider = provider5;
        this.warningServiceProvider = provider6;
        this.locationProvider = provider7;
        this.trackingHelperProvider = provider8;
        this.developerSettingsProvider = provider9;
        this.sudoSettingsProvider = provider10;
        this.privacySettingsProvider = provider11;
        this.userInfoProvider = provider12;
        this.trackingSettingsProvider = provider13;
        this.warningTrackerProvider = provider14;
        this.userInfoApiProvider = provider15;
        this.userDeleteProvider = provider16;
        this.settingsAnalyticsProvider = provider17;
        this.settingsApiProvider = provider18;
        this.settingsStoreProvider = provider19;
        this.colorSchemeStoreProvider = provider20;
        this.reviewRepositoryProvider = provider21;
        this.favoriteDestinationsProvider = provider22;
        this.lauzhackWarningSettingProvider = provider23;
        this.analyticsEventsProvider = provider24;
    }

    @Override
    public SettingsRepositoryImpl get() {
        // Java evaluates arguments left to right, so the navigation settings provider is queried
        // first and the UserIdentifier provider last; if any provider throws, the ones after it
        // are never asked and no repository is built.
        return newInstance(this.navigationSettingsProvider.get(), this.speedCameraNotificationProvider.get(), this.roadHazardNotificationProvider.get(), this.advanceSettingsProvider.get(), this.warningNotifierProvider.get(), this.warningServiceProvider.get(), this.locationProvider.get(), this.trackingHelperProvider.get(), this.developerSettingsProvider.get(), this.sudoSettingsProvider.get(), this.privacySettingsProvider.get(), this.userInfoProvider.get(), this.trackingSettingsProvider.get(), this.warningTrackerProvider.get(), this.userInfoApiProvider.get(), this.userDeleteProvider.get(), this.settingsAnalyticsProvider.get(), this.settingsApiProvider.get(), this.settingsStoreProvider.get(), this.colorSchemeStoreProvider.get(), this.reviewRepositoryProvider.get(), this.favoriteDestinationsProvider.get(), this.lauzhackWarningSettingProvider.get(), this.analyticsEventsProvider.get());
    }

    /**
     * Forwards the 24 providers unchanged and in the same order to the constructor; no provider is
     * called here, so resolution waits until get.
     */
    public static SettingsRepositoryFactory create(Provider<NavigationSettingsRepository> provider, Provider<SpeedCameraNotificationRepository> provider2, Provider<RoadHazardNotificationRepository> provider3, Provider<AdvanceSettingsRepository> provider4, Provider<WarningPreferences> provider5, Provider<WarningSoundSettings> provider6, Provider<LanguageProvider> provider7, Provider<UserSettingsApi> provider8, Provider<DeveloperSettingsRepository> provider9, Provider<SudoSettings> provider10, Provider<PrivacySettingsRepository> provider11, Provider<UserInfoRepository> provider12, Provider<TrackingSettingsRepository> provider13, Provider<WarningEventProvider> provider14, Provider<UserInfoApi> provider15, Provider<UserDeleteApi> provider16, Provider<AnalyticsListener> provider17, Provider<FeatureManifestApi> provider18, Provider<SettingsStore> provider19, Provider<ColorSchemeStore> provider20, Provider<ReviewRepository> provider21, Provider<FavoriteDestinationRepository> provider22, Provider<PreventiveWarningsSettings> provider23, Provider<UserIdentifier> provider24) {
        return new SettingsRepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24);
    }

    /**
     * Builds the repository from collaborators that are already resolved, so a caller holding the
     * objects can skip the providers; the argument order mirrors SettingsRepositoryImpl's
     * constructor one to one.
     */
    public static SettingsRepositoryImpl newInstance(NavigationSettingsRepository navigationSettingsRepository, SpeedCameraNotificationRepository speedCameraNotificationRepository, RoadHazardNotificationRepository roadHazardNotificationRepository, AdvanceSettingsRepository advanceSettingsRepository, WarningPreferences warningPreferences, WarningSoundSettings warningSoundSettings, LanguageProvider languageProvider, UserSettingsApi userSettingsApi, DeveloperSettingsRepository developerSettingsRepository, SudoSettings sudoSettings, PrivacySettingsRepository privacySettingsRepository, UserInfoRepository userInfoRepository, TrackingSettingsRepository trackingSettingsRepository, WarningEventProvider warningEventProvider, UserInfoApi userInfoApi, UserDeleteApi userDeleteApi, AnalyticsListener analyticsListener, FeatureManifestApi featureManifestApi, SettingsStore settingsStore, ColorSchemeStore colorSchemeStore, ReviewRepository reviewRepository, FavoriteDestinationRepository favoriteDestinationRepository, PreventiveWarningsSettings preventiveWarningsSettings, UserIdentifier userIdentifier) {
        // No null check is made here; each collaborator goes to the constructor as given.
        SettingsRepositoryImpl settingsRepositoryImpl = new SettingsRepositoryImpl(navigationSettingsRepository, speedCameraNotificationRepository, roadHazardNotificationRepository, advanceSettingsRepository, warningPreferences, warningSoundSettings, languageProvider, userSettingsApi, developerSettingsRepository, sudoSettings, privacySettingsRepository, userInfoRepository, trackingSettingsRepository, warningEventProvider, userInfoApi, userDeleteApi, analyticsListener, featureManifestApi, settingsStore, colorSchemeStore, reviewRepository, favoriteDestinationRepository, preventiveWarningsSettings, userIdentifier);
        return settingsRepositoryImpl;
    }
}
