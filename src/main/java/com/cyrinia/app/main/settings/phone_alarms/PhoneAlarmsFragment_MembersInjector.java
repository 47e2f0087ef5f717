/*
 * Sets the presenter, handler and preference manager on a PhoneAlarmsFragment that already exists,
 * and passes the dispatching Android injector to its DaggerFragment base. The constructor and
 * create only store the four providers. Nothing is fetched until injectMembers runs, which takes
 * one object from each provider and writes it through the static setters. Those setters assign the
 * fields directly, so the fragment's fields are not private to its class.
 */
package com.cyrinia.app.main.settings.phone_alarms;

import app.preferences.PreferenceManager;

import android.os.Handler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PhoneAlarmsFragment_MembersInjector
        implements MembersInjector<PhoneAlarmsFragment> {
    /**
     * Its object goes to the DaggerFragment base through DaggerFragment_MembersInjector, not to a
     * field declared on PhoneAlarmsFragment.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<PhoneAlarmsContract.Presenter> presenterProvider;

    private final Provider<Handler> handlerProvider;

    private final Provider<PreferenceManager> preferenceManagerProvider;

    public PhoneAlarmsFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<PhoneAlarmsContract.Presenter> presenterProvider,
            Provider<Handler> handlerProvider,
            Provider<PreferenceManager> preferenceManagerProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
        this.handlerProvider = handlerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    /**
     * Returns the injector typed as the MembersInjector interface and behaves exactly like the
     * constructor.
     */
    public static MembersInjector<PhoneAlarmsFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<PhoneAlarmsContract.Presenter> presenterProvider,
            Provider<Handler> handlerProvider,
            Provider<PreferenceManager> preferenceManagerProvider) {
        return new PhoneAlarmsFragment_MembersInjector(androidInjectorProvider, presenterProvider,
                handlerProvider, preferenceManagerProvider);
    }

    @Override
    public void injectMembers(PhoneAlarmsFragment instance) {
        // Each provider is queried exactly once per call, in this order, and injectAndroidInjector always receives
        // the fragment before any field below is set.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // If a provider throws here, the Android injector is already set and the fields below keep
        // whatever values they held before.
        injectPresenter(instance, presenterProvider.get());
        injectHandler(instance, handlerProvider.get());
        injectPreferenceManager(instance, preferenceManagerProvider.get());
    }

    /**
     * Being static, this sets one field without needing an injector instance. There is no null
     * check, so a null from the provider is stored as is.
     */
    public static void injectPresenter(PhoneAlarmsFragment instance,
            PhoneAlarmsContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectHandler(PhoneAlarmsFragment instance, Handler handler) {
        instance.handler = handler;
    }

    public static void injectPreferenceManager(PhoneAlarmsFragment instance,
            PreferenceManager preferenceManager) {
        instance.preferenceManager = preferenceManager;
    }
}
