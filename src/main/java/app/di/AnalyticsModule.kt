/*
 * Binds each analytics reporting interface to an implementation built by hand from the CDP client
 * plus whatever else that implementation needs. None of the provider methods carries a scope, so
 * every injection of one of these interfaces constructs a fresh implementation object. Three event
 * implementations also take the LocationCollector, which AppModule binds to LocationCollectorImpl.
 */
package app.di

import android.content.Context
import alpaca.AlpacaApi
import app.device.AndroidVersionProvider
import app.tracking.LocationCollector
import userinfo.UserInfoRepository
import app.warnings.preventive.PreventiveWarningsSettings
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.service.warnings.WarningPreferences
import com.cyrinia.app.service.warnings.WarningSoundSettings
import com.cyrinia.app.utils.analytics.events.DataSink
import com.cyrinia.app.utils.analytics.events.DataUpdateReporter
import com.cyrinia.app.utils.analytics.events.EventPermissionChangedImpl
import com.cyrinia.app.utils.analytics.events.EventReceiveWarningImpl
import com.cyrinia.app.utils.analytics.events.EventUserConfirmedPinImpl
import com.cyrinia.app.utils.analytics.events.EventUserReportedPinImpl
import com.cyrinia.app.utils.analytics.events.IdentifyUserImpl
import com.cyrinia.app.utils.analytics.events.PermissionStateReporter
import com.cyrinia.app.utils.analytics.events.ReviewPinTracker
import com.cyrinia.app.utils.analytics.events.ReviewPinTrackerImpl
import com.cyrinia.app.utils.analytics.events.RouteDataReporter
import com.cyrinia.app.utils.analytics.events.UserIdentifier
import com.cyrinia.app.utils.location.CountryCodeValidator
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.network.review.ReviewRepository
import com.cyrinia.cdp.CdpClient
import dagger.Module
import dagger.Provides

/**
 * The analytics events the app reports through the CDP client.
 */
@Module
class AnalyticsModule {

    /**
     * PermissionStateReporter gets EventPermissionChangedImpl. It is the only event here that also
     * takes the Context, the Android version provider, the Alpaca upload api and the auth session
     * store besides the CDP client.
     */
    @Provides
    fun providePermissionEvents(
        context: Context,
        cdp: CdpClient,
        androidVersionProvider: AndroidVersionProvider,
        alpacaApi: AlpacaApi,
        authenticationRepository: AuthSessionStore,
    ): PermissionStateReporter =
        EventPermissionChangedImpl(context, cdp, androidVersionProvider, alpacaApi, authenticationRepository)

    /**
     * DataUpdateReporter is backed by EventReceiveWarningImpl, which, like the next two bindings,
     * takes the CDP client and the LocationCollector.
     */
    @Provides
    fun provideReceiveWarningEvents(cdp: CdpClient, locations: LocationCollector): DataUpdateReporter =
        EventReceiveWarningImpl(cdp, locations)

    /**
     * RouteDataReporter is backed by EventUserConfirmedPinImpl, built from the same two
     * dependencies.
     */
    @Provides
    fun provideConfirmedPinEvents(cdp: CdpClient, locations: LocationCollector): RouteDataReporter =
        EventUserConfirmedPinImpl(cdp, locations)

    /**
     * DataSink is backed by EventUserReportedPinImpl, again from the CDP client and the
     * LocationCollector.
     */
    @Provides
    fun provideReportedPinEvents(cdp: CdpClient, locations: LocationCollector): DataSink =
        EventUserReportedPinImpl(cdp, locations)

    /**
     * ReviewPinTracker is built from the CDP client alone.
     */
    @Provides
    fun provideLoginEvents(cdp: CdpClient): ReviewPinTracker = ReviewPinTrackerImpl(cdp)

    /**
     * Gathers ten dependencies and hands them to IdentifyUserImpl positionally, in the same order
     * as the parameters. A change to that constructor's order must be matched here.
     */
    @Provides
    fun provideIdentifyUser(
        userInfoRepository: UserInfoRepository,
        authenticationRepository: AuthSessionStore,
        cdp: CdpClient,
        speedCameraRepository: SpeedCameraNotificationRepository,
        roadHazardRepository: RoadHazardNotificationRepository,
        reviewRepository: ReviewRepository,
        preventiveWarningsSettings: PreventiveWarningsSettings,
        warningPreferences: WarningPreferences,
        warningSoundSettings: WarningSoundSettings,
        countryCodeValidator: CountryCodeValidator,
    ): UserIdentifier = IdentifyUserImpl(
        userInfoRepository, authenticationRepository, cdp, speedCameraRepository, roadHazardRepository,
        reviewRepository, preventiveWarningsSettings, warningPreferences, warningSoundSettings, countryCodeValidator
    )
}
