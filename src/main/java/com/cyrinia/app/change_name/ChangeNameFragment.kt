/*
 * Hosts a Compose screen for editing a first name, last name and pronoun choice, with all screen
 * state kept in Compose mutable state fields that the composables read. onCreate calls the
 * presenter, and populateFields stores both the current values and an initial snapshot of them.
 * Edits in the text fields and the dropdown write into the current values and rerun
 * updateSubmitAlpha, which compares them with the snapshot to dim or brighten the submit button.
 * validateAndSubmit trims and checks the input and either shows the error banner or starts the
 * spinner and passes the names and a pronoun index to the presenter. The presenter answers through
 * showFailure, onLoadingStopped or finishActivity.
 */
package com.cyrinia.app.change_name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.CircularProgressIndicator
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.cyrinia.app.R
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import app.utils.containsEmoji
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppThemeColors
import com.cyrinia.app.utils.view.ViewUtils
import timber.log.Timber
import javax.inject.Inject

class ChangeNameFragment : BackHandlingFragment<ChangeNameView>(), ChangeNameView {

    @Inject
    override lateinit var presenter: ChangeNamePresenterContract

    /**
     * Together with errorAlpha this is the error banner's state: errorAlpha 0 hides the banner and
     * collapses its height, and 1 shows it with this message.
     */
    private var errorMessage = mutableStateOf("")

    private var firstName = mutableStateOf("")
    private var lastName = mutableStateOf("")

    /**
     * Snapshot written only by populateFields; updateSubmitAlpha compares the current values with
     * these to tell whether anything was changed.
     */
    private var initialFirstName = mutableStateOf("")
    private var initialLastName = mutableStateOf("")
    private var initialPronouns = mutableStateOf("")

    private var pronouns = mutableStateOf("")

    /**
     * 0.5 means the submit button is shown dimmed and 1 means it is shown at full strength; it is
     * internal so code outside this class in the module can read it.
     */
    internal var buttonAlpha = mutableStateOf(0.5f)
    private var errorAlpha = mutableStateOf(0f)

    private var loading = mutableStateOf(false)
    /**
     * Assigned when the last-name EditTextView composes; the first field's Next action reads it,
     * so that field must have composed before Next is pressed.
     */
    private lateinit var lastNameFocusRequester: FocusRequester

    /**
     * Turns a displayed label back into the index passed to the presenter, the inverse of
     * populateFields: option two maps to 2, which populateFields turns back into pronounsItems[1].
     * The empty label and any unknown string both map to 0.
     */
    private fun pronounsToIndex(pronounsString: String) = when (pronounsString) {
        getString(R.string.name_pronouns_empty) -> 0
        getString(R.string.name_pronouns_option_one) -> 1
        getString(R.string.name_pronouns_option_two) -> 2
        getString(R.string.name_pronouns_option_three) -> 3
        else -> 0
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun TitleDropdownMenu() {
        // remember keeps the open/closed flag across recompositions of this menu.
        val showMenu = remember { mutableStateOf(value = false) }
        val pronounsItems = listOf(
                getString(R.string.name_pronouns_option_one),
                getString(R.string.name_pronouns_option_two),
                getString(R.string.name_pronouns_option_three)
        )
        val keyboardController = LocalSoftwareKeyboardController.current

        Box {
            // Tapping the row hides the soft keyboard before toggling the menu, so the keyboard
            // does not cover the list.
            Row(modifier = Modifier.fillMaxWidth().clickable {
                keyboardController?.hide()
                showMenu.value = !showMenu.value
            }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(text = pronouns.value, modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp),
                        style = ViewUtils.defaultTextStyle().copy(color = AppThemeColors.colors.primaryText))
                Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_down),
                        contentDescription = null,
                        tint = AppThemeColors.colors.primaryText)
            }
            DropdownMenu(
                    expanded = showMenu.value,
                    onDismissRequest = { showMenu.value = false },
                    modifier = Modifier.fillMaxWidth().background(color = AppThemeColors.colors.dropdownBackground),
            ) {
                // Only the three real options are listed, so the empty label cannot be picked
                // again from this menu.
                for (i in pronounsItems.indices) {
                    // A choice stores the label, reruns updateSubmitAlpha so the button reflects
                    // the change, and then closes the menu.
                    DropdownMenuItem(
                            onClick = {
                                pronouns.value = pronounsItems[i]
                                updateSubmitAlpha()
                                showMenu.value = false
                            },
                            modifier = Modifier.padding(horizontal = ViewUtils.margin)
                    ) {
                        Text(
                                text = pronounsItems[i],
                                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                                style = ViewUtils.defaultTextStyle()
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun MutableDivider() {
        ViewUtils.Divider(AppThemeColors.colors.divider)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun EditTextView(hint: String, isFirstName: Boolean) {
        val keyboardController = LocalSoftwareKeyboardController.current
        // Not remembered, so each recomposition creates a new requester; the last-name branch
        // below reassigns the field every time, so it always holds the requester attached to the
        // current modifier.
        val focusRequester = FocusRequester()

        // The field's text is seeded from fragment state only when it first composes. Later writes
        // to firstName or lastName, such as the trim in validateAndSubmit, do not reach this local
        // value.
        val value = remember { mutableStateOf(TextFieldValue(if (isFirstName) firstName.value else lastName.value)) }
        if (!isFirstName) {
            lastNameFocusRequester = focusRequester
        }
        // An edit is accepted only if the result is under 32 characters and contains no emoji, so
        // 31 characters pass and a 32nd is refused, leaving the field unchanged. An accepted edit
        // is mirrored into firstName or lastName, reruns updateSubmitAlpha and hides any error
        // banner.
        BasicTextField(value = value.value,
                onValueChange = {
                    if ((it.text.length < 32) && !it.text.containsEmoji()) {
                        value.value = it

                        if (isFirstName) {
                            firstName.value = it.text
                        } else {
                            lastName.value = it.text
                        }

                        updateSubmitAlpha()

                        hideError()
                    }
                },
                modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .focusRequester(focusRequester),
                textStyle = ViewUtils.defaultTextStyle().copy(color = AppThemeColors.colors.primaryText),
                cursorBrush = SolidColor(Color(ContextCompat.getColor(requireContext(), R.color.cursor_color))),
                keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = if (isFirstName) ImeAction.Next else ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    validateAndSubmit()
                }, onNext = {
                    lastNameFocusRequester.requestFocus()
                }),
                decorationBox = { innerTextField ->
                    Box {
                        // Hint is shown while the field is empty
                        if ((if (isFirstName) firstName.value else lastName.value).isEmpty()) {
                            Text(hint, modifier = Modifier.alpha(0.5f),
                                    style = ViewUtils.defaultTextStyle().copy(color = AppThemeColors.colors.primaryText))
                        }
                        innerTextField()
                    }
                }
        )
        // Keyed on Unit, so it runs once when the field enters composition. Only the first-name
        // field takes focus and opens the keyboard.
        LaunchedEffect(key1 = Unit, block = {
            if (isFirstName) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        })
    }

    /**
     * Both wrappers delegate unchanged; it is the isFirstName argument, not the wrapper, that
     * decides which state the field is bound to.
     */
    @Composable
    fun EnterFirstName(hint: String, isFirstName: Boolean) {
        EditTextView(hint, isFirstName)
    }

    @Composable
    fun EnterLastName(hint: String, isFirstName: Boolean) {
        EditTextView(hint, isFirstName)
    }

    @Composable
    fun BoxScope.ErrorNotification() {
        // When errorAlpha is 0 the height is forced to 0, so the hidden banner takes no space. It
        // is aligned to the bottom of the enclosing Box.
        Box(modifier = Modifier
                .alpha(errorAlpha.value)
                .then(if (errorAlpha.value == 0f) Modifier.height(0.dp) else Modifier)
                .fillMaxWidth()
                .background(color = AppThemeColors.colors.errorBackground)
                .padding(all = 15.dp)
                .align(Alignment.BottomCenter)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Tapping the error icon hides the banner the same way hideError does.
                Image(
                        painter = painterResource(id = R.drawable.ic_error),
                        contentDescription = null,
                        modifier = Modifier.size(35.dp).clickable { errorAlpha.value = 0f }
                )
                Text(text = errorMessage.value, modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, end = 16.dp),
                        color = Color.White, overflow = TextOverflow.Ellipsis, maxLines = 2)
                Image(painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                                .size(9.dp)
                                .clickable { hideError() },
                        alignment = Alignment.CenterEnd,
                        colorFilter = ColorFilter.tint(color = AppThemeColors.colors.errorIconTint))
            }
        }
    }

    @Composable
    fun LoadingBar() {
        // The spinner is composed only while loading is true, centred over the full available
        // area.
        if (loading.value) {
            Column(
                    modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(modifier = Modifier
                        .width(56.dp)
                        .height(56.dp),
                        color = AppThemeColors.colors.primaryText)
            }
        }
    }

    private fun hideError() {
        errorAlpha.value = 0f
    }

    private fun showError(message: String) {
        errorAlpha.value = 1f
        errorMessage.value = message
    }

    internal fun validateAndSubmit() {
        // Writes the three values to the Timber debug log before they are checked.
        Timber.d("qqq ${firstName.value} ----- ${lastName.value} ----- ${pronouns.value}")
        // Trimming writes back into the state, so the checks and the presenter both see the
        // trimmed names.
        firstName.value = firstName.value.trim()
        lastName.value = lastName.value.trim()

        // The checks run in order and only the first failure is shown. For example, " A " trims to
        // "A", which is not blank, but its length of 1 is below 2, so the too-short message
        // appears. The pronoun check treats the empty label the same as a blank value.
        if (firstName.value.isBlank() || lastName.value.isBlank()) {
            showError(getString(R.string.user_change_fill_all))
        } else if (firstName.value.length < 2 || lastName.value.length < 2) {
            showError(getString(R.string.error_name_is_not_allowed_too_short))
        } else if (firstName.value.length > 32 || lastName.value.length > 32) {
            showError(getString(R.string.error_name_is_not_allowed))
        } else if (firstName.value.containsEmoji() || lastName.value.containsEmoji()) {
            showError(getString(R.string.error_textfield_input_emijos))
        } else if (pronouns.value.isBlank() || pronouns.value == getString(R.string.name_pronouns_empty)) {
            showError(getString(R.string.error_text_field_is_empty))
        } else {
            val pronoun = pronouns.value

            // The spinner is started before the presenter call. It is cleared by showFailure,
            // onLoadingStopped or the next onResume.
            startLoading()

            presenter.onChangeNameSaveButtonPressed(firstName.value, lastName.value, pronounsToIndex(pronoun))
        }
    }

    /**
     * The button is dimmed when nothing differs from the loaded values, or when any of the three
     * values is blank. It is rerun on text edits, on a pronoun choice and in onResume.
     */
    private fun updateSubmitAlpha() {
        // Example: loaded "Ann", "Lee" and option one; changing the last name to "Leo" gives 1,
        // and clearing it gives 0.5. The empty pronoun label is not blank, so here it counts as
        // filled.
        if (firstName.value == initialFirstName.value
                && lastName.value == initialLastName.value && pronouns.value == initialPronouns.value) {
            buttonAlpha.value = 0.5f
        } else if (!firstName.value.isBlank() && !lastName.value.isBlank() && !pronouns.value.isBlank()) {
            buttonAlpha.value = 1f
        } else {
            buttonAlpha.value = 0.5f
        }
    }

    override fun populateFields(firstName: String, lastName: String, pronouns: Int) {
        this.firstName.value = firstName
        this.lastName.value = lastName

        val pronounsItems = listOf(
                getString(R.string.name_pronouns_option_one),
                getString(R.string.name_pronouns_option_two),
                getString(R.string.name_pronouns_option_three)
        )

        // Index convention: 1 to 3 select pronounsItems[index - 1], while 0 and -1 both mean no
        // choice and show the empty label. Setting both the current and initial values means the
        // button starts dimmed until something changes.
        if (pronouns != -1 && pronouns != 0) {
            this.pronouns.value = pronounsItems[pronouns - 1]
            initialPronouns.value = pronounsItems[pronouns - 1]
        } else {
            this.pronouns.value = getString(R.string.name_pronouns_empty)
            initialPronouns.value = getString(R.string.name_pronouns_empty)
        }

        initialFirstName.value = firstName
        initialLastName.value = lastName
    }

    /**
     * Does the same as showError and also clears the spinner that validateAndSubmit started.
     */
    override fun showFailure(message: String) {
        errorMessage.value = message
        errorAlpha.value = 1f

        stopLoading()
    }

    override fun showLoadingIndicator() {
        startLoading()
    }

    override fun onLoadingStopped() {
        stopLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before any view exists. populateFields only writes mutable state, so values it
        // receives now are picked up when the Compose content first reads them.
        presenter.onCreateView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // ChangeNameContent(this) yields a composable function that is invoked at once
                    // inside the theme.
                    ChangeNameContent(this@ChangeNameFragment)()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Recomputes the button state from the current values and clears any spinner left running
        // when the screen returns.
        updateSubmitAlpha()
        stopLoading()
    }

    fun stopLoading() {
        loading.value = false
    }

    fun startLoading() {
        loading.value = true
    }

    /**
     * Cancel needs no cleanup on this screen, so the override is empty.
     */
    override fun onCancel() {}

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun finishActivity() {
        requireActivity().finish()
    }

    companion object {

        /**
         * Creates the fragment with no arguments; its data arrives later through populateFields.
         */
        fun newInstance() = ChangeNameFragment()
    }
}
