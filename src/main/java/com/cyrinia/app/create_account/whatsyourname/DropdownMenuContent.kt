/*
 * Builds one padded dropdown entry per string. Clicking an entry stores that string as the
 * pronoun, collapses the menu and refreshes the button.
 */
package com.cyrinia.app.create_account.whatsyourname

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Create all entries for the drop down menu based on a given list of string items
 */
@Composable
internal fun ColumnScope.DropdownMenuContent(
    items: List<String>,
    fragment: WhatsYourNameFragment,
    expanded: MutableState<Boolean>
) {
    // Entries appear in list order. An empty list gives a menu with no entries, and duplicate
    // strings give separate entries.
    for (item in items) {
        DropdownMenuItem(
            onClick = DropdownMenuItemClickAction(
                fragment, item, expanded
            ),
            modifier = Modifier.padding(16.dp),
            content = {
                DropdownMenuItemText(item)
            }
        )
    }
}
