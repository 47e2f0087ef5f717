/*
 * Presenter for a screen where the user enters an emailed token, either to log in or to confirm an
 * email change, and can ask for the token to be sent again. Each backend call is an Rx stream kept
 * in one CompositeDisposable. Failures are turned into text by the error provider, keyed by
 * operation, and every view update is posted to the main looper. A validating flag lets only one
 * verification run at a time, and cancelValidation resets it and clears every tracked stream.
 */
package com.cyrinia.app.enter_token

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import app.common.ifExpired
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.network.auth.AuthHandler
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import app.auth.request.EmailPasswordRequest
import app.auth.request.UpdateEmailBodyRequest
import com.cyrinia.app.utils.network.auth.EmailService
import errors.ErrorMessageProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber
import userinfo.UserInfoRepository

class EnterTokenPresenter @Inject constructor(
    private val authenticationHandler: AuthHandler,
    private val userInfoRepository: UserInfoRepository,
    private val errorFromBackendHandler: ErrorMessageProvider,
    private val emailHandler: EmailService,
    private val settingsRepository: UserSettingsManager,
    private val eventProvider: WarningEventProvider
) : BasePresenterImpl<EnterTokenViewContract>(), EnterTokenPresenterContract {

    /**
     * Operation keys passed to getErrorMessage to tell it which request failed.
     */
    private val KEY_VERIFY_EMAIL = 2
    private val KEY_RESEND_CONFIRM_CODE = 3
    private val KEY_SEND_EMAIL = 5

    /**
     * Set before either validate call subscribes, and reset only by cancelValidation, so repeated
     * submits are ignored until a request finishes.
     */
    private var validating = false
    /**
     * clear() disposes every tracked stream but keeps the container usable; dispose() in dispose
     * makes RxJava dispose anything added afterwards at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Results are posted through this handler so view calls run on the main thread, whatever
     * thread the stream emits on.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 0 and is set to the time ifExpired hands back whenever a resend is let through.
     */
    private var lastResendTime: Long = 0

    @SuppressLint("CheckResult")
    override fun validateTokenLogin(token: String, email: String) {
        if (validating.not()) {
            validating = true
            disposables.add(
                authenticationHandler.loginWithToken(email, token)
                    .doOnError {
                        handler.post {
                            onView {
                                view.showError(
                                    errorFromBackendHandler.getErrorMessage(
                                        KEY_VERIFY_EMAIL,
                                        it,
                                        email
                                    )
                                )
                            }
                        }
                        // Also disposes any other tracked stream, for example a resend still in
                        // flight.
                        cancelValidation()
                    }
                    .subscribe({
                        // The validating flag stays true here until the manifest callback runs, so
                        // submits made while it loads are still ignored.
                        onValidateLoginSuccess()
                    }, { Timber.e(it) })
            )
        }
    }

    override fun resendToken(email: String) {
        // A resend does not check validating; only the ifExpired window with 5000L limits how
        // often it runs.
        ifExpired(lastResendTime, 5000L) { now ->
            lastResendTime = now

            disposables.add(
                authenticationHandler.signup(email)
                    .doOnError {
                        handler.post {
                            onView {
                                view.showError(
                                    errorFromBackendHandler.getErrorMessage(
                                        KEY_RESEND_CONFIRM_CODE,
                                        it,
                                        email
                                    )
                                )
                            }
                        }
                    }
                    .subscribe({
                        handler.post { onView { view.showMessage(email) } }
                    }, { Timber.e(it) })
            )
        }
    }

    /**
     * Only the token goes to the backend; email is used for the error text and is stored on
     * success.
     */
    override fun validateTokenChangeEmail(token: String, email: String) {
        if (validating.not()) {
            validating = true
            disposables.add(
                emailHandler.updateEmail(UpdateEmailBodyRequest(token))
                    .doOnError {
                        handler.post {
                            onView {
                                view.showError(
                                    errorFromBackendHandler.getErrorMessage(
                                        KEY_VERIFY_EMAIL,
                                        it,
                                        email
                                    )
                                )
                            }
                        }
                        cancelValidation()
                    }
                    .doOnSuccess {
                        handler.post { onView { view.onSuccess() } }
                        // This clears the stream that is still delivering its result, so the next
                        // steps run inside this callback and not in subscribe.
                        cancelValidation()
                        // The confirmed address becomes the stored email and the pending new email
                        // is emptied before user info is fetched again.
                        userInfoRepository.saveEmail(email)
                        userInfoRepository.saveNewEmail("")
                        settingsRepository.fetchUserInfo { }
                        eventProvider.register(WarningEvent.SyncCompleted())
                    }
                    .subscribe({ }, { Timber.e(it) })
            )
        }
    }

    /**
     * There is no validating guard here, but both outcomes call cancelValidation, which resets the
     * flag and disposes a verification that may be running.
     */
    override fun resendTokenWithChangeEmail(email: String) {
        disposables.add(
            emailHandler.changeEmail(EmailPasswordRequest(email))
                .doOnError {
                    cancelValidation()
                    handler.post {
                        onView {
                            view.showError(
                                errorFromBackendHandler.getErrorMessage(
                                    KEY_SEND_EMAIL,
                                    it,
                                    email
                                )
                            )
                        }
                    }
                }
                .doOnSuccess {
                    handler.post { onView { view.showMessage(email) } }
                    cancelValidation()
                }
                .subscribe({ }, { Timber.e(it) })
        )
    }

    override fun dispose() {
        // After this, streams added by later calls are disposed straight away.
        disposables.dispose()
    }

    private fun cancelValidation() {
        validating = false
        disposables.clear()
    }

    private fun onValidateLoginSuccess() {
        // Only an enabled result reports success; otherwise the screen is left as it is with just
        // a debug log, and both branches then call cancelValidation.
        settingsRepository.fetchAppFeatureManifest { enabled ->
            if (enabled) {
                handler.post { onView { view.onSuccess() } }
            }
            else {
                Timber.d("qqq Error fetching app feature manifest")
            }

            cancelValidation()
        }
    }
}
