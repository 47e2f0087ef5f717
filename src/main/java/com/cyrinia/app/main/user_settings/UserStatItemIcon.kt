package com.cyrinia.app.main.user_settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Displays an icon for a statistic.
 *
 * @param imageRes The identifier of a drawable resource to display as an icon.
 */
@Composable
internal fun UserStatItemIcon(@DrawableRes imageRes: Int) {
    // A fixed 58dp square keeps every icon the same footprint and centred, whatever the drawable's
    // own size.
    Column(
        modifier = Modifier.size(58.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null content description treats the icon as decorative, so accessibility services
        // skip it.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null
        )
    }
}
