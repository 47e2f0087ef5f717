/*
 * Shows a full-screen firmware update flow whose Compose content is driven by one integer,
 * screenInfo, which the presenter moves through the FirmwareUpdateView callbacks. onCreate
 * attaches this view to the presenter before setting the Compose content, and the layout calls
 * back into the presenter for the logo image and for whether watch firmware is being updated. Each
 * composable reads screenInfo through one of the getXScreenInfo helpers and picks its text,
 * colours and controls from the same number. Changing what a state means therefore requires
 * editing every when block and comparison together. The confirm button either starts the update
 * through the presenter or closes the screen, and a failure also raises a bottom notification bar.
 */
package com.cyrinia.app.firmwareupdate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.cyrinia.app.ColorIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.StringIds
import com.cyrinia.app.activity.FontScaleActivity
import com.cyrinia.app.utils.buttons.RoundWideButton
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.appTheme
import com.cyrinia.app.utils.theme.errorText
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.databinding.ActivityFirmwareUpdateBinding
import javax.inject.Inject
import timber.log.Timber

class FirmwareUpdateActivity : FontScaleActivity(), FirmwareUpdateView {

    /**
     * Attached in onCreate and released in onDestroy or by the cancel button; the layout also
     * queries it during composition, so it must be ready before setContent runs.
     */
    @Inject
    lateinit var presenter: FirmwareUpdatePresenterContract

    /**
     * Assigned from the configuration on every composition of setScreenLayout before
     * LogoBackground reads it; the logo paddings are 8% and 12% of it, so an 800 dp tall screen
     * gives 64 dp and 96 dp.
     */
    private var screenHeight: Dp = 0.dp

    // Screen state that selects the texts, colours and controls shown by the layout
    private val screenInfo = mutableStateOf(0)
    /**
     * Compose state like screenInfo, so writes from hideProgress or the close icons recompose the
     * bottom bar without further calls.
     */
    private val notificationText = mutableStateOf("")
    private val notificationVisible = mutableStateOf(false)

    /**
     * Draws the tinted logo background with the presenter-chosen image centred over it; that image
     * fills the full width when watch firmware is updated and 85% of the width otherwise.
     */
    @Composable
    private fun LogoBackground(onBackground: Color) {
        Box(
            modifier = Modifier
                .padding(
                    top = screenHeight * 0.08f
                ),
        ) {
            Image(
                painter = painterResource(id = DrawableIds.logoBackground),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
                contentDescription = null,
                colorFilter = ColorFilter.tint(onBackground),
            )
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(id = presenter.getLayoutResId()),
                    contentScale = ContentScale.FillWidth,
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .fillMaxWidth(if(presenter.doUpdateWatchFirmware()) 1f else 0.85f)
                        .padding(
                            top = screenHeight * 0.12f
                        ),
                )
            }
        }

    }

    /**
     * The notification is hidden first so a failure message does not stay over the next state.
     */
    private fun onConfirm() {
        setNotificationVisible(false)
        // Only state 0 (start offer) begins the update. Every other state that shows this button
        // (3, 4, 6) closes the screen instead. Switching to 7 before onUpdateConfirmed puts up the
        // preparing title and spinner at once.
        if (getCloseScreenInfo(screenInfo) == 0) {
            screenInfo.value = 7
            presenter.onUpdateConfirmed()
        } else {
            finish()
        }
    }

    /**
     * State 1 keeps the spinner but swaps the preparing title for the updating title; it has no
     * button text, so no button is shown.
     */
    override fun showUpdateProgress() {
        screenInfo.value = 1
    }

    /**
     * Returns without drawing anything for states that have no button text (1, 5, 7 and any other
     * unlisted value); state 6 uses the error colours so the button matches the error background,
     * and the same colour is passed for both fill arguments and the border.
     */
    @Composable
    fun ConfirmButton() {
        val text = when(getButtonScreenInfo(screenInfo)) {
            0 -> getString(StringIds.firmwareUpdateStartButton)
            3, 4 -> getString(StringIds.firmwareUpdateLater)
            6 -> getString(StringIds.firmwareUpdateErrorButton)
            else -> null
        } ?: return
        val buttonColor = if(getButtonScreenInfo(screenInfo) == 6) AppTheme.colors.errorButton else AppTheme.colors.button
        val textColor = if(getButtonScreenInfo(screenInfo) == 6) AppTheme.colors.errorButtonText else AppTheme.colors.buttonText
        RoundWideButton(
            {
                onConfirm()
            },
            buttonColor,
            buttonColor,
            BorderStroke(1.dp, buttonColor),
            text,
            textColor,
            maxWidth = 1f
        )
    }

    /**
     * Like ConfirmButton, it draws nothing when the state has no text; in state 4 it picks the
     * watch-specific failure text when the presenter updates watch firmware, and the text scrolls
     * vertically inside the column.
     */
    @Composable
    fun Description(textColor: Color) {
        val text = when(getDescriptionScreenInfo(screenInfo)) {
            0 -> getString(StringIds.firmwareUpdateDescription)
            3 -> getString(StringIds.lowBatteryDescription)
            4 -> getString(if(presenter.doUpdateWatchFirmware()) StringIds.firmwareUpdateFailedWatchDescription else StringIds.firmwareUpdateFailedDescription)
            6 -> getString(StringIds.firmwareUpdateErrorDescription)
            else -> null
        } ?: return
        val scrollState = rememberScrollState()
        val textStyle = ViewUtils.textStyleDefault(15, FontWeight.Medium, textColor)
        Text(
            text,
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }

    /**
     * State 6 switches the whole layout to error colours and shows the error button, which closes
     * the screen.
     */
    override fun showError() {
        screenInfo.value = 6
    }

    @Composable
    fun LoadingSpinner() {
        val accent = AppTheme.colors.accent
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = accent,
            strokeWidth = 3.dp
        )
    }

    /**
     * An extension on BoxScope so it can align itself to the bottom of the root Box in
     * setScreenLayout; both the info icon and the 9 dp close icon hide it, and the message takes
     * the width left between them.
     */
    @Composable
    fun BoxScope.Notification() {
        val modifier = Modifier
            .fillMaxWidth()
            .background(Color(ContextCompat.getColor(this@FirmwareUpdateActivity, ColorIds.notificationBackground)))
            .padding(16.dp)
            .align(Alignment.BottomCenter)
        Box(
            modifier = modifier
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = DrawableIds.infoIcon),
                    contentDescription = null,
                    modifier = Modifier.clickable{ setNotificationVisible(false) }
                )

                Spacer(modifier = Modifier.width(16.dp))

                // Message
                Text(
                    text = notificationText.value,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    style = ViewUtils.textStyleDefault(13, FontWeight.Medium, Color.White),
                )
                Spacer(modifier = Modifier.width(16.dp))

                Image(
                    painter = painterResource(id = DrawableIds.closeIcon),
                    contentDescription = null,
                    alignment = Alignment.CenterEnd,
                    modifier = Modifier
                        .size(9.dp)
                        .clickable{ setNotificationVisible(false) }
                )
            }
        }
    }

    /**
     * Unlike the other pickers, the else branch always yields a title, so state 7 and any unlisted
     * value show the preparing title.
     */
    @Composable
    fun Title(textColor: Color) {
        val text = when(getTitleScreenInfo(screenInfo)) {
            0 -> getString(StringIds.firmwareUpdateTitle)
            1 -> getString(StringIds.firmwareUpdatingTitle)
            3 -> getString(StringIds.lowBatteryTitle)
            4 -> getString(StringIds.firmwareUpdateFailedTitle)
            5 -> getString(StringIds.firmwareUpdatePendingTitle)
            6 -> getString(StringIds.firmwareUpdateErrorTitle)
            else -> getString(StringIds.firmwareUpdatePreparingTitle)
        }
        val textStyle = ViewUtils.textStyleDefault(21, FontWeight.Bold, textColor)
        Text(
            text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }

    /**
     * The view is attached and onCreateView is called before setContent, so the presenter can
     * answer the layout's first queries; FLAG_KEEP_SCREEN_ON keeps the display on while this
     * window is showing.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFirmwareUpdateBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        presenter.takeView(this)
        presenter.onCreateView()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.composeView.setContent {
            appTheme {
                setScreenLayout()
            }
        }
    }

    /**
     * Shown only in state 0; it detaches the view from the presenter and finishes without calling
     * onUpdateConfirmed.
     */
    @Composable
    fun CancelButton() {
        RoundWideButton(
            {
                presenter.dropView()
                finish()
            },
            AppTheme.colors.secondaryButton,
            AppTheme.colors.secondaryButton,
            BorderStroke(1.dp, AppTheme.colors.secondaryButton),
            getString(StringIds.firmwareUpdateLater),
            ViewUtils.getColorFromRes(this, ColorIds.cancelButtonText),
            maxWidth = 1f,
        )
    }


    /**
     * Back presses are ignored, so the screen can be left only through the buttons or a presenter
     * call to closeScreen.
     */
    override fun onBackPressed() {
        // Not allowed.
    }


    /**
     * The presenter is notified before the superclass tears the activity down.
     */
    protected override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }


    override fun closeScreen() {
        finish()
    }

    /**
     * Moves to state 4, with the failed title, description and the later button, and raises the
     * bottom notification with the error message. Both writes are state, so the bar shows the new
     * text on the next recomposition even though visibility is set first.
     */
    override fun hideProgress() {
        screenInfo.value = 4
        setNotificationVisible(true)
        notificationText.value = getString(StringIds.firmwareUpdateNotificationErrorTitle)
    }

    /**
     * Moves to state 3, the low-battery title and description, whose button closes the screen.
     */
    override fun showSuccess() {
        screenInfo.value = 3
        Timber.d("qqq dfu low battery")
    }

    /**
     * Only state 6 uses the error background and text colour. States 1 and 7 show the spinner in
     * place of the description, and only state 0 adds the cancel button. The notification is drawn
     * last in the Box, so it sits over the main column at the bottom.
     */
    @Composable
    @Preview
    fun setScreenLayout() {
        val backgroundColor = if(getLayoutScreenInfo(screenInfo) == 6) AppTheme.colors.errorBackground else AppTheme.colors.background
        val textColor = if(getLayoutScreenInfo(screenInfo) == 6) errorText else AppTheme.colors.accent
        screenHeight = LocalConfiguration.current.screenHeightDp.dp

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Main content layer
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Background image

                LogoBackground(textColor)

                //Title
                Spacer(modifier = Modifier.fillMaxHeight(0.1f))
                // The content column is 80% of the screen width, so the full-width title,
                // description and buttons inside it leave a 10% margin on each side.
                Column(
                    modifier = Modifier.fillMaxWidth(0.8f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Title(textColor)
                    if(getLayoutScreenInfo(screenInfo) == 7 || getLayoutScreenInfo(screenInfo) == 1) {
                        Spacer(modifier = Modifier.height(47.dp))
                        LoadingSpinner()
                    } else {
                        Spacer(modifier = Modifier.height(5.dp))
                        Description(textColor)
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    ConfirmButton()
                    if (getLayoutScreenInfo(screenInfo) == 0) {
                        Spacer(modifier = Modifier.height(2.dp))
                        CancelButton()
                    }
                }
                // Spacer that takes up remaining space to push content to top
                Spacer(modifier = Modifier.weight(1f))
            }
            if (isNotificationVisible()) Notification()
        }
    }


    /**
     * Reading this state inside setScreenLayout ties whether the bar is drawn to recomposition.
     */
    private fun isNotificationVisible(): Boolean {
        return notificationVisible.value
    }

    private fun setNotificationVisible(visible: Boolean) {
        notificationVisible.value = visible
    }


    /**
     * Each getXScreenInfo helper returns the current state value unchanged; the separate names
     * only mark which part of the UI is asking.
     */
    private fun getDescriptionScreenInfo(screenInfo: MutableState<Int>): Int {
        return screenInfo.value
    }

    private fun getTitleScreenInfo(screenInfo: MutableState<Int>): Int {
        return screenInfo.value
    }

    private fun getCloseScreenInfo(screenInfo: MutableState<Int>): Int {
        return screenInfo.value
    }

    private fun getButtonScreenInfo(screenInfo: MutableState<Int>): Int {
        return screenInfo.value
    }

    private fun getLayoutScreenInfo(screenInfo: MutableState<Int>): Int {
        return screenInfo.value
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, FirmwareUpdateActivity::class.java)
        }

        /**
         * Builds the same intent as createIntent and adds the extra "type" with the value
         * "battery_loading".
         */
        fun createBatteryLoadingIntent(context: Context): Intent {
            val intent = createIntent(context)
            intent.putExtra("type", "battery_loading")
            return intent
        }
    }
}
