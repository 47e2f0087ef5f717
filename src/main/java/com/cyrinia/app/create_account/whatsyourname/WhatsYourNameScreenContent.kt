/*
 * Builds the name-entry step of account creation as one composable, drawing every row through the
 * fragment it wraps, which also supplies the localized strings. A Box stacks two columns: the
 * form, made of a header with a back action and a padded list of title text, title dropdown, and
 * first- and last-name fields, each followed by a divider; then a bottom-anchored floating button
 * and error notification drawn over it. The class keeps no state beyond the fragment reference, so
 * it must be invoked inside a composition.
 */
package com.cyrinia.app.create_account.whatsyourname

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

import com.cyrinia.app.R
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils

class WhatsYourNameScreenContent(private val fragment: WhatsYourNameFragment) {

    /**
     * As an operator, invoke lets a caller render the screen by calling the instance like a
     * function.
     */
    @Composable
    operator fun invoke() {
        // Box children draw in order, so the button column that comes after the form is painted on
        // top of it instead of pushing it aside.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(
                    Modifier
                            .fillMaxHeight()
                            .background(AppTheme.colors.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
            ) {
                DynamicHeader(
                        fragment.getString(R.string.user_name_navigation_title),
                        onBackClick = BackPressAction(fragment)
                )

                Column(
                        Modifier
                                .padding(ViewUtils.paddingValuesDefault())
                                .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    fragment.TitleTextView()

                    Spacer(modifier = Modifier.height(26.dp))
                    fragment.TitleDropdownMenu()
                    fragment.MutableDivider()

                    Spacer(modifier = Modifier.height(26.dp))
                    fragment.EnterFirstName(fragment.getString(R.string.user_name_first_placeholder), true)
                    fragment.MutableDivider()

                    Spacer(modifier = Modifier.height(26.dp))
                    fragment.EnterLastName(fragment.getString(R.string.user_name_last_placeholder), false)
                    fragment.MutableDivider()

                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End
            ) {
                // The weighted spacer takes the height left over by the Box bounds, which pushes
                // the button and the notification to the bottom edge.
                Spacer(modifier = Modifier.weight(1f))
                fragment.FloatingButton()
                fragment.ErrorNotification()
            }
        }
    }
}
