/*
 * Builds the change-name screen in Compose from state and composables owned by the fragment passed
 * in. A full-size box with the theme background holds a column with a header, then a padded column
 * with the title dropdown, first and last name inputs separated by dividers and spacers, and a
 * loading bar. The header's back and submit handlers are action objects built around the fragment.
 * The action text's opacity comes from fragment.buttonAlpha.
 */
package com.cyrinia.app.change_name

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils

class ChangeNameContent(private val fragment: ChangeNameFragment) {

    @Composable
    operator fun invoke() {
        // Later children of a Box draw on top of earlier ones, and bottom-center alignment
        // positions the error notification at the bottom, over the form.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Both header strings are resolved through the fragment, so they follow its
                // current resources.
                DynamicHeader(
                    title = fragment.getString(AppResourceIds.changeName),
                    actionText = fragment.getString(AppResourceIds.changeNameDescription),
                    actionTextOpacity = fragment.buttonAlpha.value,
                    onBackClick = BackPressAction(fragment),
                    actionClick = SubmitNameAction(fragment)
                )
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(ViewUtils.paddingValuesDefault()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {

                    fragment.TitleDropdownMenu()
                    fragment.MutableDivider()
                    // Spacing between the fields is 32dp, shrinking to 16dp before the loading
                    // bar.
                    Spacer(modifier = Modifier.height(32.dp))
                    fragment.EnterFirstName(fragment.getString(AppResourceIds.commonNamePlaceholderFirst), true)
                    fragment.MutableDivider()
                    Spacer(modifier = Modifier.height(32.dp))
                    fragment.EnterLastName(fragment.getString(AppResourceIds.commonNamePlaceholderSecond), false)
                    fragment.MutableDivider()
                    Spacer(modifier = Modifier.height(16.dp))
                    fragment.LoadingBar()
                }
            }
            // The notification is a child of the Box, not of either column, so it is laid out
            // independently of the form fields.
            with(fragment) { ErrorNotification() }
        }
    }
}
