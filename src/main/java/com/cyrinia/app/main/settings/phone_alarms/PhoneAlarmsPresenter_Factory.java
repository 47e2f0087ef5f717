/*
 * Builds PhoneAlarmsPresenter objects from seven providers. The constructor and create only keep
 * the providers. get takes one object from each, in parameter order because Java evaluates
 * arguments left to right, and hands them to newInstance, which calls the presenter constructor.
 * This class keeps no instance between calls, so each get call ends in a new presenter object.
 */
package com.cyrinia.app.main.settings.phone_alarms;

import com.cyrinia.app.main.settings.SettingsContract;
import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;

import dagger.internal.Factory;

import app.analytics.AnalyticsListener;
import app.sound.SoundPlayer;
import app.colorscheme.ColorSchemeStore;
import app.location.factories.VoiceAnnouncer;

import javax.inject.Provider;

public final class PhoneAlarmsPresenter_Factory
        implements Factory<PhoneAlarmsPresenter> {
    private final Provider<SettingsContract.Model> modelProvider;

    private final Provider<AnalyticsListener> analyticsProvider;

    private final Provider<UserSettingsManager> settingsRepositoryProvider;

    /**
     * Provider field names do not all match the types they yield: settingsRepositoryProvider
     * yields a UserSettingsManager, textToSpeechHelperProvider yields a VoiceAnnouncer, and
     * colorSchemeRepositoryProvider yields a ColorSchemeStore.
     */
    private final Provider<SoundPlayer> cyriniaSoundPlayerProvider;

    private final Provider<ColorSchemeStore> colorSchemeRepositoryProvider;

    private final Provider<VoiceAnnouncer> textToSpeechHelperProvider;

    private final Provider<UserIdentifier> identifyUserProvider;

    /**
     * The arguments are stored without checks. A null provider only fails, with a
     * NullPointerException, when get calls it.
     */
    public PhoneAlarmsPresenter_Factory(
            Provider<SettingsContract.Model> modelProvider,
            Provider<AnalyticsListener> analyticsProvider,
            Provider<UserSettingsManager> settingsRepositoryProvider,
            Provider<SoundPlayer> cyriniaSoundPlayerProvider,
            Provider<ColorSchemeStore> colorSchemeRepositoryProvider,
            Provider<VoiceAnnouncer> textToSpeechHelperProvider,
            Provider<UserIdentifier> identifyUserProvider) {
        this.modelProvider = modelProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.cyriniaSoundPlayerProvider = cyriniaSoundPlayerProvider;
        this.colorSchemeRepositoryProvider = colorSchemeRepositoryProvider;
        this.textToSpeechHelperProvider = textToSpeechHelperProvider;
        this.identifyUserProvider = identifyUserProvider;
    }

    public static PhoneAlarmsPresenter_Factory create(
            Provider<SettingsContract.Model> modelProvider,
            Provider<AnalyticsListener> analyticsProvider,
            Provider<UserSettingsManager> settingsRepositoryProvider,
            Provider<SoundPlayer> cyriniaSoundPlayerProvider,
            Provider<ColorSchemeStore> colorSchemeRepositoryProvider,
            Provider<VoiceAnnouncer> textToSpeechHelperProvider,
            Provider<UserIdentifier> identifyUserProvider) {
        return new PhoneAlarmsPresenter_Factory(modelProvider, analyticsProvider,
                settingsRepositoryProvider, cyriniaSoundPlayerProvider, colorSchemeRepositoryProvider,
                textToSpeechHelperProvider, identifyUserProvider);
    }

    /**
     * Builds a presenter from ready objects without any providers. The argument order must match
     * the PhoneAlarmsPresenter constructor exactly, and get relies on this same order.
     */
    public static PhoneAlarmsPresenter newInstance(SettingsContract.Model model,
            AnalyticsListener analytics, UserSettingsManager settingsRepository,
            SoundPlayer cyriniaSoundPlayer, ColorSchemeStore colorSchemeRepository,
            VoiceAnnouncer textToSpeechHelper, UserIdentifier identifyUser) {
        return new PhoneAlarmsPresenter(model, analytics, settingsRepository, cyriniaSoundPlayer,
                colorSchemeRepository, textToSpeechHelper, identifyUser);
    }

    /**
     * If any provider throws, the providers after it are not called and no presenter is built.
     */
    @Override
    public PhoneAlarmsPresenter get() {
        return newInstance(modelProvider.get(), analyticsProvider.get(),
                settingsRepositoryProvider.get(), cyriniaSoundPlayerProvider.get(),
                colorSchemeRepositoryProvider.get(), textToSpeechHelperProvider.get(),
                identifyUserProvider.get());
    }
}
