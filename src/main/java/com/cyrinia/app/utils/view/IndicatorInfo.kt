/*
 * Describes the two indicator kinds. Each bundles icon, title and description resources with an
 * integer type code taken from the companion constants.
 */
package com.cyrinia.app.utils.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds

sealed class IndicatorInfo(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    val type: Int,
) {
    object Primary :
        IndicatorInfo(
            DrawableIds.primaryIndicatorIcon,
            AppResourceIds.primaryIndicatorTitle,
            AppResourceIds.primaryIndicatorDescription,
            TYPE_PRIMARY,
        )
    object Secondary :
        IndicatorInfo(
            DrawableIds.secondaryIndicatorIcon,
            AppResourceIds.secondaryIndicatorTitle,
            AppResourceIds.secondaryIndicatorDescription,
            TYPE_SECONDARY,
        )

    /**
     * These codes let code outside this sealed hierarchy tell the kinds apart by a plain Int, so
     * they must stay distinct.
     */
    companion object {
        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2
    }
}
