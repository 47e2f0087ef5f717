/*
 * Fixed set of three navigation entries, each pairing a drawable icon with a string title. Being
 * objects, they compare by identity, which the bottom bar's selection check relies on.
 */
package com.cyrinia.app.utils.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds

sealed class IconTitle(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
) {
    object First : IconTitle(DrawableIds.firstItemIcon, AppResourceIds.firstItemTitle)
    object Second : IconTitle(DrawableIds.secondItemIcon, AppResourceIds.secondItemTitle)
    object Third : IconTitle(DrawableIds.thirdItemIcon, AppResourceIds.thirdItemTitle)
}
