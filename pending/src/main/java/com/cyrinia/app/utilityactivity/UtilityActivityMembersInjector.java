package com.cyrinia.app.utilityactivity;

import app.feature.SettingsStore;
import com.cyrinia.app.service.warnings.trackers.EventProvider;

import dagger.MembersInjector;

/**
 * Assigns activity fields directly: injectTrackerSource sets eventProvider, injectEventSource sets
 * featureManifestRepository, injectPresenter sets presenter.
 */
public final class UtilityActivityMembersInjector implements MembersInjector<UtilityActivity> {
    public static void injectTrackerSource(UtilityActivity activity, EventProvider eventProvider) {
        activity.eventProvider = eventProvider;
    }

    public static void injectEventSource(UtilityActivity activity,
                                         SettingsStore featureManifestRepository) {
        activity.featureManifestRepository = featureManifestRepository;
    }

    public static void injectPresenter(UtilityActivity activity, UtilityView presenter) {
        activity.presenter = presenter;
    }
}
