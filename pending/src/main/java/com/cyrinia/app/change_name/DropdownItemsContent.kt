package com.cyrinia.app.change_name

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils

/**
 * Composable content for the dropdown menu items.
 * Creates a list of selectable menu items.
 *
 * @property items List of items to display in the dropdown
 * @property fragment Reference to the parent ChangeNameFragment
 * @property expanded The dropdown expanded state
 */
@Suppress("PrivatePropertyName")
class DropdownItemsContent(
    private val items: List<String>,
    private val fragment: ChangeNameFragment,
    private val expanded: MutableState<Boolean>,
) {
    /**
     * Composes the dropdown menu items content.
     *
     * @param column The column scope for layout
     */
    @Composable
    operator fun invoke(column: ColumnScope) {
        // Adds one menu item per entry, in list order; an empty list gives an empty menu.
        items.forEach {
            // The pronoun is stored before refreshSubmitAlpha, so the refresh sees the new choice,
            // and the menu closes on each pick.
            DropdownMenuItem(
                onClick = {
                    fragment.getPronounsState().value = it
                    expanded.value = false
                    fragment.refreshSubmitAlpha()
                },
                modifier = Modifier.padding(16.dp),
            ) {
                // The label is the same string that is stored as the pronoun.
                Text(
                    text = it,
                    style = ViewUtils.defaultTextStyle().copy(
                        color = AppTheme.colors.textColor()
                    )
                )
            }
        }
    }
}
