/*
 * Collects a six-digit code in a Compose text field and hands it to the presenter as soon as it is
 * complete, then reacts to the presenter's callbacks. onCreate reads the arguments first, so type
 * and email are set before any code is sent. A code from a deep link only pre-fills the field and
 * is submitted in onViewCreated. Screen state lives in MutableState fields that showError,
 * showMessage and onSuccess change and the composables read, and the presenter is disposed in
 * onDestroy.
 */
package com.cyrinia.app.enter_token

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.cyrinia.app.R
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.theme.AppColors
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.ThemedContent
import com.cyrinia.app.utils.view.ViewUtils
import javax.inject.Inject

/**
 * Enter-token screen of UtilityActivity. Its arguments are the intent extras: the e-mail
 * ("key_email"), the type ("key_enter_token_type": 0 confirms an e-mail change, any other value
 * logs in) and, from a deep link, the code itself ("token").
 */
class EnterTokenFragment : BackHandlingFragment<EnterTokenViewContract>(), EnterTokenViewContract {

    companion object {
        /**
         * Sets no arguments; without them onCreate falls back to an empty email and type 1, the
         * login path.
         */
        fun newInstance() = EnterTokenFragment()

        /**
         * The input filter in EnterTokenView and the submit check in setToken share this length,
         * so a code is sent only when it has exactly 6 digits.
         */
        private const val TOKEN_LENGTH = 6
    }

    @Inject
    override lateinit var presenter: EnterTokenPresenterContract

    private var email = ""
    /**
     * 1 until onCreate reads the arguments; only 0 selects the change-email calls in setToken and
     * resend.
     */
    private var type = 1
    /**
     * The last text given to setToken, cut to 6 characters; tokenState separately holds what the
     * field shows, including cursor and selection.
     */
    private var token = ""
    /**
     * Pre-filled in onCreate from a deep-link code and replaced on each accepted edit in
     * EnterTokenView.
     */
    private val tokenState = mutableStateOf(TextFieldValue(""))
    /**
     * Set when a full code is sent and cleared by showError or onSuccess; showMessage leaves it as
     * it is.
     */
    private val loading = mutableStateOf(false)
    /**
     * 0 hides the notification and 1 shows it; the state object itself goes to ErrorNotification,
     * whose click sets it back to 0.
     */
    private val notificationAlpha = mutableStateOf(0f)
    private val notificationText = mutableStateOf(AnnotatedString(""))
    /**
     * Set by showError and cleared by every setToken call, so the first edit after an error resets
     * the border colour.
     */
    private val tokenError = mutableStateOf(false)

    private lateinit var appColors: AppColors
    /**
     * These stay Unspecified until their setters are called.
     */
    private var defaultBorderColor = Color.Unspecified
    private var errorBorderColor = Color.Unspecified
    private var notificationIconColor = Color.Unspecified

    fun getType() = type
    fun setAppColors(colors: AppColors) { appColors = colors }
    fun getAppColors() = appColors
    fun setDefaultBorderColor(color: Color) { defaultBorderColor = color }
    fun setErrorBorderColor(color: Color) { errorBorderColor = color }
    fun setNotificationIconColor(color: Color) { notificationIconColor = color }
    fun getTokenState(): MutableState<TextFieldValue> = tokenState
    fun isLoading() = loading.value
    fun isNotificationShown() = notificationAlpha.value > 0f

    /**
     * A complete code is sent at once: an e-mail change is confirmed for type 0, else the user
     * logs in with it.
     */
    fun setToken(value: String) {
        // Longer input is cut, so "1234567" becomes "123456", which is then sent at once.
        token = value.take(TOKEN_LENGTH)
        tokenError.value = false
        // Shorter input only clears the error: "12345" sends nothing. After an error, deleting a
        // digit and typing it again sends the code again.
        if (token.length == TOKEN_LENGTH) {
            // Set before the presenter call, so a showError or onSuccess that comes back during
            // that call still leaves loading false.
            loading.value = true
            if (type == 0) presenter.validateTokenChangeEmail(token, email)
            else presenter.validateTokenLogin(token, email)
        }
    }

    private fun resend() {
        // The e-mail change (type 0) and login resends use separate presenter calls; loading and
        // the error flag are untouched.
        if (type == 0) presenter.resendTokenWithChangeEmail(email) else presenter.resendToken(email)
    }

    override fun showError(message: String) {
        // Ends loading so the user can edit and resend, and marks the field as wrong.
        loading.value = false
        tokenError.value = true
        notificationText.value = AnnotatedString(message)
        notificationAlpha.value = 1f
    }

    /**
     * Shows text without ending loading or marking the field as wrong.
     */
    override fun showMessage(message: String) {
        notificationText.value = AnnotatedString(message)
        notificationAlpha.value = 1f
    }

    /**
     * The result is set before finish so the calling activity receives RESULT_OK.
     */
    override fun onSuccess() {
        loading.value = false
        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        email = arguments?.getString("key_email") ?: ""
        // The default of 1 covers both a missing key and missing arguments.
        type = arguments?.getInt("key_enter_token_type", 1) ?: 1
        // Only fills the field; sending waits for onViewCreated.
        arguments?.getString("token")?.let { tokenState.value = TextFieldValue(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { ThemedContent { EnterTokenContent(this@EnterTokenFragment)() } }
    }

    /**
     * Runs after onCreate has set type and email, so a deep-link code takes the right path. When
     * the fragment is rebuilt from saved state, the code is not sent again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A code that came with the deep link is sent as soon as the screen shows.
        if (savedInstanceState == null && tokenState.value.text.isNotEmpty()) setToken(tokenState.value.text)
    }

    override fun onDestroy() {
        // Disposed before the fragment itself is torn down.
        presenter.dispose()
        super.onDestroy()
    }

    @Composable
    fun Title() {
        ViewUtils.TitleTextView(getString(R.string.emailSendDescription), AppTheme.colors.textPrimary, AppTheme.colors.background)
    }

    @Composable
    fun ChangeEmailText(scope: ColumnScope) {
        Text(text = email, style = ViewUtils.textStyleDefault(16, FontWeight.Medium, AppTheme.colors.textSecondary))
    }

    @Composable
    fun EnterTokenView() {
        // remember keeps one FocusRequester across recompositions, so both the field modifier and
        // the click actions target the same field.
        val focusRequester = remember { FocusRequester() }
        val keyboard = LocalSoftwareKeyboardController.current
        val clipboardManager = LocalClipboardManager.current
        // Keyed on Unit, each effect runs once when the view enters the composition, not on every
        // recomposition.
        LaunchedEffect(Unit, block = LoadThemeColors(this))
        LaunchedEffect(Unit, block = FocusRequestEffect(focusRequester))
        // Edits with any non-digit or more than 6 characters are dropped and the field keeps its
        // old value: "12a" is ignored. An empty text passes the check, so clearing the field calls
        // setToken with "" and clears the error. The border reads tokenError on every
        // recomposition.
        BasicTextField(
            value = tokenState.value,
            onValueChange = {
                if (it.text.all { c -> c in '0'..'9' } && it.text.length <= TOKEN_LENGTH) {
                    // A move of the cursor or selection changes no text: only new text is a new code.
                    if (it.text != tokenState.value.text) setToken(it.text)
                    // Stored even when only the cursor moved, so the field shows the new
                    // selection.
                    tokenState.value = it
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .border(1.dp, if (tokenError.value) errorBorderColor else defaultBorderColor, RoundedCornerShape(8.dp))
                .padding(12.dp)
                .focusRequester(focusRequester)
                .clickable(onClick = ShowKeyboardAction(focusRequester, keyboard)),
            textStyle = ViewUtils.textStyleDefault(18, FontWeight.Medium, AppTheme.colors.textPrimary),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            cursorBrush = SolidColor(AppTheme.colors.textPrimary)
        )
        Text(
            text = getString(android.R.string.paste),
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable(onClick = PasteClipboardAction(focusRequester, keyboard, clipboardManager, this)),
            style = ViewUtils.textStyleDefault(14, FontWeight.Medium, AppTheme.colors.accent)
        )
    }

    @Composable
    fun BottomRow() {
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            // Resend does not clear the entered code or the error state.
            Text(
                text = getString(R.string.enter_token_resend),
                modifier = Modifier.clickable { resend() },
                style = ViewUtils.textStyleDefault(16, FontWeight.Medium, AppTheme.colors.accent)
            )
        }
    }

    @Composable
    fun LoadingSpinner(scope: BoxScope) {
        // Fills the whole parent box and centres the indicator, covering the screen's content
        // area.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppTheme.colors.primary)
        }
    }

    @Composable
    fun Notification(scope: BoxScope) {
        // align is only available inside a BoxScope, hence with(scope) to pin the notification to
        // the bottom centre.
        with(scope) {
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                // The text click does nothing; a click on the notification hides it by setting
                // alpha to 0.
                ViewUtils.ErrorNotification(
                    requireContext(),
                    notificationText.value,
                    notificationAlpha,
                    icon = R.drawable.ic_error_notification,
                    onTextClicked = { },
                    onClick = { notificationAlpha.value = 0f }
                )
            }
        }
    }
}
