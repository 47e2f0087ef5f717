/*
 * Shows a Compose screen where the user types a new email address and submits it. The screen
 * shares a ChangeEmailViewModel with its activity. The text field writes each edit into both the
 * local emailText state and viewModel.email, and validateEmail turns the current value into the
 * opacity of the header action. submitEmail runs the checks in a fixed order; each failure shows
 * the error notification, and success shows the spinner and hands off to the activity through
 * ChangeEmailView. onCreate must assign viewModel before onCreateView or onViewCreated read it.
 */
package com.cyrinia.app.change_email.enter_email

import app.utils.cast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cyrinia.app.R
import com.cyrinia.app.change_email.ChangeEmailView
import com.cyrinia.app.change_email.ChangeEmailViewModel
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.ThemedContent
import com.cyrinia.app.utils.view.ViewUtils
import app.utils.containsEmoji
import app.utils.isValidEmail

/**
 * "Change email" screen
 */
class EnterEmailFragment : Fragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity see
     * the same email; lateinit, so it must not be read before onCreate.
     */
    private lateinit var viewModel: ChangeEmailViewModel
    private var emailText = mutableStateOf("")
    /**
     * The email passed in the "_email" argument, against which an unchanged submission is
     * rejected.
     */
    private var initialEmail = ""
    /**
     * Despite the name, drives the header action text opacity: 1f when the current email can be
     * submitted, 0.5f otherwise.
     */
    private var borderAlpha = mutableStateOf(0.5f)
    private var errorMessage = mutableStateOf("")
    /**
     * 0f keeps the error notification out of the composition and 1f shows it; the state object
     * itself is also passed to ViewUtils.ErrorNotification.
     */
    private var errorAlpha = mutableStateOf(0f)
    private var isLoading = mutableStateOf(false)

    /**
     * Revalidates on every change of viewModel.email, including changes made outside this
     * fragment, for as long as the view lifecycle lasts.
     */
    private fun observeViewModel() {
        viewModel.email.observe(viewLifecycleOwner) {
            validateEmail()
        }
    }

    private fun validateEmail() {
        borderAlpha.value = if (viewModel.email.value.isValidEmail() &&
            !viewModel.email.value.containsEmoji() &&
            viewModel.email.value != initialEmail
        )
            1f else 0.5f
    }

    private fun hideErrorNotification() {
        errorAlpha.value = 0f
    }

    fun showLoading() {
        isLoading.value = true
    }

    fun hideLoading() {
        isLoading.value = false
    }

    /**
     * Clears loading as well, so the spinner and the error are not shown at once.
     */
    fun showError(message: String) {
        errorMessage.value = message
        errorAlpha.value = 1f
        hideLoading()
    }

    /**
     * The first matching case wins. A blank field reports the empty-field error even when the
     * initial email was also blank. An unchanged value is caught whether it is in the local text
     * or in the ViewModel. If the activity is not a ChangeEmailView, the safe call skips the
     * hand-off but the spinner is still shown.
     */
    private fun submitEmail() {
        when {
            viewModel.email.value.isBlank() -> showError(getString(R.string.error_text_field_is_empty))
            emailText.value == initialEmail || viewModel.email.value == initialEmail -> showError(
                getString(R.string.user_identical_emails)
            )
            !viewModel.email.value.isValidEmail() -> showError(getString(R.string.user_invalid_email))
            viewModel.email.value.containsEmoji() -> {
                showError(getString(R.string.error_textfield_input_emijos))
            }
            else -> {
                showLoading()
                requireActivity().cast<ChangeEmailView>()?.onChangeEmailButtonPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[ChangeEmailViewModel::class.java]

        // Falls back to "" when there are no arguments or no "_email" key.
        val email = arguments?.getString("_email", "") ?: ""
        // On a fresh start, both the field and the shared email begin with the argument value.
        if (savedInstanceState == null) {
            viewModel.email.value = email
            emailText.value = email
        } else {
            // After process death the ViewModel is new and holds "", so the argument is used.
            viewModel.email.value = viewModel.email.value.ifEmpty { email }
            emailText.value = viewModel.email.value
        }
        // Always taken from the argument, so the "identical email" check compares against the
        // address the screen was opened with, even after a restore.
        initialEmail = email
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            ThemedContent {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The action text fades with borderAlpha but stays clickable; whether anything
                    // is sent is decided inside submitEmail.
                    DynamicHeader(
                        title = getString(R.string.change_email_nav_bar),
                        actionText = getString(R.string.enter_email_header_text),
                        actionTextOpacity = borderAlpha.value,
                        onBackClick = { requireActivity().onBackPressed() },
                        actionClick = {
                            submitEmail()
                        }
                    )

                    Column(
                        modifier = Modifier
                            .padding(ViewUtils.paddingValuesDefault())
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        EnterEmailTextField()

                        MutableDivider()
                        Spacer(modifier = Modifier.height(10.dp))

                        LoadingBar()
                    }
                }

                // Arranged to the bottom and end, so the error notification sits apart from the
                // form content.
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End
                ) {
                    ErrorNotification()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
    }

    /**
     * Clears any spinner left from an earlier submission when the screen becomes active again.
     */
    override fun onResume() {
        super.onResume()
        hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is attached only when there is no saved state; after a restore, validation
        // relies on the call below and on each edit.
        if (savedInstanceState == null) {
            observeViewModel()
        }
        // Makes the action opacity match the text shown when the view is first drawn.
        validateEmail()
    }

    @Composable
    fun ErrorNotification() {
        // Tapping the notification sets errorAlpha to 0, which removes it from the composition on
        // the next recomposition.
        if (errorAlpha.value > 0) {

            ViewUtils.ErrorNotification(
                requireContext(),
                AnnotatedString(errorMessage.value),
                errorAlpha,
                icon = R.drawable.ic_error_notification,
                onTextClicked = { },
                onClick = {
                    hideErrorNotification()
                }
            )
        }
    }

    @Composable
    fun LoadingBar() {
        // The spinner fills the remaining width and height and is centered there.
        if (isLoading.value) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(56.dp)
                        .height(56.dp),
                    color = Color.Black
                )
            }
        }
    }

    @Composable
    private fun EnterEmailTextField() {

        val focusRequester = FocusRequester()

        // Every edit updates emailText, which is what the field displays, and viewModel.email,
        // which is what validation and submission read, then revalidates. The keyboard's Done
        // action submits in the same way as the header action.
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .focusRequester(focusRequester),
            value = emailText.value,
            onValueChange = {
                emailText.value = it
                viewModel.email.value = it
                validateEmail()
            },
            textStyle = ViewUtils.defaultTextStyle().copy(
                color = AppTheme.colors.text
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    submitEmail()
                }
            ),
            cursorBrush = SolidColor(
                Color(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_cursor
                    )
                )
            ),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The hint depends on the ViewModel value rather than emailText; the two are
                    // kept equal by onValueChange.
                    if (viewModel.email.value.isEmpty()) {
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


    /**
     * Passes the theme's divider color to the shared divider.
     */
    @Composable
    fun MutableDivider() {
        ViewUtils.MutableDivider(AppTheme.colors.divider)
    }

}
