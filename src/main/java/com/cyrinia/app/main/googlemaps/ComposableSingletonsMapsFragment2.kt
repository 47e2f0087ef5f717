package com.cyrinia.app.main.googlemaps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyrinia.app.DrawableIds

// Content of a Button, so it runs in the button's RowScope
internal val ComposableSingletonsMapsFragment2: @Composable RowScope.() -> Unit = {
    Image(painter = painterResource(id = DrawableIds.mapsButtonImage),
        contentDescription = null,
        modifier = Modifier
            .size(26.dp)
            .scale(1.35f))
}
