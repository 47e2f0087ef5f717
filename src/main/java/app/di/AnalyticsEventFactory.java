/*
 * Supplies a PermissionStateReporter built by AnalyticsModule.providePermissionEvents from five
 * dependencies: an Android Context, a CdpClient, an AndroidVersionProvider, an AlpacaApi and an
 * AuthSessionStore. The factory holds the module and one Provider per dependency. get() resolves
 * all five providers and hands them to the static provideEvent, which makes the module call and
 * the null check. No result is retained between calls.
 */
package app.di;

import android.content.Context;

import alpaca.AlpacaApi;
import app.device.AndroidVersionProvider;

import com.cyrinia.app.utils.analytics.events.PermissionStateReporter;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.cdp.CdpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsEventFactory implements Factory<PermissionStateReporter> {
    private final AnalyticsModule module;
    private final Provider<Context> contextProvider;
    private final Provider<CdpClient> cdpProvider;
    private final Provider<AndroidVersionProvider> settingsProvider;
    private final Provider<AlpacaApi> authProvider;
    private final Provider<AuthSessionStore> tokenProvider;

    public AnalyticsEventFactory(AnalyticsModule module, Provider<Context> contextProvider, Provider<CdpClient> cdpProvider, Provider<AndroidVersionProvider> settingsProvider, Provider<AlpacaApi> authProvider, Provider<AuthSessionStore> tokenProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cdpProvider = cdpProvider;
        this.settingsProvider = settingsProvider;
        this.authProvider = authProvider;
        this.tokenProvider = tokenProvider;
    }

    /**
     * Static creator that only forwards its six arguments to the constructor, in the same order.
     */
    public static AnalyticsEventFactory create(AnalyticsModule module, Provider<Context> contextProvider, Provider<CdpClient> cdpProvider, Provider<AndroidVersionProvider> settingsProvider, Provider<AlpacaApi> authProvider, Provider<AuthSessionStore> tokenProvider) {
        return new AnalyticsEventFactory(module, contextProvider, cdpProvider, settingsProvider, authProvider, tokenProvider);
    }

    /**
     * Static entry point for callers that already hold the instances. The result of
     * providePermissionEvents passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static PermissionStateReporter provideEvent(AnalyticsModule module, Context context, CdpClient cdp, AndroidVersionProvider settings, AlpacaApi auth, AuthSessionStore token) {
        return Preconditions.checkNotNullFromProvides(module.providePermissionEvents(context, cdp, settings, auth, token));
    }

    @Override // javax.inject.Provider
    public PermissionStateReporter get() {
        // Java evaluates the arguments left to right, so the providers are queried in the order
        // context, cdp, settings, auth, token. This class keeps no result, so every call reaches
        // the module again.
        return provideEvent(this.module, this.contextProvider.get(), this.cdpProvider.get(), this.settingsProvider.get(), this.authProvider.get(), this.tokenProvider.get());
    }
}
