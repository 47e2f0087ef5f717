/*
 * Shows the terms-of-service screen during onboarding and forwards the user's choice to the
 * presenter. onCreate resets the onboarding state, schedules the terms fetch and builds a
 * TermsAndConditionsScreen whose accept and reject buttons call the presenter, and onCreateView
 * renders that screen inside a ComposeView. Fetched text reaches the screen through setTermsText,
 * and onViewCreated attaches this view to the presenter and marks the user as not onboarded.
 */
package com.cyrinia.app.utilityactivity.terms_and_conditions

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.onboarding.OnboardingNavigator
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.terms_and_conditions.TermsAndConditionsScreen
import javax.inject.Inject

class TermsAndConditionsFragment : BackHandlingFragment<TermsAndConditionsView>(), TermsAndConditionsView {

    companion object {
        fun newInstance(): TermsAndConditionsFragment {
            return TermsAndConditionsFragment()
        }
    }

    @Inject
    lateinit var onboardingListener: OnboardingNavigator

    @Inject
    lateinit var storyRepository: StoryRepository

    @Inject
    override lateinit var presenter: TermsAndConditionsPresenterContract

    private val handler = Handler(Looper.getMainLooper())

    private lateinit var termsScreen: TermsAndConditionsScreen

    /**
     * Only its initial empty value is handed to the screen; later text reaches it through
     * termsScreen.setTermsText instead.
     */
    private var termsText = mutableStateOf("")

    private fun loadTermsInformation() {
        presenter.loadTermsInformation {
            // A response without a body passes null on to the screen.
            setTermsText(it.data?.tosBody)
        }
    }

    override fun showTermsText(text: String) {
        setTermsText(text)
    }

    override fun navigateNext() {
        onboardingListener.navigateToNextScreen()
    }

    private fun setTermsText(text: String?) {
        termsScreen.setTermsText(text)
    }

    private fun markUserNotOnboarded() {
        storyRepository.putIsUserOnboarded(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.patchOnboardingState(0)
        // Posting to the main looper runs the fetch after onCreate returns, so termsScreen is
        // already assigned below before the callback calls setTermsText on it.
        handler.post(::loadTermsInformation)

        termsScreen = TermsAndConditionsScreen(
            termsDescription = termsText.value,
            onAccept = { presenter.onAccept() },
            onReject = { presenter.onDecline() },
            context = requireContext()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        view.setContent {
            termsScreen.TermsAndConditionsLayout()
        }
        return view
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.takeView(this)
        markUserNotOnboarded()
    }
}
