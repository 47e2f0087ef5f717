/*
 * Supplies a UserIdentifier by calling AnalyticsModule.provideIdentifyUser with ten collaborators:
 * the user info repository and auth session store, the CDP client, the speed-camera and
 * road-hazard notification repositories, the review repository, the preventive-warning,
 * warning-preference and warning-sound settings, and a country-code validator. The factory stores
 * the module and one Provider per collaborator. get() resolves every provider and passes the
 * results to the static provideEvent, which makes the module call and rejects a null result.
 * Nothing is cached here, so every get() yields whatever the module method returns for that call.
 */
package app.di;

import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository;

import com.cyrinia.app.service.warnings.WarningPreferences;
import com.cyrinia.app.service.warnings.WarningSoundSettings;

import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.location.CountryCodeValidator;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.network.review.ReviewRepository;
import com.cyrinia.cdp.CdpClient;

import userinfo.UserInfoRepository;
import app.warnings.preventive.PreventiveWarningsSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdentifyUserFactory implements Factory<UserIdentifier> {
    /**
     * Module instance whose provideIdentifyUser does the actual construction; it is shared by
     * every get() call.
     */
    private final AnalyticsModule module;
    private final Provider<UserInfoRepository> userInfoProvider;
    private final Provider<AuthSessionStore> authProvider;
    private final Provider<CdpClient> cdpProvider;
    private final Provider<SpeedCameraNotificationRepository> speedCameraProvider;
    private final Provider<RoadHazardNotificationRepository> roadHazardProvider;
    private final Provider<ReviewRepository> reviewProvider;
    private final Provider<PreventiveWarningsSettings> preventiveProvider;
    private final Provider<WarningPreferences> warningPreferencesProvider;
    private final Provider<WarningSoundSettings> warningSoundProvider;
    private final Provider<CountryCodeValidator> countryCodeProvider;

    /**
     * The eleven parameters are stored unchanged and unchecked. A null provider only fails later,
     * when get() calls it.
     */
    public IdentifyUserFactory(AnalyticsModule module, Provider<UserInfoRepository> userInfoProvider, Provider<AuthSessionStore> authProvider, Provider<CdpClient> cdpProvider, Provider<SpeedCameraNotificationRepository> speedCameraProvider, Provider<RoadHazardNotificationRepository> roadHazardProvider, Provider<ReviewRepository> reviewProvider, Provider<PreventiveWarningsSettings> preventiveProvider, Provider<WarningPreferences> warningPreferencesProvider, Provider<WarningSoundSettings> warningSoundProvider, Provider<CountryCodeValidator> countryCodeProvider) {
        this.module = module;
        this.userInfoProvider = userInfoProvider;
        this.authProvider = authProvider;
        this.cdpProvider = cdpProvider;
        this.speedCameraProvider = speedCameraProvider;
        this.roadHazardProvider = roadHazardProvider;
        this.reviewProvider = reviewProvider;
        this.preventiveProvider = preventiveProvider;
        this.warningPreferencesProvider = warningPreferencesProvider;
        this.warningSoundProvider = warningSoundProvider;
        this.countryCodeProvider = countryCodeProvider;
    }

    /**
     * Static creator that forwards its eleven arguments to the constructor in the same order. All
     * the provider types differ, so a misordered call fails to compile.
     */
    public static IdentifyUserFactory create(AnalyticsModule module, Provider<UserInfoRepository> userInfoProvider, Provider<AuthSessionStore> authProvider, Provider<CdpClient> cdpProvider, Provider<SpeedCameraNotificationRepository> speedCameraProvider, Provider<RoadHazardNotificationRepository> roadHazardProvider, Provider<ReviewRepository> reviewProvider, Provider<PreventiveWarningsSettings> preventiveProvider, Provider<WarningPreferences> warningPreferencesProvider, Provider<WarningSoundSettings> warningSoundProvider, Provider<CountryCodeValidator> countryCodeProvider) {
        return new IdentifyUserFactory(module, userInfoProvider, authProvider, cdpProvider, speedCameraProvider, roadHazardProvider, reviewProvider, preventiveProvider, warningPreferencesProvider, warningSoundProvider, countryCodeProvider);
    }

    /**
     * Argument order follows provideIdentifyUser exactly. The result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static UserIdentifier provideEvent(AnalyticsModule module, UserInfoRepository userInfo, AuthSessionStore auth, CdpClient cdp, SpeedCameraNotificationRepository speedCamera, RoadHazardNotificationRepository roadHazard, ReviewRepository review, PreventiveWarningsSettings preventive, WarningPreferences warningPreferences, WarningSoundSettings warningSound, CountryCodeValidator countryCode) {
        // checkNotNullFromProvides throws NullPointerException when provideIdentifyUser returns
        // null, so callers of provideEvent never receive null.
        return Preconditions.checkNotNullFromProvides(module.provideIdentifyUser(userInfo, auth, cdp, speedCamera, roadHazard, review, preventive, warningPreferences, warningSound, countryCode));
    }

    @Override // javax.inject.Provider
    public UserIdentifier get() {
        // Each time get() runs, the ten providers are queried left to right, user info first and
        // country code last. An exception from any of them aborts the call before
        // provideIdentifyUser is reached.
        return provideEvent(this.module, this.userInfoProvider.get(), this.authProvider.get(), this.cdpProvider.get(), this.speedCameraProvider.get(), this.roadHazardProvider.get(), this.reviewProvider.get(), this.preventiveProvider.get(), this.warningPreferencesProvider.get(), this.warningSoundProvider.get(), this.countryCodeProvider.get());
    }
}
