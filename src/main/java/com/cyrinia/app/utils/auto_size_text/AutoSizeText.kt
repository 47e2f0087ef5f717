package com.cyrinia.app.utils.auto_size_text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
fun AutoSizeText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Center,
    style: TextStyle,
    fontStyle: FontStyle? = null,
    targetTextSizeHeight: TextUnit = style.fontSize,
    maxLines: Int = 1,
    color: Color = style.color
) {
    // Kept in state so each shrink recomposes and lays out again. Keyed by the text, so a new
    // text starts again from the target size.
    var textSize by remember(text) { mutableStateOf(targetTextSizeHeight) }
    // An explicit fontStyle wins over the one in style.
    val effectiveFontStyle = fontStyle ?: style.fontStyle
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = effectiveFontStyle,
        fontWeight = style.fontWeight,
        fontFamily = style.fontFamily,
        textDecoration = null,
        textAlign = textAlign,
        lineHeight = style.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = { result ->
            // Shrink the text by 10% while the last line is still ellipsized
            if (result.isLineEllipsized(result.lineCount - 1)) {
                // Repeats on every ellipsized layout until the text fits, e.g. 20sp, then 18sp,
                // then 16.2sp.
                textSize *= 0.9f
            }
        }
    )
}
