/*
 * Hosts one of many screens in a single activity, picking it from a "fragment_type" string extra.
 * Companion factories build intents that set that extra, and the token screen's factory adds more
 * data. onCreate reads the extra, defaulting to "settings", sets keyboard handling, and swaps the
 * matching fragment into the container. While the activity lives it listens for warning events: a
 * sync request closes the task's activities and a mandatory app update opens onboarding. A Compose
 * view draws the presenter's terms layout on demand, and each resume calls the presenter's
 * showTermsScreen.
 */
package com.cyrinia.app.utilityactivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.cyrinia.app.LayoutIds
import com.cyrinia.app.activity.FontScaleActivity
import com.cyrinia.app.change_name.ChangeNameFragment
import com.cyrinia.app.enter_token.EnterTokenFragment
import com.cyrinia.app.main.settings.SettingsFragment
import com.cyrinia.app.main.settings.device_volume.DeviceVolumeFragment
import com.cyrinia.app.main.settings.map_settings.MapSettingsFragment
import com.cyrinia.app.main.settings.phone_alarms.PhoneAlarmsFragment
import com.cyrinia.app.main.settings.preventive_warnings.PreventiveWarningsFragment
import com.cyrinia.app.main.settings.warning_types.WarningTypesFragment
import com.cyrinia.app.main.stories.story.StoryFragment
import com.cyrinia.app.main.user_settings.UserSettingsFragment
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.onboarding.OnboardingActivity
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utilityactivity.login.LoginFragment
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsFragment
import com.cyrinia.app.utilityactivity.success.SuccessFragment
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragment
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsFragment
import com.cyrinia.app.databinding.UtilityActivityBinding
import app.feature.SettingsStore
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class UtilityActivity : FontScaleActivity() {

    companion object {

        fun createChangeNameIntent(context: Context) = createIntent(context, "change_name")

        /**
         * Adding a device opens the "stories" type, which shows either a device picker or a story
         * screen depending on a feature flag in showFragmentForType.
         */
        fun createAddDeviceIntent(context: Context) = createIntent(context, "stories")

        fun createDeviceVolumeIntent(context: Context) = createIntent(context, "settings_device_volume")

        /**
         * The email and token type travel as extras; showFragmentForType hands the whole extras
         * bundle to the enter-token fragment as its arguments, so that fragment sees them under
         * these keys.
         */
        fun createEnterTokenIntent(context: Context, email: String, type: Int): Intent =
            createIntent(context, "type_enter_token")
                .putExtra("key_email", email)
                .putExtra("key_enter_token_type", type)

        fun createFullScreenNewsIntent(context: Context) = createIntent(context, "fullscreen_news")

        fun createLoginIntent(context: Context) = createIntent(context, "login")

        fun createMapSettingsIntent(context: Context) =
            createIntent(context, "settings_map")

        fun createPhoneAlarmsIntent(context: Context) =
            createIntent(context, "settings_phone_alarms")

        fun createPreventiveWarningsIntent(context: Context) =
            createIntent(context, "settings_preventive_warnings")

        fun createPrivacyIntent(context: Context) = createIntent(context, "privacy")

        fun createSettingsIntent(context: Context) = createIntent(context, "settings")

        fun createUserSettingsIntent(context: Context) = createIntent(context, "user_settings")

        fun createWarningsIntent(context: Context) = createIntent(context, "settings_warnings")

        /**
         * Every factory routes through here, so each intent targets this activity and carries its
         * screen key under "fragment_type"; the key must match a branch in showFragmentForType or
         * onCreate throws.
         */
        private fun createIntent(context: Context, type: String) =
            Intent(context, UtilityActivity::class.java)
                .apply { putFragmentType(type) }

        private fun Intent.putFragmentType(type: String) {
            putExtra("fragment_type", type)
        }
    }

    @Inject
    lateinit var presenter: UtilityView
    /**
     * Set once in onCreate from the intent; because it is lateinit, reading it before then throws.
     */
    private lateinit var fragmentType: String

    @Inject
    lateinit var eventProvider: WarningEventProvider

    @Inject
    lateinit var featureManifestRepository: SettingsStore

    /**
     * Holds the two warning-event subscriptions made in onCreate; cleared in onDestroy so their
     * callbacks stop.
     */
    private val disposables = CompositeDisposable()

    private fun showFragmentForType() {
        // Maps the screen key to a new fragment. Only fullscreen news, enter token and success
        // receive the intent extras as arguments, including the "fragment_type" entry; the rest
        // get only what their factory sets.
        val fragment: Fragment = when (fragmentType) {
            "fullscreen_news" -> FullScreenNewsFragment.newInstance()
                .apply { arguments = intent.extras }
            "type_enter_token" -> EnterTokenFragment.newInstance()
                .apply { arguments = intent.extras }
            "stories" -> if (featureManifestRepository.isCoDriver2Enabled) {
                // With the flag on, an add-device intent shows the device picker instead of the
                // story screen.
                DevicePickerFragment.newInstance(true)
            } else {
                StoryFragment.newInstance(0, false)
            }
            "change_name" -> ChangeNameFragment.newInstance()
            "settings_device_volume" -> DeviceVolumeFragment.newInstance()
            "login" -> LoginFragment.newInstance()
            "privacy" -> PrivacySettingsFragment.newInstance()
            "success" -> SuccessFragment.newInstance()
                .apply { arguments = intent.extras }
            "terms" -> TermsAndConditionsFragment.newInstance()
            "settings_map" -> MapSettingsFragment.newInstance()
            "settings_warnings" -> WarningTypesFragment.newInstance()
            "settings_phone_alarms" -> PhoneAlarmsFragment.newInstance()
            "settings" -> SettingsFragment.newInstance()
            "user_settings" -> UserSettingsFragment.newInstance()
            "settings_preventive_warnings" -> PreventiveWarningsFragment.newInstance()
            else -> throw Exception("missing type")
        }
        replaceFragment(fragment)
    }

    private fun onError(message: String?) {
        // Errors are only logged at debug level; after an error the Rx stream has ended, so no
        // further events arrive on it.
        Timber.d("qqq message: " + message)
    }

    private fun onSignOut() {
        // Finishes this activity and every activity below it in the task that shares its affinity.
        finishAffinity()
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(
                LayoutIds.FragmentContainerId,
                fragment,
                fragment::class.java.simpleName
            )
            // commit schedules the transaction to run later on the main thread rather than at
            // once.
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uiBinding = UtilityActivityBinding.inflate(layoutInflater)
        setContentView(uiBinding.root)

        // A missing bundle or missing extra both fall back to the settings screen.
        fragmentType = intent.extras?.getString("fragment_type") ?: "settings"
        // The three text-entry screens resize the window for the soft keyboard so input fields
        // stay visible; all other types keep the default mode.
        when (fragmentType) {
            "type_enter_token" -> window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
            "login" -> window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
            "change_name" -> window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }

        // Must come after fragmentType is assigned above, since it reads that field.
        showFragmentForType()

        // Clearing first leaves the set holding exactly the two subscriptions added next.
        disposables.clear()
        // LATEST keeps only the newest pending event when the subscriber falls behind. A sync
        // request runs onSignOut, which closes the task's activities.
        disposables.addAll(
            eventProvider.observeEvents(WarningEvent.SyncRequested::class, BackpressureStrategy.LATEST)
                .subscribe(
                    { onSignOut() },
                    { error -> onError(error?.message) }
                ),
            eventProvider.observeEvents(WarningEvent.AppUpdateReceived::class, BackpressureStrategy.LATEST)
                .subscribe({
                    // Only a MANDATORY result opens onboarding; any other result is ignored, and
                    // this activity stays open underneath either way.
                    when (it.response.getValue()) {
                        AppUpdateResponse.Result.MANDATORY -> startActivity(OnboardingActivity.createIntent(this))
                        else -> {}
                    }
                }, { Timber.d("qqq error ShowReportNotification") })
        )
        // The block calls presenter.showTermsDialog() each time it composes and draws the terms
        // layout only while that returns true.
        uiBinding.composeView.setContent {
            if (presenter.showTermsDialog()) {
                presenter.termsScreen.TermsAndConditionsLayout()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription in the set, so no event callback reaches this
        // destroyed activity.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so
        // presenter.showTermsScreen() is called each time the screen returns to the foreground.
        presenter.showTermsScreen()
    }
}
