/*
 * Draws one drawable image, scaled to a fraction of the available width, with its height following
 * the image's proportions.
 */
package com.cyrinia.app.main.more

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * Centered image of the bottom card, filling the given fraction of the width.
 */
@Composable
fun BottomCardImage(@DrawableRes image : Int, imageWidthFraction: Float) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillWidth scales the image to the width that the modifier sets, so 0.8 of a 400 dp limit
        // gives 320 dp. The null contentDescription keeps the image out of accessibility
        // announcements.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(imageWidthFraction),
            contentScale = ContentScale.FillWidth
        )
    }
}
