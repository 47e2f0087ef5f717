/*
 * Runs the change-email request for ChangeEmailView. It reports the screen to analytics, calls
 * EmailService, and reports success through the caller's callback or failure as a mapped message
 * on the view. Pending requests are held in disposables, and onDestroy disposes that container for
 * good. Reopening confirmation depends on UserInfoRepository returning a non-empty pending email.
 */
package com.cyrinia.app.change_email

import app.analytics.AnalyticsListener
import android.os.Handler
import android.os.Looper
import com.cyrinia.app.utils.analytics.events.UserIdentifier
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import app.auth.request.EmailPasswordRequest
import com.cyrinia.app.utils.network.auth.EmailService
import errors.ErrorMessageProvider
import io.reactivex.disposables.CompositeDisposable
import logging.ErrorLogger
import userinfo.UserInfoRepository
import javax.inject.Inject

class ChangeEmailPresenter @Inject constructor(
    private val analytics: AnalyticsListener,
    private val emailService: EmailService,

    private val errorMapper: ErrorMessageProvider,
    private val userInfoRepository: UserInfoRepository,
    private val identifyUser: UserIdentifier
) : BasePresenterImpl<ChangeEmailView>(), ChangeEmailPresenterContract {

    private val disposables = CompositeDisposable()

    private val requestDisposables = CompositeDisposable()

    /**
     * Error handling is posted here so the view is touched on the main thread, whatever thread the
     * service signals on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView() {
        analytics.setScreen("changeEmail")
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    override fun changeEmail(
        email: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Results are handled in the doOn callbacks; the empty subscribe consumers only stop
        // RxJava from raising an unhandled-error exception.
        val disposable =
            emailService.changeEmail(EmailPasswordRequest(email))
                .doOnError {
                    disposables.clear()
                    ErrorLogger.logError(it)

                    mainHandler.post {
                        onView {
                            view.showError(errorMapper.getErrorMessage(5, it, email))
                        }
                    }
                }
                .doOnSuccess {
                    onSuccess()

                    //Clear all disposables on Success
                    disposables.clear()
                }
                .subscribe({ }, { })

        //Only add the disposable to the composite list if the composite list has not been disposed.
        //If it has been disposed, the subscription is disposed too.
        disposables.add(disposable)
    }

    /**
     * Opens confirmation only when a pending email exists; an empty value leaves the view
     * unchanged.
     */
    override fun showEmailForTokenScreen() {
        val email = userInfoRepository.pendingEmail()
        if (email.isNotEmpty()) {
            onView { view.openEmailConfirmation(userInfoRepository.pendingEmail()) }
        }
    }


}
