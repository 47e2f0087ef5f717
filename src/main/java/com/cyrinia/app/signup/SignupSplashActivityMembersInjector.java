/*
 * Sets the dependencies of SignupSplashActivity through static methods, each writing one field of
 * the given activity directly; the generic injectMembers entry point throws instead of injecting.
 */
package com.cyrinia.app.signup;

import app.feature.SettingsStore;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.device.WhitelistRepository;

import dagger.MembersInjector;

public final class SignupSplashActivityMembersInjector implements MembersInjector<SignupSplashActivity> {
    @Override
    public void injectMembers(SignupSplashActivity instance) {
        // Members are assigned through the static inject methods.
        throw new UnsupportedOperationException();
    }

    /**
     * Writes the activity's settingsStore field; the value is stored as passed, with no null
     * check.
     */
    public static void injectEventSource(SignupSplashActivity activity, SettingsStore settingsStore) {
        activity.settingsStore = settingsStore;
    }

    public static void injectDeviceSource(SignupSplashActivity activity, WhitelistRepository deviceInfo) {
        activity.deviceInfo = deviceInfo;
    }

    public static void injectTrackerSource(SignupSplashActivity activity, WarningEventProvider eventProvider) {
        activity.eventProvider = eventProvider;
    }

    /**
     * Stores the SignupPresenter in the activity's presenter field.
     */
    public static void injectCallback(SignupSplashActivity activity, SignupPresenter presenter) {
        activity.presenter = presenter;
    }
}
