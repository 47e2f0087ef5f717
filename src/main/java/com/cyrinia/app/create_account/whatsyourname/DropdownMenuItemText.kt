/*
 * Renders a dropdown entry's title in the default text style, recoloured with the theme's text
 * colour.
 */
package com.cyrinia.app.create_account.whatsyourname

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils

/**
 * A dropdown menu entry
 */
@Composable
internal fun RowScope.DropdownMenuItemText(title: String) {
    // copy keeps every other property of the default style and replaces only the colour.
    Text(
        text = title, style = ViewUtils.defaultTextStyle().copy(
            color = AppTheme.colors.textColor
        )
    )
}
