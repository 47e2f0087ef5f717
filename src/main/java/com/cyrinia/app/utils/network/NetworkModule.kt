/*
 * Wires the app's networking into Dagger. Abstract @Binds members map repository and store
 * interfaces to their implementations, and the companion object builds the concrete objects. The
 * path is a Gson with custom adapters, then a base OkHttpClient with connectivity, logging and TLS
 * settings, then clients derived from it through newBuilder that add auth or API-key interceptors.
 * Retrofit instances are built on those clients with fixed base URLs passed through
 * BackendHost.url. Each API interface is then produced by retrofit.create.
 */
package com.cyrinia.app.utils.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.cyrinia.app.appupdate.AppUpdateService
import com.cyrinia.app.main.mapbox.remote.DirectionApi
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.service.warnings.combined.CombinedPinApi
import com.cyrinia.app.service.warnings.pins.PinApi
import com.cyrinia.app.service.warnings.pinsv3.PinsApi
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.network.auth.AlpacaAuthorizationInception
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor
import com.cyrinia.app.utils.network.auth.LoginRefreshService
import com.cyrinia.app.utils.network.auth.EmailService
import com.cyrinia.app.utils.network.auth.LoginService
import com.cyrinia.app.utils.network.auth.PreferenceAuthSessionStore
import com.cyrinia.app.utils.network.news.NewsRepository
import com.cyrinia.app.utils.network.news.NewsRepositoryImpl
import com.cyrinia.app.utils.network.news.NewsService
import com.cyrinia.app.utils.network.review.ReviewRepository
import com.cyrinia.app.utils.network.review.ReviewRepositoryImpl
import com.cyrinia.app.utils.network.review.ReviewService
import com.cyrinia.app.utils.network.settings.UserDeleteApi
import com.cyrinia.app.utils.network.settings.SettingsRepositoryImpl
import com.cyrinia.app.utils.network.settings.UserSettingsApi
import com.cyrinia.app.utils.network.settings.UserInfoApi
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.network.statistics.StatisticsApi
import com.cyrinia.app.utils.network.tracking.TrackingRepository
import com.cyrinia.app.utils.network.tracking.TrackingRepositoryImpl
import com.cyrinia.app.utils.network.tracking.TrackingApi
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressImpl
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgressService
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsApi
import registration.UserDataStore
import registration.UserInfoWriter
import app.feature.FeatureManifestApi
import app.device3.DeviceApi
import errors.AndroidErrorMessageProvider
import errors.ErrorMessageProvider
import userinfo.UserInfoRepository
import userinfo.UserInfoRepositoryImpl
import alpaca.AlpacaApi
import verification.EmailVerificationService
import password.ForgotPasswordService
import account.AccountApi
import preventive.PreventiveWarningApi
import config.ConfigApi

import dagger.Binds
import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class NetworkModule {

    /**
     * Any request for TrackingRepository gets whatever Dagger supplies for TrackingRepositoryImpl,
     * so the implementation must itself be obtainable from the graph.
     */
    @Binds
    abstract fun bindTrackingRepository(repository: TrackingRepositoryImpl): TrackingRepository

    @Binds
    abstract fun bindUserInfoRepository(repository: UserInfoRepositoryImpl): UserInfoRepository

    @Binds
    abstract fun bindErrorMessageProvider(repository: AndroidErrorMessageProvider): ErrorMessageProvider

    @Binds
    abstract fun bindAuthenticationRepository(repository: PreferenceAuthSessionStore):
            AuthSessionStore

    /**
     * UserDataStore is bound here as UserInfoWriter, yet provideAuthenticatedOkHttpClient asks for
     * UserDataStore directly, so both routes come from UserDataStore's own binding.
     */
    @Binds
    abstract fun bindIdentityRepository(repository: UserDataStore): UserInfoWriter

    @Binds
    abstract fun bindNewsRepository(repository: NewsRepositoryImpl): NewsRepository

    @Binds
    abstract fun bindReviewRepository(repository: ReviewRepositoryImpl): ReviewRepository

    /**
     * Callers asking for UserSettingsManager receive SettingsRepositoryImpl.
     */
    @Binds
    abstract fun bindSettingsRepository(repository: SettingsRepositoryImpl): UserSettingsManager

    companion object {

        /**
         * retrofit.create returns a proxy that turns each annotated interface method into an HTTP
         * call, using the given Retrofit's client, converter, call adapter and base URL.
         */
        @Provides
        @JvmStatic
        fun provideSettingsService(retrofit: Retrofit): UserSettingsApi =
                retrofit.create(UserSettingsApi::class.java)

        @Provides
        @JvmStatic
        fun provideUserStatisticsService(retrofit: Retrofit): StatisticsApi =
                retrofit.create(StatisticsApi::class.java)

        @Provides
        @JvmStatic
        fun provideTermsService(retrofit: Retrofit): TermsAndConditionsApi =
                retrofit.create(TermsAndConditionsApi::class.java)

        @Provides
        @JvmStatic
        fun provideTrackingService(retrofit: Retrofit): TrackingApi =
                retrofit.create(TrackingApi::class.java)

        @Provides
        @JvmStatic
        fun provideUserInfoService(retrofit: Retrofit): UserInfoApi =
                retrofit.create(UserInfoApi::class.java)

        /**
         * Delegates to createApiV3Retrofit, which gives the same result as createRetrofit with the
         * apiv3 URL.
         */
        @Provides
        @JvmStatic
        fun provideApiV3Retrofit(
                client: OkHttpClient,
                scheduler: Scheduler,
                gson: Gson
        ): Retrofit {
            return createApiV3Retrofit(client, scheduler, gson)
        }

        @Provides
        @JvmStatic
        fun provideAlpacaApi(retrofit: Retrofit): AlpacaApi =
                retrofit.create(AlpacaApi::class.java)

        @Provides
        @JvmStatic
        fun provideAppFeatureManifestService(retrofit: Retrofit): FeatureManifestApi =
                retrofit.create(FeatureManifestApi::class.java)

        @Provides
        @JvmStatic
        fun provideEmailVerificationService(retrofit: Retrofit): EmailVerificationService {
            return retrofit.create(EmailVerificationService::class.java)
        }

        @Provides
        @JvmStatic
        fun provideForgotPasswordService(retrofit: Retrofit): ForgotPasswordService {
            return retrofit.create(ForgotPasswordService::class.java)
        }

        @Provides
        @JvmStatic
        fun provideOnboardingProgressService(retrofit: Retrofit): OnboardingProgressService {
            return retrofit.create(OnboardingProgressService::class.java)
        }

        /**
         * The returned type is AccountApi, created from the injected Retrofit like the other
         * services.
         */
        @Provides
        @JvmStatic
        fun provideButtonService(retrofit: Retrofit): AccountApi {
            return retrofit.create(AccountApi::class.java)
        }

        @Provides
        @JvmStatic
        fun providePreventiveWarningApi(
                retrofit: Retrofit
        ): PreventiveWarningApi {
            return retrofit.create(PreventiveWarningApi::class.java)
        }

        @Provides
        @JvmStatic
        fun provideRegisterDeviceService(retrofit: Retrofit): DeviceApi =
                retrofit.create(DeviceApi::class.java)

        /**
         * Unlike createRetrofit, GsonConverterFactory.create() here uses a default Gson, so none
         * of the adapters registered in provideGson apply. No RxJava call adapter is added either,
         * so interfaces created from this Retrofit cannot declare RxJava return types.
         */
        @Provides
        fun provideRetrofit(client: OkHttpClient): Retrofit =
                Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(BackendHost.url("https://alpaca.example/"))
                        .client(client)
                        .build()

        /**
         * Same plain setup as provideRetrofit, pointed at the routing v3 path, whose literal ends
         * in a slash so relative endpoint paths resolve under v3.
         */
        @Provides
        fun provideRetrofitB(client: OkHttpClient): Retrofit =
                Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(BackendHost.url("https://routing.example/v3/"))
                        .client(client)
                        .build()

        @Provides
        @JvmStatic
        fun provideAppUpdateService(retrofit: Retrofit): AppUpdateService {
            return retrofit.create(AppUpdateService::class.java)
        }

        @Provides
        @JvmStatic
        fun provideAuthenticationService(retrofit: Retrofit): LoginService {
            return retrofit.create(LoginService::class.java)
        }

        @Provides
        @JvmStatic
        fun provideAuthApiService(retrofit: Retrofit): LoginRefreshService {
            return retrofit.create(LoginRefreshService::class.java)
        }

        /**
         * newBuilder copies the given client's interceptors and shares its connection pool and
         * dispatcher, and the two interceptors here are appended after the inherited ones. If the
         * given client comes from provideAuthenticatedOkHttpClient, connectivity is therefore
         * checked twice, once before and once after authentication.
         */
        @Provides
        @JvmStatic
        fun provideAuthenticatedClient(
                client: OkHttpClient,
                interceptor: AuthenticationInterceptor,
                networkConnectionStateTracker: NetworkConnectionStateTracker
        ): OkHttpClient {
            return client.newBuilder()
                    .addInterceptor(interceptor)
                    .addInterceptor(ConnectivityInterceptor(networkConnectionStateTracker))
                    .build()
        }

        /**
         * Uses the shared createRetrofit, so services get the custom Gson and RxJava2 observables
         * that subscribe on the injected scheduler; provideApiRetrofit builds an identical
         * Retrofit.
         */
        @Provides
        @JvmStatic
        fun provideApiV2Retrofit(
                client: OkHttpClient,
                scheduler: Scheduler,
                gson: Gson
        ): Retrofit = createRetrofit(client, scheduler, gson, "https://api.example/v2/")

        @Provides
        @JvmStatic
        fun provideDeleteUserService(retrofit: Retrofit): UserDeleteApi {
            return retrofit.create(UserDeleteApi::class.java)
        }

        @Provides
        fun provideDirectionApi(retrofit: Retrofit): DirectionApi {
            return retrofit.create(DirectionApi::class.java)
        }

        @Provides
        @JvmStatic
        fun provideEmailService(retrofit: Retrofit): EmailService {
            return retrofit.create(EmailService::class.java)
        }

        /**
         * registerTypeAdapter matches only the exact class, so subclasses of Pin, DirectionsRoute
         * or VoiceInstructions fall back to default handling. Every Date field read or written
         * through this Gson goes through UtcDateAdapter.
         */
        @Provides
        @JvmStatic
        fun provideGson(): Gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, UtcDateAdapter())
                .registerTypeAdapter(Pin::class.java, PinDeserializer())
                .registerTypeAdapter(DirectionsRoute::class.java, DirectionsRouteDeserializer())
                .registerTypeAdapter(
                        VoiceInstructions::class.java,
                        VoiceInstructionsDeserializer()
                )
                .create()

        /**
         * This is the only client built from scratch; the other client factories start from an
         * injected client and call newBuilder. Passing a single-element list to connectionSpecs
         * replaces OkHttp's defaults, so a connection succeeds only if it matches the spec from
         * ConnectionSpecProvider.
         */
        @Provides
        @JvmStatic
        fun provideAuthenticatedOkHttpClient(
                gson: Gson,
                identityRepository: UserDataStore,
                eventProvider: WarningEventProvider,
                networkConnectionStateTracker: NetworkConnectionStateTracker

        ): OkHttpClient {
            // Application interceptors run in the order they are added. The connectivity
            // interceptor runs first, so if it returns or throws without proceeding, the logging
            // interceptors never see the call. The network interceptor runs only once a connection
            // exists, and again for each redirect or retry. Connect, read and write timeouts use
            // OkHttp's default of 10 seconds each, so a stalled call fails instead of waiting.
            // Level NONE makes HttpLoggingInterceptor log nothing.
            return OkHttpClient.Builder()
                    .addInterceptor(ConnectivityInterceptor(networkConnectionStateTracker))
                    .addInterceptor(LoggingInterceptor(identityRepository, gson, eventProvider))
                    .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                    .addNetworkInterceptor(NetworkInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .connectionSpecs(listOf(ConnectionSpecProvider.buildConnectionSpec()))
                    .build()
        }

        /**
         * The injected client is left unchanged. The copy runs AlpacaAuthorizationInception after
         * all inherited interceptors and before the network interceptor.
         */
        @Provides
        @JvmStatic
        fun provideAlpacaAuthorizedClient(client: OkHttpClient): OkHttpClient =
                client.newBuilder()
                        .addInterceptor(AlpacaAuthorizationInception())
                        .build()

        /**
         * Adds ApiKeyInterceptor to a copy of the injected client; the original keeps its own
         * interceptor list.
         */
        @Provides
        @JvmStatic
        fun provideOkHttpClient(client: OkHttpClient): OkHttpClient = client.newBuilder()
                .addInterceptor(ApiKeyInterceptor())
                .build()

        /**
         * Produces the same LoginService interface as provideAuthenticationService, each from
         * whichever Retrofit is injected.
         */
        @Provides
        @JvmStatic
        fun provideLoginService(retrofit: Retrofit): LoginService {
            return retrofit.create(LoginService::class.java)
        }

        /**
         * CombinedPinApi requests go through the injected Retrofit, so Pin values are parsed by
         * PinDeserializer only if that Retrofit was built with provideGson's Gson.
         */
        @Provides
        @JvmStatic
        fun provideCombinedWarningsService(retrofit: Retrofit): CombinedPinApi {
            return retrofit.create(CombinedPinApi::class.java)
        }

        @Provides
        @JvmStatic
        fun provideNewsService(retrofit: Retrofit): NewsService {
            return retrofit.create(NewsService::class.java)
        }

        @Provides
        fun provideOnboardingProgressStore(repository: OnboardingProgressImpl): OnboardingProgress {
            return repository
        }

        @Provides
        @JvmStatic
        fun providePinsService(retrofit: Retrofit): PinApi {
            return retrofit.create(PinApi::class.java)
        }

        /**
         * PinsApi and PinApi are separate interfaces, each built from the injected Retrofit.
         */
        @Provides
        @JvmStatic
        fun providePinsServiceV3(retrofit: Retrofit): PinsApi {
            return retrofit.create(PinsApi::class.java)
        }

        /**
         * Produces the same configuration and URL as provideApiV2Retrofit.
         */
        @Provides
        @JvmStatic
        fun provideApiRetrofit(
                client: OkHttpClient,
                scheduler: Scheduler,
                gson: Gson
        ): Retrofit = createRetrofit(client, scheduler, gson, "https://api.example/v2/")

        @Provides
        @JvmStatic
        fun provideSuggestionRetrofit(
                client: OkHttpClient,
                scheduler: Scheduler,
                gson: Gson
        ): Retrofit = createRetrofit(client, scheduler, gson, "https://suggest.example/")

        /**
         * Equivalent to provideApiV3Retrofit: createRetrofit with the apiv3 URL yields the same
         * builder steps as createApiV3Retrofit.
         */
        @Provides
        @JvmStatic
        fun provideApiV3RetrofitAlias(
                client: OkHttpClient,
                scheduler: Scheduler,
                gson: Gson
        ): Retrofit {
            return createRetrofit(client, scheduler, gson, "https://apiv3.example/")
        }

        @Provides
        @JvmStatic
        fun provideReviewService(retrofit: Retrofit): ReviewService {
            return retrofit.create(ReviewService::class.java)
        }

        /**
         * The returned type is ConfigApi, created from the injected Retrofit like the other
         * services.
         */
        @Provides
        @JvmStatic
        fun provideSearchDestinationService(retrofit: Retrofit): ConfigApi {
            return retrofit.create(ConfigApi::class.java)
        }

        private fun createRetrofit(
                client: OkHttpClient,
                scheduler: Scheduler,
                gson: Gson,
                apiUrl: String
        ): Retrofit =
                Retrofit.Builder()
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
                        .baseUrl(BackendHost.url(apiUrl))
                        .build()

        /**
         * Same steps and order as createRetrofit, with the apiv3 URL fixed inside instead of
         * passed in.
         */
        private fun createApiV3Retrofit(
                client: OkHttpClient,
                scheduler: Scheduler,
                gson: Gson
        ): Retrofit {
            return Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
                    .baseUrl(BackendHost.url("https://apiv3.example/"))
                    .build()
        }
    }
}
