/*
 * Decides whether to show a terms-of-service dialog, builds its screen from fetched terms, and
 * records the user's answer. showTermsScreen checks the feature flag and the repository's shown
 * flag, fetches terms, assigns termsScreen, then flips a Compose state that showTermsDialog reads.
 * termsScreen is lateinit, so it can only be read after that assignment.
 */
package com.cyrinia.app.utilityactivity

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import app.feature.SettingsStore
import com.cyrinia.app.onboarding.terms.TermsRepository
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import com.cyrinia.app.utils.terms_and_conditions.TermsAndConditionsScreen
import javax.inject.Inject
import tos.TermsAcceptance

class UtilityPresenter @Inject constructor(
    private val context: Context
) : BasePresenterImpl<LifecycleOwner>(), UtilityView {

    @Inject lateinit var termsPresenter: TermsAndConditionsPresenter
    @Inject lateinit var termsRepository: TermsRepository
    @Inject lateinit var featureManifestRepository: SettingsStore
    override lateinit var termsScreen: TermsAndConditionsScreen
        private set
    /**
     * Held in Compose state so that composables reading showTermsDialog() recompose when the
     * dialog opens or closes.
     */
    private val showTermsDialogState = mutableStateOf(false)
    private var showTermsDialog: Boolean
        get() = showTermsDialogState.value
        set(value) {
            showTermsDialogState.value = value
        }

    override fun showTermsDialog(): Boolean {
        return showTermsDialog
    }

    override fun showTermsScreen() {
        if(featureManifestRepository.isTermsEnabled.not()) return

        if (termsRepository.isTermsDialogShown()) {
            termsRepository.getTerms({ response ->
                termsRepository.setTermsTime(System.currentTimeMillis())
                termsScreen = TermsAndConditionsScreen(response.data?.tosBody!!,
                    onAccept = {
                        patchTerms(response.data!!.versionId!!, true)
                        showTermsDialog = false
                    },
                    onReject = {
                        showTermsDialog = false
                        termsPresenter.onDecline()
                    },
                    context)
                // Set only after termsScreen is assigned, so the dialog flag is never true while
                // the screen is unset.
                showTermsDialog = true
            }, {})
        }
    }

    fun patchTerms(versionId: Int, accepted: Boolean) {
        val termsAcceptance = TermsAcceptance(versionId, accepted)

        termsRepository.patchTermsData(termsAcceptance)
        if (accepted) {
            // Only acceptance clears the shown flag, so an unaccepted call leaves the next
            // showTermsScreen call free to fetch terms again.
            termsRepository.setTermsDialogShown(false)
        }
    }
}
