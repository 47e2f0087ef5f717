/*
 * Supplies a ReviewPinTracker built by AnalyticsModule.provideLoginEvents from a CdpClient alone.
 * get() fetches the client from its provider each time and goes through the static provideEvent.
 * provideEvent throws NullPointerException if the module returns null. No result is kept between
 * calls.
 */
package app.di;

import com.cyrinia.app.utils.analytics.events.ReviewPinTracker;
import com.cyrinia.cdp.CdpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginEventsFactory implements Factory<ReviewPinTracker> {
    private final AnalyticsModule module;
    private final Provider<CdpClient> cdpProvider;

    public LoginEventsFactory(AnalyticsModule module, Provider<CdpClient> cdpProvider) {
        this.module = module;
        this.cdpProvider = cdpProvider;
    }

    public static LoginEventsFactory create(AnalyticsModule module, Provider<CdpClient> cdpProvider) {
        return new LoginEventsFactory(module, cdpProvider);
    }

    public static ReviewPinTracker provideEvent(AnalyticsModule module, CdpClient cdp) {
        return Preconditions.checkNotNullFromProvides(module.provideLoginEvents(cdp));
    }

    @Override // javax.inject.Provider
    public ReviewPinTracker get() {
        return provideEvent(this.module, this.cdpProvider.get());
    }
}
