/*
 * Lays out the story screen from composables supplied by the fragment and switches on its
 * exerciseReady flag. While the flag is false, a full-height padded column shows the title, video,
 * loading spinner, description and continue button. Once it is true, only the title and video stay
 * in the column, and the exercise card is layered over them.
 */
package com.cyrinia.app.main.stories.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrinia.app.utils.theme.AppTheme

@Composable
fun StoryContent(fragment: StoryFragment) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            fragment.OnboardingTitle()
            fragment.IntroVideoView()
            // The weighted spacers share the leftover height in the ratio 2:1:2:2, so with 700dp
            // left over they get 200, 100, 200 and 200dp.
            if (!fragment.exerciseReady) {
                Spacer(modifier = Modifier.weight(2f))
                fragment.TitleTextView()
                fragment.LoadingSpinner()
                Spacer(modifier = Modifier.weight(1f))
                fragment.DescriptionTextView()
                Spacer(modifier = Modifier.weight(2f))
                fragment.ContinueButton()
                Spacer(modifier = Modifier.weight(2f))
            }
        }
        // The card is drawn after the column inside the Box, so it sits on top, anchored at the
        // top start.
        if (fragment.exerciseReady) {
            fragment.ExerciseCard()
        }
    }
}
