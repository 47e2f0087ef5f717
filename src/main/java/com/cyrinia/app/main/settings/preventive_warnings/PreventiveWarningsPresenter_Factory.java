/*
 * Builds PreventiveWarningsPresenter objects. get fetches the settings model, UserSettingsManager,
 * UserIdentifier and WarningEventProvider from their providers and passes them to newInstance,
 * which calls the presenter constructor. No instance is kept here, so each get call creates a new
 * presenter.
 */
package com.cyrinia.app.main.settings.preventive_warnings;

import com.cyrinia.app.main.settings.SettingsContract;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreventiveWarningsPresenter_Factory
        implements Factory<PreventiveWarningsPresenter> {
    private final Provider<SettingsContract.Model> modelProvider;

    private final Provider<UserSettingsManager> settingsRepositoryProvider;

    private final Provider<UserIdentifier> identifyUserProvider;

    /**
     * Named eventProvider but holds a Provider of WarningEventProvider. In newInstance the same
     * name refers to the WarningEventProvider itself.
     */
    private final Provider<WarningEventProvider> eventProvider;

    public PreventiveWarningsPresenter_Factory(
            Provider<SettingsContract.Model> modelProvider,
            Provider<UserSettingsManager> settingsRepositoryProvider,
            Provider<UserIdentifier> identifyUserProvider,
            Provider<WarningEventProvider> eventProvider) {
        this.modelProvider = modelProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.identifyUserProvider = identifyUserProvider;
        this.eventProvider = eventProvider;
    }

    public static PreventiveWarningsPresenter_Factory create(
            Provider<SettingsContract.Model> modelProvider,
            Provider<UserSettingsManager> settingsRepositoryProvider,
            Provider<UserIdentifier> identifyUserProvider,
            Provider<WarningEventProvider> eventProvider) {
        return new PreventiveWarningsPresenter_Factory(modelProvider, settingsRepositoryProvider,
                identifyUserProvider, eventProvider);
    }

    /**
     * The argument order follows the presenter constructor: model, settings manager, user
     * identifier, event provider. This differs from WarningTypesPresenter_Factory, where the event
     * provider comes second.
     */
    public static PreventiveWarningsPresenter newInstance(SettingsContract.Model model,
            UserSettingsManager settingsRepository, UserIdentifier identifyUser,
            WarningEventProvider eventProvider) {
        return new PreventiveWarningsPresenter(model, settingsRepository, identifyUser,
                eventProvider);
    }

    /**
     * Providers are called left to right. An exception from one stops the rest, and no presenter
     * is returned.
     */
    @Override
    public PreventiveWarningsPresenter get() {
        return newInstance(modelProvider.get(), settingsRepositoryProvider.get(),
                identifyUserProvider.get(), eventProvider.get());
    }
}
