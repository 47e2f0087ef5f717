/*
 * Renders a settings-style row with a title and a description stacked on the left and a
 * CustomSwitch on the right. The switch's checked value comes from a MutableState<Boolean> owned
 * by the caller. A change from the switch is first written back into that state and then passed to
 * onClick, so the state and the callback always agree.
 */
package com.cyrinia.app.utils.view.compose

import android.content.Context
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrinia.app.ViewIds
import com.cyrinia.app.utils.switch_.CustomSwitch
import com.cyrinia.app.utils.theme.AppTheme
import model.ToggleContent
import timber.log.Timber

@Composable
fun ToggleView(
    context: Context,
    state: MutableState<Boolean>,
    data: ToggleContent,
    onClick: (Boolean) -> Unit) {

    // Property delegation makes each read of isChecked read state.value and each assignment write
    // it, so the caller's state changes and any composable reading it recomposes.
    var isChecked by state

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 0.dp, top = 15.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxWidth(0.8f) gives each text 80% of the width available to the Column rather
            // than all of it.
            Text(
                text = data.title,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(start = 8.dp, top = 5.dp),
                style = TextStyle(
                    color = AppTheme.colors.titleColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(ViewIds.titleFont))),
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.height(5.dp))

            Text(
                text = data.description,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(start = 8.dp),
                style = TextStyle(
                    color = AppTheme.colors.descriptionColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(ViewIds.bodyFont))),
                textAlign = TextAlign.Start
            )
        }

        // A weight(1f) spacer takes all row width left over after the text column and the switch,
        // which pushes the switch to the right edge.
        Spacer(modifier = Modifier.weight(1f))

        CustomSwitch(
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterVertically),
            context,
            checked = isChecked,
            onCheckedChange = {
                Timber.d("qqq toggle changed: $it")
                isChecked = it
                onClick(it) }
        )
    }
}
