/*
 * Lists the two units a warning distance can be measured in, and maps them to and from the stored
 * integers 0 and 1.
 */
package com.cyrinia.app.main.settings

enum class WarnDistanceType {
    METERS,
    SECONDS;

    companion object {

        fun toInt(type: WarnDistanceType): Int {
            return when (type) {
                METERS -> 0
                SECONDS -> 1
            }
        }

        /**
         * Any other integer, such as 5 or -1, falls back to SECONDS. So fromInt(toInt(x)) always
         * gives back x, but several inputs lead to SECONDS.
         */
        fun fromInt(value: Int): WarnDistanceType {
            return when (value) {
                0 -> METERS
                1 -> SECONDS
                else -> SECONDS
            }
        }
    }
}
