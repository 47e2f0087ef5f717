/*
 * Shows a user settings screen built with Compose inside a fragment. The injected presenter pushes
 * the user's name, ID and warning statistics through the View interface methods, which write into
 * MutableState fields. The composables read those fields, so each write redraws the screen. Taps
 * pass an action constant to handleClick, which starts an activity, opens a confirm dialog or
 * shares log files. Confirming a dialog calls the presenter and then pops the screen. onCreateView
 * sets the content before calling presenter.onCreateView, and onResume forwards to the presenter
 * on every resume.
 */
package com.cyrinia.app.main.user_settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.ColorIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.change_email.ChangeEmailActivity
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utils.buttons.PersonalSettingsNotification
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.location.LanguageProvider
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppThemeContent
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.StandardDialog
import com.cyrinia.app.utils.view.openUrl
import com.cyrinia.appanalytics_android.app_analytics.AppLogger
import dialog.DialogFactory
import app.common.LegalUrls
import java.io.File
import javax.inject.Inject

@Suppress("unused")
class UserSettingsFragment :
    BackHandlingFragment<UserSettingsContract.View>(),
    UserSettingsContract.View {
    /**
     * Receives the delete and sign-out confirmations and the onCreateView and onResume lifecycle
     * calls; it calls back into the apply methods and onSuccess below.
     */
    @Inject
    override lateinit var presenter: UserSettingsContract.Presenter

    @Inject
    lateinit var eventProvider: WarningEventProvider

    @Inject
    lateinit var localeProvider: LanguageProvider

    @Inject
    lateinit var serviceHelper: ServiceHelper

    /**
     * Compose state read by the composables, so a write from a presenter callback or a click
     * redraws only what depends on it. The statistics start as "0" until applyUserStatistics
     * supplies real values.
     */
    private val notificationVisibility = mutableStateOf(false)
    private val userName = mutableStateOf("")
    private val userId = mutableStateOf("")
    private val openDialog = mutableStateOf(false)
    private val openLogoutDialog = mutableStateOf(false)
    private val warningsReceived = mutableStateOf("0")
    private val warningsReported = mutableStateOf("0")

    companion object {
        /** Placeholder replaced with a value inside a translation. (%s)*/
        const val TEXT_PLACEHOLDER = "%s"

        // Click action codes, read only by handleClick; each composable click lambda passes one of
        // these rather than calling the target directly.
        const val ACTION_BACK = 0
        const val ACTION_CHANGE_NAME = 1
        const val ACTION_CHANGE_EMAIL = 2
        const val ACTION_PRIVACY_SETTINGS = 3
        const val ACTION_SIGN_OUT = 4
        const val ACTION_DELETE_USER = 5
        const val ACTION_EXPORT_LOGS = 6

        const val BLUE = "blue"
        const val GREY = "grey"
        const val WHITE = "white"
        const val DARK_GREY = "dark_grey"

        /**
         * Create a new instance of this fragment.
         *
         * @return new fragment instance
         */
        fun newInstance() = UserSettingsFragment()
    }

    /**
     * Draws the "saved" banner only while notificationVisibility is true. Theme mode 0 picks the
     * light icon, 2 picks the dark icon, and any other value follows the system dark setting at
     * composition time.
     */
    @Composable
    private fun NotificationSettingsUpdated() {
        if (notificationVisibility.value) {
            val resID = when (AppTheme.themeMode.value) {
                0 -> DrawableIds.ic_notification_light
                2 -> DrawableIds.ic_notification_dark
                else -> {
                    if (isSystemInDarkTheme()) DrawableIds.ic_notification_dark else DrawableIds.ic_notification_light
                }
            }
            // Tapping the banner hides it at once without waiting for the timed hide in
            // onProfileUpdated.
            PersonalSettingsNotification(
                onClick = { hideNotification() },
                text = getString(AppResourceIds.profil_settings_is_saved),
                backgroundColor = AppTheme.colors.notificationBackground,
                icon = resID,
                textColor = AppTheme.colors.notificationText,
                visibility = 1.0f
            )
        }
    }

    /**
     * Copies the intent built by UtilityActivity into a new Intent before starting it;
     * requireContext throws if the fragment is not attached.
     */
    private fun showChangeName() {
        startActivity(
            Intent(UtilityActivity.createChangeNameIntent(requireContext()))
        )
    }

    private fun showChangeEmail() {
        startActivity(
            ChangeEmailActivity.createIntent(requireContext())
        )
    }

    private fun showChangePrivacySettings() {
        startActivity(
            Intent(UtilityActivity.createPrivacyIntent(requireContext()))
        )
    }

    /**
     * Flipping this state is all it takes to show or hide the banner, because
     * NotificationSettingsUpdated reads it on each composition.
     */
    private fun showNotification() {
        notificationVisibility.value = true
    }

    private fun hideNotification() {
        notificationVisibility.value = false
    }

    /**
     * Runs when the presenter reports success through onSuccess.
     */
    private fun onProfileUpdated() {
        showNotification()
        // Hide the notification automatically after 6 seconds.
        val handler = Handler(Looper.getMainLooper())
        // The handler is bound to the main looper, so the delayed hide runs on the UI thread where
        // the Compose state is written. Each call posts its own independent timer.
        handler.postDelayed(
            {
                hideNotification()
            },
            6000L
        )
    }

    /**
     * Routes a click code to its action; a code matching no branch does nothing. Sign out and
     * delete only open a confirm dialog here, and the presenter is called later from the dialog's
     * confirm callback.
     */
    private fun handleClick(id: Int) {
        when (id) {
            ACTION_BACK -> {
                // Goes through the activity's back dispatcher, so any registered back callback
                // sees this as a normal back press.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            ACTION_CHANGE_NAME -> {
                showChangeName()
            }
            ACTION_CHANGE_EMAIL -> {
                showChangeEmail()
            }
            ACTION_PRIVACY_SETTINGS -> {
                showChangePrivacySettings()
            }
            ACTION_SIGN_OUT -> {
                showLogoutUserDialog(true)
            }
            ACTION_DELETE_USER -> {
                showDeleteUserDialog()
            }
            ACTION_EXPORT_LOGS -> {
                // Collects a content URI for each log file AppLogger exposes. If logs is null or
                // the context is gone, the list stays empty and the share sheet still opens with
                // no attachments.
                val logs = ArrayList<Uri>()
                AppLogger.logs?.forEach { logFile ->
                    context?.let {
                        // Uses the package name as the FileProvider authority, so the provider
                        // declared for the app must use that authority and cover each log file's
                        // path, or getUriForFile throws.
                        logs.add(
                            FileProvider.getUriForFile(
                                it,
                                it.packageName,
                                File(logFile.path),
                            )
                        )
                    }
                }
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND_MULTIPLE
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, logs)
                    type = "text/*"
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_SUBJECT, "Exported logs")
                }
                // A null title leaves the chooser heading to the system; context?.startActivity
                // silently skips the share if the fragment is detached.
                val chooser = Intent.createChooser(intent, null)
                context?.startActivity(chooser)
            }
        }
    }

    /**
     * Builds the privacy-policy URL for the current context and opens it from the activity.
     */
    private fun openPrivacyPolicyPage() {
        val url = LegalUrls.privacyPolicyUrl(requireContext())
        requireActivity().openUrl(url)
    }

    /**
     * Same as above, but the terms URL also takes a language code from the caller.
     */
    private fun openTermsAndConditionsPage(lang: String) {
        requireActivity().openUrl(LegalUrls.termsUrl(requireContext(), lang))
    }

    /**
     * Truncates to 22 characters plus "..." when the input is over 25 characters, so the result
     * never exceeds 25. For example, a 30-character string becomes its first 22 characters plus
     * "...", while a 25-character one is returned unchanged. The input here already includes the
     * greeting added by applyUserName, so the greeting counts toward the limit.
     */
    private fun setUsername(username: String): String {
        // Shorten names longer than "max" characters and append dots.
        val max = 25
        val dots = "..."
        return if (max < username.length) {
            username.substring(0, 22) + dots
        } else {
            username
        }
    }

    @Composable
    internal fun ScreenLayout() {
        // The column fills the box, so BottomCenter only places the dialogs and banner added after
        // it. Being composed last, they draw above the settings list.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
            contentAlignment = Alignment.BottomCenter,
        ) {

            val scrollState = rememberScrollState()
            // A constant that shows the right arrow on the three navigation rows; the action rows
            // below pass false instead.
            val usePreferredIcon = true
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

            ) {
                DynamicHeader(
                    title = getString(AppResourceIds.personal_settings_list_header),
                    onBackClick = {
                        handleClick(ACTION_BACK)
                    }
                )
                // The scrollable list spans 90% of the width and is centred, so each row below is
                // inset from both edges.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .fillMaxHeight()
                        .align(Alignment.CenterHorizontally)
                        .verticalScroll(scrollState)
                    ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,

                    ) {
                    Spacer(modifier = Modifier.height(37.dp))

                    Title()

                    Spacer(modifier = Modifier.height(16.dp))

                    UserIdBox()

                    Spacer(modifier = Modifier.height(32.dp))

                    SettingsItem(
                        image = DrawableIds.ic_change_name,
                        text = getString(AppResourceIds.change_name),
                        textColor = AppTheme.colors.primaryText,
                        showAction = usePreferredIcon,
                        onClick = { handleClick(ACTION_CHANGE_NAME) }
                    )

                    DividerAndSpacing()

                    SettingsItem(
                        image = DrawableIds.ic_change_email,
                        text = getString(AppResourceIds.change_email_navbar),
                        textColor = AppTheme.colors.primaryText,
                        showAction = usePreferredIcon,
                        onClick = { handleClick(ACTION_CHANGE_EMAIL) }
                    )

                    DividerAndSpacing()

                    SettingsItem(
                        image = DrawableIds.ic_privacy,
                        text = getString(AppResourceIds.user_privacy_title),
                        textColor = AppTheme.colors.primaryText,
                        showAction = usePreferredIcon,
                        onClick = { handleClick(ACTION_PRIVACY_SETTINGS) }
                    )

                    Spacer(modifier = Modifier.height(41.dp))

                    // Shows the received and reported counts last pushed by applyUserStatistics.
                    UserStatisticsSection()

                    Spacer(modifier = Modifier.height(26.dp))

                    SettingsItem(
                        image = DrawableIds.ic_export_logs,
                        text = getString(AppResourceIds.personal_settings_export_logs_title),
                        textColor = AppTheme.colors.primaryText,
                        showAction = false,
                        onClick = { handleClick(ACTION_EXPORT_LOGS) }
                    )

                    DividerAndSpacing()

                    SettingsItem(
                        image = DrawableIds.ic_logout,
                        text = getString(AppResourceIds.user_logout),
                        textColor = AppTheme.colors.primaryText,
                        showAction = false,
                        onClick = { handleClick(ACTION_SIGN_OUT) }
                    )

                    DividerAndSpacing()

                    // The delete row passes deleteText as its colour, which SettingsItem also uses
                    // to tint the icon, so both the text and the icon turn red-toned or whatever
                    // that theme colour is.
                    SettingsItem(
                        image = DrawableIds.ic_delete_user,
                        text = getString(AppResourceIds.personal_settings_delete_user_title_redesign),
                        textColor = AppTheme.colors.deleteText,
                        showAction = false,
                        onClick = { handleClick(ACTION_DELETE_USER) }
                    )

                    Spacer(modifier = Modifier.height(32.dp))
                }

            }
            // Each dialog composable is a no-op unless its open flag is set, so composing all
            // three here on every pass is cheap.
            AlertDialogLogout()
            AlertDialogDeleteUser()
            NotificationSettingsUpdated()
        }

    }

    /**
     * Aligns the greeting to the start even though the parent column centres its children
     * horizontally.
     */
    @Composable
    fun ColumnScope.Title() {
        Text(
            text = setUsername(userName.value),
            style = ViewUtils.textStyleDefault(
                28,
                FontWeight.Medium,
                AppTheme.colors.primaryText
            ),
            modifier = Modifier.align(Alignment.Start)
        )
    }

    /**
     * A rounded strip with the ID icon, the formatted ID text and a trailing gap. It has no end
     * padding; the gap supplies the right-hand space instead.
     */
    @Composable
    fun UserIdBox(){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    ViewUtils.getColorFromRes(requireContext(), ColorIds.user_id_background),
                    RoundedCornerShape(5.dp)
                )
                .padding(top = 16.dp, bottom = 16.dp, start = 16.dp, end = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = DrawableIds.ic_user_id),
                contentDescription = null,
            )
            Spacer(
                modifier = Modifier
                    .width(16.dp)
            )
            // Replaces every "%s" in the translated template with the current ID. An empty ID
            // leaves the template text with the placeholder removed.
            Text(
                text = getString(AppResourceIds.personal_settings_user_id_description_android).replace(
                    TEXT_PLACEHOLDER,
                    userId.value
                ),
                style = ViewUtils.textStyleDefault(
                    15,
                    FontWeight.Medium,
                    ViewUtils.getColorFromRes(requireContext(), ColorIds.user_id_text)
                ),
                modifier = Modifier
                    .weight(1.0f)

            )
            // Unweighted children are measured before weighted ones, so this spacer takes 20% of
            // the row width. The weighted text then gets whatever remains after the icon and the
            // 16 dp gap.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(0.2f)
            )
        }
    }

    /**
     * A rounded card containing a title and two statistic rows, padded 24 dp at the start to line
     * up with the rows' leading spacer.
     */
    @Composable
    fun UserStatisticsSection() {


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.cardBackground, RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = getString(AppResourceIds.personal_settings_user_stats_title),
                style = ViewUtils.textStyleDefault(19, FontWeight.Bold, AppTheme.colors.secondaryText),
                textAlign = TextAlign.Left,
                modifier = Modifier.padding(start = 24.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            UserStatItem(
                imageRes = DrawableIds.ic_warnings_received,
                text = getString(AppResourceIds.profile_description_received),
                count = warningsReceived.value,
            )

            Spacer(modifier = Modifier.height(24.dp))

            UserStatItem(
                imageRes = DrawableIds.ic_warnings_reported,
                text = getString(AppResourceIds.profile_description_reported),
                count = warningsReported.value,
            )

            Spacer(modifier = Modifier.height(32.dp))

        }
    }

    /**
     * Draws a circular-clipped icon followed by the count in bold over its description. The
     * description column is weighted, so long text wraps instead of pushing past the row.
     */
    @Composable
    fun UserStatItem(@DrawableRes imageRes: Int, count: String, text: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(24.dp))
            Surface(
                shape = RoundedCornerShape(percent = 100)
            ) {
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = null
                )

            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = count,
                    style = ViewUtils.textStyleDefault(
                        19,
                        FontWeight.Bold,
                        AppTheme.colors.secondaryText
                    ),
                    textAlign = TextAlign.Left,
                )

                // Fades the description twice, once through the colour alpha and once through the
                // alpha modifier, so it draws at about 0.56 opacity (0.75 × 0.75).
                Text(
                    text = text,
                    style = ViewUtils.textStyleDefault(
                        14,
                        FontWeight.Medium,
                        AppTheme.colors.secondaryText.copy(alpha = 0.75f)
                    ),
                    modifier = Modifier.alpha(0.75f),
                    textAlign = TextAlign.Left
                )
            }

        }
    }

    /**
     * Makes a full-width row clickable, with the icon in a fixed 30 dp column so the labels line
     * up across rows. The icon and the optional arrow are both tinted with textColor.
     */
    @Composable
    fun SettingsItem(
        @DrawableRes image: Int,
        text: String,
        showAction: Boolean,
        textColor: Color = AppTheme.colors.primaryText,
        onClick: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = onClick
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Column(
                modifier = Modifier
                    .padding(end = 20.dp)
                    .width(30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // FillWidth scales the icon to the 30 dp column width and keeps its aspect ratio.
                Image(
                    painter = painterResource(id = image),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    colorFilter = ColorFilter.tint(textColor),
                )
            }
            Text(
                text = text,
                modifier = Modifier
                    .weight(1.0f),
                style = ViewUtils.textStyleDefault(
                    fontSize = 15,
                    fontWeight = FontWeight.Medium,
                    color = textColor
                ),
                textAlign = TextAlign.Left
            )
            if (showAction) {
                Image(
                    painter = painterResource(id = DrawableIds.ic_arrow_right),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(textColor)
                )
            }
        }

    }

    /**
     * Adds 24 dp above and below a 1 dp divider, giving 49 dp between adjacent settings rows.
     */
    @Composable
    fun DividerAndSpacing() {
        Spacer(modifier = Modifier.height(24.dp))
        Divider(
            color = AppTheme.colors.divider,
            thickness = 1.dp
        )
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * Builds the dialog from factory type 10 each time it composes while open. On confirm it asks
     * the presenter to delete the user and then leaves the screen; dismiss only clears the flag.
     */
    @Composable
    fun AlertDialogDeleteUser() {
        if (openDialog.value) {
            val dialog = DialogFactory.buildDialog(requireContext(), 10)
            StandardDialog(dialog, onConfirm = {
                presenter.onDeleteUserConfirmed()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }, onDismiss = {
                hideDeleteUserDialog()
            })
        }
    }

    @Composable
    fun AlertDialogLogout() {
        if (openLogoutDialog.value) {
            // Uses factory type 13. Confirm signs out through the presenter and pops the screen,
            // while dismiss closes the dialog through showLogoutUserDialog(false).
            val dialog = DialogFactory.buildDialog(requireContext(), 13)
            StandardDialog(dialog, onConfirm = {
                presenter.onSignOutPressed()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }, onDismiss = {
                showLogoutUserDialog(false)
            })
        }
    }

    /**
     * Part of the View interface, so the presenter can open the delete confirmation as well as the
     * delete row.
     */
    override fun showDeleteUserDialog() {
        openDialog.value = true
    }

    private fun showLogoutUserDialog(show: Boolean) {
        openLogoutDialog.value = show
    }

    private fun hideDeleteUserDialog() {
        openDialog.value = false
    }

    /**
     * Stores the greeting, a space and the name. Title truncates this combined string, not the
     * bare name.
     */
    override fun applyUserName(name: String) {
        userName.value = getString(AppResourceIds.greeting) + " " + name
    }

    override fun applyUserId(cyriniaID: String) {
        userId.value = cyriniaID
    }

    /**
     * alerts feeds the received count and reports feeds the reported count; the values are shown
     * as given, with no formatting.
     */
    override fun applyUserStatistics(alerts: String, reports: String) {
        warningsReported.value = reports
        warningsReceived.value = alerts
    }

    override fun onSuccess() {
        onProfileUpdated()
    }

    /**
     * Lets the presenter trigger the fragment's own onDestroyView callback.
     */
    override fun destroyView() {
        onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The ComposeView does not compose until it is attached to a window, so
        // presenter.onCreateView can already push state that the first frame will show.
        return ComposeView(requireContext()).apply {
            setContent {
                AppThemeContent {
                    ScreenLayout()
                }
            }
            presenter.onCreateView()
        }

    }

    /**
     * Forwards every resume to the presenter, so data such as the name and statistics can be
     * pushed again after returning from the change-name or change-email screens.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }
}
