/*
 * Shows a terms-and-conditions screen that renders HTML terms text, enables the accept button only
 * after the reader scrolls to the end, and asks for a second tap before rejecting.
 * TermsAndConditionsLayout is the entry point: it stores the constructor's description through
 * setTermsText and composes the header, the scrolling text and a row of buttons. All composables
 * share the class's mutableStateOf fields. TermsText writes the accept state once the bottom is
 * reached, and TermsButtons reads that state. The reject button first raises showRejectDialog and
 * relabels itself, and only the next tap calls onReject.
 */
package com.cyrinia.app.utils.terms_and_conditions

import android.content.Context
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.compose.ui.window.DialogProperties
import com.cyrinia.app.R
import com.cyrinia.app.utils.buttons.RoundWideButtonTerms
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppThemeValues
import com.cyrinia.app.utils.view.compose.StandardDialog
import com.cyrinia.app.utils.view.addLineBreaksAfterParagraphs
import dialog.DialogFactory
import kotlinx.coroutines.launch

/**
 * The state fields are plain mutableStateOf values, not remembered, so they live as long as this
 * instance does; context is only used to build dialogController.
 */
class TermsAndConditionsScreen(
    private val termsDescription: String,
    private val onAccept: () -> Unit,
    private val onReject: () -> Unit,
    context: Context,
) {

    /**
     * Blank text means "still loading": TermsText shows a spinner, and TermsTextAndAutoScroll
     * hides the shadow and aligns content to the top.
     */
    private val termsText = mutableStateOf(AnnotatedString(EMPTY_TERMS_TEXT))
    /**
     * Only read as the initial value of the scroll state created in TermsText.
     */
    private val scrollPosition = mutableStateOf(0)
    /**
     * Gates onAccept; it becomes true the first time the bottom is reached and is never set back
     * to false here.
     */
    private val isClickable = mutableStateOf(false)
    /**
     * Opacity of the accept button: dimmed at 0.3 until the end is reached, then 1f, which also
     * makes BottomShadow fully transparent.
     */
    private val buttonAlpha = mutableStateOf(0.3f)
    /**
     * Public so callers can open or close the reject dialog; RejectTermsDialog renders only while
     * this is true.
     */
    val showRejectDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Label of the reject button, compared against the localized logout string to decide whether a
     * tap rejects or only warns.
     */
    private val pendingActionText = mutableStateOf("")

    private val dialogController = DialogFactory.createTermsPopup(context)

    @Composable
    fun TermsAndConditionsLayout() {
        // Set only while the label is still empty, so the reject label starts as "decline"
        // and keeps its current value when this function recomposes.
        val declineText = stringResource(R.string.decline)
        if (pendingActionText.value.isEmpty()) pendingActionText.value = declineText

        AppTheme {
            // Runs on every composition; because setTermsText ignores null or blank input, an
            // empty description leaves the spinner showing.
            setTermsText(termsDescription)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppThemeValues.colors.background),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DynamicHeader(stringResource(R.string.terms_and_conditions))

                TermsTextAndAutoScroll()
                TermsButtons()
            }
        }
    }

    @Composable
    private fun TermsText() {
        val termsValue = termsText
        // The scroll state is remembered, so later changes to scrollPosition do not move an
        // existing state.
        val scrollState = rememberScrollState(scrollPosition.value)
        // Read during composition, so a change in content height recomposes and updates both the
        // arrow and the unlock check.
        val maxScrollValue = scrollState.maxValue
        val coroutineScope = rememberCoroutineScope()
        val termsColor = AppThemeValues.colors.primaryText.toArgb()

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            if (termsValue.value.text.isBlank()) {
                ShowSpinner()
            } else {
                // The HTML is parsed into a classic TextView; update re-runs when termsText
                // changes, and the theme color is reapplied each time.
                AndroidView(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        )
                        .verticalScroll(scrollState),
                    factory = { TextView(it) },
                    update = {
                        it.text =
                            HtmlCompat.fromHtml(
                                termsValue.value.toString(),
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                        it.setTextColor(termsColor)
                    }
                )

                // Example: with maxValue 1200 and value 1196, 4 is at most 5, so the arrow
                // disappears and accept unlocks; at value 1000 the 200 remaining keeps the arrow
                // visible.
                val remainingScroll = (maxScrollValue - scrollState.value)
                if (remainingScroll > 5) {
                    Button(
                        onClick = {
                            coroutineScope.launch {
                                // Scrolls to the maximum captured at this composition, which then
                                // makes remainingScroll reach zero.
                                scrollState.animateScrollTo(maxScrollValue)
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                bottom = 20.dp,
                                end = 20.dp
                            )
                            .width(56.dp)
                            .height(56.dp),
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.White,
                        ),
                    ) {
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowDown,
                            contentDescription = null
                        )
                    }
                } else {
                    // The whole text has been scrolled through, so accepting is enabled
                    isClickable.value = true
                    buttonAlpha.value = 1f
                }
            }
        }
    }

    @Composable
    private fun TermsButtons() {
        val clickable = isClickable
        val buttonAlphaValue = buttonAlpha
        // State objects are captured rather than their values, so the click lambdas read the
        // current value at tap time.
        val pendingAction = pendingActionText
        val logoutText = stringResource(R.string.logout)
        val colors = AppThemeValues.colors

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                RoundWideButtonTerms(
                    // First tap shows the reject dialog and turns the button into a logout button
                    onClick = {
                        if (pendingAction.value == logoutText) {
                            onReject()
                        } else {
                            showRejectDialog.value = true
                            pendingAction.value = logoutText
                        }
                    },
                    backgroundColor = colors.secondaryButton,
                    contentColor = colors.secondaryButton,
                    border = BorderStroke(1.dp, colors.border),
                    text = pendingAction.value,
                    textColor = colors.textPrimary,
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 1.dp
                    ),
                )
            }

            Spacer(modifier = Modifier.width(20.dp))

            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                RoundWideButtonTerms(
                    onClick = {
                        if (clickable.value) {
                            onAccept()
                        }
                    },
                    backgroundColor = colors.buttonPrimary,
                    contentColor = colors.buttonPrimary,
                    text = stringResource(R.string.accept),
                    textColor = colors.buttonText,
                    alpha = buttonAlphaValue.value,
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                )
            }
        }
    }

    @Composable
    private fun RejectTermsDialog() {
        val context = LocalContext.current

        // Both dialog callbacks only hide the dialog, so the relabeled reject button is what
        // carries the user's choice forward.
        fun dismissDialog() {
            showRejectDialog.value = false
        }

        if (showRejectDialog.value) {
            // The dialog is built from the composition's context each time it is shown and is
            // sized freely because the platform default width is turned off.
            StandardDialog(
                DialogFactory.buildDialog(context, 3, false, false),
                DialogProperties(usePlatformDefaultWidth = false),
                {
                    dismissDialog()
                },
                {
                    dismissDialog()
                }
            )
        }
    }

    fun setTermsText(text: String?) {
        // Null or blank input is dropped, so a call cannot clear text that is already shown.
        if (!text.isNullOrBlank()) {
            // The text passes through addLineBreaksAfterParagraphs before it is wrapped, and
            // TermsText later parses the result as HTML.
            val formattedText = text.addLineBreaksAfterParagraphs()
            termsText.value = AnnotatedString(formattedText)
        }
    }

    @Composable
    private fun ShowSpinner() {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 50.dp)
                .width(56.dp)
                .height(56.dp),
            color = AppThemeValues.colors.primaryText,
        )
    }

    @Composable
    private fun ColumnScope.TermsTextAndAutoScroll() {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val localTermsText = termsText
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = if (localTermsText.value.text.isBlank()) Alignment.TopCenter else Alignment.BottomCenter

            ) {
                TermsText()

                // The shadow is 0 once accept is unlocked, 0 while the text is blank, and
                // otherwise 0.1, hinting that more text follows.
                BottomShadow(alpha = if (buttonAlpha.value == 1f) 0f else (if (localTermsText.value.text.isBlank()) 0f else 0.1f))
            }

            // Placed in the composition at all times, but RejectTermsDialog emits nothing unless
            // showRejectDialog is true.
            RejectTermsDialog()
        }
    }

    @Composable
    fun BottomShadow(alpha: Float = 0.1f, height: Dp = 32.dp) {
        val gradient = listOf(
            Color.Transparent,
            Color.Black.copy(alpha = alpha)
        )
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(brush = Brush.verticalGradient(colors = gradient)))
    }

}

/**
 * The initial value of termsText; being blank, it drives the loading state until setTermsText
 * stores real text.
 */
private const val EMPTY_TERMS_TEXT = ""
