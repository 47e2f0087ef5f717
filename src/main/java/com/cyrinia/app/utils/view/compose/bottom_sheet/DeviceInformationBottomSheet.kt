/*
 * Renders a bottom sheet for renaming or removing a whitelisted device. The top-level composable
 * holds the sheet's state (typed name, saved flag, confirmation flag) and passes it down to
 * private composables. A Boolean switches the body between the rename form with a remove link and
 * a removal confirmation. Saving marks the button as saved at once and hands a renamed device to
 * onSave 500 ms later on a Timer thread. The close icon sits above either body.
 */
package com.cyrinia.app.utils.view.compose.bottom_sheet

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.device2.WhitelistedDevice
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.ColorIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.buttons.DeviceInformationRoundWideButton
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Results reach the caller only through the three callbacks. selectedDevice is read for its name
 * and image, and onSave receives a device built from it with the typed name.
 */
@Composable
fun DeviceInformationBottomSheet(
    selectedDevice: WhitelistedDevice,
    onCloseBottomSheet: () -> Unit,
    onSave: (WhitelistedDevice) -> Unit,
    onRemove: () -> Unit
) {
    // Set true on the first save tap and never set back in this file, so the saved icon stays
    // visible for the life of this composition.
    val isSaved = remember { mutableStateOf(false) }
    val showRemoveConfirmation = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // A null stored name falls back to the device's default name. That value also serves as the
    // input hint and as the reference for the button colours.
    val deviceName = selectedDevice.name ?: selectedDevice.getDefaultName(context)
    val deviceImage = selectedDevice.getDeviceImage()
    val requester = FocusRequester()
    // remember keeps only the first value, so the field starts with deviceName. A later change to
    // selectedDevice does not reset text the user typed.
    val inputValue = remember { mutableStateOf(deviceName) }

    // The first matching case wins. With deviceName "Phone", input "Phone" gives accent. Input
    // "Phone 2" after a save tap gives highlight. Input "Phone 2" before any save, or an empty
    // input, gives border.
    val buttonBackgroundColor = when {
        deviceName == inputValue.value && inputValue.value.isNotEmpty() -> {
            AppTheme.colors.accent
        }
        isSaved.value == true && inputValue.value.isNotEmpty() -> {
            AppTheme.colors.highlight
        }
        else -> {
            AppTheme.colors.border
        }
    }

    // The label is highlighted only while the input matches the current name and is non-empty, so
    // it turns back to secondary as soon as the user edits.
    val buttonTextColor = when {
        deviceName == inputValue.value && inputValue.value.isNotEmpty() -> {
            AppTheme.colors.textHighlight
        }
        else -> {
            AppTheme.colors.secondaryText
        }
    }

    // Keyed on the state holders and callback, so the same lambda is reused across recompositions
    // unless onSave or selectedDevice change. The Save button and the keyboard Done action share
    // it.
    val onSaveAction: () -> Unit = remember(isSaved, onSave, selectedDevice, inputValue) {
        {
            isSaved.value = true

            // Mark as saved, then save the entered name after 500 ms
            val timer = Timer()
            // The task holds the MutableState rather than its text. The saved name is whatever the
            // field holds when the timer fires, including edits made during the 500 ms.
            val saveDeviceTask = SaveDeviceTask(onSave, selectedDevice, inputValue)

            // The block runs on the Timer's own background thread, so onSave is called off the
            // main thread. Each tap creates a new Timer, and cancelling it after the run ends that
            // thread.
            timer.schedule(500) {
                saveDeviceTask.run()
                timer.cancel()
            }
        }

    }

    Column(
        modifier = Modifier.padding(vertical = 20.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Drawn before the branch so the close icon appears in both the form and the confirmation
        // view.
        CloseIcon(this, onCloseBottomSheet)

        if (showRemoveConfirmation.value) {
            // The prompt shows the current input text, which may be unsaved or empty, not the
            // stored device name.
            ConfirmRemoveContent(
                this,
                context,
                inputValue.value,
                deviceImage,
                onRemove
            ) { showRemoveConfirmation.value = false }
            // Returning from the Column lambda skips the form, so only one of the two bodies is
            // shown at a time.
            return@Column
        }

        // The trailing lambda only opens the confirmation. Actual removal happens through onRemove
        // inside ConfirmRemoveContent.
        DefaultSheetContent(
            requester,
            inputValue,
            deviceName,
            context,
            buttonBackgroundColor,
            buttonTextColor,
            isSaved.value,
            onSaveAction
        ) { showRemoveConfirmation.value = true }
    }
}

@Composable
private fun DefaultSheetContent(
    requester: FocusRequester,
    inputValue: MutableState<String>,
    deviceName: String,
    context: Context,
    buttonBackgroundColor: Color,
    buttonTextColor: Color,
    isSaved: Boolean,
    onSaveAction: () -> Unit,
    onRemove: () -> Unit
) {
    BottomSheetTitle()
    Spacer(modifier = Modifier.height(8.dp))
    BottomSheetForm(
        requester,
        inputValue,
        deviceName,
        context,
        buttonBackgroundColor,
        buttonTextColor,
        isSaved,
        onSaveAction
    )

    Spacer(modifier = Modifier.height(24.dp))
    RemoveButton(onRemove)
}

/**
 * scope is passed in so the image can call ColumnScope.align to centre itself at 60% of the width.
 */
@Composable
private fun ConfirmRemoveContent(
    scope: ColumnScope,
    context: Context,
    deviceName: String,
    deviceImage: Int,
    onRemove: () -> Unit,
    onRemoveCancel: () -> Unit
) {
    Image(
        painter = painterResource(id = deviceImage), contentDescription = null,
        modifier = scope.run {
            Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(0.60f)
        },
        contentScale = ContentScale.FillWidth
    )

    // Plain text substitution: a string such as "Remove %s?" with "Phone" becomes "Remove Phone?".
    // Every "%s" occurrence is replaced.
    Text(
        text = stringResource(AppResourceIds.removeDeviceConfirmation).replace("%s", deviceName),
        style = ViewUtils.createTextStyle(
            21,
            FontWeight.Bold,
            AppTheme.colors.text,
            24.sp
        ),
        textAlign = TextAlign.Center
    )

    // Both buttons take weight 1f, so they split the row width equally around the 8 dp spacer.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        DeviceInformationRoundWideButton(
            modifier = Modifier.weight(1f),
            onClick = onRemoveCancel,
            backgroundColor = AppTheme.colors.buttonBackground,
            contentColor = AppTheme.colors.buttonBackground,
            textColor = AppTheme.colors.text,
            text = stringResource(id = AppResourceIds.cancel),
            border = BorderStroke(1.dp, AppTheme.colors.border)
        )

        Spacer(modifier = Modifier.width(8.dp))

        DeviceInformationRoundWideButton(
            modifier = Modifier.weight(1f),
            onClick = onRemove,
            backgroundColor = AppTheme.colors.border,
            contentColor = AppTheme.colors.border,
            textColor = AppTheme.colors.secondaryText,
            text = stringResource(id = AppResourceIds.remove),
            icon = DrawableIds.removeIcon,
            border = BorderStroke(1.dp, AppTheme.colors.border)
        )
    }
}

@Composable
private fun BottomSheetForm(
    requester: FocusRequester,
    inputValue: MutableState<String>,
    deviceName: String,
    context: Context,
    buttonBackgroundColor: Color,
    buttonTextColor: Color,
    isSaved: Boolean = false,
    onSaveAction: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        NameInputField(
            this,
            requester,
            inputValue,
            deviceName,
            context,
            onSaveAction
        )

        Spacer(modifier = Modifier.width(24.dp))

        // animateContentSize animates the width change when the saved icon appears ahead of the
        // label.
        Button(
            onClick = onSaveAction,
            modifier = Modifier.animateContentSize(),
            elevation = null,
            shape = RoundedCornerShape(100),
            colors = ButtonDefaults.buttonColors(backgroundColor = buttonBackgroundColor)
        ) {
            // Driven by the top-level flag, so once the icon is shown it stays.
            if (isSaved) {
                Image(
                    painter = painterResource(id = DrawableIds.savedIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .padding(horizontal = 2.dp, vertical = 0.dp)
                        .padding(end = 10.dp)
                )
            }

            Text(
                text = stringResource(AppResourceIds.save).uppercase(),
                modifier = Modifier
                    .padding(horizontal = 2.dp, vertical = 8.dp),
                textAlign = TextAlign.Center,
                style = ViewUtils.textStyleDefault(
                    14,
                    FontWeight.Bold,
                    buttonTextColor
                )
            )
        }
    }
}

@Composable
private fun NameInputField(
    scope: RowScope,
    requester: FocusRequester,
    inputValue: MutableState<String>,
    deviceName: String,
    context: Context,
    onSaveAction: () -> Unit
) {
    scope.run {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BasicTextField(
                value = inputValue.value,
                onValueChange = { if (it.length <= 50) inputValue.value = it },
                modifier = Modifier
                    .height(30.dp)
                    .focusRequester(requester),
                textStyle = ViewUtils.defaultTextStyle().copy(color = AppTheme.colors.text),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The hint is the current device name and appears only while the field is
                        // empty.
                        if (inputValue.value.isEmpty()) {
                            ViewUtils.EditTextHint(hint = deviceName, context = context)
                        }
                    }
                    innerTextField()
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    onSaveAction()
                }),
                maxLines = 1,
                cursorBrush = SolidColor(Color(ContextCompat.getColor(context, ColorIds.cursorColor)))
            )


            MutableDivider()
        }
    }
}

@Composable
private fun CloseIcon(
    scope: ColumnScope,
    onCloseBottomSheet: () -> Unit
) {
    Image(
        painter = painterResource(id = DrawableIds.closeIcon),
        contentDescription = null,
        modifier = scope.run {
            // align(End) needs ColumnScope, hence scope.run. The 16 dp icon is the only tap target
            // for closing the sheet.
            Modifier
                .size(16.dp)
                .align(Alignment.End)
                .clickable { onCloseBottomSheet() }
        },
        colorFilter = ColorFilter.tint(AppTheme.colors.text)
    )
}

@Composable
private fun RemoveButton(onClick: () -> Unit) {
    // The whole row, icon and label, is the tap target. In this sheet the click opens the
    // confirmation rather than removing.
    Row(
        modifier = Modifier.clickable {
            onClick()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = DrawableIds.removeIcon),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp),
            tint = AppTheme.colors.text
        )

        Text(
            text = stringResource(id = AppResourceIds.remove),
            modifier = Modifier.padding(start = 18.dp),
            style = ViewUtils.textStyleDefault(
                15,
                FontWeight.Bold,
                AppTheme.colors.text
            )
        )
    }
}

@Composable
private fun BottomSheetTitle() {
    Text(
        text = stringResource(id = AppResourceIds.deviceInformationTitle),
        style = ViewUtils.createTextStyle(
            15,
            FontWeight.Bold,
            AppTheme.colors.text,
            19.sp
        )
    )
}

/**
 * Public, unlike the other helpers in this file, and draws the divider under the name field.
 */
@Composable
fun MutableDivider() {
    ViewUtils.Divider(
        AppTheme.colors.divider
    )
}
