/*
 * Handles a login attempt by first checking whether the email exists, then calling signup for it,
 * and reporting each outcome to LoginView. The loginInProgress flag drops repeated presses until
 * the attempt ends. finishLoginAttempt resets the flag and clears every subscription gathered in
 * one CompositeDisposable. Errors from either request are turned into user messages by
 * ErrorMessageProvider, called with a numeric code and the email.
 */
package com.cyrinia.app.utilityactivity.login

import android.os.Handler
import android.os.Looper
import com.cyrinia.app.utils.network.auth.AuthHandler
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import com.cyrinia.app.utils.network.auth.EmailService
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import errors.ErrorMessageProvider

class LoginPresenter @Inject constructor(
    private val authenticationHandler: AuthHandler,
    private val emailHandler: EmailService,
    private val errorFromBackendHandler: ErrorMessageProvider,
) : BasePresenterImpl<LoginView>(), LoginActions {

    /**
     * Set before the first request starts, and cleared only by finishLoginAttempt.
     */
    private var loginInProgress = false
    private val disposables = CompositeDisposable()
    /**
     * Bound to the main looper, so view updates posted through it run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun finishLoginAttempt() {
        loginInProgress = false
        disposables.clear()
    }

    override fun onLoginButtonPressed(email: String) {
        // Presses made while an attempt is running are ignored, and the view gets no feedback.
        if (!loginInProgress) {
            loginInProgress = true
            disposables.add(
                emailHandler.checkEmailExists(email)
                    .doOnError { error ->
                        onView {
                            view.showError(
                                errorFromBackendHandler.getErrorMessage(
                                    4,
                                    error, email
                                )
                            )
                        }
                        finishLoginAttempt()
                    }
                    .doOnSuccess { emailResponse ->
                        if (emailResponse.data.emailExists) {
                            // The signup request shares the same disposables, so when
                            // finishLoginAttempt clears them, this subscription is disposed as
                            // well.
                            disposables.add(
                                authenticationHandler.signup(email)
                                    .doOnError { error ->
                                        mainHandler.post {
                                            onView {
                                                view.showError(
                                                    errorFromBackendHandler.getErrorMessage(
                                                        1,
                                                        error,
                                                        email
                                                    )
                                                )
                                            }
                                        }
                                        finishLoginAttempt()
                                    }.subscribe({
                                        onView { view.showEmail(email) }
                                        finishLoginAttempt()
                                    }, { })
                            )
                        } else {
                            // For an unknown email the state is reset first, then the error is
                            // shown with closeScreen and isInternetError both true.
                            finishLoginAttempt()
                            onView {
                                view.showError(
                                    errorFromBackendHandler.getLoginEmailNotFoundMessage(),
                                    true,
                                    true
                                )
                            }
                        }
                    }
                    .subscribe({ }, { })
            )
        }
    }
}
