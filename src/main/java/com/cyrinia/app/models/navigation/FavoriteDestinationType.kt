/*
 * Favorite destination categories, each tied to a string key, with lookup by that key and a list
 * of the categories a user may pick.
 */
package com.cyrinia.app.models.navigation

enum class FavoriteDestinationType(val stringValue: String) {
    HOME("home"),
    WORK("work"),
    PIN("pin"),
    GAS_TANK("gasTank"),
    PARKING_SPOT("parkingSpot"),
    RESTAURANT("restaurant"),
    HOSPITAL("hospital"),
    COFFEE("coffee"),
    DRUGS("drugs"),
    SHOPPING("shopping"),
    PARK("park"),
    BEACH("beach");

    companion object {

        private val stringToEnumMap = FavoriteDestinationType.values()
            .associateBy(FavoriteDestinationType::stringValue)

        /**
         * Unknown keys fall back to PIN, so "garage" yields PIN rather than null.
         */
        fun fromString(stringValue: String) = stringToEnumMap[stringValue] ?: PIN

        /**
         * Returns every category except HOME and WORK, in declaration order, as a new array.
         */
        fun getSelectableTypes() =
            FavoriteDestinationType.values().toMutableList().let {
                it.remove(WORK)
                it.remove(HOME)
                it.toTypedArray()
            }
    }
}
