/*
 * Defines a row-scoped composable lambda that draws the terms button icon at a fixed 24 dp size.
 */
package com.cyrinia.app.utils.terms_and_conditions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cyrinia.app.DrawableIds

/**
 * Typed as a RowScope extension so it fits row content slots; a null contentDescription leaves the
 * icon unannounced by accessibility services.
 */
val termsIconLambda: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = DrawableIds.termsButtonIcon),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
