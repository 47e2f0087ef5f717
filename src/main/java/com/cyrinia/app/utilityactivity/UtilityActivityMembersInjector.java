/*
 * Supplies UtilityActivity's dependencies by writing its fields directly from static methods; the
 * interface's injectMembers throws instead of injecting.
 */
package com.cyrinia.app.utilityactivity;

import app.feature.SettingsStore;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import dagger.MembersInjector;

public final class UtilityActivityMembersInjector implements MembersInjector<UtilityActivity> {
    @Override
    public void injectMembers(UtilityActivity instance) {
        // Members are assigned through the static inject methods.
        throw new UnsupportedOperationException();
    }

    public static void injectTrackerSource(UtilityActivity activity, WarningEventProvider eventProvider) {
        activity.eventProvider = eventProvider;
    }

    /**
     * Stores the SettingsStore in the activity's featureManifestRepository field.
     */
    public static void injectEventSource(UtilityActivity activity,
                                         SettingsStore featureManifestRepository) {
        activity.featureManifestRepository = featureManifestRepository;
    }

    /**
     * The activity's presenter field receives a UtilityView value, stored as passed.
     */
    public static void injectPresenter(UtilityActivity activity, UtilityView presenter) {
        activity.presenter = presenter;
    }
}
