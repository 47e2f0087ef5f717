/*
 * Sets the presenter, handler and preference manager on a PreventiveWarningsFragment that already
 * exists, and passes the dispatching Android injector to its DaggerFragment base. The providers
 * are only stored at construction and are read when injectMembers is called. So an injector can be
 * built before its dependencies exist and reused for several fragments. The static setters write
 * the fields directly and do no checks.
 */
package com.cyrinia.app.main.settings.preventive_warnings;

import app.preferences.PreferenceManager;

import android.os.Handler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PreventiveWarningsFragment_MembersInjector
        implements MembersInjector<PreventiveWarningsFragment> {
    /**
     * Its object goes to DaggerFragment_MembersInjector, not to a field declared on
     * PreventiveWarningsFragment.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<PreventiveWarningsContract.Presenter> presenterProvider;

    private final Provider<Handler> handlerProvider;

    private final Provider<PreferenceManager> preferenceManagerProvider;

    public PreventiveWarningsFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<PreventiveWarningsContract.Presenter> presenterProvider,
            Provider<Handler> handlerProvider,
            Provider<PreferenceManager> preferenceManagerProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
        this.handlerProvider = handlerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    /**
     * Does the same as the constructor but returns the MembersInjector interface type.
     */
    public static MembersInjector<PreventiveWarningsFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<PreventiveWarningsContract.Presenter> presenterProvider,
            Provider<Handler> handlerProvider,
            Provider<PreferenceManager> preferenceManagerProvider) {
        return new PreventiveWarningsFragment_MembersInjector(androidInjectorProvider,
                presenterProvider, handlerProvider, preferenceManagerProvider);
    }

    @Override
    public void injectMembers(PreventiveWarningsFragment instance) {
        // injectAndroidInjector runs first, then the presenter, handler and preference manager are set. Each
        // provider is asked once per call, so two calls can store different objects if the
        // bindings allow it.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // A provider failure from here on leaves the Android injector set. The presenter, handler
        // and preference manager that were not yet reached keep their earlier values.
        injectPresenter(instance, presenterProvider.get());
        injectHandler(instance, handlerProvider.get());
        injectPreferenceManager(instance, preferenceManagerProvider.get());
    }

    public static void injectPresenter(PreventiveWarningsFragment instance,
            PreventiveWarningsContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Overwrites whatever handler the fragment held, so calling it after injectMembers replaces
     * the injected one.
     */
    public static void injectHandler(PreventiveWarningsFragment instance, Handler handler) {
        instance.handler = handler;
    }

    public static void injectPreferenceManager(PreventiveWarningsFragment instance,
            PreferenceManager preferenceManager) {
        instance.preferenceManager = preferenceManager;
    }
}
