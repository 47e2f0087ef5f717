/*
 * Adds one lazy-list row per FavoriteDestinationType in the given array and renders each with
 * showCustomIconItem, passing a selected flag, the type's drawable, a start inset and a click
 * callback. The MutableState is shared by every row: a tap writes that row's type into it. Any row
 * whose type equals the new value then shows as selected.
 */
package com.cyrinia.app.navigation.favorite_destinations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.models.navigation.FavoriteDestinationType

internal fun LazyListScope.iconSelectorItems(
    items: Array<FavoriteDestinationType>,
    selectedType: MutableState<FavoriteDestinationType>,
) {
    itemsIndexed(items) { index, item ->
        val startPadding = if (index == 0) PaddingValues(0.dp) else PaddingValues(start = 16.dp)

        // The click lambda is remembered per (selectedType, item) pair, so a row keeps the same
        // callback instance across recompositions.
        showCustomIconItem(
            selectedType.value == item,
            when (item) {
                FavoriteDestinationType.HOME -> DrawableIds.homeIcon
                FavoriteDestinationType.WORK -> DrawableIds.workIcon
                FavoriteDestinationType.COFFEE -> DrawableIds.coffeeIcon
                FavoriteDestinationType.GAS_TANK -> DrawableIds.gasTankIcon
                FavoriteDestinationType.HOSPITAL -> DrawableIds.hospitalIcon
                FavoriteDestinationType.BEACH -> DrawableIds.beachIcon
                FavoriteDestinationType.PARKING_SPOT -> DrawableIds.parkingSpotIcon
                FavoriteDestinationType.PARK -> DrawableIds.parkIcon
                FavoriteDestinationType.DRUGS -> DrawableIds.drugsIcon
                FavoriteDestinationType.PIN -> DrawableIds.pinIcon
                FavoriteDestinationType.RESTAURANT -> DrawableIds.restaurantIcon
                FavoriteDestinationType.SHOPPING -> DrawableIds.shoppingIcon
            },
            startPadding,
            remember(selectedType, item) { { selectedType.value = item } },
        )
    }
}
