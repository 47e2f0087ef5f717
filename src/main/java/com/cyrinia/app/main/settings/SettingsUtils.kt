/*
 * Provides a shared Compose heading for settings cards through the companion object, so no
 * instance is needed. The heading is full-width, start-aligned text at 19 sp, using the theme's
 * title colour and the title font from ViewIds.
 */
package com.cyrinia.app.main.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrinia.app.ViewIds
import com.cyrinia.app.utils.theme.AppTheme

class SettingsUtils {

    companion object {

        @Composable
        fun SettingsCardTitle(title: String) {
            // The colour is read from AppTheme.colors each time this composes instead of being
            // fixed once, so the heading uses the current theme values.
            val textStyle = TextStyle(
                color = AppTheme.colors.titleText,
                fontSize = 19.sp,
                fontFamily = FontFamily(Font(ViewIds.titleFont))
            )

            // fillMaxWidth makes TextAlign.Start apply across the whole card width. There is only
            // start and top padding, so the space below the title is left to the caller.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 25.dp),
                textAlign = TextAlign.Start,
                style = textStyle
            )
        }
    }
}
