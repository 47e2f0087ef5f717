/*
 * Drives the terms & conditions dialog on the settings screen. showTermsScreen runs on each
 * resume. It returns early when the feature flag is off, and fetches the terms only when the
 * repository reports a dialog as pending. On a successful fetch it records the time, builds the
 * screen with accept and decline callbacks, and then sets the Compose-backed visibility flag that
 * the activity reads. Accepting sends the acceptance and clears the pending marker, while
 * declining hides the dialog and passes control to the terms presenter.
 */
package com.cyrinia.app.main.user_settings

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cyrinia.app.onboarding.terms.TermsRepository
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import com.cyrinia.app.utils.terms_and_conditions.TermsAndConditionsScreen
import app.feature.SettingsStore
import javax.inject.Inject
import tos.TermsAcceptance

/**
 * Interacts with the [UserSettingsActivityContract.View].
 *
 * Responsible for deciding when to show the terms & conditions dialog and for handling the user's
 * answer to it.
 */
class UserSettingsActivityPresenter @Inject constructor(
    private val context: Context,
) : BasePresenterImpl<UserSettingsActivityContract.View>(),
    UserSettingsActivityContract.Presenter {
    @Inject
    lateinit var featureManifestRepository: SettingsStore

    @Inject
    lateinit var termsPresenter: TermsAndConditionsPresenter

    @Inject
    lateinit var termsRepository: TermsRepository

    /**
     * Assigned only inside a successful fetch; getTermsScreen throws if it is read before then, so
     * callers must check showTermsDialog first.
     */
    private lateinit var termsScreen: TermsAndConditionsScreen

    override fun getTermsScreen() = termsScreen

    /**
     * Backed by Compose state, so composables that read it through showTermsDialog recompose when
     * it changes.
     */
    private var termsDialogVisible by mutableStateOf(value = false)

    override fun showTermsDialog(): Boolean {
        return termsDialogVisible
    }

    override fun patchTerms(versionId: Int, accepted: Boolean) {
        termsRepository.patchTermsData(TermsAcceptance(versionId, accepted))
        // Only an acceptance clears the pending marker here; a decline leaves the marker as it is.
        if (accepted) {
            termsRepository.setTermsDialogShown(shown = false)
        }
    }

    override fun showTermsScreen() {
        if (!featureManifestRepository.isTermsEnabled) {
            return
        }

        if (termsRepository.isTermsDialogShown()) {
            termsRepository.getTerms(
                {
                    // The fetch time is stored on every successful fetch, before the screen is
                    // built.
                    termsRepository.setTermsTime(System.currentTimeMillis())
                    val tosBody = it.data?.tosBody!!

                    termsScreen = TermsAndConditionsScreen(
                        tosBody,
                        {
                            patchTerms(it.data?.versionId!!, true)
                            termsDialogVisible = false
                        },
                        {
                            termsDialogVisible = false
                            termsPresenter.onDecline()
                        },
                        context
                    )
                    // Set last, after termsScreen is assigned, so the activity never sees the flag
                    // as true while the screen is still uninitialised.
                    termsDialogVisible = true
                },
                {}
            )
        }
    }
}
