/*
 * Hosts the onboarding steps as fragments in one container and shows whichever step the presenter
 * picks. onCreate builds the layout, hands the activity to the presenter and calls onViewReady,
 * whose progress check calls back into one of the show* methods. Each show* method swaps the
 * fragment and records its tag, which is later used to route permission results. A subscription to
 * sync-requested events sends the user to sign-up, and onDestroy closes the presenter and drops
 * the subscription.
 */
package com.cyrinia.app.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.cyrinia.app.LayoutIds
import com.cyrinia.app.activity.FontScaleActivity
import com.cyrinia.app.appupdate.AppUpdateFragment
import com.cyrinia.app.main.stories.story.StoryFragment
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment
import com.cyrinia.app.onboarding.permissions.PermissionsFragment
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.signup.SignupSplashActivity
import com.cyrinia.app.signup.SplashScreenViewModel
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragment
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.fragment.replaceFragment
import com.cyrinia.app.utils.network.auth.AuthHandler
import com.cyrinia.app.utils.permission.ActivityPermissionHandler
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.view.ContentPaddingProvider
import com.cyrinia.app.databinding.ActivityOnboardingBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.preferences.PreferenceManager
import timber.log.Timber

class OnboardingActivity :
    FontScaleActivity(),
    OnboardingView,
    OnboardingNavigator,
    ContentPaddingProvider {

    @Inject
    lateinit var presenter: OnboardingPresenterContract

    @Inject
    lateinit var eventProvider: WarningEventProvider

    @Inject
    lateinit var authManager: AuthHandler

    @Inject
    lateinit var featureFlags: PreferenceManager

    @Inject
    lateinit var permissionController: PermissionController

    private lateinit var binding: ActivityOnboardingBinding

    private val viewModel by viewModels<SplashScreenViewModel>()
    private val disposables = CompositeDisposable()
    /**
     * Tag of the fragment the last show* method placed; onRequestPermissionsResult finds the
     * fragment by it, so each show* method must update it after replaceFragment.
     */
    private var currentFragmentTag: String = ""

    private fun onError(message: String?) {
        Timber.d("qqq message: $message")
    }

    /**
     * finishAffinity closes this activity and the activities below it in the task that share its
     * affinity, then the sign-up splash is started in their place.
     */
    private fun onSignOut() {
        finishAffinity()
        finish()
        startActivity(Intent(this, SignupSplashActivity::class.java))
    }

    override fun showPermissions() {
        replaceFragment(
            LayoutIds.fragmentContainer,
            PermissionsFragment.newInstance(),
            PermissionsFragment::class.java.simpleName
        )
        currentFragmentTag = PermissionsFragment::class.java.simpleName
    }

    /**
     * onTermsAcceptedClicked calls back showPermissions, so this moves from terms to permissions
     * without rechecking the other conditions.
     */
    override fun navigateToNextScreen() {
        presenter.onTermsAcceptedClicked()
    }

    override fun showMainScreen() {
        Timber.d("qqq showMainScreen()")

        // Asks for a forced sync before leaving onboarding, then hands result code 100 back to the
        // caller and finishes.
        eventProvider.register(WarningEvent.ForceSync(true))

        setResult(100)

        finish()
    }

    override fun showStories() {
        replaceFragment(
            LayoutIds.fragmentContainer,
            StoryFragment.newInstance(0, false),
            StoryFragment::class.java.simpleName
        )
        currentFragmentTag = StoryFragment::class.java.simpleName
    }

    /**
     * onSkip reruns the presenter's full progress check, so the next screen is the first condition
     * still unmet; with terms accepted but permissions missing, it shows permissions.
     */
    override fun navigateToPreviousScreen() {
        presenter.onSkip()
    }

    /**
     * Built from contentContainer's current padding, so it needs binding, which onCreate sets;
     * reading it earlier fails on the uninitialized lateinit.
     */
    override val contentPadding: Rect
        get() = Rect(
            binding.contentContainer.paddingLeft,
            binding.contentContainer.paddingTop,
            binding.contentContainer.paddingRight,
            binding.contentContainer.paddingBottom
        )

    override fun showAppUpdate() {
        replaceFragment(
            LayoutIds.fragmentContainer,
            AppUpdateFragment.newInstance(),
            AppUpdateFragment::class.java.simpleName
        )

        currentFragmentTag = AppUpdateFragment::class.java.simpleName
    }

    /**
     * Only the topmost fragment is asked to handle the press; if it is not a BackHandlingFragment,
     * or no fragment exists, nothing happens because super is not called.
     */
    override fun onBackPressed() {
        when (val topFragment = supportFragmentManager.fragments.lastOrNull()) {
            is BackHandlingFragment<*> -> topFragment.handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must come before super.onCreate; the splash stays up while the view
        // model's visible value is true.
        installSplashScreen().setKeepOnScreenCondition { viewModel.visible.value as Boolean }
        super.onCreate(savedInstanceState)
        permissionController.attach(ActivityPermissionHandler(this))

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // takeView comes before onViewReady, because the progress check it starts calls this
        // activity's show* methods.
        presenter.takeView(this)
        presenter.onViewReady()

        // Any SyncRequested event ends onboarding through onSignOut, and stream errors are only
        // logged; with LATEST, only the newest pending event is kept under backpressure.
        disposables.clear()
        disposables.addAll(
            eventProvider.observeEvents(WarningEvent.SyncRequested::class, BackpressureStrategy.LATEST)
                .subscribe({
                    onSignOut()
                }, {
                    onError(it?.message)
                })
        )
    }

    override fun onDestroy() {
        // onClose runs while the view is still attached; it reports unfinished onboarding and
        // stops the timer before the view is dropped.
        presenter.onClose()
        presenter.dropView()
        disposables.clear()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for request code 3 are forwarded to the currently shown fragment
        when (requestCode) {
            3 -> {
                // If no fragment carries the recorded tag, the safe call skips the forwarding.
                supportFragmentManager
                    .findFragmentByTag(currentFragmentTag)
                    ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun showDevicePicker() {
        replaceFragment(
            LayoutIds.fragmentContainer,
            DevicePickerFragment.newInstance(),
            DevicePickerFragment::class.java.simpleName
        )
        currentFragmentTag = DevicePickerFragment::class.java.simpleName
    }

    override fun showTerms() {
        replaceFragment(
            LayoutIds.fragmentContainer,
            TermsAndConditionsFragment.newInstance(),
            TermsAndConditionsFragment::class.java.simpleName
        )
        currentFragmentTag = TermsAndConditionsFragment::class.java.simpleName
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, OnboardingActivity::class.java)
    }
}
