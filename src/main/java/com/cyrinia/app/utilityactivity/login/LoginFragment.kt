/*
 * Runs a sign-in screen as a Fragment whose UI is Compose. The user types an e-mail, submitEmail
 * checks it on the device and passes it to the injected presenter, and the presenter answers
 * through showEmail or showError. The text, the error message and its visibility, the button alpha
 * and the loading flag are held in mutableStateOf holders. The view callbacks write them and the
 * composables read them, so each write recomposes the screen. The enter-token activity is launched
 * through tokenLauncher. A closing error ends the activity only after the user taps its
 * notification.
 */
package com.cyrinia.app.utilityactivity.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.utils.containsEmoji
import app.utils.isValidEmail
import com.cyrinia.app.R
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.ThemedContent
import com.cyrinia.app.utils.view.ViewUtils
import javax.inject.Inject

/**
 * "Sign in" screen of UtilityActivity: the e-mail is checked and a code is sent to it, then the
 * enter-token screen takes over.
 */
class LoginFragment : BackHandlingFragment<LoginView>(), LoginView {

    companion object {
        fun newInstance() = LoginFragment()
    }

    /**
     * The presenter is lateinit, so it must be injected before the first submission. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var presenter: LoginActions

    private var emailText = mutableStateOf("")
    /**
     * errorMessage and errorAlpha work as a pair: showError fills the text and sets the alpha to
     * 1, while any edit to the field or a tap on the notification sets the alpha back to 0.
     */
    private var errorMessage = mutableStateOf(AnnotatedString(""))
    private var errorAlpha = mutableStateOf(0f)
    /**
     * The dimmed value 0.5 is kept until the text passes isValidEmail. submitEmail repeats every
     * check itself, so this alpha only signals validity and does not guard the request.
     */
    private var buttonAlpha = mutableStateOf(0.5f)
    /**
     * Drives the button's progress spinner. It stays true from submission until the presenter
     * answers through showEmail or showError.
     */
    private var isLoading = mutableStateOf(false)

    /**
     * Set by an error that asks to close the screen; closing its notification then returns 103,
     * with which the splash screen opens sign-up.
     */
    private var closeOnDismiss = false

    /**
     * A confirmed code signs the user in, so this screen returns RESULT_OK to the splash screen.
     */
    private val tokenLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun updateButtonAlpha() {
        buttonAlpha.value = if (emailText.value.isValidEmail()) 1f else 0.5f
    }

    private fun submitEmail() {
        // The checks run in order and the first match wins. An empty or blank field therefore
        // reports the missing-email message, not the invalid one. The emoji check is reached only
        // by text that already passes isValidEmail.
        when {
            emailText.value.isBlank() -> showError(getString(R.string.user_email_missing))
            !emailText.value.isValidEmail() -> showError(getString(R.string.user_invalid_email))
            emailText.value.containsEmoji() -> showError(getString(R.string.error_textfield_input_emijos))
            else -> {
                // Loading is switched on before the presenter call, so the spinner is already
                // showing while the request runs.
                isLoading.value = true
                presenter.onLoginButtonPressed(emailText.value)
            }
        }
    }

    override fun showEmail(email: String) {
        isLoading.value = false
        // The address sent to the enter-token screen is the one the presenter hands back, not the
        // field's text. That screen's result arrives in tokenLauncher.
        tokenLauncher.launch(UtilityActivity.createEnterTokenIntent(requireContext(), email, 1))
    }

    override fun showError(message: String, closeScreen: Boolean, isInternetError: Boolean) {
        isLoading.value = false
        // Every error overwrites the flag. A later error without closeScreen therefore cancels the
        // close requested by an earlier one.
        closeOnDismiss = closeScreen
        errorMessage.value = AnnotatedString(message)
        errorAlpha.value = 1f
    }

    /**
     * The Box stacks two full-height layers: the header with the e-mail field on top, and a second
     * column whose weighted spacer pushes the button and the error notification to the bottom,
     * aligned to the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ThemedContent {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Back finishes the activity without setResult. The caller then receives
                        // the default RESULT_CANCELED, unlike the OK and 103 paths.
                        DynamicHeader(
                            title = getString(R.string.signInLabel),
                            onBackClick = { requireActivity().finish() }
                        )
                        Column(
                            modifier = Modifier
                                .padding(ViewUtils.paddingValuesDefault())
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(32.dp))
                            EmailTextField()
                            ViewUtils.MutableDivider(AppTheme.colors.divider)
                        }
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        // Weight 1 takes up all free height, so the button and the notification
                        // sit at the bottom edge.
                        Spacer(Modifier.weight(1f))
                        ViewUtils.FloatingButton(
                            buttonAlpha,
                            showProgressSpinner = isLoading.value,
                            backgroundColor = AppTheme.colors.buttonColor,
                            iconColor = AppTheme.colors.icon
                        ) { submitEmail() }
                        ErrorNotification()
                    }
                }
            }
        }
    }

    @Composable
    private fun EmailTextField() {
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp),
            value = emailText.value,
            onValueChange = {
                emailText.value = it.trim()
                errorAlpha.value = 0f
                updateButtonAlpha()
            },
            textStyle = ViewUtils.defaultTextStyle().copy(color = AppTheme.colors.text),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { submitEmail() }),
            cursorBrush = SolidColor(AppTheme.colors.textPrimary),
            decorationBox = { innerTextField ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The hint is drawn only while the stored text is empty. Because the text is
                    // trimmed, a field holding only spaces also counts as empty.
                    if (emailText.value.isEmpty()) {
                        ViewUtils.EditTextHint(
                            hint = getString(R.string.email_textfield_placeholder),
                            context = requireContext()
                        )
                    }
                }
                innerTextField()
            }
        )
    }

    @Composable
    private fun ErrorNotification() {
        // Text clicks do nothing; only a tap on the notification itself dismisses it. That tap
        // hides the notification and, when closeOnDismiss is set, finishes the activity with
        // result 103.
        ViewUtils.ErrorNotification(
            requireContext(),
            errorMessage.value,
            errorAlpha,
            icon = R.drawable.ic_error_notification,
            onTextClicked = { },
            onClick = {
                errorAlpha.value = 0f
                if (closeOnDismiss) requireActivity().apply {
                    setResult(103)
                    finish()
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the alpha so that the button matches whatever text the field holds when the
        // screen comes back to the foreground.
        updateButtonAlpha()
    }
}
