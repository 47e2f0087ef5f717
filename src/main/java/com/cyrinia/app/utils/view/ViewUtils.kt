/*
 * View helpers for both classic Android views and Jetpack Compose. Extensions on View, Context and
 * Activity set padding, resolve colours, show toasts and open links. The ViewUtils companion
 * builds text styles, padding values and composables. Composables that depend on mutable UI state
 * take MutableState holders and read or write them through small private accessors. Because those
 * reads happen during composition, a change to the state recomposes the caller. Most text helpers
 * share the three-weight font family from createFontFamily.
 */
package com.cyrinia.app.utils.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.cyrinia.app.ColorIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.ViewIds
import com.cyrinia.app.utils.theme.AppTheme
import timber.log.Timber

/**
 * Updates view padding with [contentPaddingProvider] values and updates them on every global
 * layout pass.
 */
fun View.applyObservablePaddingFrom(contentPaddingProvider: ContentPaddingProvider) {
    // Applies the current padding right away, so the view is correct before the first layout pass.
    applyPadding(contentPaddingProvider.contentPadding)

    // Re-reads contentPadding on every global layout so later changes in the provider reach the
    // view. The listener is not removed here, so calling this twice on one view registers two
    // listeners.
    viewTreeObserver.addOnGlobalLayoutListener {
        applyPadding(contentPaddingProvider.contentPadding)
    }
}

/**
 * Adds a line break after every closing paragraph tag of the HTML text.
 */
fun String.addLineBreaksAfterParagraphs(): String {
    // Plain, case-sensitive text replacement: variants such as "</P>" are left alone. Example:
    // "<p>a</p><p>b</p>" becomes "<p>a</p><br /><p>b</p><br />".
    return replace(oldValue = "</p>", newValue = "</p><br />")
}

/**
 * Tries a Custom Tab first, with the app's toolbar colour and the page title shown.
 */
fun Activity.openUrl(uriString: String) {
    // Only ActivityNotFoundException is caught, which is raised when no app can handle the view
    // intent. Any other failure propagates to the caller.
    try {
        CustomTabsIntent.Builder()
            .setToolbarColor(this.resolveColor(ColorIds.customTabToolbar))
            .setShowTitle(true)
            .build()
            .launchUrl(this, Uri.parse(uriString))
    } catch (e: ActivityNotFoundException) {
        // Opened in app, if no browser is available.
        startActivity(WebActivity.createIntent(this, uriString))
    }
}

/**
 * Returns a packed ARGB Int, not a Compose Color; ViewUtils.getColorFromRes returns the Compose
 * form.
 */
@ColorInt
fun Context.resolveColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Rect values are passed as pixels, not dp, to all four edges.
 */
fun View.applyPadding(padding: Rect) {
    setPadding(
        padding.left,
        padding.top,
        padding.right,
        padding.bottom,
    )
}

/**
 * TextView.setTextAppearance(int) needs API 23 or later and overrides text colour, size and
 * typeface set before it.
 */
fun TextView.applyTextAppearance(context: Context, @StyleRes styleRes: Int) {
    setTextAppearance(styleRes)
}

/**
 * Toast.makeText needs a thread with a Looper, normally the main thread.
 */
fun Context.showToast(@StringRes textRes: Int) {
    Toast.makeText(this, textRes, Toast.LENGTH_SHORT).show()
}

/**
 * General util functions used for view creations.
 */
class ViewUtils {
    /**
     * Being a companion, these helpers are called as ViewUtils.Name without creating an instance.
     */
    companion object {

        /**
         * These accessors read or write MutableState.value. Calling them inside a composable
         * subscribes that composable to the state, so it recomposes when the state changes.
         */
        private fun isShown(
            state: MutableState<Boolean>
        ): Boolean = state.value

        private fun getSelectedItem(
            state: MutableState<IconTitle?>
        ): IconTitle? = state.value

        private fun setSelectedItem(
            state: MutableState<IconTitle?>,
            selectedIcon: IconTitle?
        ) {
            state.value = selectedIcon
        }

        /**
         * Both return the same state value: getVisibilityValue serves ErrorNotification and
         * getButtonAlpha serves FloatingButton.
         */
        private fun getVisibilityValue(
            state: MutableState<Float>
        ) = state.value

        private fun getButtonAlpha(
            state: MutableState<Float>
        ) = state.value


        /**
         * Full-width 22sp title in the medium face of createFontFamily. The background fills the
         * whole row width, not just the text.
         */
        @Composable
        fun TitleTextView(
            text: String,
            textColor: Color = Color.White,
            backgroundColor: Color = Color.White
        ) {
            val modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)

            Text(
                text = text,
                modifier = modifier,
                color = textColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = createFontFamily()
            )
        }

        /**
         * Converts the whole-number size to sp. Hyphens.Auto lets long words break across lines.
         * An unspecified lineHeight keeps the font's normal line spacing.
         */
        fun createTextStyle(
            fontSize: Int,
            fontWeight: FontWeight,
            color: Color,
            lineHeight: TextUnit = TextUnit.Unspecified

        ): TextStyle {

            val fontFamily = createFontFamily()

            return TextStyle(
                color = color,
                fontSize = fontSize.sp,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                lineHeight = lineHeight,
                hyphens = Hyphens.Auto
            )
        }

        /**
         * Example: createPaddingValues() yields start 16, top 32, end 16 and bottom 0 dp, while
         * fullscreen = true yields zero on every side.
         */
        fun createPaddingValues(
            fullscreen: Boolean = false
        ): PaddingValues =
            if (fullscreen) {
                PaddingValues(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                )
            } else {
                PaddingValues(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 0.dp
                )
            }

        /**
         * Maps Bold, Medium and Black to font resources. Requests for other weights fall back to
         * one of these three faces. A new FontFamily object is built on every call.
         */
        fun createFontFamily(): FontFamily {
            return FontFamily(
                Font(ViewIds.boldFont, FontWeight.Bold),
                Font(ViewIds.mediumFont, FontWeight.Medium),
                Font(ViewIds.blackFont, FontWeight.Black)
            )
        }

        /* The helpers above under the names screens call them by. */

        fun textStyleDefault(
            fontSize: Int,
            fontWeight: FontWeight,
            color: Color,
            lineHeight: TextUnit = TextUnit.Unspecified
        ): TextStyle = createTextStyle(fontSize, fontWeight, color, lineHeight)

        /**
         * Identical to textStyleDefault, so a change to createTextStyle affects both names.
         */
        fun textStyle(
            fontSize: Int,
            fontWeight: FontWeight,
            color: Color,
            lineHeight: TextUnit = TextUnit.Unspecified
        ): TextStyle = createTextStyle(fontSize, fontWeight, color, lineHeight)

        fun paddingValuesDefault(fullscreen: Boolean = false): PaddingValues = createPaddingValues(fullscreen)

        fun fontFamily(): FontFamily = createFontFamily()

        /** The side margin of createPaddingValues. */
        val margin = 16.dp

        /**
         * This overload only accepts color. Inside ViewUtils, calls that pass thickness or
         * startIndent resolve to the Material Divider instead.
         */
        @Composable
        fun Divider(color: Color? = Color.White) = MutableDivider(color)

        /**
         * Fixed 16sp medium black style. Unlike createTextStyle, it sets no hyphenation and no
         * line height.
         */
        fun defaultTextStyle(): TextStyle {

            val color = Color.Black
            val fontSize = 16.sp
            val fontWeight = FontWeight.Medium
            val fontFamily = createFontFamily()

            return TextStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily
            )

        }

        /**
         * Matching is exact and case-sensitive. Example: "dark_grey" yields ColorIds.darkGrey,
         * while "Dark" or "darkgrey" fall to the white branch.
         */
        fun parseColor(colorString: String, context: Context): Color {

            val color = when (colorString) {
                "dark" -> ContextCompat.getColor(context, ColorIds.dark)
                "grey" -> ContextCompat.getColor(context, ColorIds.grey)
                "dark_grey" -> ContextCompat.getColor(context, ColorIds.darkGrey)
                "blue" -> ContextCompat.getColor(context, ColorIds.blue)
                "white" -> ContextCompat.getColor(context, ColorIds.white)
                else -> ContextCompat.getColor(context, ColorIds.white)
            }

            // Color(Int) reads the packed ARGB value, so the resource's alpha is kept.
            return Color(color)

        }

        /**
         * Same conversion as parseColor's final step, for callers that hold a resource id instead
         * of a name.
         */
        fun getColorFromRes(context: Context, colorRes: Int): Color {
            return Color(ContextCompat.getColor(context, colorRes))
        }

        /**
         * Bolds from one character after the first match through the end of text, not just the
         * match. Example: text "hello world" with key "wor" gives startIndex 6, so the bold range
         * is 7 to 11, "orld".
         */
        fun highlightText(text: String, searchKey: String): AnnotatedString {

            var annotated = AnnotatedString(text)

            // Only the first case-sensitive occurrence is used; later matches are ignored.
            val startIndex = text.indexOf(searchKey)

            // With no match the plain string is returned without any span.
            if (startIndex == -1) return annotated

            annotated = AnnotatedString(

                text, listOf(
                    AnnotatedString.Range(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        startIndex + 1, text.length
                    )
                )
            )

            return annotated
        }

        /**
         * color is nullable but asserted with !!, so a null argument throws NullPointerException.
         * Otherwise it draws a 1dp line with no start indent.
         */
        @Composable
        fun MutableDivider(color: Color? = Color.White) {
            Divider(
                color = color!!,
                thickness = 1.dp,
                startIndent = 0.dp
            )
        }

        /**
         * The alpha is read from floatingButtonAlpha during composition, so changing that state
         * fades the button. Alpha only affects drawing, so the button still takes clicks at 0.
         * While showProgressSpinner is true, a 32dp white spinner replaces the icon, and onClick
         * still fires.
         */
        @Composable
        fun FloatingButton(
            floatingButtonAlpha: MutableState<Float>,
            showProgressSpinner: Boolean = false,
            backgroundColor: Color = Color.Black,
            iconColor: Color = Color.White,
            onClick: () -> Unit
        ) {

            // The Int argument is a percentage, and corners this large turn the 64dp square into a
            // circle.
            val circleShape = RoundedCornerShape(100)

            val buttonColors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor
            )

            // Padding comes before width and height, so the 64dp size excludes the 16dp end and
            // bottom margins, and the layout takes 80dp on each axis.
            val modifier = Modifier
                .padding(end = 16.dp, bottom = 16.dp)
                .width(64.dp)
                .height(64.dp)
                .alpha(getButtonAlpha(floatingButtonAlpha))

            Button(
                modifier = modifier,
                onClick = onClick,
                shape = circleShape,
                colors = buttonColors
            ) {

                if (showProgressSpinner) {

                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(32.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )

                } else {
                    Icon(
                        painter = painterResource(DrawableIds.floatingButtonIcon),
                        modifier = Modifier
                            .size(22.dp),
                        tint = iconColor,
                        contentDescription = null
                    )
                }
            }
        }

        /**
         * Centred medium-weight text limited to 80 percent of the available width, so long titles
         * wrap within that width.
         */
        @Composable
        fun TopTitleTextView(text: String, color: Color, fontSize: Int) {

            val style = Modifier.fillMaxWidth(0.8f)
            Text(
                text = text,
                modifier = style,
                color = color,
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = createFontFamily(),
                textAlign = TextAlign.Center
            )

        }

        /**
         * The BoxScope receiver provides align, which centres the 85dp spinner in the enclosing
         * Box. The default colour is resolved from context on each composition.
         */
        @Composable
        fun BoxScope.ProgressSpinner(
            context: Context,
            color: Color =
                Color(ContextCompat.getColor(context, ColorIds.progressSpinner))
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(85.dp),
                color = color
            )
        }

        /**
         * Fixed 16sp hint text. Without a colour argument, ColorIds.hintText is resolved through
         * context.
         */
        @Composable
        fun EditTextHint(
            hint: String,
            context: Context,
            color: Color = Color(
                ContextCompat.getColor(context, ColorIds.hintText)
            ),
            fontWeight: FontWeight = FontWeight.Medium
        ) {
            Text(
                text = hint,
                color = color,
                fontSize = 16.sp,
                fontWeight = fontWeight,
                fontFamily = createFontFamily()
            )
        }

        /**
         * Draws nothing when show is false. Otherwise it draws a divider above a 72dp bar of three
         * items. Clicking an item stores it in item before calling onClick, so the highlight moves
         * even if onClick does nothing.
         */
        @Composable
        fun BottomNavigationBar(
            context: Context,
            item: MutableState<IconTitle?>,
            show: MutableState<Boolean>,
            onClick: (IconTitle) -> Unit
        ) {

            // Returning early keeps both the bar and its divider out of the layout entirely, not
            // just hidden.
            if (!isShown(show)) return

            // Display order differs from declaration order: Second is leftmost and First sits in
            // the middle.
            val items = listOf(
                IconTitle.Second,
                IconTitle.First,
                IconTitle.Third
            )

            // Logs the current theme colours at debug level on every composition of the bar.
            Timber.d("qqq - ${AppTheme.getColors()}")

            var textSize = 12.sp

            // Use a smaller label size when any title is too long
            for (item in items) {
                // Example: if any title has 12 or more characters, all three labels drop to 10sp;
                // titles of up to 11 keep 12sp. The lengths come from the current locale's
                // strings.
                if (context.getString(item.title).length > 11) {
                    textSize = 10.sp
                    break
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Divider(
                    color = AppTheme.getColors().divider,
                    thickness = 1.dp,
                    startIndent = 0.dp
                )

                // A fixed 72dp height, taller than the Material default of 56dp, with a 5dp
                // elevation shadow.
                BottomNavigation(
                    modifier = Modifier
                        .height(72.dp)
                        .padding(top = 0.dp, bottom = 0.dp),
                    backgroundColor = AppTheme.getColors().bottomBarBackground,
                    elevation = 5.dp
                ) {

                    items.forEach {

                        // Selection compares objects by identity, so a null item leaves all three
                        // unselected.
                        val selected = getSelectedItem(item) == it
                        val paddingBottom = 9.dp
                        // The selected item is drawn 10 percent larger. Scale changes drawing
                        // only, not the space the item takes.
                        val scaleModifier =
                            if (getSelectedItem(item) == it) 1.1f else 1f
                        BottomNavigationItem(
                            icon = {

                                Icon(
                                    painter = painterResource(it.icon),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(24.dp)
                                )
                            },
                            selectedContentColor = AppTheme.getColors().selectedContent,
                            unselectedContentColor = AppTheme.getColors().unselectedContent,
                            label = {
                                Text(
                                    text = context.getString(it.title),
                                    fontSize = textSize
                                )
                            },
                            alwaysShowLabel = true,
                            selected = selected,
                            modifier = Modifier
                                .padding(bottom = paddingBottom)
                                .scale(scaleModifier),
                            onClick = {
                                setSelectedItem(item, it)
                                onClick(it)
                            }
                        )
                    }
                }
            }
        }

        /**
         * errorVisibility sets the banner's alpha, and at exactly 0f it also collapses the banner
         * to zero height. Values between 0 and 1 fade it while keeping full height. Text clicks
         * and the close icon have separate callbacks, and neither changes errorVisibility here, so
         * callers must set it to hide the banner.
         */
        @Composable
        fun ErrorNotification(
            context: Context,
            errorText: AnnotatedString,
            errorVisibility: MutableState<Float>,
            icon: Int? = null,
            onTextClicked: () -> Unit,
            onClick: () -> Unit
        ) {

            // height(0.dp) comes before the background and padding, so at 0f neither the colour
            // nor the 16dp padding takes any height.
            val backgroundModifier = Modifier
                .alpha(getVisibilityValue(errorVisibility))
                .then(
                    when (getVisibilityValue(errorVisibility) == 0.0f) {
                        true -> Modifier.height(0.dp)
                        false -> Modifier
                    }
                )
                .fillMaxWidth()
                .background(Color(ContextCompat.getColor(context, ColorIds.errorBackground)))
                .padding(16.dp)

            Box(
                modifier = backgroundModifier,
                contentAlignment = Alignment.TopStart
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {

                    // Without an icon, the row starts with the 16dp spacer.
                    icon?.let {

                        // This alpha multiplies with the outer box's alpha. Example: at 0.5 the
                        // icon circle is drawn at 0.25.
                        val boxModifier = Modifier
                            .alpha(getVisibilityValue(errorVisibility))
                            .background(Color.White, RoundedCornerShape(50.dp))
                            .size(32.dp)

                        Box(
                            modifier = boxModifier,
                            contentAlignment = Alignment.TopStart
                        ) {
                            Icon(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.Center),
                                tint = Color(
                                    ContextCompat.getColor(context, ColorIds.errorBackground)
                                )
                            )
                        }
                    }

                    Spacer(
                        modifier = Modifier
                            .width(16.dp)
                    )

                    // weight(1f, true) gives the text all the width left after the icon, spacer
                    // and close button. Text longer than three lines ends in an ellipsis.
                    Text(
                        text = errorText,
                        modifier = Modifier
                            .weight(1f, true)
                            .clickable(onClick = onTextClicked),
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )

                    // Only this column triggers onClick. It wraps the 12dp icon and its 8dp
                    // padding, a 28dp touch target.
                    Column(
                        modifier = Modifier
                            .padding(0.dp)
                            .clickable(onClick = onClick),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Image(
                            painter = painterResource(DrawableIds.closeIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(8.dp)
                                .size(12.dp),
                            alignment = Alignment.CenterEnd
                        )
                    }
                }
            }
        }
    }
}
