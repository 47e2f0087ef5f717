/*
 * Lists the manoeuvre kinds a navigation direction item can carry.
 */
package com.cyrinia.app.main.mapbox.data

enum class Direction {
    FORWARD,
    LEFT,
    RIGHT,
    EMPTY,
    ARRIVE_LEFT,
    ARRIVE_RIGHT,
    ARRIVE,
    KEEP_RIGHT,
    KEEP_LEFT,
    UTURN
}
