/*
 * Stateless Jetpack Compose Material composables that draw the app's pill-shaped buttons, settings
 * rows, a notification banner and a separator line. Each takes its colors, label and click
 * callback from the caller and passes onClick straight to a Material Button or a clickable Box, so
 * nothing is remembered between recompositions and no call order is needed. Label fonts come from
 * FontIds, style values from FontStyleValues, arrow drawables from DrawableIds and icon tints from
 * AppTheme.colors. The button variants differ only in corner radius, width fraction, elevation,
 * whether the label is uppercased and whether it goes through AutoSizeText or plain Text.
 */
package com.cyrinia.app.utils.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrinia.app.DrawableIds
import com.cyrinia.app.FontIds
import com.cyrinia.app.FontStyleValues
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.theme.AppTheme

/**
 * Declared on RowScope, so it can only be called from inside a Row's content. The width comes from
 * fillMaxWidth after the caller's modifier, and the height comes from the label's 12dp vertical
 * padding.
 */
@Composable
fun RowScope.DeviceInformationRoundWideButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    border: BorderStroke? = null,
    text: String,
    textColor: Color,
    icon: Int? = null
) {
    val colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor)
    // RoundedCornerShape clamps each radius to half the shorter side, so 100.dp gives fully round
    // ends. For example, a 42dp-tall button gets 21dp corners.
    val shape = RoundedCornerShape(100.dp)

    Button(
        onClick = onClick,
        modifier = modifier.wrapContentWidth(Alignment.CenterHorizontally).fillMaxWidth(),
        elevation = null,
        shape = shape,
        border = border,
        colors = colors
    ) {
        // The spacer sits inside the null check, so a button without an icon has no 13dp gap
        // before its label.
        icon?.let {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = textColor
            )

            Spacer(modifier = Modifier.width(13.dp))
        }

        AutoSizeText(
            modifier = Modifier.padding(vertical = 12.dp),
            text = text.uppercase(),
            style = TextStyle(
                color = textColor,
                fontSize = 13.sp,
                fontFamily = FontFamily(Font(FontIds.buttonFont)),
                fontWeight = FontWeight.Bold
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The whole row is a single tap target. The icon and label overlap at the top-left of a Box, and
 * the arrow is pinned to the end. Both images use the theme's iconTint.
 */
@Composable
fun GlobalSettingsButton(
    onClick: () -> Unit,
    text: String,
    textColor: Color,
    @DrawableRes icon: Int
) {
    MaterialTheme {
        // A Box stacks its children instead of laying them side by side. The label clears the icon
        // only because its start padding is larger: 55dp minus the icon's 14dp leaves 41dp, so a
        // wider icon would sit under the text.
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .clickable {
                    onClick()
                },
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(top = 22.dp, start = 14.dp, bottom = 22.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
            )

            // The 22dp top padding matches the icon's top padding, so the first text line starts
            // level with the icon. The row's height is set mostly by the icon's 22dp top and
            // bottom padding.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 22.dp, start = 55.dp),
                text = text,
                style = TextStyle(
                    color = textColor,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(FontIds.labelFont))
                ),
                fontStyle = FontStyle(FontStyleValues.standard),
                textAlign = TextAlign.Start
            )

            // align(CenterEnd) overrides the Box's TopStart for this child only. With width 11dp
            // and ContentScale.FillWidth, the arrow is scaled to 11dp wide and keeps its aspect
            // ratio.
            Image(
                painter = painterResource(DrawableIds.settingsArrow),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(top = 22.dp, end = 24.dp, bottom = 22.dp)
                    .width(11.dp),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
            )
        }
    }
}

/**
 * Same layout as GlobalSettingsButton, but the label starts at 50dp and neither image gets a color
 * filter.
 */
@Composable
fun PersonalSettingsButton(
    onClick: () -> Unit,
    text: String,
    textColor: Color,
    @DrawableRes icon: Int
) {
    MaterialTheme {
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .clickable {
                    onClick()
                },
            contentAlignment = Alignment.TopStart
        ) {
            // With no colorFilter, the icon keeps its own drawable colors. Because the label
            // starts at 50dp, the icon has 36dp of width before they overlap.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(top = 22.dp, start = 14.dp, bottom = 22.dp)
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 22.dp, start = 50.dp),
                text = text,
                style = TextStyle(
                    color = textColor,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(FontIds.labelFont))
                ),
                fontStyle = FontStyle(FontStyleValues.standard),
                textAlign = TextAlign.Start
            )

            // There is no width modifier here, so the arrow is drawn at its intrinsic drawable
            // size.
            Image(
                painter = painterResource(DrawableIds.settingsArrow),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).padding(top = 22.dp, end = 24.dp, bottom = 22.dp)
            )
        }
    }
}

/**
 * A full-width banner whose opacity the caller controls through visibility, a value from 0f to 1f.
 */
@Composable
fun PersonalSettingsNotification(
    onClick: () -> Unit,
    text: String,
    textColor: Color,
    @DrawableRes icon: Int,
    backgroundColor: Color,
    visibility: Float
) {
    MaterialTheme {
        // alpha comes first in the chain, so it fades the background as well as the content. At 0f
        // the banner is invisible, but it still takes up layout space and its clickable still
        // receives taps.
        Box(
            Modifier
                .alpha(visibility)
                .fillMaxWidth()
                .background(backgroundColor)
                .wrapContentWidth(Alignment.CenterHorizontally)
                .clickable {
                    onClick()
                },
            contentAlignment = Alignment.TopStart
        ) {
            // This Row vertically centers the icon, label and arrow. That differs from the
            // settings rows, where children are stacked at the top of a Box.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp)
                )

                // weight(1f) gives the label whatever width is left after the two images are
                // measured. A long message therefore wraps instead of pushing the arrow off the
                // end.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp)
                        .weight(1f),
                    text = text,
                    style = TextStyle(
                        color = textColor,
                        fontSize = 13.sp,
                        fontFamily = FontFamily(Font(FontIds.labelFont))
                    ),
                    fontStyle = FontStyle(FontStyleValues.standard),
                    textAlign = TextAlign.Start
                )

                // This arrow uses notificationIconTint rather than the iconTint used by the
                // settings rows.
                Image(
                    painter = painterResource(DrawableIds.notificationArrow),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.notificationIconTint)
                )
            }
        }
    }
}

/**
 * When maxWidth or alpha is null, the fallbacks are 0.8f and 1.0f. For example, inside a
 * 360dp-wide parent the button is 288dp wide and fully opaque.
 */
@Composable
fun RoundWideButton(
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    border: BorderStroke? = null,
    text: String,
    textColor: Color,
    alpha: Float? = null,
    maxWidth: Float? = null,
    paddingTop: Dp = 8.dp
) {
    val colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor)
    val shape = RoundedCornerShape(25.dp)

    // The padding comes after the size modifiers in the chain passed to Button, so paddingTop
    // appears as a gap above the colored surface instead of inside it.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth(maxWidth ?: 0.8f)
            .wrapContentWidth(Alignment.CenterHorizontally)
            .padding(top = paddingTop)
            .alpha(alpha ?: 1.0f),
        elevation = null,
        shape = shape,
        border = border,
        colors = colors
    ) {
        // The label fills the button's width, and its 7dp top and bottom padding sets the button's
        // height.
        AutoSizeText(
            modifier = Modifier.fillMaxWidth().padding(top = 7.dp, bottom = 7.dp),
            text = text.uppercase(),
            style = TextStyle(
                color = textColor,
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(FontIds.buttonFont))
            ),
            fontStyle = FontStyle(FontStyleValues.standard),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Unlike RoundWideButton, a null maxWidth here leaves width unset, so the button wraps its label.
 */
@Composable
fun RoundWideButtonOnboarding(
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    border: BorderStroke? = null,
    text: String,
    textColor: Color,
    alpha: Float? = null,
    maxWidth: Float? = null,
    modifier: Modifier? = null
) {
    val colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor)
    val shape = RoundedCornerShape(25.dp)

    // The elvis operator binds looser than the call chain, so a caller-supplied modifier replaces
    // the whole default chain. In that case maxWidth, alpha and the 8dp top padding are all
    // ignored.
    Button(
        onClick = onClick,
        modifier = modifier ?: Modifier
            .then(if (maxWidth != null) Modifier.fillMaxWidth(maxWidth) else Modifier)
            .wrapContentWidth(Alignment.CenterHorizontally)
            .padding(top = 8.dp)
            .alpha(alpha ?: 1.0f),
        elevation = null,
        shape = shape,
        border = border,
        colors = colors
    ) {

        // The 25.dp side padding sets the button width, since the default chain has no
        // fillMaxWidth unless maxWidth is given.
        Text(
            modifier = Modifier.padding(start = 25.dp, end = 25.dp, top = 7.dp, bottom = 7.dp),
            text = text.uppercase(),
            style = TextStyle(
                color = textColor,
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(FontIds.buttonFont))
            ),
            fontStyle = FontStyle(FontStyleValues.standard),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The elevation parameter defaults to Material's standard button elevation, and a caller can pass
 * null to draw the button flat.
 */
@Composable
fun RoundWideButtonTerms(
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    border: BorderStroke? = null,
    text: String,
    textColor: Color,
    alpha: Float? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation()
) {
    val colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor)
    val shape = RoundedCornerShape(25.dp)

    // The label's fillMaxWidth stretches the button across the full width. wrapContentWidth then
    // centers it if a parent imposes a wider minimum.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally)
            .alpha(alpha ?: 1.0f),
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors
    ) {

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            text = text.uppercase(),
            style = TextStyle(
                color = textColor,
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(FontIds.buttonFont))
            ),
            fontStyle = FontStyle(FontStyleValues.standard),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * This variant passes no elevation, so Button uses its default shadow. Its label is shown as given
 * and is not uppercased.
 */
@Composable
fun RoundWideButtonVerify(
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    border: BorderStroke? = null,
    text: String,
    textColor: Color,
    alpha: Float? = null
) {
    val colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor)
    val shape = RoundedCornerShape(25.dp)

    // The button is 90% of the parent's width with a 15dp gap above it. Horizontal centering is
    // left to the parent.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(0.9f).padding(top = 15.dp).alpha(alpha ?: 1.0f),
        shape = shape,
        border = border,
        colors = colors
    ) {
        Text(
            modifier = Modifier.padding(8.dp),
            text = text,
            style = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(FontIds.buttonFont))
            ),
            fontStyle = FontStyle(FontStyleValues.standard),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws a 2dp-tall bar at 90% of the parent's width, filled with the given color. It starts at the
 * parent's start edge unless the parent centers it.
 */
@Composable
fun SeparatorLine(color: Color) {
    MaterialTheme {
        Box(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(2.dp)
                .background(color = color)
        )
    }
}
