/*
 * Bundles one step's turn data with its distance text, direction and street name.
 */
package com.cyrinia.app.main.mapbox.data

import app.navigation.model.TurnByTurnData

data class NavigationDirectionItem(
    val turnByTurnData: TurnByTurnData,
    val distance: String,
    val direction: Direction,
    val streetName: String
)
