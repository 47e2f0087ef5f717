package com.cyrinia.app.utils.dynamic_header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils

/**
 * [DynamicHeader] shows a title, an optional back button and an optional action text or image.
 *
 * @param title the title [String]
 * @param actionText the action [String] - optional
 * @param actionTextOpacity the action text opacity [Float]
 * @param actionImage the action image [Painter] - optional
 * @param actionColor the action image color [Color]
 * @param actionElevation the action button elevation Dp the default value is 0.dp
 * @param actionSize the action [Image] - Icon size dp, the default is 15.dp
 * @param onBackClick the back button click callback - optional
 * @param actionClick the action button click callback
 * @param fontSize the title text size in SP - the default is 15
 *
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DynamicHeader(
    title: String,
    actionText: String? = null,
    actionTextOpacity: Float = 1F,
    actionImage: Painter? = null,
    actionColor: Color = AppTheme.colors.foreground,
    /**
     * Elevation applied to the background of the button.
     *
     * Defaults to 0.dp
     */
    actionElevation: Dp = 0.dp,
    actionSize: Dp = 15.dp,
    onBackClick: (() -> Unit)? = null,
    actionClick: (() -> Unit)? = null,
    fontSize: Int = 15
) {
    // The side boxes share weight 1 and the title 1.7, so the title stays centred. On a 360dp row,
    // 326dp is left after padding: the title gets about 149.8dp and each side about 88.1dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .height(50.dp)
            .padding(start = 17.dp, end = 17.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //|BACK BUTTON START|
        Box(modifier = Modifier.weight(1F), contentAlignment = Alignment.CenterStart) {
            // The Box keeps its weighted space even with no back button, so the title does not
            // shift left.
            if (onBackClick != null) {
                Image(
                    painter = painterResource(DrawableIds.backArrow),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onBackClick.invoke() }
                        .testTag("headerBackButton"),
                    colorFilter = ColorFilter.tint(AppTheme.colors.foreground),
                )
            }
        }
        //|BACK BUTTON END|
        //|TITLE START|
        AutoSizeText(
            modifier = Modifier.weight(1.7F),
            text = title,
            textAlign = TextAlign.Center,
            style = ViewUtils.textStyleDefault(fontSize, FontWeight.Bold, AppTheme.colors.foreground)
        )
        //|TITLE END|
        //|ACTION START|
        Box(modifier = Modifier
            .weight(1F)
            .padding(start = 5.dp), contentAlignment = Alignment.CenterEnd) {
            // Tapping the text calls actionClick with !!, so a caller passing actionText must also
            // pass actionClick. The text always uses size 15, not fontSize.
            if (actionText != null) {
                AutoSizeText(
                    modifier = Modifier
                        .alpha(actionTextOpacity)
                        .clickable { actionClick!!.invoke() },
                    text = actionText,
                    style = ViewUtils.textStyleDefault(
                        fontSize = 15,
                        fontWeight = FontWeight.Bold,
                        color = AppTheme.colors.foreground
                    )
                )
            }
            // Text and image can both be shown; the Box stacks them at the end, one over the
            // other. A caller passing actionImage must also pass actionClick.
            if (actionImage != null) {
                // RoundedCornerShape(50) is 50 percent, so a square icon gives a circle. With zero
                // elevation the colour matches the header background, so the button looks flat.
                Surface(
                    onClick = { actionClick!!.invoke() },
                    shape = RoundedCornerShape(50),
                    color = if (actionElevation > 0.dp) AppTheme.colors.elevatedBackground else AppTheme.colors.background,
                    elevation = actionElevation,
                    content = {
                        //Icon
                        Image(
                            painter = actionImage,
                            modifier = Modifier
                                .padding(5.dp)
                                .size(actionSize)
                                .testTag("headerActionImage"),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(actionColor)
                        )
                    }
                )
            }
        }
        //|ACTION END|
    }
}
