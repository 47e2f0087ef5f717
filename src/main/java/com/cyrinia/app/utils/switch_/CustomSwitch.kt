/*
 * Draws a Compose toggle switch as a rounded track with a circular thumb that slides between its
 * ends. The caller owns the checked state: a tap only reports the inverted value through
 * onCheckedChange, and the thumb moves only when the caller recomposes with the new value. Track
 * and thumb colors come from SwitchColors, whose default pulls themed colors from resources
 * through the supplied Context.
 */
package com.cyrinia.app.utils.switch_

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cyrinia.app.ColorIds
import com.cyrinia.app.utils.view.ViewUtils

@Composable
fun CustomSwitch(
    modifier: Modifier = Modifier,
    context: Context,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)?,
    colors: SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = Color.White,
        checkedTrackColor = ViewUtils.getColorFromRes(context, ColorIds.switchTrackChecked),
        checkedTrackAlpha = 1f,
        uncheckedTrackColor =  ViewUtils.getColorFromRes(context, ColorIds.switchTrackUnchecked),
        uncheckedThumbColor =  ViewUtils.getColorFromRes(context, ColorIds.switchThumbUnchecked),
        uncheckedTrackAlpha = 1f
    )
) {

    val switchWidth = 52.dp
    val switchHeight = 32.dp
    val circleSize = 16.dp

    val trackColor by colors.trackColor(enabled, checked)
    val thumbColor by colors.thumbColor(enabled, checked)
    val interactionSource = remember { MutableInteractionSource() }

    // Bias -1 puts the thumb at the start of the padded area and 1 at the end; while animating it
    // passes through values in between, so 0 centers it.
    val bias = if(checked) 1f else -1f
    val alignment: State<BiasAlignment> = animateAlignmentAsState(bias)


    Box(
        modifier = modifier
            .size(switchWidth, switchHeight)
            .clip(CircleShape)
            .background(trackColor)
            .clickable(enabled = enabled, interactionSource = interactionSource, indication = null) {
                // Passing null for onCheckedChange leaves the track clickable, but taps then
                // change nothing.
                onCheckedChange?.let { it(!checked) }
            },
        contentAlignment = Alignment.Center
    ) {
        // The 8dp horizontal padding keeps the 16dp thumb inside the 52dp track, leaving 20dp of
        // travel between its two ends.
        Box (modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .fillMaxSize(),
            contentAlignment = alignment.value
        ){
            Box(modifier = Modifier
                .size(circleSize)
                .clip(CircleShape)
                .background(color = thumbColor)
            )
        }
    }
}

@Composable
private fun animateAlignmentAsState(bias: Float): State<BiasAlignment> {
    // Shadows the parameter with the animated value, so the derived alignment follows each
    // animation frame.
    val bias by animateFloatAsState(bias)
    return derivedStateOf { BiasAlignment(bias, 0f) }
}
