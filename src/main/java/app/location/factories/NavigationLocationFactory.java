/*
 * Dagger Factory that constructs a TtsVoiceAnnouncer directly from a DistanceFormatter, an Android
 * Context, a SoundPlayer, a LanguageProvider and a NavigationSettingsRepository. Unlike the
 * analytics factories, it uses no module and no null check: the static provideLocation simply
 * calls the constructor. get() resolves the five providers and delegates to provideLocation, so
 * every call yields a new announcer.
 */
package app.location.factories;

import android.content.Context;

import app.sound.SoundPlayer;

import com.cyrinia.app.main.settings.NavigationSettingsRepository;
import com.cyrinia.app.utils.location.DistanceFormatter;
import com.cyrinia.app.utils.location.LanguageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationLocationFactory implements Factory<TtsVoiceAnnouncer> {

    private final Provider<DistanceFormatter> distanceFormatterProvider;

    private final Provider<Context> contextProvider;

    private final Provider<SoundPlayer> soundPlayerProvider;

    /**
     * Supplies the LanguageProvider that is passed fourth to the TtsVoiceAnnouncer constructor.
     */
    private final Provider<LanguageProvider> localeProvider;

    private final Provider<NavigationSettingsRepository> navigationSettingsProvider;

    public NavigationLocationFactory(Provider<DistanceFormatter> distanceFormatterProvider,
                                     Provider<Context> contextProvider, Provider<SoundPlayer> soundPlayerProvider,
                                     Provider<LanguageProvider> localeProvider, Provider<NavigationSettingsRepository> navigationSettingsProvider) {
        this.distanceFormatterProvider = distanceFormatterProvider;
        this.contextProvider = contextProvider;
        this.soundPlayerProvider = soundPlayerProvider;
        this.localeProvider = localeProvider;
        this.navigationSettingsProvider = navigationSettingsProvider;
    }

    public static NavigationLocationFactory create(Provider<DistanceFormatter> distanceFormatterProvider,
                                                   Provider<Context> contextProvider, Provider<SoundPlayer> soundPlayerProvider,
                                                   Provider<LanguageProvider> localeProvider, Provider<NavigationSettingsRepository> navigationSettingsProvider) {
        return new NavigationLocationFactory(distanceFormatterProvider, contextProvider, soundPlayerProvider, localeProvider, navigationSettingsProvider);
    }

    /**
     * Inside this static method, localeProvider is the resolved LanguageProvider, not the Provider
     * field. The argument order matches the TtsVoiceAnnouncer constructor one for one.
     */
    public static TtsVoiceAnnouncer provideLocation(DistanceFormatter distanceFormatter, Context context,
                                                    SoundPlayer soundPlayer, LanguageProvider localeProvider, NavigationSettingsRepository navigationSettingsRepository) {
        return new TtsVoiceAnnouncer(distanceFormatter, context, soundPlayer, localeProvider, navigationSettingsRepository);
    }

    @Override
    public TtsVoiceAnnouncer get() {
        // Providers are resolved left to right, distance formatter first and navigation settings
        // last. A failing provider stops the call before any announcer is built.
        return provideLocation
                (distanceFormatterProvider.get(), contextProvider.get(), soundPlayerProvider.get(), localeProvider.get(),
                        navigationSettingsProvider.get());
    }
}
