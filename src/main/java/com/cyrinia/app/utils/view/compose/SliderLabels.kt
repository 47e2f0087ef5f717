/*
 * Draws a row of tappable labels for a slider and highlights the label at selectedIndex. A tap
 * passes the caller the item of labelValues at the same index, and the highlight follows only when
 * the caller changes selectedIndex. labelValues and labelAlignments need at least as many entries
 * as labels, or indexing throws. The default has four alignments, so it fits at most four labels.
 */
package com.cyrinia.app.utils.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cyrinia.app.ViewIds
import com.cyrinia.app.utils.theme.AppTheme

@Composable
fun <T> SliderLabels(
    selectedIndex: Int,
    onValueChange: (T) -> Unit,
    labels: List<String>,
    labelValues: List<T>,
    labelAlignments: List<TextAlign> =
        listOf(TextAlign.Start, TextAlign.Center, TextAlign.Center, TextAlign.End)
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // If selectedIndex is outside the labels' range, such as -1, every label uses the
        // unselected color.
        labels.forEachIndexed { index, label ->
            val color = if (selectedIndex == index) {
                AppTheme.colors.selected
            } else {
                AppTheme.colors.unselected
            }
            val style = TextStyle(
                color = color,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(ViewIds.viewB)),
                textAlign = labelAlignments[index]
            )
            Text(
                text = label,
                modifier = Modifier.clickable {
                    onValueChange(labelValues[index])
                },
                style = style
            )
            // Spacers go only between labels. With four labels, three equal-weight spacers share
            // the free width, so the first and last labels sit at the row's edges.
            if (index != labels.lastIndex) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
