/*
 * Renders a navigation panel showing arrival time, remaining duration and distance, plus a
 * collapsible body holding an end-route button. The outer sheet creates a single
 * MutableTransitionState and hands it to both header and body. A tap on the sheet or on the
 * header's arrow button flips its targetState. The header reads that target to rotate the arrow,
 * and the body gives the same state to AnimatedVisibility to expand or collapse. onEndRoute is the
 * only callback out of the panel; every other parameter is a display string from the caller.
 */
package com.cyrinia.app.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.buttons.RoundWideButton
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppThemeContent
import com.cyrinia.app.utils.view.ViewUtils

@Composable
fun ColumnScope.NavigationInformationBottomSheet(
    arrivalTime: String,
    duration: String,
    durationUnit: String,
    distance: String,
    distanceUnit: String,
    onEndRoute: () -> Unit,
) {
    // remember keeps one state object across recompositions, so the expanded flag survives
    // redraws. The initial value of false means the body is hidden when the sheet first appears,
    // and it animates only after the first toggle.
    val visibleState = remember { MutableTransitionState(false) }

    AppThemeContent {
        // The clickable comes before background and padding in the chain, so the tap area covers
        // the whole rounded sheet, padding included. indication = null leaves no ripple on the
        // sheet.
        Column(
            modifier =
                Modifier.align(Alignment.End)
                    .fillMaxWidth()
                    // Tapping anywhere on the sheet toggles the expanded body
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                    ) { visibleState.targetState = !visibleState.targetState }
                    .background(
                        AppTheme.colors.backgroundColor,
                        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                    )
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header and body receive the same visibleState object, so the arrow turn and the body
            // expansion always follow the same toggle.
            NavigationInformationHeader(visibleState, arrivalTime, duration, durationUnit, distance, distanceUnit)
            NavigationInformationBody(visibleState, onEndRoute)
        }
    }
}

@Composable
private fun NavigationInformationHeader(
    visibleState: MutableTransitionState<Boolean>,
    arrivalTime: String,
    duration: String,
    durationUnit: String,
    distance: String,
    distanceUnit: String,
) {
    // Each of the three text columns has weight 1 and the button has 0.5, so the row splits 3.5
    // parts. Each text gets about 29% of the width and the button about 14%.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Left texts
        NavigationInformationHeaderText(arrivalTime, stringResource(AppResourceIds.resIdEstimatedTimeOfArrival), TextAlign.Left)
        // Center texts
        NavigationInformationHeaderText(duration, durationUnit, TextAlign.Center)
        NavigationInformationHeaderText(distance, distanceUnit, TextAlign.Center)
        // Right button
        NavigationInformationHeaderButton(
            onClick = { visibleState.targetState = !visibleState.targetState },
            expanded = visibleState.targetState,
        )
    }
}

/**
 * The default weight(1f) modifier is only available because this function is declared on RowScope.
 * Callers outside a Row cannot use it.
 */
@Composable
private fun RowScope.NavigationInformationHeaderText(
    value: String,
    title: String,
    textAlign: TextAlign,
    modifier: Modifier = Modifier.weight(1f),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The value line is drawn at size 24 and the title at size 13, both bold. Both lines use
        // the same textAlign, so a column's two lines align together.
        AutoSizeText(
            text = value,
            textAlign = textAlign,
            style = ViewUtils.textStyleDefault(fontSize = 24, FontWeight.Bold, AppTheme.colors.textColor),
        )
        AutoSizeText(
            text = title,
            modifier = Modifier.padding(top = 2.dp),
            textAlign = textAlign,
            style = ViewUtils.textStyleDefault(fontSize = 13, FontWeight.Bold, AppTheme.colors.textColor),
        )
    }
}

@Composable
private fun RowScope.NavigationInformationHeaderButton(
    modifier: Modifier = Modifier.weight(0.5f),
    onClick: () -> Unit,
    expanded: Boolean = false,
) {
    // The arrow is at 0° when expanded and 180° when collapsed, and animateFloatAsState animates
    // between the two on each change. The state passed in is targetState, so the arrow starts
    // turning at the tap rather than after the body finishes animating.
    val rotation by animateFloatAsState(targetValue = if (expanded) 0f else 180f)
    // Both variants add 15dp of vertical padding in total, so the icon's footprint stays the same.
    // Only the arrow's position shifts, 3dp lower when expanded.
    val padding = if (expanded) PaddingValues(top = 9.dp, bottom = 6.dp) else PaddingValues(top = 6.dp, bottom = 9.dp)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // RoundedCornerShape(100) is a percent value, which fully rounds the 35dp square into a
        // circle behind the icon.
        IconButton(
            modifier =
                Modifier.background(
                        AppTheme.colors.iconBackgroundColor,
                        shape = RoundedCornerShape(100),
                    )
                    .size(35.dp),
            onClick = onClick,
        ) {
            Icon(
                modifier = Modifier.padding(padding).size(15.dp).rotate(rotation),
                painter = painterResource(DrawableIds.drawableExpandArrow),
                contentDescription = null,
                tint = AppTheme.colors.iconColor,
            )
        }
    }
}

@Composable
private fun ColumnScope.NavigationInformationBody(
    visibleState: MutableTransitionState<Boolean>,
    onEndRoute: () -> Unit,
) {
    // Both transitions take 350 ms with the same easing. On expand the content appears starting
    // from its bottom edge, and on collapse it shrinks toward its top edge.
    AnimatedVisibility(
        visibleState = visibleState,
        enter =
            expandVertically(
                tween(350, easing = FastOutLinearInEasing),
                expandFrom = Alignment.Bottom,
            ),
        exit =
            shrinkVertically(
                tween(350, easing = FastOutLinearInEasing),
                shrinkTowards = Alignment.Top,
            ),
    ) {
        // This button is composed only while the body is visible, so onEndRoute can be reached
        // only after the sheet has been expanded.
        RoundWideButton(
            onEndRoute,
            AppTheme.colors.primaryColor,
            AppTheme.colors.primaryColor,
            text = stringResource(AppResourceIds.resIdEndRoute),
            textColor = AppTheme.colors.secondaryColor,
            alpha = 1f,
            paddingTop = 20.dp,
        )
    }
}
