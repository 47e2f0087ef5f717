/*
 * Renders one settings row, with a title and description stacked on the left and a switch pushed
 * to the right end. The switch's checked value is read from the caller's MutableState, but this
 * row never writes to it. Each toggle is logged and passed to onChange, so the caller is expected
 * to update switchState for the new position to show.
 */
package com.cyrinia.app.utils.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrinia.app.ViewIds
import com.cyrinia.app.utils.switch_.CustomSwitch
import com.cyrinia.app.utils.theme.AppTheme

import timber.log.Timber

@Composable
fun CommonSettingsBox(title: String, desc: String, switchState: MutableState<Boolean>, onChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 15.dp, end = 0.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = title,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(start = 8.dp, top = 5.dp),
                style = TextStyle(
                    color = AppTheme.colors.primaryText,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(ViewIds.titleFont)),
                ),
            )
            // Fixed 5 dp gap between the title and the description.
            Spacer(Modifier.height(5.dp))
            Text(
                text = desc,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(start = 8.dp),
                style = TextStyle(
                    color = AppTheme.colors.secondaryText,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(ViewIds.bodyFont)),
                )
            )
        }
        // The weighted spacer takes whatever width the column leaves unused, pushing the switch
        // against the row's end.
        Spacer(Modifier.weight(1f))

        // CustomSwitch takes an explicit Context, so the current one is read from the composition
        // here.
        val context = LocalContext.current
        CustomSwitch(
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterVertically),
            context = context,
            checked = switchState.isChecked(),
            onCheckedChange = { isChecked ->
                Timber.d("qqq settings onCheckedChange: $isChecked")
                onChange(isChecked)
            }
        )

    }
}


/**
 * A plain read of value, so any caller inside composition registers the state read.
 */
private fun MutableState<Boolean>.isChecked(): Boolean = this.value
