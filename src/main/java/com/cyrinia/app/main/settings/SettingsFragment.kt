/*
 * Builds the settings screen as Compose UI inside a fragment and connects it to a presenter.
 * onCreateView puts GlobalSettingsUI, wrapped in AppTheme, into a ComposeView. onViewCreated then
 * calls presenter.onViewReady, and the presenter answers through showBuildInfo, which writes
 * debugInfoState so the footer recomposes. Button taps start UtilityActivity intents, and the
 * legal links open URLs through the openUrl extension. The injected fields must be set before
 * onViewCreated runs and before any tap is handled.
 */
package com.cyrinia.app.main.settings

import app.preferences.PreferenceManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrinia.app.R
import com.cyrinia.app.main.settings.utils.SeperatorLine
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utils.buttons.GlobalSettingsButton
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.location.LanguageProvider
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppThemeValues
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.openUrl
import app.common.LegalUrls
import javax.inject.Inject

/**
 * Acts as the view side of SettingsContract. The presenter pushes data in through the overridden
 * methods, and user actions become activity launches or URL openings.
 */
class SettingsFragment : BackHandlingFragment<SettingsContract.View>(), SettingsContract.View {
    companion object {
        const val enabledState = 1.0f
        const val disabledState = 0.1f

        fun newInstance() = SettingsFragment()
    }

    /**
     * Must be injected before onViewCreated, which calls onViewReady on it; reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var presenter: SettingsContract.Presenter

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var handler: Handler

    /**
     * Supplies the language string that TermsBtn passes to openTermsOfUsePage when tapped.
     */
    @Inject
    lateinit var localeProvider: LanguageProvider

    /**
     * Holds the formatted build text and starts empty, so the footer shows nothing until
     * showBuildInfo assigns a value; each assignment recomposes SettingsDebugInformation.
     */
    private var debugInfoState = mutableStateOf("")

    @Composable
    private fun DeviceSettings() {
        // Places the title first, then four navigation buttons, each followed by a separator; this
        // order is the order on screen.
        Column(
            modifier = Modifier
                .background(color = AppThemeValues.colors.background)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Device Settings
            DeviceSettingsTitle()

            // Individual Warning Settings
            WarningTypesBtn()

            // Separator line
            SeperatorLine()

            // Device Volume Settings
            DeviceVolumeBtn()

            // Separator line
            SeperatorLine()

            // Map Settings
            MapSettingsBtn()

            // Separator line
            SeperatorLine()

            // Phone Alarm Warnings Settings
            PhoneAlarmsBtn()

            // Separator line
            SeperatorLine()
        }
    }

    @Composable
    private fun DeviceSettingsTitle() {
        // The header text is read with getString on each composition, so it uses the fragment's
        // current resources.
        Text(
            text = getString(R.string.settings_list_header),
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = AppThemeValues.colors.primaryText,
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.title_font))
            ),
        )
    }

    @Composable
    private fun WarningTypesBtn() {
        // A tap builds a UtilityActivity intent for the warning types screen and starts it.
        GlobalSettingsButton(onClick = { showWarningTypesScreen() },
            text = getString(R.string.settings_list_warning_title),
            textColor = AppThemeValues.colors.primaryText,
            icon = R.drawable.ic_action_list
        )
    }

    @Composable
    private fun DeviceVolumeBtn() {
        GlobalSettingsButton(onClick = { showDeviceVolumeScreen() },
            text = getString(R.string.settings_list_device_title),
            textColor = AppThemeValues.colors.primaryText,
            icon = R.drawable.ic_device_volume
        )
    }

    @Composable
    private fun MapSettingsBtn() {
        GlobalSettingsButton(onClick = { showMapSettingsScreen() },
            text = getString(R.string.settings_list_map_title),
            textColor = AppThemeValues.colors.primaryText,
            icon = R.drawable.drawable_length_88dp
        )
    }

    @Composable
    private fun PhoneAlarmsBtn() {
        GlobalSettingsButton(onClick = { showPhoneAlarmsScreen() },
            text = getString(R.string.settings_list_phone_title),
            textColor = AppThemeValues.colors.primaryText,
            icon = R.drawable.ic_phone_alarms
        )
    }

    @Composable
    private fun PreventiveWarningsBtn() {
        // Same pattern as the other buttons; a tap builds and starts the preventive warnings
        // intent.
        GlobalSettingsButton(onClick = { showPreventiveWarningsScreen() },
            text = getString(R.string.settings_list_preventive_title),
            textColor = AppThemeValues.colors.primaryText,
            icon = R.drawable.ic_preventive_warnings
        )
    }

    @Composable
    private fun PrivacyPolicyBtn() {
        // Here clickable comes before padding, so the 35dp top padding is part of the tap area.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .clickable {
                    openPrivacyPolicyPage()
                }
                .padding(top = 35.dp),
            ) {
            // The color comes from passing the name "dark_grey" to ViewUtils.parseColor during
            // composition; requireContext throws if the fragment is detached at that moment.
            Text(
                text = getString(R.string.privacy_policy_name),
                style = TextStyle(
                    color = ViewUtils.parseColor(
                        "dark_grey",
                        requireContext()
                    ),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.body_font))
                )
            )
        }
    }

    @Composable
    private fun TermsBtn() {
        // Here padding comes before clickable, so the 20dp above and 15dp below the text fall
        // outside the tap area, unlike the privacy link.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(top = 20.dp, bottom = 15.dp)
                .clickable {
                    // The language is read at tap time, so each tap uses whatever localeProvider
                    // returns then.
                    openTermsOfUsePage(localeProvider.getLanguage())
                },
        ) {
            Text(
                text = getString(R.string.terms_of_service),
                style = TextStyle(
                    color = ViewUtils.parseColor(
                        "dark_grey",
                        requireContext()
                    ),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.body_font))
                )
            )
        }
    }

    @Composable
    private fun SettingsDebugInformation() {
        // Footer row that shows the build info string aligned to the end edge, in 12sp text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 15.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // Reading debugInfoState.value here subscribes this Text to the state, so a new value
            // from showBuildInfo redraws it.
            Text(
                text = debugInfoState.value,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 5.dp, end = 5.dp),
                textAlign = TextAlign.End,
                style = TextStyle(
                    color = AppThemeValues.colors.primaryText,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.body_font))
                ),
            )
        }
    }

    @Composable
    private fun GlobalSettingsUI() {
        // rememberScrollState keeps the scroll position across recompositions of this tree.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .background(color = AppThemeValues.colors.background)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Settings header with back navigation
            val headerTitle = getString(R.string.device_settings_navbar)
            // The back arrow hands off to the activity's back handling instead of changing
            // fragment state directly.
            DynamicHeader(
                title = headerTitle,
                onBackClick = { requireActivity().onBackPressed() })


            // Settings Screen
            DeviceSettings()

            Spacer(modifier = Modifier.weight(1f))

            // Privacy Policy
            PrivacyPolicyBtn()

            // Terms
            TermsBtn()

            // Device Info
            SettingsDebugInformation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // onCreateView runs only while the fragment is attached, so requireContext returns a
        // context here.
        val view = ComposeView(requireContext())

        // AppTheme wraps the whole tree, so every AppThemeValues color read below resolves against
        // the app theme.
        view.setContent {
            AppTheme {
                GlobalSettingsUI()
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewReady is called only after the ComposeView is returned and set up, so presenter
        // callbacks such as showBuildInfo write to state that the composed UI already reads.
        presenter.onViewReady()
    }

    private fun showWarningTypesScreen() {
        // requireContext throws IllegalStateException when the fragment is not attached; let only
        // binds the context as it for building the intent.
        requireContext().let {
            val intent = UtilityActivity.createWarningsIntent(it)
            startActivity(intent)
        }
    }

    private fun showDeviceVolumeScreen() {
        requireContext().let {
            val intent = UtilityActivity.createDeviceVolumeIntent(it)
            startActivity(intent)
        }
    }

    private fun showMapSettingsScreen() {
        requireContext().let {
            val intent = UtilityActivity.createMapSettingsIntent(it)
            startActivity(intent)
        }
    }

    private fun showPhoneAlarmsScreen() {
        requireContext().let {
            val intent = UtilityActivity.createPhoneAlarmsIntent(it)
            startActivity(intent)
        }
    }

    private fun showPreventiveWarningsScreen() {
        requireContext().let {
            val intent = UtilityActivity.createPreventiveWarningsIntent(it)
            startActivity(intent)
        }
    }

    override fun openPrivacyPolicyPage() {
        // The privacy URL depends only on the context; it is opened through the activity so that
        // openUrl has an activity to launch from.
        val privacyUrl = LegalUrls.privacyPolicyUrl(requireContext())
        requireActivity().openUrl(privacyUrl)
    }

    override fun openTermsOfUsePage(language: String) {
        val activity = requireActivity()
        // Unlike the privacy URL, this one also depends on the language argument, which comes from
        // localeProvider when TermsBtn is tapped.
        val termsUrl = LegalUrls.termsUrl(requireContext(), language)
        activity.openUrl(termsUrl)
    }

    override fun showBuildInfo(versionName: String, versionCode: String, firmwareVersion: String, uuid: String) {
        // The four values fill the settings_debug_info resource in the order versionName,
        // versionCode, firmwareVersion, uuid, so that resource's placeholders must match this
        // count and order. Assigning the state triggers recomposition of the footer.
        debugInfoState.value = getString(R.string.settings_debug_info, versionName, versionCode, firmwareVersion, uuid)
    }


}
