/*
 * Validates and saves a user's first name, last name and pronouns. Blank names and input identical
 * to the stored values are rejected with an error message. Otherwise
 * settingsRepository.updateProfile is called. On success its callback copies the values into
 * userInfoRepository and records analytics, then posts to the main looper to finish the view,
 * register a sync event and refill the fields. View calls go through onView, and onCreateView
 * fills the fields from the stored values.
 */
package com.cyrinia.app.change_name

import app.analytics.AnalyticsListener
import app.analytics.AnalyticsProperty
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.events.IdentifyUserImpl
import com.cyrinia.app.utils.analytics.events.UserIdentifier
import com.cyrinia.app.utils.location.LanguageProvider
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import userinfo.UserInfoRepository

class ChangeNamePresenter @Inject constructor(
    private val context: Context,
    private val eventProvider: WarningEventProvider,
    private val localeProvider: LanguageProvider,
    private val analytics: AnalyticsListener,
    private val userInfoRepository: UserInfoRepository,
    private val settingsRepository: UserSettingsManager,
    private val identifyUser: UserIdentifier
) : BasePresenterImpl<ChangeNameView>(),
    ChangeNamePresenterContract {

    private val disposables = CompositeDisposable()
    /**
     * Bound to the main looper, so posted blocks run on the main thread whichever thread invokes
     * the updateProfile callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    // True when the stored name and pronouns already equal the entered ones
    private fun isUnchanged(firstName: String, lastName: String, pronouns: Int?): Boolean {
        // Returns false when either stored name is empty or pronouns is null, so those cases count
        // as changed. For example, stored Ann/Lee/2 with entered Ann, Lee, null gives false and
        // the update proceeds.
        return userInfoRepository.firstName.isNotEmpty() && userInfoRepository.lastName.isNotEmpty() &&
                userInfoRepository.firstName == firstName &&
                userInfoRepository.lastName == lastName &&
                pronouns != null && userInfoRepository.pronouns == pronouns
    }

    private fun onError(msg: String) =
        onView { view.showFailure(msg) }

    private fun startProgressDialog() =
        onView { view.showLoadingIndicator() }

    private fun stopProgressDialog() =
        onView { view.onLoadingStopped() }

    override fun onChangeNameSaveButtonPressed(firstName: String, lastName: String, pronouns: Int?) {
        // isNotBlank rejects whitespace-only input such as " ", which shows changeNameError.
        // Accepted names are sent untrimmed.
        if (firstName.isNotBlank() && lastName.isNotBlank()) {
            if (!isUnchanged(firstName, lastName, pronouns)) {
                startProgressDialog()
                settingsRepository.updateProfile(
                    firstName, lastName, pronouns
                ) { success ->
                    if (success) {
                        // Local values change only after the remote update reports success, so a
                        // failure leaves the stored name as it was.
                        userInfoRepository.firstName = firstName
                        userInfoRepository.lastName = lastName
                        // A null pronouns value keeps the previously stored pronouns.
                        pronouns?.apply {
                            userInfoRepository.pronouns = this
                        }
                        analytics.setProperty(AnalyticsProperty.FirstNameProperty(firstName))
                        analytics.setProperty(AnalyticsProperty.LastNameProperty(lastName))
                        handler.post {
                            onView {
                                view.finishActivity()
                            }
                            eventProvider.register(WarningEvent.SyncCompleted())
                            setUserName()
                        }
                        stopProgressDialog()
                        identifyUser.updateValue(IdentifyUserImpl.UpdateValue.UserInfo)
                    } else {
                        handler.post {
                            // The failure message is also posted to the main thread before it
                            // reaches the view.
                            onError(context.getString(AppResourceIds.errorMissingFirebaseUser))
                        }
                    }
                    // Runs after either outcome, so the loading indicator is also stopped when the
                    // update fails.
                    stopProgressDialog()
                }
            } else {
                onError(context.getString(AppResourceIds.changeNameDuplicateError))
            }
        } else {
            onError(context.getString(AppResourceIds.changeNameError))
        }
    }

    /**
     * Reads userInfoRepository at call time, so after a successful save it shows the values just
     * stored.
     */
    fun setUserName() =
        onView {
            view.populateFields(
                userInfoRepository.firstName, userInfoRepository.lastName, userInfoRepository.pronouns
            )
        }

    /**
     * The view is reset with onCancel before the fields are filled from the stored profile.
     */
    override fun onCreateView() {
        disposables.clear()
        onView {
            view.onCancel()
        }
        setUserName()
    }
}
