/*
 * Hosts the user settings screen, placing the settings fragment into its container on first
 * creation. If the launching intent's action contains a fixed link prefix, it also opens the
 * change-email screen and hands it that intent's data. The presenter gets the view right after the
 * layout is set. A Compose view overlays the terms dialog whenever the presenter reports it
 * visible, and each resume asks the presenter to check the terms again, which can change that
 * state and recompose the overlay.
 */
package com.cyrinia.app.main.user_settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.cyrinia.app.activity.FontScaleActivity
import com.cyrinia.app.change_email.ChangeEmailActivity
import com.cyrinia.app.databinding.UserSettingsActivityBinding
import javax.inject.Inject

class UserSettingsActivity : FontScaleActivity(), UserSettingsActivityContract.View {
    @Inject
    lateinit var presenter: UserSettingsActivityContract.Presenter

    private lateinit var binding: UserSettingsActivityBinding

    /**
     * Registered as a field so the launcher exists before the activity starts; the returned result
     * is ignored.
     */
    private val getResultReceiver = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UserSettingsActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        presenter.takeView(this)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // only when there is no saved state avoids a duplicate.
        if (savedInstanceState == null) replaceFragment(UserSettingsFragment.newInstance())

        // A null intent or a null action both give false here.
        val shouldOpenChangeEmail = intent?.action?.contains("https://links.example") == true
        // The saved-state check keeps the change-email screen from being launched again after
        // recreation.
        if (savedInstanceState == null && shouldOpenChangeEmail) {
            val intent = ChangeEmailActivity.createIntent(this)
            // The incoming link is forwarded to the change-email screen twice, as the action
            // string and as the data.
            intent.action = getIntent().data.toString()
            intent.data = getIntent().data
            getResultReceiver.launch(intent)
        }

        // The presenter keeps the visibility flag in Compose state, so this block recomposes
        // whenever the dialog is shown or hidden.
        binding.composeView.setContent {
            if (presenter.showTermsDialog()) {
                presenter.getTermsScreen().TermsAndConditionsLayout()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.showTermsScreen()
    }

    private fun replaceFragment(fragment: Fragment) {

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The fragment is tagged with its class's simple name.
        transaction.replace(binding.fragmentContainer.id, fragment, fragment.javaClass.simpleName)
        transaction.commit()
    }

    companion object {
        fun createUserSettingsIntent(
            context: Context
        ): Intent {
            return Intent(context, UserSettingsActivity::class.java)
        }
    }
}
