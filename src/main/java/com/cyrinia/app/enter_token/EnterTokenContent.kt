/*
 * Draws the enter-token screen by reading state from EnterTokenFragment and calling its composable
 * parts. A full-screen Box holds a header and a padded Column, with the fragment's Title,
 * ChangeEmailText, EnterTokenView and BottomRow stacked in that order. The loading spinner and the
 * notification are drawn over them only while the fragment reports them active. Each composition
 * first stores the current theme colors in the fragment.
 */
package com.cyrinia.app.enter_token

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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

class EnterTokenContent(private val fragment: EnterTokenFragment) {
    @Composable
    operator fun invoke() {
        // Stored on every composition so getAppColors, which LoadThemeColors reads, returns the
        // colors of the theme in use.
        fragment.setAppColors(AppTheme.colors)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // type 0 is the change-email flow
                val title = if (fragment.getType() == 0)
                    fragment.getString(AppResourceIds.changeEmailTitle)
                else
                    fragment.getString(AppResourceIds.enterTokenTitle)

                // Back closes the whole hosting activity rather than popping only this fragment.
                DynamicHeader(title, onBackClick = FinishActivityAction(fragment))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(50.dp))

                    fragment.Title()

                    Spacer(modifier = Modifier.height(8.dp))

                    fragment.ChangeEmailText(this)

                    // This spacer and the weight(2f) one split leftover height 1:2, so the token
                    // view sits nearer the top than BottomRow.
                    Spacer(modifier = Modifier.weight(1f))

                    fragment.EnterTokenView()

                    Spacer(modifier = Modifier.weight(2f))

                    fragment.BottomRow()
                }
            }

            // The spinner and the notification come after the Column in the Box, so they are drawn
            // above it and get BoxScope for their own alignment.
            if (fragment.isLoading()) {
                fragment.LoadingSpinner(this)
            }

            if (fragment.isNotificationShown()) {
                fragment.Notification(this)
            }
        }
    }
}
