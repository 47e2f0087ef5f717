/*
 * Builds WarningTypesPresenter objects from six providers. The constructor and create store them.
 * get asks each provider for an object, left to right in parameter order, and passes the results
 * to newInstance, which calls the presenter constructor. No presenter is cached in this class, so
 * every get call yields a new presenter, while the objects it receives depend on how each provider
 * is bound.
 */
package com.cyrinia.app.main.settings.warning_types;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.settings.SettingsContract;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.location.CountryCodeValidator;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarningTypesPresenter_Factory
        implements Factory<WarningTypesPresenter> {
    private final Provider<SettingsContract.Model> modelProvider;

    /**
     * Holds a Provider of WarningEventProvider. The newInstance parameter with the same name is
     * the WarningEventProvider itself, not this field.
     */
    private final Provider<WarningEventProvider> eventProvider;

    /**
     * This javax Provider wraps a type that is itself named CyriniaDeviceStateProvider. Its get()
     * yields that object, and that object is what the presenter receives.
     */
    private final Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider;

    /**
     * Yields a UserSettingsManager, despite the field name.
     */
    private final Provider<UserSettingsManager> settingsRepositoryProvider;

    private final Provider<CountryCodeValidator> countryCodeValidatorProvider;

    private final Provider<UserIdentifier> identifyUserProvider;

    /**
     * The providers are stored without checks. A null one only fails, with a NullPointerException,
     * when get calls it.
     */
    public WarningTypesPresenter_Factory(Provider<SettingsContract.Model> modelProvider,
            Provider<WarningEventProvider> eventProvider,
            Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
            Provider<UserSettingsManager> settingsRepositoryProvider,
            Provider<CountryCodeValidator> countryCodeValidatorProvider,
            Provider<UserIdentifier> identifyUserProvider) {
        this.modelProvider = modelProvider;
        this.eventProvider = eventProvider;
        this.cyriniaDeviceStateProvider = cyriniaDeviceStateProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.countryCodeValidatorProvider = countryCodeValidatorProvider;
        this.identifyUserProvider = identifyUserProvider;
    }

    public static WarningTypesPresenter_Factory create(Provider<SettingsContract.Model> modelProvider,
            Provider<WarningEventProvider> eventProvider,
            Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
            Provider<UserSettingsManager> settingsRepositoryProvider,
            Provider<CountryCodeValidator> countryCodeValidatorProvider,
            Provider<UserIdentifier> identifyUserProvider) {
        return new WarningTypesPresenter_Factory(modelProvider, eventProvider, cyriniaDeviceStateProvider,
                settingsRepositoryProvider, countryCodeValidatorProvider, identifyUserProvider);
    }

    /**
     * The argument order must match the WarningTypesPresenter constructor. Here the event provider
     * is second and the device state third, unlike PreventiveWarningsPresenter_Factory, where the
     * event provider is last.
     */
    public static WarningTypesPresenter newInstance(SettingsContract.Model model,
            WarningEventProvider eventProvider, CyriniaDeviceStateProvider cyriniaDeviceState,
            UserSettingsManager settingsRepository, CountryCodeValidator countryCodeValidator,
            UserIdentifier identifyUser) {
        return new WarningTypesPresenter(model, eventProvider, cyriniaDeviceState, settingsRepository,
                countryCodeValidator, identifyUser);
    }

    /**
     * If a provider throws, the providers after it are not asked and no presenter is returned.
     */
    @Override
    public WarningTypesPresenter get() {
        return newInstance(modelProvider.get(), eventProvider.get(), cyriniaDeviceStateProvider.get(),
                settingsRepositoryProvider.get(), countryCodeValidatorProvider.get(),
                identifyUserProvider.get());
    }
}
