/*
 * Collects the sign-up email address on a Compose screen hosted in a Fragment, keeping the typed
 * address in the activity-scoped CreateAccountViewModel so it is shared with the rest of the
 * account-creation flow. Fragment-level mutable states drive the error banner, the button's
 * dimming and the button spinner, and any composable that reads them recomposes when they change.
 * Typing writes the trimmed text to the view model, re-rates the button and hides the error. The
 * Done key or the button runs submitEmail, which either shows an error or turns on loading and
 * asks the host activity to show loading. hideLoading is public so the spinner can be cleared once
 * that work ends.
 */
package com.cyrinia.app.create_account.enter_email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.utils.cast
import app.utils.containsEmoji
import app.utils.isValidEmail
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cyrinia.app.R
import com.cyrinia.app.create_account.CreateAccountView
import com.cyrinia.app.create_account.CreateAccountViewModel
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppThemeContent
import com.cyrinia.app.utils.view.ViewUtils
import kotlinx.coroutines.delay

class EnterEmailFragment : Fragment() {
    private lateinit var viewModel: CreateAccountViewModel
    /**
     * Set by each showMessage call; while true, the first callback given to the error notification
     * closes the activity, and a later showMessage with the default flag turns that off again.
     */
    private var errorShown = false

    /**
     * Held as fields rather than remembered in composition, so they stay with the fragment
     * instance; 0 hides the banner and exactly 1 also turns the field text to the error color.
     */
    private val errorAlpha = mutableStateOf(0f)
    private val errorMessage = mutableStateOf(AnnotatedString(""))
    /**
     * Starting values match the invalid-email branch of updateButtonAlpha, so the button begins
     * dimmed until onResume rates the stored email.
     */
    private val buttonAlpha = mutableStateOf(0.5f)
    private val buttonShadowAlpha = mutableStateOf(0.1f)
    private val loading = mutableStateOf(false)

    private fun setLoading(flag: Boolean) {
        loading.value = flag
    }

    private fun isLoading(): Boolean {
        return loading.value
    }

    /**
     * The message is passed through ViewUtils.highlightText with "." when highlight is true and is
     * otherwise wrapped as plain text.
     */
    fun showMessage(message: String, showCheckoutMessage: Boolean = false, highlight: Boolean = false) {
        this.errorShown = showCheckoutMessage
        errorAlpha.value = 1f
        errorMessage.value = if (highlight) ViewUtils.highlightText(message, ".") else AnnotatedString(message)
    }

    /**
     * Checks run in order and the first failure wins, so an empty email shows the missing message
     * rather than the invalid one. Only a passing email reaches the loading branch.
     */
    private fun submitEmail() {
        if (viewModel.email.value.isBlank()) {
            showMessage(getString(R.string.user_email_missing))
        } else if (!viewModel.email.value.isValidEmail()) {
            showMessage(getString(R.string.user_invalid_email))
        } else if (viewModel.email.value.containsEmoji()) {
            showMessage(getString(R.string.error_textfield_input_emijos))
        } else {
            setLoading(true)
            // The safe call skips showLoading when cast yields null, leaving only the button
            // spinner on.
            requireActivity().cast<CreateAccountView>()?.showLoading()
        }
    }

    /**
     * Rates the button by isValidEmail alone, so an address that fails only the emoji check still
     * shows the full-strength button. The alphas are purely visual and never stop clicks.
     */
    private fun updateButtonAlpha() {
        if (viewModel.email.value.isValidEmail()) {
            buttonAlpha.value = 1f
            buttonShadowAlpha.value = 1f
        } else {
            buttonAlpha.value = 0.5f
            buttonShadowAlpha.value = 0.1f
        }
    }

    /**
     * Puts the arrow icon back in place of the button's spinner.
     */
    fun hideLoading() {
        setLoading(false)
    }

    private fun readAlpha(state: MutableState<Float>): Float {
        return state.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment of the flow gets the same view model; it must
        // be set here because the composables read it.
        viewModel = ViewModelProvider(requireActivity()).get(CreateAccountViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppThemeContent(false) {
                    // Two columns overlap in this Box: the form sits at the top, and the second
                    // column draws the button and error banner over it at the bottom end.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background), contentAlignment = Alignment.TopStart) {
                        Column(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            DynamicHeader(title = getString(R.string.user_name_navigation_title), onBackClick = { requireActivity().cast<CreateAccountView>()?.onBackPressed() })
                            Column(modifier = Modifier
                                .padding(ViewUtils.paddingValuesDefault())
                                .fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                TitleTextView()
                                Spacer(modifier = Modifier.height(32.dp))
                                // An alpha of exactly 1 also makes EditTextView take focus and
                                // open the keyboard.
                                EnterEmail(getString(R.string.signup_textfield_placeholder), 1f)
                                MutableDivider()
                                Spacer(modifier = Modifier.height(32.dp))
                            }
                        }
                        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                            // The weighted spacer takes all spare height, pushing the button and
                            // the banner to the bottom.
                            Spacer(Modifier.weight(1f))
                            FloatingButton()
                            ErrorNotification()
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun EnterEmail(hint: String, alpha: Float) {
        EditTextView(hint, alpha)
    }

    @Composable
    fun EditTextView(hint: String, alpha: Float) {
        val focusRequester = FocusRequester()
        val keyboard = LocalSoftwareKeyboardController.current
        val inputValue = remember { mutableStateOf(TextFieldValue(viewModel.email.value, selection = TextRange(viewModel.email.value.length))) }
        BasicTextField(value = inputValue.value, onValueChange = {
            viewModel.email.value = it.text.trim()
            inputValue.value = it
            updateButtonAlpha()
            errorAlpha.value = 0f
        }, modifier = Modifier
            .alpha(alpha)
            .fillMaxWidth()
            .height(32.dp)
            .focusRequester(focusRequester), textStyle = ViewUtils.textStyle(16, FontWeight.Medium, if (errorAlpha.value == 1f)
            ViewUtils.getColorFromRes(requireContext(), R.color.error_text) else AppTheme.colors.textPrimary), keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ), keyboardActions = KeyboardActions(onDone = {
            submitEmail()
        }), cursorBrush = SolidColor(AppTheme.colors.textPrimary), decorationBox = { innerTextField ->
            Row(modifier = Modifier
                .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Tests the trimmed view-model value, so a field holding only spaces still shows
                // the hint.
                if (viewModel.email.value.isEmpty()) ViewUtils.EditTextHint(hint, requireContext())
            }
            innerTextField()
        })

        // Keyed on Unit, so it runs once each time this composable enters composition. The 100 ms
        // pause separates the focus request from showing the keyboard.
        LaunchedEffect(key1 = Unit, block = {
            if (alpha == 1f) {
                focusRequester.requestFocus()
                delay(100)
                keyboard?.show()
            }
        })
    }

    @Composable
    fun ErrorNotification() {
        // errorAlpha is passed as state rather than as a value, and the last lambda sets it to 0.
        ViewUtils.ErrorNotification(requireContext(), errorMessage.value, errorAlpha, R.drawable.error_notification_icon, {
            // Closes the screen with result code 104 when the shown message asks for it
            if (errorShown) requireActivity().apply {
                // setResult is called before finish so that the result code is returned with the
                // closing activity.
                setResult(104)
                finish()
            }
        }, { errorAlpha.value = 0f })
    }

    @Composable
    fun MutableDivider() {
        ViewUtils.MutableDivider(AppTheme.colors.divider)
    }

    @Composable
    fun TitleTextView() {
        // "%string" in the title is replaced with the view model's firstName value.
        ViewUtils.TitleTextView(getString(R.string.signup_title_android).replace("%string", viewModel.firstName.value), AppTheme.colors.textPrimary)
    }

    @Composable
    fun FloatingButton() {
        // Clicks always reach submitEmail whatever the button's alpha, so an invalid email yields
        // an error message rather than an ignored tap.
        val action = { submitEmail() }
        val shape = RoundedCornerShape(100)
        // Reading the alpha state here makes the button recompose when updateButtonAlpha changes
        // it.
        val modifier = Modifier.padding(end = 16.dp, bottom = 25.dp).width(64.dp).height(64.dp).alpha(readAlpha(buttonAlpha))
        Button(modifier = modifier, shape = shape, colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.buttonColor
        ), onClick = action) {
            // While loading, the spinner replaces the icon, but the button stays clickable.
            if (isLoading()) CircularProgressIndicator(modifier = Modifier.size(32.dp), color = Color.White, strokeWidth = 2.dp) else
                Icon(painter = painterResource(R.drawable.floating_button_icon), contentDescription = null, tint = AppTheme.colors.icon, modifier = Modifier.size(22.dp))
        }
    }

    override fun onResume() {
        super.onResume()
        // A new fragment instance starts with the dimmed defaults, so this re-rates the button
        // against the email already held in the shared view model.
        updateButtonAlpha()
    }
}
