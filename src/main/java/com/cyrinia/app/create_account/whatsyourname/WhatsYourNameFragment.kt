/*
 * Collects a first name, a last name and a title choice during account creation, in a Compose UI
 * hosted by a Fragment. The fragment takes CreateAccountViewModel from its activity, so the text
 * fields write into firstName and lastName, and the dropdown writes into pronouns, on a model that
 * outlives this view. Each edit calls updateButtonAlpha to dim or brighten the forward button.
 * Tapping that button or pressing Done runs validateInput, which trims the names and checks them
 * in a fixed order. It then either shows one error message through the error notification or asks
 * the activity to show loading. onCreate must run before any composable here, because they all
 * read viewModel.
 */
package com.cyrinia.app.create_account.whatsyourname

import app.utils.cast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cyrinia.app.R
import com.cyrinia.app.create_account.CreateAccountView
import com.cyrinia.app.create_account.CreateAccountViewModel
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.ThemeValues
import com.cyrinia.app.utils.view.ViewUtils
import app.utils.containsEmoji
import timber.log.Timber

class WhatsYourNameFragment : Fragment() {
    companion object Companion {

    }

    /**
     * Set in onCreate through ViewModelProvider(requireActivity()), so it is scoped to the
     * activity and keeps its values when this fragment's view is destroyed and rebuilt.
     */
    internal lateinit var viewModel: CreateAccountViewModel

    /**
     * Visual only: 0.2 while any of the three values is blank and 1 once all are filled.
     * FloatingButton stays clickable at either value.
     */
    private var buttonAlpha = mutableStateOf(0.2f)
    /**
     * 0 keeps the notification hidden. showError sets it to 1, and the notification's second
     * callback sets it back to 0.
     */
    private var errorNotificationAlpha = mutableStateOf(0.0f)
    /**
     * Assigned only when the last-name EditTextView composes, so the first name's Next action
     * relies on that field having been composed already.
     */
    private lateinit var lastNameFocusRequester: FocusRequester
    private var errorMessage = mutableStateOf(AnnotatedString(""))


    /**
     * Blankness is checked on the raw view-model values, before any trimming. Example: first "Al"
     * and last "   " gives isLastNameCorrect false, so the alpha is 0.2.
     */
    internal fun updateButtonAlpha() {
        val isFirstNameCorrect = viewModel.firstName.value.isNotBlank()
        val isLastNameCorrect = viewModel.lastName.value.isNotBlank()
        val isCorrect = viewModel.pronouns.value.isNotBlank()
        buttonAlpha.value = if (isFirstNameCorrect && isLastNameCorrect && isCorrect) 1f else 0.2f
    }

    private fun validateInput() {
        Timber.d("qqq ${viewModel.firstName.value} ----- ${viewModel.firstName.value}")
        // The trimmed values go back to the view model only. Each field's remembered
        // TextFieldValue keeps its own untrimmed copy, so the text on screen does not change.
        viewModel.firstName.value = viewModel.firstName.value.trim()
        viewModel.lastName.value = viewModel.lastName.value.trim()
        // The checks run in order and the first failure wins. Example: first "A" and last ""
        // reports the empty-field error, not the too-short one. Lengths are counted after
        // trimming, so " Jo " becomes "Jo" (length 2) and passes, while a 33-character name fails
        // the next check.
        if (viewModel.firstName.value.isBlank() ||
            viewModel.lastName.value.isBlank()) {
            showError(getString(R.string.error_text_field_is_empty))
        } else if (viewModel.firstName.value.length < 2 ||
            viewModel.lastName.value.length < 2
        ) {
            showError(getString(R.string.error_name_is_not_allowed_too_short))
        } else if (viewModel.firstName.value.length > 32 ||
            viewModel.lastName.value.length > 32
        ) {
            showError(getString(R.string.error_name_is_not_allowed))
        } else {
            // Emoji are checked only after both lengths fall within 2 to 32.
            if (viewModel.firstName.value.containsEmoji() ||
                viewModel.lastName.value.containsEmoji()
            ) {
                showError(getString(R.string.error_textfield_input_emijos))
            } else if (viewModel.pronouns.value.isNullOrBlank() || viewModel.pronouns.value == getString(R.string.title_default)) {
                showError(getString(R.string.error_text_field_is_empty))
            } else {
                // pass input to parent view
                requireActivity().cast<CreateAccountView>()?.showLoading()
            }
        }
    }

    /**
     * Both values are Compose state, so setting them recomposes ErrorNotification with the new
     * text at full opacity. A later error simply replaces the message.
     */
    private fun showError(message: String) {
        errorNotificationAlpha.value = 1f
        errorMessage.value = AnnotatedString(message)
    }


    /**
     * The alpha state object itself is passed, not its value, so ViewUtils can read it. The first
     * callback does nothing; the second hides the notification again.
     */
    @Composable
    fun ErrorNotification() {
        val context = requireContext()
        ViewUtils.ErrorNotification(
            context, errorMessage.value, errorNotificationAlpha, R.drawable.ic_error,
            {},
            { errorNotificationAlpha.value = 0f },
        )
    }

    @Composable
    fun MutableDivider() {
        ViewUtils.MutableDivider(ThemeValues.colors.divider)
    }


    /**
     * The click always runs validateInput, whatever buttonAlpha shows. Validation is therefore the
     * only gate before showLoading.
     */
    @Composable
    fun FloatingButton() {
        Button(
            onClick = { validateInput() },
            modifier = Modifier.padding(end = 16.dp, bottom = 25.dp).width(64.dp).height(64.dp)
                .alpha(buttonAlpha.value),
            shape = RoundedCornerShape(100),
            colors = ButtonDefaults.buttonColors(backgroundColor = ThemeValues.colors.buttonBackground),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_forward),
                    contentDescription = null,
                )
            })
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun TitleDropdownMenu() {
        // Remembered so that the open or closed state survives recompositions of this menu.
        val expanded = remember { mutableStateOf(false) }
        // The option strings are read from resources on every composition. The chosen string
        // itself is what gets stored in pronouns.
        val dropdownItems = listOf(
            getString(R.string.title_first_option),
            getString(R.string.title_second_option),
            getString(R.string.title_third_option)
        )
        val keyboardController = LocalSoftwareKeyboardController.current
        Box(
            contentAlignment = Alignment.TopStart,
        ) {

            // The whole row is the tap target. It hides the soft keyboard before opening the menu,
            // and it shows the current pronouns value, which starts as the default title.
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    keyboardController?.hide()
                    expanded.value = true
                },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Text(
                        text = viewModel.pronouns.value,
                        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                        style = ViewUtils.textStyleDefault(
                            16, FontWeight.Medium,
                            color = ThemeValues.colors.primaryText
                        )
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_dropdown_arrow),
                        contentDescription = null,
                        tint = ThemeValues.colors.primaryText
                    )
                }
            )
            // Dismissing the menu only closes it and leaves pronouns unchanged.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.fillMaxWidth().background(ThemeValues.colors.dropdownBackground),
            ) {
                // Picking an item writes its text into pronouns, which validateInput compares
                // against the default title.
                dropdownItems.forEach { value ->
                    DropdownMenuItem(
                        onClick = {
                            viewModel.pronouns.value = value
                            expanded.value = false
                        }) {
                        Text(
                            text = value,
                            modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                            style = ViewUtils.textStyleDefault(
                                16, FontWeight.Medium,
                                color = ThemeValues.colors.primaryText
                            )
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun TitleTextView() {
        ViewUtils.TitleTextView(
            getString(R.string.user_name_title),
            textColor = ThemeValues.colors.primaryText,
            backgroundColor = ThemeValues.colors.background,
        )
    }


    /**
     * The default title is written only when pronouns is empty. A title chosen earlier survives
     * when the fragment is recreated, because the view model belongs to the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        viewModel = ViewModelProvider(requireActivity()).get(CreateAccountViewModel::class.java)
        if (viewModel.pronouns.value.isEmpty()) viewModel.pronouns.value =
            getString(R.string.title_default)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built entirely in Compose inside the app theme. No layout file is inflated.
        return ComposeView(requireContext()).apply {
            setContent { AppTheme { WhatsYourNameScreenContent(this@WhatsYourNameFragment)() } }
        }
    }

    /**
     * Recomputes the button state on each resume, because view-model values can change while this
     * fragment is not showing and no edit callback would run.
     */
    override fun onResume() {
        super.onResume()
        updateButtonAlpha()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun EditTextView(hint: String, isFirstName: Boolean) {
        // A new FocusRequester is created on every composition and attached through the modifier
        // below. The last-name field reassigns lastNameFocusRequester each time, so the shared
        // field follows the current one.
        val focusRequester = FocusRequester()
        val keyboardController = LocalSoftwareKeyboardController.current
        // Seeded once from the view model. Later writes to the view model, such as the trimming in
        // validateInput, do not reach this state.
        val text = remember {
            mutableStateOf(TextFieldValue(
                if (isFirstName) viewModel.firstName.value else viewModel.lastName.value
            ))
        }

        // To be able to focus last name edit text from first name edit text
        if (!isFirstName) lastNameFocusRequester = focusRequester

        // onValueChange writes the raw text to both the view model and the local state, then
        // refreshes the button. The decoration box shows the hint at 0.3 alpha only while the
        // matching view-model value is empty, so a field holding only spaces shows no hint.
        BasicTextField(
            value = text.value,
            onValueChange = { viewText ->
                if (isFirstName) viewModel.firstName.value =
                    viewText.text else viewModel.lastName.value = viewText.text
                text.value = viewText
                updateButtonAlpha()
            },
            modifier = Modifier.fillMaxWidth().height(32.dp).focusRequester(focusRequester),
            textStyle = ViewUtils.textStyleDefault(
                16, FontWeight.Medium,
                color = ThemeValues.colors.primaryText
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = if (isFirstName) ImeAction.Next else ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = { validateInput() },
                onNext = { lastNameFocusRequester.requestFocus() }
            ),
            cursorBrush = SolidColor(ThemeValues.colors.primaryText),
            decorationBox = { innerTextField ->
                val hintText =
                    if (isFirstName) viewModel.firstName.value else viewModel.lastName.value
                if (hintText.isEmpty()) Text(
                    text = hint,
                    modifier = Modifier.alpha(0.3f),
                    style = ViewUtils.textStyleDefault(
                        16, FontWeight.Medium,
                        color = ThemeValues.colors.primaryText
                    )
                )
                innerTextField()
            }
        )

        // Keyed on Unit, so it runs once when the field enters composition. Only the first-name
        // field takes focus and opens the keyboard.
        LaunchedEffect(Unit) {
            if (isFirstName) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }
    }

    /**
     * This wrapper and EnterLastName both forward to EditTextView unchanged. Only the isFirstName
     * argument decides which field and behaviour result, not the wrapper's name.
     */
    @Composable
    fun EnterFirstName(hint: String, isFirstName: Boolean) {
        EditTextView(hint, isFirstName)
    }

    @Composable
    fun EnterLastName(hint: String, isFirstName: Boolean) {
        EditTextView(hint, isFirstName)
    }
}
