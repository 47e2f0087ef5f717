package com.cyrinia.app.utils.network.auth

import android.content.Context
import app.analytics.AnalyticsListener
import app.auth.model.LoginRequest
import app.auth.model.RegisterRequest
import app.preferences.PreferenceManager
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.onboarding.terms.TermsRepository
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.location.LanguageProvider
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import io.reactivex.Completable
import javax.inject.Inject
import registration.UserInfoWriter
import userinfo.UserInfoRepository

/**
 * Sign-up and log-in with a code sent by e-mail: signup asks the backend to send a code to the
 * address (creating the account when it is new), loginWithToken trades the address and code for a
 * session token, which the session store keeps for later calls. logout ends the session, and its
 * SyncRequested sends the open screens back to the sign-up splash.
 */
class AuthenticationHandlerImpl @Inject constructor(
    private val loginService: LoginService,
    private val loginRefreshService: LoginRefreshService,
    private val userInfoRepository: UserInfoRepository,
    private val settingsRepository: UserSettingsManager,
    private val authenticationRepository: AuthSessionStore,
    private val userInfoWriter: UserInfoWriter,
    private val analyticsListener: AnalyticsListener,
    private val storyRepository: StoryRepository,
    private val preferenceManager: PreferenceManager,
    private val termsRepository: TermsRepository,
    private val context: Context,
    private val languageProvider: LanguageProvider,
    private val serviceHelper: ServiceHelper,
    private val eventProvider: WarningEventProvider
) : AuthHandler {

    override fun signup(email: String, firstname: String?, lastname: String?, pronouns: Int?): Completable =
        loginService.login(
            RegisterRequest(
                authType = AUTH_TYPE_EMAIL,
                credentials = RegisterRequest.Credentials(email),
                firstName = firstname,
                lastName = lastname,
                pronouns = pronouns,
                locale = languageProvider.getLanguage()
            )
        ).doOnSuccess { response ->
            // Only a new account is kept: the sign-up screen reads no stored user as "already exists".
            if (response.data.newUser) userInfoRepository.saveEmail(email)
        }.ignoreElement()

    override fun loginWithToken(email: String, token: String): Completable =
        loginRefreshService.refreshLogin(LoginRequest(email, token))
            .doOnSuccess { response ->
                authenticationRepository.setAuthToken(response.data.token)
                authenticationRepository.userId = response.data.userId.toString()
                userInfoRepository.saveEmail(email)
                eventProvider.register(WarningEvent.LoginStatusChanged(true))
            }
            .ignoreElement()

    override fun logout() {
        authenticationRepository.setAuthToken("")
        authenticationRepository.userId = null
        eventProvider.register(WarningEvent.LoginStatusChanged(false))
        eventProvider.register(WarningEvent.SyncRequested())
    }

    private companion object {
        const val AUTH_TYPE_EMAIL = "email"
    }
}
