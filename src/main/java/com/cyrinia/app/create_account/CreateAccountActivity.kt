/*
 * Runs a two-step sign-up flow, a name step and then an email step, by swapping fragments in one
 * container. The activity is the view for an injected presenter. showLoading either moves from the
 * name step to the email step or submits the name, email and pronoun index held in an
 * activity-scoped view model. Presenter callbacks then open a token-entry screen, open onboarding,
 * or show an error on the email step. Back moves the steps in reverse, and the presenter is
 * attached in onCreate and released in onDestroy.
 */
package com.cyrinia.app.create_account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cyrinia.app.R
import com.cyrinia.app.activity.FontScaleActivity
import com.cyrinia.app.create_account.enter_email.EnterEmailFragment
import com.cyrinia.app.create_account.whatsyourname.WhatsYourNameFragment
import com.cyrinia.app.onboarding.OnboardingActivity
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.databinding.CreateAccountBinding
import javax.inject.Inject
import userinfo.UserInfoRepository

class CreateAccountActivity : FontScaleActivity(), CreateAccountView {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CreateAccountActivity::class.java)
        }
    }

    @Inject lateinit var presenter: CreateAccountContract
    @Inject lateinit var navigator: UserInfoRepository
    private lateinit var viewModel: CreateAccountViewModel

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity reaches STARTED.
     */
    private val utilityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the activity passes its own result code 102 to its caller and closes.
            setResult(102)
            finish()
        }
        // This runs for every result, so cancelling the token screen also turns off the email
        // step's spinner.
        stopEmailSpinner()
    }

    override fun showVerificationScreen(email: String) {
        supportActionBar?.hide()
        utilityLauncher.launch(UtilityActivity.createEnterTokenIntent(this, email, 1))
    }

    override fun showUpdateRequired() {
        startActivity(OnboardingActivity.createIntent(this))
    }

    override fun showLoading() {
        // lastOrNull picks the most recently added fragment as the current step. If there is none,
        // or it is another type, nothing happens.
        val fragment = supportFragmentManager.fragments.lastOrNull()
        if (fragment is WhatsYourNameFragment) {
            replaceFragment(EnterEmailFragment())
        } else if (fragment is EnterEmailFragment) {
            presenter.onSignUpButtonPressed(
                viewModel.firstName.value,
                viewModel.lastName.value,
                viewModel.email.value, pronounsToIndex(viewModel.pronouns.value)
            )
        }
    }

    // Maps the selected pronouns text to its option index; anything unmatched counts as the first option
    private fun pronounsToIndex(value: String?): Int {
        // Branches are checked top to bottom, so if two option strings were equal the earlier
        // index would win.
        return when (value) {
            getString(R.string.pronouns_first_option) -> 0
            getString(R.string.pronouns_second_option) -> 1
            getString(R.string.pronouns_third_option) -> 2
            getString(R.string.pronouns_fourth_option) -> 3
            else -> 0
        }
    }

    override fun showError(error: String, isEmailNotCorrect: Boolean) {
        // The spinner is stopped before the message is shown, so the user can retry.
        stopEmailSpinner()
        val fragment = supportFragmentManager.fragments.lastOrNull()
        if (fragment is EnterEmailFragment) {
            (fragment as EnterEmailFragment).showMessage(error, isEmailNotCorrect, true)
        }
    }

    private fun stopEmailSpinner() {
        val fragment = supportFragmentManager.fragments.lastOrNull()
        if (fragment is EnterEmailFragment) {
            (fragment as EnterEmailFragment).hideLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter gets this view before the rest of setup, but onCreateView is called only
        // on a fresh start.
        presenter.takeView(this)
        // Resizing keeps the input fields above the soft keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setSupportActionBar(binding.toolbar)
        // Clearing the default title leaves the custom toolbar_title text as the only visible
        // title.
        supportActionBar?.title = null
        findViewById<TextView>(R.id.toolbar_title).text = applicationContext.getString(R.string.create_account_title)
        binding.toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
        // ViewModelProvider returns the same instance after a configuration change, so entered
        // values survive rotation.
        viewModel = ViewModelProvider(this)[CreateAccountViewModel::class.java]
        // On recreation the FragmentManager restores the current step itself, so replacing it
        // would reset the flow to the name step.
        if (savedInstanceState == null) {
            replaceFragment(WhatsYourNameFragment())
            presenter.onCreateView()
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction().apply {
                setCustomAnimations(R.anim.enter_forward, R.anim.exit_forward)
                replace(R.id.fragment_container, fragment, fragment.javaClass.simpleName)
                // commit is asynchronous, so supportFragmentManager.fragments reflects the new
                // step only after the transaction runs.
                commit()
            }
    }

    /**
     * Same as replaceFragment except for the reverse-direction animations. No back stack entry is
     * added in either case.
     */
    private fun replaceFragmentBackward(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction().apply {
                setCustomAnimations(R.anim.enter_backward, R.anim.exit_backward)
                replace(R.id.fragment_container, fragment, fragment.javaClass.simpleName)
                commit()
            }
    }

    private fun onNavigationClick(view: View) {
        // The toolbar's navigation icon follows the same step-aware back logic.
        onBackPressed()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.fragments.lastOrNull()
        if (fragment is WhatsYourNameFragment) {
            // Only the name step falls through to the default back behaviour and leaves the
            // activity.
            super.onBackPressed()
        } else if (fragment is EnterEmailFragment) {
            // The email step is replaced by a new, empty WhatsYourNameFragment. Any other current
            // fragment ignores back.
            replaceFragmentBackward(WhatsYourNameFragment())
        }
    }
}
