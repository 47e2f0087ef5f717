/*
 * Dagger factory for OnboardingProgressImpl, which needs a PreferenceManager, an
 * OnboardingProgressService, device ID, language and app version providers, and a SettingsStore.
 * The constructor keeps one provider for each. get resolves all six left to right and hands them
 * to newInstance, producing a new object per call. Several field names differ from the types they
 * hold, so match fields by constructor position when editing.
 */
package com.cyrinia.app.utils.onboarding_progress;

import app.feature.SettingsStore;
import app.preferences.PreferenceManager;

import com.cyrinia.app.utils.device.AppVersionProvider;
import com.cyrinia.app.utils.device.DeviceIdProvider;
import com.cyrinia.app.utils.location.LanguageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingProgressFactory implements Factory<OnboardingProgressImpl> {
    /**
     * PreferenceManager provider, first position.
     */
    private final Provider<PreferenceManager> analyticsProvider;
    /**
     * AppVersionProvider provider, fifth position.
     */
    private final Provider<AppVersionProvider> deviceInfoProvider;
    /**
     * DeviceIdProvider provider, third position.
     */
    private final Provider<DeviceIdProvider> deviceStateProvider;
    /**
     * LanguageProvider provider, fourth position.
     */
    private final Provider<LanguageProvider> locationProvider;
    /**
     * OnboardingProgressService provider, second position.
     */
    private final Provider<OnboardingProgressService> preferencesProvider;
    private final Provider<SettingsStore> settingsStoreProvider;

    /**
     * The positional order is PreferenceManager, OnboardingProgressService, DeviceIdProvider,
     * LanguageProvider, AppVersionProvider, SettingsStore, and get and newInstance repeat it.
     */
    public OnboardingProgressFactory(Provider<PreferenceManager> provider, Provider<OnboardingProgressService> provider2, Provider<DeviceIdProvider> provider3, Provider<LanguageProvider> provider4, Provider<AppVersionProvider> provider5, Provider<SettingsStore> provider6) {
        this.analyticsProvider = provider;
        this.preferencesProvider = provider2;
        this.deviceStateProvider = provider3;
        this.locationProvider = provider4;
        this.deviceInfoProvider = provider5;
        this.settingsStoreProvider = provider6;
    }

    @Override
    public OnboardingProgressImpl get() {
        return newInstance(this.analyticsProvider.get(), this.preferencesProvider.get(), this.deviceStateProvider.get(), this.locationProvider.get(), this.deviceInfoProvider.get(), this.settingsStoreProvider.get());
    }

    public static OnboardingProgressFactory create(Provider<PreferenceManager> provider, Provider<OnboardingProgressService> provider2, Provider<DeviceIdProvider> provider3, Provider<LanguageProvider> provider4, Provider<AppVersionProvider> provider5, Provider<SettingsStore> provider6) {
        return new OnboardingProgressFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static OnboardingProgressImpl newInstance(PreferenceManager preferenceManager, OnboardingProgressService onboardingProgressService, DeviceIdProvider deviceIdProvider, LanguageProvider languageProvider, AppVersionProvider appVersionProvider, SettingsStore settingsStore) {
        OnboardingProgressImpl onboardingProgressImpl = new OnboardingProgressImpl(preferenceManager, onboardingProgressService, deviceIdProvider, languageProvider, appVersionProvider, settingsStore);
        return onboardingProgressImpl;
    }
}
