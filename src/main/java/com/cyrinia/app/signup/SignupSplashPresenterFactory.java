/*
 * Creates SignupSplashPresenter objects with eight dependencies: analytics, the auth session
 * store, stories, user info, app updates, onboarding progress, the work manager helper and the
 * warning event provider. The providers are kept from construction and are resolved only inside
 * get. get passes one value from each provider to newInstance, and from there to the presenter
 * constructor. Each get call returns a newly constructed presenter.
 */
package com.cyrinia.app.signup;

import app.analytics.AnalyticsListener;
import com.cyrinia.app.appupdate.AppUpdateRepository;
import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress;
import com.cyrinia.app.utils.threading.WorkManagerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import userinfo.UserInfoRepository;

public final class SignupSplashPresenterFactory implements Factory<SignupSplashPresenter> {
    private final Provider<AnalyticsListener> analytics;

    /**
     * Supplies the AuthSessionStore, which is passed second to the presenter.
     */
    private final Provider<AuthSessionStore> authenticationRepository;

    /**
     * Supplies the StoryRepository, the third argument.
     */
    private final Provider<StoryRepository> storyRepository;

    private final Provider<UserInfoRepository> userInfoRepository;

    private final Provider<AppUpdateRepository> appUpdateRepository;

    /**
     * Supplies the OnboardingProgress value, passed sixth.
     */
    private final Provider<OnboardingProgress> onboardingProgressRepository;

    /**
     * Supplies the WorkManagerHelper, the seventh argument.
     */
    private final Provider<WorkManagerHelper> workManagerHelper;

    /**
     * Supplies the WarningEventProvider, the last presenter argument.
     */
    private final Provider<WarningEventProvider> eventProvider;

    /**
     * Only assigns the providers and requests no dependency, so building this factory cannot fail
     * because of one.
     */
    public SignupSplashPresenterFactory(Provider<AnalyticsListener> analytics,
                                        Provider<AuthSessionStore> authenticationRepository,
                                        Provider<StoryRepository> storyRepository,
                                        Provider<UserInfoRepository> userInfoRepository,
                                        Provider<AppUpdateRepository> appUpdateRepository,
                                        Provider<OnboardingProgress> onboardingProgressRepository,
                                        Provider<WorkManagerHelper> workManagerHelper,
                                        Provider<WarningEventProvider> eventProvider) {
        this.analytics = analytics;
        this.authenticationRepository = authenticationRepository;
        this.storyRepository = storyRepository;
        this.userInfoRepository = userInfoRepository;
        this.appUpdateRepository = appUpdateRepository;
        this.onboardingProgressRepository = onboardingProgressRepository;
        this.workManagerHelper = workManagerHelper;
        this.eventProvider = eventProvider;
    }

    /**
     * Static counterpart of the constructor that forwards all eight providers in the same order.
     */
    public static SignupSplashPresenterFactory create(Provider<AnalyticsListener> analytics,
                                                      Provider<AuthSessionStore> authenticationRepository,
                                                      Provider<StoryRepository> storyRepository,
                                                      Provider<UserInfoRepository> userInfoRepository,
                                                      Provider<AppUpdateRepository> appUpdateRepository,
                                                      Provider<OnboardingProgress> onboardingProgressRepository,
                                                      Provider<WorkManagerHelper> workManagerHelper,
                                                      Provider<WarningEventProvider> eventProvider) {
        return new SignupSplashPresenterFactory(analytics, authenticationRepository, storyRepository
                , userInfoRepository, appUpdateRepository, onboardingProgressRepository,
                workManagerHelper, eventProvider);
    }

    /**
     * Builds a presenter from values that are already resolved and passes them straight to the
     * SignupSplashPresenter constructor in the order received.
     */
    public static SignupSplashPresenter newInstance(AnalyticsListener analytics,
                                                    AuthSessionStore authenticationRepository,
                                                    StoryRepository storyRepository,
                                                    UserInfoRepository userInfoRepository,
                                                    AppUpdateRepository appUpdateRepository,
                                                    OnboardingProgress onboardingProgressRepository,
                                                    WorkManagerHelper workManagerHelper,
                                                    WarningEventProvider eventProvider) {
        return new SignupSplashPresenter(analytics, authenticationRepository, storyRepository,
                userInfoRepository, appUpdateRepository, onboardingProgressRepository, workManagerHelper, eventProvider);
    }

    /**
     * Resolves the eight providers left to right, once each, and returns a new presenter; if any
     * provider throws, the exception propagates and no presenter is returned.
     */
    @Override
    public SignupSplashPresenter get() {
        return newInstance(analytics.get(), authenticationRepository.get(), storyRepository.get(),
                userInfoRepository.get(), appUpdateRepository.get(), onboardingProgressRepository.get(),
                workManagerHelper.get(), eventProvider.get());
    }
}
