/*
 * Fills a WarningTypesFragment that already exists with its presenter, handler, preference manager
 * and a SettingsStore, and hands the dispatching Android injector to its DaggerFragment base. Five
 * providers are stored at construction and only read inside injectMembers, which passes each
 * object to a static setter. The setters assign fields that are visible within the package, so
 * they can also be called alone, for example to replace one dependency after injection.
 */
package com.cyrinia.app.main.settings.warning_types;

import app.preferences.PreferenceManager;

import android.os.Handler;

import app.feature.SettingsStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WarningTypesFragment_MembersInjector
        implements MembersInjector<WarningTypesFragment> {
    /**
     * Feeds the DaggerFragment base through DaggerFragment_MembersInjector rather than a field on
     * WarningTypesFragment.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<WarningTypesContract.Presenter> presenterProvider;

    private final Provider<Handler> handlerProvider;

    private final Provider<PreferenceManager> preferenceManagerProvider;

    /**
     * Yields a SettingsStore, even though the field and the setter are named
     * featureManifestRepository.
     */
    private final Provider<SettingsStore> featureManifestRepositoryProvider;

    /**
     * The parameter order matches the injection order in injectMembers. The providers are stored
     * without being called or checked for null.
     */
    public WarningTypesFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<WarningTypesContract.Presenter> presenterProvider,
            Provider<Handler> handlerProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<SettingsStore> featureManifestRepositoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
        this.handlerProvider = handlerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
    }

    /**
     * Returns the same kind of injector as the constructor, typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<WarningTypesFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<WarningTypesContract.Presenter> presenterProvider,
            Provider<Handler> handlerProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<SettingsStore> featureManifestRepositoryProvider) {
        return new WarningTypesFragment_MembersInjector(androidInjectorProvider, presenterProvider,
                handlerProvider, preferenceManagerProvider, featureManifestRepositoryProvider);
    }

    @Override
    public void injectMembers(WarningTypesFragment instance) {
        // injectAndroidInjector always gets the fragment first, then the four fields are set in this order. Each
        // of the five providers is asked exactly once per call.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectHandler(instance, handlerProvider.get());
        injectPreferenceManager(instance, preferenceManagerProvider.get());
        // The feature store is set last, so if any earlier provider throws, the fragment keeps its
        // previous featureManifestRepository.
        injectFeatureManifestRepository(instance, featureManifestRepositoryProvider.get());
    }

    public static void injectPresenter(WarningTypesFragment instance,
            WarningTypesContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectHandler(WarningTypesFragment instance, Handler handler) {
        instance.handler = handler;
    }

    public static void injectPreferenceManager(WarningTypesFragment instance,
            PreferenceManager preferenceManager) {
        instance.preferenceManager = preferenceManager;
    }

    /**
     * A null argument is stored as is, because the method does no checks.
     */
    public static void injectFeatureManifestRepository(WarningTypesFragment instance,
            SettingsStore featureManifestRepository) {
        instance.featureManifestRepository = featureManifestRepository;
    }
}
