/*
 * Shows a pin confirmation sheet at the bottom of a Box, with a close icon, a title, the address
 * and a row of three pill buttons. Each time ConfirmDismissPinSheet composes, it stores its click
 * callback and pin type in two file-level variables. Each Button reads those variables when
 * tapped, so the sheet must compose before any button can be clicked. A tap reports a PinType
 * built from the button's own pin type or the sheet's, plus a dismiss flag. onDismiss is passed
 * only to the close icon.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrinia.app.R
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.CloseIcon

/**
 * Shared by every sheet in this file, so a later composition of ConfirmDismissPinSheet overwrites
 * the earlier callback.
 */
private lateinit var onClicked: (PinType) -> Unit
/**
 * Stays -1 until a sheet has composed, then takes the sheet's pinType on each composition.
 */
private var currentPinType: Int = -1
@Composable
fun Address(address:String){
    val text = address
    val style = ViewUtils.createTextStyle(17, FontWeight.Medium, AppTheme.colors.textPrimary,17.sp)
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = style
    )
}

@Composable
fun RowScope.Button(action:Int){
    // The resource ids stay at 0 unless action matches one of the three cases below.
    var buttonTitle  = 0
    var icon: Int = 0
    // null falls back to the pin type the sheet was opened with
    var pinType: Int? = null
    var isDismiss  =false
    var backgroundColor = Color.White
    // Action 1 reports pin type 1 and action 2 reports pin type 6. Action 3 keeps pinType null and
    // sets the dismiss flag.
    when(action){
        1 -> {
            buttonTitle = R.string.pin_action_first
            icon = R.drawable.ic_pin_action_first
            isDismiss = false
            backgroundColor = AppTheme.colors.buttonPrimary
            pinType = 1
        }
        2 -> {
            buttonTitle = R.string.pin_action_second
            icon = R.drawable.ic_pin_action_second
            isDismiss = false
            backgroundColor = AppTheme.colors.buttonSecondary
            pinType = 6
        }
        3 -> {
            buttonTitle = R.string.pin_action_dismiss
            isDismiss = true
            icon = R.drawable.ic_pin_action_dismiss
            backgroundColor = AppTheme.colors.buttonDismiss
        }
    }
    // Equal weights split the row width evenly among the three buttons once the two 16 dp spacers
    // are taken out.
    val modifierBase = Modifier
        .weight(1f)
        .background(backgroundColor,RoundedCornerShape(50))
        .clip(RoundedCornerShape(50))
        .clickable {
            // If the sheet was opened for pin type 6, tapping dismiss sends PinType(6, isDismiss =
            // true), and tapping the first button sends PinType(1, false).
            onClicked(PinType(pinType ?: currentPinType, isDismiss = isDismiss))
        }

    val modifier = modifierBase.padding(
        horizontal =10.dp
    )
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Spacer(Modifier.height(10.dp))
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(70.dp)
        )
        Spacer(Modifier.height(20.dp))
        val text = stringResource(id = buttonTitle)
        val style = ViewUtils.createTextStyle(15, FontWeight.Medium, AppTheme.colors.buttonText).copy(hyphens = Hyphens.Auto)
        // The weight lets the label take the space left in the column, so the bottom spacer stays
        // at the base of the button even when the text fits on one line.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = style
        )
        Spacer(Modifier.height(30.dp))
    }
}


@Composable
fun ButtonsRow(){
    // The intrinsic minimum height gives the row one fixed height taken from its buttons, so all
    // three pills are drawn the same height.
    Row (modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically

    ){
        Button(1)
        Spacer(Modifier.width(16.dp))
        Button(2)
        Spacer(Modifier.width(16.dp))
        Button(3)
    }
}



@Composable
fun BoxScope.ConfirmDismissPinSheet(
    onCLick: (PinType) -> Unit,
    pinType: Int,
    address: String,
    onDismiss: () -> Unit){
    onClicked = onCLick
    currentPinType = pinType
    Surface(
        modifier = Modifier.align(Alignment.BottomCenter),
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)){
        Column (
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(AppTheme.colors.surface)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            CloseIcon(onDismiss)
            // Only pin type 6 picks the alternate title string.
            val title = stringResource(id = if(pinType == 6) R.string.confirm_pin_title_alternate else R.string.confirm_pin_title)
            Title(title = title, animationDuration = 20000)
            Spacer(Modifier.height(11.dp))
            Address(address)
            Spacer(Modifier.height(20.dp))
            // The buttons read the callback and pin type stored at the top of this function, so
            // those assignments must stay before this call.
            ButtonsRow()
        }
    }
}
