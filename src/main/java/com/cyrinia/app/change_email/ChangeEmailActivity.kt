/*
 * Hosts the change-email flow. It shows EnterEmailFragment seeded with the stored email, sends the
 * new address through the injected presenter, and on success records it and opens the token-entry
 * utility activity. A successful result from that activity makes the presenter reopen confirmation
 * for any pending email, then closes this screen. The shared ChangeEmailViewModel holds the typed
 * email, and presenter.takeView runs first so the presenter's view callbacks reach this activity.
 */
package com.cyrinia.app.change_email

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cyrinia.app.R
import com.cyrinia.app.activity.FontScaleActivity
import com.cyrinia.app.change_email.enter_email.EnterEmailFragment
import com.cyrinia.app.utilityactivity.UtilityActivity
import userinfo.UserInfoRepository
import javax.inject.Inject

class ChangeEmailActivity : FontScaleActivity(), ChangeEmailView {

    companion object {

        fun createIntent(context: Context) = Intent(context, ChangeEmailActivity::class.java)

    }


    @Inject
    lateinit var presenter: ChangeEmailPresenterContract

    @Inject
    lateinit var userInfoRepository: UserInfoRepository


    private lateinit var viewModel: ChangeEmailViewModel

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit)
            .replace(R.id.fragment_container, fragment, fragment::class.java.simpleName)
            .commit()
    }

    /**
     * Registered as a field so it exists before the activity starts, which the Activity Result API
     * requires; a non-OK result leaves this screen open.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.showEmailForTokenScreen()
            finish()
        }
    }

    fun startUtilityActivity() {
        val intent =
            UtilityActivity.createEnterTokenIntent(
                this,
                viewModel.email.value,
                0
            )
        resultLauncher.launch(intent)
    }

    override fun onChangeEmailButtonPressed() {
        // On success the typed email is saved and token entry opens; the error callback assumes
        // the first fragment is EnterEmailFragment.
        presenter.changeEmail(viewModel.email.value, {
            userInfoRepository.saveNewEmail(viewModel.email.value)
            startUtilityActivity()
        }, {
            val emailFragment = supportFragmentManager.fragments.first() as EnterEmailFragment
            emailFragment.showError(it.message ?: getString(R.string.error_default))
        })
    }

    override fun showError(error: String) {
        // The error is dropped if the first fragment is anything else.
        val fragment = supportFragmentManager.fragments.first()
        if (fragment is EnterEmailFragment) {
            fragment.showError(error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_email)
        presenter.takeView(this)
        viewModel = ViewModelProvider(this).get(ChangeEmailViewModel::class.java)

        val currentEmail = userInfoRepository.email

        // Runs only on a fresh start; after recreation the fragment manager restores the fragment,
        // so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = EnterEmailFragment()
            val args = Bundle()
            args.putString("_email", currentEmail)
            fragment.arguments = args
            replaceFragment(fragment)
            presenter.onCreateView()
        }

        // An intent whose action begins with the app's link prefix goes straight to the
        // confirmation step.
        intent?.action?.let {
            if (it.startsWith("https://go.app.example")) {
                presenter.showEmailForTokenScreen()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun openEmailConfirmation(email: String) {
        // Passes the launching intent's data string on as the new action, and a non-empty token
        // query parameter as the token extra.
        val data = intent?.data
        val intent = UtilityActivity.createEnterTokenIntent(this, email, 0)
        intent.action = this.intent.data.toString()
        data?.getQueryParameter("token")?.let { if (it.isNotEmpty()) intent.putExtra("token", it) }
        resultLauncher.launch(intent)
    }

}
