/*
 * Drives the sign-up screen. A button press first asks EmailService whether the address is
 * registered, and only when it is not does signup call AuthHandler. On success, finishSignup
 * checks the user repository to choose between the verification screen and an error. The signingUp
 * flag and signUpDisposables are shared across these steps: the flag blocks a second signup while
 * one is running, and each step clears the composite when it ends. onCreateView resets that state
 * and subscribes to app-update warnings, which onDestroy releases.
 */
package com.cyrinia.app.create_account

import app.analytics.AnalyticsListener
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.network.auth.AuthHandler
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import com.cyrinia.app.utils.network.auth.EmailService
import errors.ErrorMessageProvider
import app.rx.addTo
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import userinfo.UserInfoRepository
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class CreateAccountPresenter @Inject constructor(
    private val analytics: AnalyticsListener,
    private val userInfoRepository: UserInfoRepository,
    private val emailHandler: EmailService,
    private val authenticationHandler: AuthHandler,
    private val errorFromBackendHandler: ErrorMessageProvider,
    private val eventProvider: WarningEventProvider,
) : BasePresenterImpl<CreateAccountView>(),
    CreateAccountContract {

    /**
     * Set before the signup request starts and reset on success, inside the posted error block,
     * and in onCreateView.
     */
    private var signingUp = false
    /**
     * Holds the email-check and signup subscriptions; each result callback clears it so finished
     * requests are dropped.
     */
    private val signUpDisposables = CompositeDisposable()
    /**
     * Kept apart from the sign-up subscriptions so onDestroy can release only the update listener.
     */
    private val eventDisposables = CompositeDisposable()
    /**
     * Bound to the main looper, so view updates posted from the signup stream run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onSignUpButtonPressed(firstName: String, lastName: String, email: String, pronouns: Int) {
        // check if email already exists
        signUpDisposables.add(
            emailHandler.checkEmailExists(email)
                .subscribe(
                    { response ->
                        signUpDisposables.clear()

                        // Only an explicit true blocks sign-up; any other value falls through to
                        // signup.
                        if (response.data.emailExists == true) { // email exists
                            onView {
                                // Passes resetForm = true here, while the network-error branch
                                // below uses the default of false.
                                view.showError(errorFromBackendHandler.getUserAlreadyExistsMessage(), resetForm = true)
                            }
                        } else {
                            // else signup
                            signup(firstName, lastName, email, pronouns)
                        }
                    },
                    { throwable: Throwable ->
                        signUpDisposables.clear()

                        onView {
                            view.showError(errorFromBackendHandler.getErrorMessage(4, throwable, email))
                        }
                    }
                )
        )
    }

    private fun signup(firstName: String, lastName: String, email: String, pronouns: Int) {
        // A press while a signup is pending does nothing here, although the email check above
        // still runs.
        if (!signingUp) {
            signingUp = true

            val signupRequest = authenticationHandler.signup(email, firstName, lastName, pronouns)
            signUpDisposables.add(
                signupRequest
                    .doOnError { throwable: Throwable ->
                        handler.post {
                            signingUp = false
                            onView {
                                view.showError(errorFromBackendHandler.getErrorMessage(1, throwable, email))
                            }
                        }
                        // The signingUp reset is posted along with the error message; the error
                        // consumer then clears the request.
                    }
                    .subscribe({ finishSignup(email) }, { signUpDisposables.clear() })
            )
        }
    }

    /**
     * After a successful request, whether a stored user exists decides between the verification
     * screen and the already-exists error.
     */
    private fun finishSignup(email: String) {
        if (userInfoRepository.hasUser()) {
            handler.post {
                onView {
                    view.showVerificationScreen(email)
                }
            }
        } else {
            handler.post {
                onView {
                    view.showError(errorFromBackendHandler.getUserAlreadyExistsMessage(), resetForm = true)
                }
            }
        }
        // Reset directly rather than inside the posted block, unlike the error path in signup.
        signingUp = false
        signUpDisposables.clear()
    }

    /**
     * Clears leftover sign-up state and any earlier update subscription so repeated calls do not
     * stack listeners.
     */
    override fun onCreateView() {
        signUpDisposables.clear()
        signingUp = false
        eventDisposables.clear()

        analytics.setScreen("signUp")

        // LATEST keeps only the newest update event if the subscriber falls behind.
        eventProvider.observeEvents(WarningEvent.AppUpdateReceived::class, BackpressureStrategy.LATEST)
            .subscribe({
                // Only a MANDATORY result reaches the view; every other result is ignored.
                when (it.response.getValue()) {
                    AppUpdateResponse.Result.MANDATORY -> onView { view.showUpdateRequired() }
                    else -> {
                    }
                }
            }, { Timber.d("qqq error ShowReportNotification") })
            .addTo(eventDisposables)
    }

    override fun onDestroy() {
        // Releases the app-update listener; a sign-up in flight is left to finish.
        eventDisposables.clear()
    }
}
